/*
 * Holds one vehicle's details as Gson reads them from JSON, together with a nested company record
 * and a list of picture records. Several fields carry @SerializedName alternates, so payloads that
 * use different key names fill the same field. Every scalar field except _state is a String,
 * prices, mileage and dates included, so callers must parse them before doing arithmetic or
 * comparisons. Gson writes the fields directly, so companyInfo, which has only a getter, is still
 * filled. The setters, which do no checks, serve code that builds or edits an instance by hand.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 平台车辆详情
 */

public class TerraceCarDetails {

    /**
     * Kept as a String, unlike the int id in CompanyInfo, so the two ids are never directly
     * comparable without parsing.
     */
    private String id;
    private String model;
    private String vin;//车架号
    private String carNo;//车牌号
    private String engineNo;//发动机号
    private String cegReport;//车况报告
    private String color;//车身颜色
    /**
     * Filled from either salesprice or show_price; for example, a payload with "show_price": "8.8"
     * leaves salesprice as "8.8", and Gson writes it back out under the key salesprice.
     */
    @SerializedName(value = "salesprice", alternate = {"show_price"})
    private String salesprice;
    private String tel;//手机号码
    private String newprice;
    /**
     * Filled from city or stock_place; whichever key the payload uses ends up here, so callers
     * need not know which form the server sent.
     */
    @SerializedName(value = "city", alternate = {"stock_place"})
    private String city;
    private String displacement;
    private String displacement_float;
    private String gear_box;
    private String pz_url;
    private String h5url;
    /**
     * Filled from remark or memo, so both payload shapes read through getRemark.
     */
    @SerializedName(value = "remark", alternate = {"memo"})
    private String remark;
    private String serviceTel;
    private String serviceTime;
    private String mileage;
    /**
     * Filled from regdate or reg_date and kept as the raw text; nothing here parses or checks it
     * as a date.
     */
    @SerializedName(value = "regdate", alternate = {"reg_date"})
    private String regdate;
    private String carCondition;//  车况
    private String purchaseProcess;//购买流程
    private String tagPic;
    private CompanyInfo companyInfo;
    /**
     * An int, so when the key is missing Gson leaves it at 0, the same value an explicit 0 would
     * give.
     */
    private int _state;//车源状态
    private String reg_place;//上牌地
    private String firstPay;//首付
    private String mortgage;//按揭
    /**
     * Accepts three key names, carPricing, referprice and car_pricing; e.g. "referprice": "10.2"
     * ends up returned by getCarPricing as "10.2".
     */
    @SerializedName(value = "carPricing", alternate = {"referprice", "car_pricing"})
    private String carPricing;//车价行情
    private String tradePrice;//成交价格

    /**
     * Filled from pics or pic; each array element becomes a PicsBean, and when neither key is
     * present the list stays null, so callers must check before iterating.
     */
    @SerializedName(value = "pics",alternate = {"pic"})
    private List<PicsBean> pics;

    /**
     * There is no setter, so outside Gson's reflective fill this is null unless the payload
     * contained a company object.
     */
    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCegReport() {
        return cegReport;
    }

