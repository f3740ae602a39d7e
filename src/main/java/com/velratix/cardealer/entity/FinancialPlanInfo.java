/*
 * Holds one financing plan mirroring the JSON sample in the comments: company and plan name, term
 * list, fee and rate strings, type codes, a down payment and a nested IsLoanInfo. Rates and terms
 * stay as display strings with their % signs and units, so nothing here parses or computes them.
 * Two getters derive a value on read and write it back to its field, and toString covers only part
 * of the state.
 */
package com.velratix.cardealer.entity;

public class FinancialPlanInfo{


    /**
     * car_type : 0
     * finance_type : 1
     * base_type : 新车
     * firstPay : 10.0
     * end_rate : 6.35%~6.85%
     * sqtj : 凯迪拉克ATSL 2.0T 豪华型 8000元贴息，
     * sxcl : 出台前根据世纪客户网查询，发掘贷款客户，无需询价。
     * des : 省心贷是一款针对北上广深4个城市征信白户推出的车融产品，有效缓解因北上广深摇号限行措施对人们出行的不便，有助于改善其个人征信，为人们提供经济、高效、快捷的车辆金融服务。
     * tags : 省心贷是一款针对北上广深4个城市征信白户推出的车融产品，有效缓解因北上广深摇号限行措施对人们出行的不便，有助于改善其个人征信，为人们提供经济、高效、快捷的车辆金融服务。
     */


    /*  "_name": "省心贷",
            "car_type": 1,
            "finance_type": 1,
            "base_type": 0,
            "firstPay": 0,
            "_limit": "12期,24期",
            "h_rate": "10.00%",
            "end_rate": "13.00%",
            "rate12": "0.00%",
            "rate24": "0.00%",
            "rate36": "0.00%",
            "isdefault": "0" */

    private String company;//金融公司

    private String _name;// 贷款方案 例 省心贷

    private String _limit;// 期限 例 12期,24期
    private String h_rate;// 最高手续费  例 10.00%
    private String rate12;// 一年期费率  例 12.70%
    private String rate24;// 两年期费率   0.00%
    private String rate36;// 三年及以上 费率  0.00%
    private String id;
    private String isdefault;// 平台选择的默认分期金融 1：默认  0 ：不默认


    private int car_type;
    private int finance_type;
    private String base_type;
    /**
     * firstPay is a float, for example 10.0 in the sample; getFirstPay_int offers a truncated int
     * view of it.
     */
    private float firstPay;
    /**
     * Written by getFirstPay_int and has no setter, so it stays 0 until that getter runs.
     */
    private int firstPay_int;
    private String end_rate;
    /**
     * Nested IsLoanInfo object; toString embeds its own toString inside quotes.
     */
    private IsLoanInfo extra;
    private String sqtj;
    private String sxcl;
    private String des;
    private String tags;
    private int base_itype;

    /**
     * Truncates toward zero on each call and stores the result: 10.9 gives 10 and -0.5 gives 0,
     * while values beyond int range saturate at Integer.MAX_VALUE or MIN_VALUE under Java's cast
     * rule.
     */
    public int getFirstPay_int() {
        firstPay_int = (int) firstPay;
        return firstPay_int;
    }

    /**
     * Clamps anything below 1 up to 1 and saves it, so a missing value of 0 or a negative one such
     * as -3 reads as 1 and stays 1 afterwards; values of 1 and above pass through.
     */
    public int getBase_itype() {
        if (base_itype < 1)
            base_itype = 1;
        return base_itype;
    }

    /**
     * Setting 0 is allowed here, but the next getBase_itype call replaces it with 1.
     */
    public FinancialPlanInfo setBase_itype(int base_itype) {
        this.base_itype = base_itype;
        return this;
    }

    public int getCar_type() {
        return car_type;
    }

    public FinancialPlanInfo setCar_type(int car_type) {
        this.car_type = car_type;
        return this;
    }

    public int getFinance_type() {
        return finance_type;
    }

    public FinancialPlanInfo setFinance_type(int finance_type) {
        this.finance_type = finance_type;
        return this;
    }


    public String getBase_type() {
        return base_type;
    }

    public FinancialPlanInfo setBase_type(String base_type) {
        this.base_type = base_type;
        return this;
    }

    public float getFirstPay() {
        return firstPay;
    }

    public FinancialPlanInfo setFirstPay(float firstPay) {
        this.firstPay = firstPay;
        return this;
    }

    public String getEnd_rate() {
        return end_rate;//贷款利率范围 例：6.35%~6.85%
    }

    public FinancialPlanInfo setEnd_rate(String end_rate) {
        this.end_rate = end_rate;
        return this;
    }

    public IsLoanInfo getExtra() {
        return extra;
    }

    public FinancialPlanInfo setExtra(IsLoanInfo extra) {
        this.extra = extra;
        return this;
    }

    public String getSqtj() {
        return sqtj;
    }

    public FinancialPlanInfo setSqtj(String sqtj) {
        this.sqtj = sqtj;
        return this;
    }

    public String getSxcl() {
        return sxcl;
    }

    public FinancialPlanInfo setSxcl(String sxcl) {
        this.sxcl = sxcl;
        return this;
    }

    public String getDes() {
        return des;
    }

    public FinancialPlanInfo setDes(String des) {
        this.des = des;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public FinancialPlanInfo setTags(String tags) {
        this.tags = tags;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * From setId to setIsdefault the setters return void rather than this, so they cannot be
     * chained like the earlier ones.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String get_limit() {
        return _limit;
    }

    public void set_limit(String _limit) {
        this._limit = _limit;
    }

    public String getH_rate() {
        return h_rate;
    }

    public void setH_rate(String h_rate) {
        this.h_rate = h_rate;
    }

    public String getRate12() {
        return rate12;
    }

    public void setRate12(String rate12) {
        this.rate12 = rate12;
    }

    public String getRate24() {
        return rate24;
    }

    public void setRate24(String rate24) {
        this.rate24 = rate24;
    }

    public String getRate36() {
        return rate36;
    }

    public void setRate36(String rate36) {
        this.rate36 = rate36;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Lists the type codes, down payment, rate range, extra and text fields, but leaves out
     * company, _name, _limit, the fee and term rates, id, isdefault, firstPay_int and base_itype.
     */
    @Override
    public String toString() {
        return "FinancialPlanInfo{" +
                "car_type=" + car_type +
                ", finance_type=" + finance_type +
                ", base_type=" + base_type +
                ", firstPay=" + firstPay +
                ", end_rate='" + end_rate + '\'' +
                ", extra='" + extra + '\'' +
                ", sqtj='" + sqtj + '\'' +
                ", sxcl='" + sxcl + '\'' +
                ", des='" + des + '\'' +
                ", tags='" + tags + '\'' +
                '}';
    }
}
