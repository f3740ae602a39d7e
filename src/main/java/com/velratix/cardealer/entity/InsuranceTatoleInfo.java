/*
 * Holds one insurance quote as a Serializable bean mapped by Gson: two text values, a text value
 * preset to "950", and ten coverage entries, each an InsuranceTatoleItemInfo carrying a checked
 * flag, a count and a position. Every setter returns this, so a caller can build the whole object
 * in one chained expression. Every field is protected and carries @Expose, so a Gson instance
 * built with excludeFieldsWithoutExposeAnnotation still reads and writes all of them. No method
 * computes or checks anything; any totals or validation happen in the code that fills or reads
 * this object.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Java serialization of this class also serializes the ten nested entries, which is why
 * InsuranceTatoleItemInfo implements Serializable as well; an entry that is null is written as
 * null.
 */
public class InsuranceTatoleInfo implements Serializable{

    /**
     * Kept as text rather than a number, so a JSON string maps straight in and any parsing is left
     * to callers; null until set.
     */
    @Expose
    protected String carValue;

    /**
     * The field name starts with a capital letter, so under Gson's default naming the JSON key is
     * ShangyeIn exactly; the setter assigns it without this because its parameter differs only in
     * case.
     */
    @Expose
    protected String ShangyeIn;

    /**
     * 交强险
     */
    @Expose
    protected InsuranceTatoleItemInfo jiaQiangIn;

    /**
     * 三者责任 第三方责任险
     */
    @Expose
    protected InsuranceTatoleItemInfo diSanFangIn;

    /**
     * 车辆损失险
     */
    @Expose
    protected InsuranceTatoleItemInfo cheLiangSunShiIn;

    /**
     * 不计免赔
     */
    @Expose
    protected InsuranceTatoleItemInfo buJiMianPeiIn;

    /**
     * 玻璃单独破碎
     */
    @Expose
    protected InsuranceTatoleItemInfo boLiDanduIn;

    /**
     * 全车盗抢
     */
    @Expose
    protected InsuranceTatoleItemInfo quanCheDaoQiangIn;

    /**
     * 无过责任险
     */
    @Expose
    protected InsuranceTatoleItemInfo wuGuoZeRenIn;

    /**
     * 自燃损失
     */
    @Expose
    protected InsuranceTatoleItemInfo ziRanSunShiIn;

    /**
     * 车身划痕
     */
    @Expose
    protected InsuranceTatoleItemInfo cheShenHuaHengIn;

    /**
     * 车上人员责任险
     */
    @Expose
    protected InsuranceTatoleItemInfo cheShangRenYuanIn;

    /**
     * 必要
     */
    @Expose
    protected String biyaoIn = "950";


    public String getCarValue() {
        return carValue;
    }

    /**
     * No format check: any string, including empty text or null, is stored as given.
     */
    public InsuranceTatoleInfo setCarValue(String carValue) {
        this.carValue = carValue;
        return this;
    }

    public String getShangyeIn() {
        return ShangyeIn;
    }

    public InsuranceTatoleInfo setShangyeIn(String shangyeIn) {
        ShangyeIn = shangyeIn;
        return this;
    }

    /**
     * Returns "950" unless setBiyaoIn replaced it; because the class has an implicit no-argument
     * constructor that Gson uses, the field initializer runs and a JSON document without this key
     * also leaves "950" in place.
     */
    public String getBiyaoIn() {
        return biyaoIn;
    }

    /**
     * Accepts null, which overwrites the preset value instead of restoring it.
     */
    public InsuranceTatoleInfo setBiyaoIn(String biyaoIn) {
        this.biyaoIn = biyaoIn;
        return this;
    }

    /**
     * None of the ten coverage getters substitutes a default: each returns null until its setter
     * has run or the JSON supplied that key, so readers must null-check before calling isChecked
     * or getCount.
     */
    public InsuranceTatoleItemInfo getJiaQiangIn() {
        return jiaQiangIn;
    }

    /**
     * Stores the caller's object itself, not a copy, so later changes to that
     * InsuranceTatoleItemInfo show through the matching getter.
     */
    public InsuranceTatoleInfo setJiaQiangIn(InsuranceTatoleItemInfo jiaQiangIn) {
        this.jiaQiangIn = jiaQiangIn;
        return this;
    }

    public InsuranceTatoleItemInfo getDiSanFangIn() {
        return diSanFangIn;
    }

    public InsuranceTatoleInfo setDiSanFangIn(InsuranceTatoleItemInfo diSanFangIn) {
        this.diSanFangIn = diSanFangIn;
        return this;
    }

    public InsuranceTatoleItemInfo getCheLiangSunShiIn() {
        return cheLiangSunShiIn;
    }

    public InsuranceTatoleInfo setCheLiangSunShiIn(InsuranceTatoleItemInfo cheLiangSunShiIn) {
        this.cheLiangSunShiIn = cheLiangSunShiIn;
        return this;
    }

    public InsuranceTatoleItemInfo getBuJiMianPeiIn() {
        return buJiMianPeiIn;
    }

    public InsuranceTatoleInfo setBuJiMianPeiIn(InsuranceTatoleItemInfo buJiMianPeiIn) {
        this.buJiMianPeiIn = buJiMianPeiIn;
        return this;
    }

    public InsuranceTatoleItemInfo getQuanCheDaoQiangIn() {
        return quanCheDaoQiangIn;
    }

    public InsuranceTatoleInfo setQuanCheDaoQiangIn(InsuranceTatoleItemInfo quanCheDaoQiangIn) {
        this.quanCheDaoQiangIn = quanCheDaoQiangIn;
        return this;
    }

    public InsuranceTatoleItemInfo getBoLiDanduIn() {
        return boLiDanduIn;
    }

    public InsuranceTatoleInfo setBoLiDanduIn(InsuranceTatoleItemInfo boLiDanduIn) {
        this.boLiDanduIn = boLiDanduIn;
        return this;
    }

    public InsuranceTatoleItemInfo getZiRanSunShiIn() {
        return ziRanSunShiIn;
    }

    public InsuranceTatoleInfo setZiRanSunShiIn(InsuranceTatoleItemInfo ziRanSunShiIn) {
        this.ziRanSunShiIn = ziRanSunShiIn;
        return this;
    }

    public InsuranceTatoleItemInfo getCheShenHuaHengIn() {
        return cheShenHuaHengIn;
    }

    public InsuranceTatoleInfo setCheShenHuaHengIn(InsuranceTatoleItemInfo cheShenHuaHengIn) {
        this.cheShenHuaHengIn = cheShenHuaHengIn;
        return this;
    }

    public InsuranceTatoleItemInfo getWuGuoZeRenIn() {
        return wuGuoZeRenIn;
    }

    public InsuranceTatoleInfo setWuGuoZeRenIn(InsuranceTatoleItemInfo wuGuoZeRenIn) {
        this.wuGuoZeRenIn = wuGuoZeRenIn;
        return this;
    }

    public InsuranceTatoleItemInfo getCheShangRenYuanIn() {
        return cheShangRenYuanIn;
    }

    public InsuranceTatoleInfo setCheShangRenYuanIn(InsuranceTatoleItemInfo cheShangRenYuanIn) {
        this.cheShangRenYuanIn = cheShangRenYuanIn;
        return this;
    }
}