    public void setCegReport(String cegReport) {
        this.cegReport = cegReport;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getReg_place() {
        return reg_place;
    }

    public void setReg_place(String reg_place) {
        this.reg_place = reg_place;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Company record nested in the vehicle JSON; its id is an int, so a missing id reads as 0.
     */
    public static class CompanyInfo {
        /**
         * company_logo logo
         * company_name 公司名称
         * company_tel 电话
         * company_address 地址
         */
        private String company_logo;
        private String company_name;
        private String company_tel;
        private String company_address;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_tel() {
            return company_tel;
        }

        public void setCompany_tel(String company_tel) {
            this.company_tel = company_tel;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        /**
         * Leaves id out of the printed text, so two records that differ only by id print the same.
         */
        @Override
        public String toString() {
            return "CompanyInfo{" +
                    "company_logo='" + company_logo + '\'' +
                    ", company_name='" + company_name + '\'' +
                    ", company_tel='" + company_tel + '\'' +
                    ", company_address='" + company_address + '\'' +
                    '}';
        }
    }

    public int get_state() {
        return _state;
    }

    public void set_state(int _state) {
        this._state = _state;
    }

    public String getTagPic() {
        return tagPic;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public String getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(String carCondition) {
        this.carCondition = carCondition;
    }

    public String getPurchaseProcess() {
        return purchaseProcess;
    }

    public void setPurchaseProcess(String purchaseProcess) {
        this.purchaseProcess = purchaseProcess;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(String salesprice) {
        this.salesprice = salesprice;
    }

    public String getNewprice() {
        return newprice;
    }

    public void setNewprice(String newprice) {
        this.newprice = newprice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getDisplacement_float() {
        return displacement_float;
    }

    public void setDisplacement_float(String displacement_float) {
        this.displacement_float = displacement_float;
    }

    public String getGear_box() {
        return gear_box;
    }

    public void setGear_box(String gear_box) {
        this.gear_box = gear_box;
    }

    public String getPz_url() {
        return pz_url;
    }

    public void setPz_url(String pz_url) {
        this.pz_url = pz_url;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getCarPricing() {
        return carPricing;
    }

    public void setCarPricing(String carPricing) {
        this.carPricing = carPricing;
    }

    public String getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(String firstPay) {
        this.firstPay = firstPay;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    /**
     * Prints most fields for logging but skips vin, carNo, engineNo, cegReport, tel and
     * tradePrice; companyInfo and pics print through their own toString, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "TerraceCarDetails{" +
                "id='" + id + '\'' +
                ", model='" + model + '\'' +
                ", salesprice='" + salesprice + '\'' +
                ", newprice='" + newprice + '\'' +
                ", city='" + city + '\'' +
                ", reg_place='" + reg_place + '\'' +
                ", displacement='" + displacement + '\'' +
                ", displacement_float='" + displacement_float + '\'' +
                ", gear_box='" + gear_box + '\'' +
                ", pz_url='" + pz_url + '\'' +
                ", h5url='" + h5url + '\'' +
                ", remark='" + remark + '\'' +
                ", serviceTel='" + serviceTel + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", mileage='" + mileage + '\'' +
                ", regdate='" + regdate + '\'' +
                ", carCondition='" + carCondition + '\'' +
                ", purchaseProcess='" + purchaseProcess + '\'' +
                ", tagPic='" + tagPic + '\'' +
                ", color='" + color + '\'' +
                ", firstPay='" + firstPay + '\'' +
                ", mortgage='" + mortgage + '\'' +
                ", carPricing='" + carPricing + '\'' +
                ", _state=" + _state +
                ", companyInfo=" + companyInfo +
                ", pics=" + pics +
                '}';
    }


    /**
     * One element of pics; sn is an int and becomes 0 when absent, while the string fields stay
     * null.
     */
    public static class PicsBean {
        private int sn;
        private String url;
        private String sl_url;
        private String thumbnail;
        private String h5url;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getH5url() {
            return h5url;
        }

        public void setH5url(String h5url) {
            this.h5url = h5url;
        }

        public String getSl_url() {
            return sl_url;
        }

        public void setSl_url(String sl_url) {
            this.sl_url = sl_url;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "PicsBean{" +
                    "sn=" + sn +
                    ", url='" + url + '\'' +
                    ", sl_url='" + sl_url + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", h5url='" + h5url + '\'' +
                    '}';
        }
    }

    /**
     * Holds a general and a detail string with no logic of its own; the outer carCondition field
     * is typed String, not this class.
     */
    public static class CarConditionBean {
        /**
         * general 大概状态
         * detail 详情地址
         */
        private String general;
        private String detail;

        public String getGeneral() {
            return general;
        }

        public void setGeneral(String general) {
            this.general = general;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Holds a single step string; the outer purchaseProcess field is typed String, not this class.
     */
    public static class PurchaseProcessBean {
        /**
         * step 页面地址
         */
        private String step;

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }
    }

}
