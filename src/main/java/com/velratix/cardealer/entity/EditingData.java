/*
 * Holds a total count and a list of CarOrder records; getDetail calls isBlank on each record
 * before handing back the same list, so whatever that method changes is applied every time the
 * list is read, not when it is stored. The nested DetailBean keeps one car's text fields and
 * integer fields, and its isBlank puts a placeholder into each empty text field.
 */
package com.velratix.cardealer.entity;

import cn.privalio.gz.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the CarOrder elements must also be serializable for this object and
 * its list to be written out.
 */
public class EditingData implements Serializable {

    /**
     * total : 47
     */
    private int total;
    /**
     * May be null or empty; getDetail then returns it unchanged without calling anything on it.
     */
    private List<CarOrder> detail;

    public int getTotal() {
        return total;
    }

    /**
     * total is stored as given and is not checked against the size of the detail list.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<CarOrder> getDetail() {
        // Work happens on each read: calling getDetail twice calls isBlank twice on every element,
        // and the returned list is this field itself, not a copy.
        if (detail != null && detail.size() > 0) {
            int size = detail.size();
            for (int i = 0; i < size; i++) {
                detail.get(i).isBlank();
            }
        }
        return detail;
    }

    public void setDetail(List<CarOrder> detail) {
        this.detail = detail;
    }

    /**
     * Plain bean with a getter and setter per field; only isBlank changes more than one field at
     * once.
     */
    public static class DetailBean implements Serializable {

        /**
         * id : 565
         * model : 一汽-大众 贝塔 1.2L-豪华型轿车
         * _state : 1
         * show_price : 12.10万
         * mileage : 1.50万
         * reg_date : 2016-3-1
         * Assess : 0
         * Repair : 1
         * isassess : 0
         * Maintain : 0
         * Insure : 1
         * Peccancy : 0
         * carinfo
         * carpic
         * carmemo
         */
        private int id;
        private String vin;//车架号
        private String model;
        private String carNo;
        private String carEngine;
        private int _state;
        private String show_price;
        private String mileage;
        private String reg_date;
        private int isassess;
        /**
         * thumbnail is the one String field that isBlank leaves alone, so it can still be null or
         * empty afterwards.
         */
        private String thumbnail;
        private int Assess;
        private int Repair;
        private int Maintain;
        private int Insure;
        private int Peccancy;
        private String _shop;
        private int carinfo;
        private int carpic;
        private int carmemo;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarEngine() {
            return carEngine;
        }

        public void setCarEngine(String carEngine) {
            this.carEngine = carEngine;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int get_state() {
            return _state;
        }

        public void set_state(int _state) {
            this._state = _state;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getReg_date() {
            return reg_date;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }

        public int getIsassess() {
            return isassess;
        }

        public void setIsassess(int isassess) {
            this.isassess = isassess;
        }

        public String get_shop() {
            return _shop;
        }

        public void set_shop(String _shop) {
            this._shop = _shop;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getCarinfo() {
            return carinfo;
        }

        public void setCarinfo(int carinfo) {
            this.carinfo = carinfo;
        }

        public int getCarpic() {
            return carpic;
        }

        public void setCarpic(int carpic) {
            this.carpic = carpic;
        }

        public int getCarmemo() {
            return carmemo;
        }

        public void setCarmemo(int carmemo) {
            this.carmemo = carmemo;
        }

        public int getAssess() {
            return Assess;
        }

        public void setAssess(int Assess) {
            this.Assess = Assess;
        }

        public int getRepair() {
            return Repair;
        }

        public void setRepair(int Repair) {
            this.Repair = Repair;
        }

        public int getMaintain() {
            return Maintain;
        }

        public void setMaintain(int Maintain) {
            this.Maintain = Maintain;
        }

        public int getInsure() {
            return Insure;
        }

        public void setInsure(int Insure) {
            this.Insure = Insure;
        }

        public int getPeccancy() {
            return Peccancy;
        }

        public void setPeccancy(int Peccancy) {
            this.Peccancy = Peccancy;
        }

        /**
         * Despite returning nothing, this rewrites fields in place: each of the eight String
         * fields that StringUtils.isBlank reports as blank becomes "--", so a model of null reads
         * back as "--" while a model of 1.2L stays as it is. The int fields and thumbnail are left
         * untouched.
         */
        public void isBlank() {
            vin = StringUtils.isBlank(vin) ? "--" : vin;
            model = StringUtils.isBlank(model) ? "--" : model;
            carNo = StringUtils.isBlank(carNo) ? "--" : carNo;
            carEngine = StringUtils.isBlank(carEngine) ? "--" : carEngine;
            show_price = StringUtils.isBlank(show_price) ? "--" : show_price;
            mileage = StringUtils.isBlank(mileage) ? "--" : mileage;
            reg_date = StringUtils.isBlank(reg_date) ? "--" : reg_date;
            _shop = StringUtils.isBlank(_shop) ? "--" : _shop;
        }
    }
}
