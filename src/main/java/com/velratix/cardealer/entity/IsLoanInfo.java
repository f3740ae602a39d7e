/*
 * Groups up to six fee entries, each an ItemInfo, and derives three views from whichever are
 * non-null: a comma-joined string of names, a fresh list and a presence flag. All three walk the
 * fields in the same fixed order, gzs, insureFee, licenseFee, gpsFee, jzx, poundage, so a name's
 * position in the string matches its index in the list. Setters return this for chaining.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.Expose;
import com.velratix.cardealer.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IsLoanInfo implements Serializable{
    @Expose
    protected ItemInfo gzs;
    @Expose
    protected ItemInfo insureFee;
    @Expose
    protected ItemInfo licenseFee;
    @Expose
    protected ItemInfo gpsFee;
    @Expose
    protected ItemInfo jzx;
    @Expose
    protected ItemInfo poundage;

    public ItemInfo getPoundage() {
        return poundage;
    }

    public IsLoanInfo setPoundage(ItemInfo poundage) {
        this.poundage = poundage;
        return this;
    }

    public ItemInfo getGzs() {
        return gzs;
    }

    public IsLoanInfo setGzs(ItemInfo gzs) {
        this.gzs = gzs;
        return this;
    }

    public ItemInfo getInsureFee() {
        return insureFee;
    }

    public IsLoanInfo setInsureFee(ItemInfo insureFee) {
        this.insureFee = insureFee;
        return this;
    }

    public ItemInfo getLicenseFee() {
        return licenseFee;
    }

    public IsLoanInfo setLicenseFee(ItemInfo licenseFee) {
        this.licenseFee = licenseFee;
        return this;
    }

    public ItemInfo getGpsFee() {
        return gpsFee;
    }

    public IsLoanInfo setGpsFee(ItemInfo gpsFee) {
        this.gpsFee = gpsFee;
        return this;
    }

    public ItemInfo getJzx() {
        return jzx;
    }

    public IsLoanInfo setJzx(ItemInfo jzx) {
        this.jzx = jzx;
        return this;
    }

    @Override
    public String toString() {
        // Appends each set entry's name followed by a comma, then cuts the last comma; with gzs
        // named A and gpsFee named B the text grows to A,B, and is returned as A,B. With no
        // entries the result is empty, and an entry whose name is null contributes the text null.
        String rtnStr = "";
        if(gzs!=null){
            rtnStr+=getGzs().getName()+",";
        }
        if(insureFee!=null){
            rtnStr+=getInsureFee().getName()+",";
        }
        if(licenseFee!=null){
            rtnStr+=getLicenseFee().getName()+",";
        }
        if(gpsFee!=null){
            rtnStr+=getGpsFee().getName()+",";
        }
        if(jzx!=null){
            rtnStr+=getJzx().getName()+",";
        }
        if(poundage!=null){
            rtnStr+=getPoundage().getName()+",";
        }
        if(rtnStr.endsWith(","))
            rtnStr=rtnStr.substring(0,rtnStr.length()-1);
        return rtnStr;
    }

    public String getJsonStr(){
        return JsonUtils.toJson(this);
    }

    private List<ItemInfo> itemInfos;

    public List<ItemInfo> getItemInfos(){
        // A new ArrayList on each call, so edits to a list returned earlier do not reach later
        // ones, and a setter's change shows up on the next call.
        itemInfos = new ArrayList<>();
        if(gzs!=null){
            itemInfos.add(getGzs());
        }
        if(insureFee!=null){
            itemInfos.add(getInsureFee());
        }
        if(licenseFee!=null){
            itemInfos.add(getLicenseFee());
        }
        if(gpsFee!=null){
            itemInfos.add(getGpsFee());
        }
        if(jzx!=null){
            itemInfos.add(getJzx());
        }

        if(poundage!=null){
            itemInfos.add(getPoundage());
        }

        return itemInfos;
    }

    /**
     * True exactly when getItemInfos would return a non-empty list; the order of the checks does
     * not matter because they are joined by OR.
     */
    public boolean hasData() {
        return getGpsFee() != null || getGzs() != null || getInsureFee() != null || getJzx() != null || getLicenseFee() != null || getPoundage() != null;
    }
}
