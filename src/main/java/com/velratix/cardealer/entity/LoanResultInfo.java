/*
 * Carries eleven text values as one Serializable bean, with chained setters and @Expose on every
 * field for Gson. No method computes, converts or checks anything: each getter returns what its
 * setter or the JSON supplied, or null if neither did.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoanResultInfo implements Serializable{

    /**
     * Every field is a String, so numbers keep whatever formatting the producer used, and callers
     * must parse them before doing arithmetic.
     */
    @Expose
    protected String shouFuKuan;

    @Expose
    protected String yueGong;

    @Expose
    protected String fenQiShu;

    @Expose
    protected String rongZie;

    @Expose
    protected String weiKuan;

    @Expose
    protected String luoCheJia;

    @Expose
    protected String nianLiLv;

    /**
     * Spelled with a capital L here, while weiKuanBili below uses a lower-case l; under Gson's
     * default naming each JSON key keeps its spelling exactly.
     */
    @Expose
    protected String shouFuBiLi;

    @Expose
    protected String weiKuanBili;

    @Expose
    protected String qiTaXiangMu;

    @Expose
    protected String baoXian;

    public String getShouFuKuan() {
        return shouFuKuan;
    }

    /**
     * Like every setter here, stores its argument as given, including null or empty text, and
     * returns this.
     */
    public LoanResultInfo setShouFuKuan(String shouFuKuan) {
        this.shouFuKuan = shouFuKuan;
        return this;
    }

    public String getYueGong() {
        return yueGong;
    }

    public LoanResultInfo setYueGong(String yueGong) {
        this.yueGong = yueGong;
        return this;
    }

    public String getFenQiShu() {
        return fenQiShu;
    }

    public LoanResultInfo setFenQiShu(String fenQiShu) {
        this.fenQiShu = fenQiShu;
        return this;
    }

    public String getRongZie() {
        return rongZie;
    }

    public LoanResultInfo setRongZie(String rongZie) {
        this.rongZie = rongZie;
        return this;
    }

    public String getWeiKuan() {
        return weiKuan;
    }

    public LoanResultInfo setWeiKuan(String weiKuan) {
        this.weiKuan = weiKuan;
        return this;
    }

    public String getLuoCheJia() {
        return luoCheJia;
    }

    public LoanResultInfo setLuoCheJia(String luoCheJia) {
        this.luoCheJia = luoCheJia;
        return this;
    }

    public String getNianLiLv() {
        return nianLiLv;
    }

    public LoanResultInfo setNianLiLv(String nianLiLv) {
        this.nianLiLv = nianLiLv;
        return this;
    }

    public String getShouFuBiLi() {
        return shouFuBiLi;
    }

    public LoanResultInfo setShouFuBiLi(String shouFuBiLi) {
        this.shouFuBiLi = shouFuBiLi;
        return this;
    }

    public String getWeiKuanBili() {
        return weiKuanBili;
    }

    public LoanResultInfo setWeiKuanBili(String weiKuanBili) {
        this.weiKuanBili = weiKuanBili;
        return this;
    }

    public String getQiTaXiangMu() {
        return qiTaXiangMu;
    }

    public LoanResultInfo setQiTaXiangMu(String qiTaXiangMu) {
        this.qiTaXiangMu = qiTaXiangMu;
        return this;
    }

    public String getBaoXian() {
        return baoXian;
    }

    public LoanResultInfo setBaoXian(String baoXian) {
        this.baoXian = baoXian;
        return this;
    }

}
