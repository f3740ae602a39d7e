/*
 * Wraps a list of managed vehicles returned by an interface as a total count and a detail list of
 * ManageList rows. getDetail runs isBlank on every row before handing the list out, so blank text
 * fields come back as display placeholders instead of null. Each row keeps an int state in _state,
 * and five int constants from 0 to 4 are declared alongside.
 */
package com.velratix.cardealer.entity;

import cn.privalio.gz.common.utils.StringUtils;

import java.util.List;

public class ManageData {

    public static final int EDIT = 0;
    public static final int WAIT_SHOW = 1;
    public static final int SHOWING = 2;
    public static final int SALE = 3;
    public static final int REFUSE = 4;

    /**
     * The total is stored as sent and is never checked against the size of detail.
     */
    int total ;
    List<ManageList> detail;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 用于去掉接口返回的null，以免在使用时出错
     */
    public List<ManageList> getDetail() {

        //去除null
        for (int i=0,size=detail == null ? 0 : detail.size(); i<size; i++){
            // isBlank changes each row in place, so a second call finds the placeholders already
            // set and leaves them. A null list gives size 0, so no row is touched and null is
            // returned. Each element must be non-null, or the call throws NullPointerException.
            detail.get(i).isBlank();
        }

        // Returns the stored list itself, not a copy, so callers see and share the normalized
        // rows.
        return detail;
    }

    public void setDetail(List<ManageList> detail) {
        this.detail = detail;
    }


    public class ManageList{
        int id;
        /**
         * The public field is also reached through get_state/getState and set_state/setState, and
         * all four methods touch this one field.
         */
        public int _state;
        String vin;
        String model;
        String carNo;
        String mileage;
        String thumbnail;  //缩略图

        String show_price;

        String reg_date;

        String gid;

        /**
         * car_pricing is not covered by isBlank, so it can still be null after getDetail.
         */
        public String getCar_pricing() {
            return car_pricing;
        }

        public void setCar_pricing(String car_pricing) {
            this.car_pricing = car_pricing;
        }

        String car_pricing;


        String _shop;

        //排量
        String displacement;
        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        String stock_place;
        public String getStock_place() {
            return stock_place;
        }

        public void setStock_place(String stock_place) {
            this.stock_place = stock_place;
        }
        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * ispush and isassess are ints, so they read as 0 when never set.
         */
        int ispush;

        int isassess;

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

        public int getState() {
            return _state ;
        }

        public void setState(int _state) {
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

        public String getShop() {
            return _shop;
        }

        public void setShop(String _shop) {
            this._shop = _shop;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        /**
         * 对数据进行非空过滤
         */
        public void isBlank() {
            // Seven fields get a fallback when StringUtils.isBlank reports them blank. Most fall
            // back to "--", and show_price falls back to 面议. For example, a null show_price
            // becomes 面议, while a price of "12.5" is kept. thumbnail, gid, car_pricing,
            // displacement and stock_place are not checked and may stay null.
            this.vin = StringUtils.isBlank(vin) ? "--" : vin;
            this.model = StringUtils.isBlank(model) ? "--" : model;
            this.carNo = StringUtils.isBlank(carNo) ? "--" : carNo;
            this.show_price = StringUtils.isBlank(show_price) ? "面议" : show_price;
            this.mileage = StringUtils.isBlank(mileage) ? "--" : mileage;
            this.reg_date = StringUtils.isBlank(reg_date) ? "--" : reg_date;
            this._shop = StringUtils.isBlank(_shop) ? "--" :_shop;
        }

        public int getIspush() {
            return ispush;
        }

        public void setIspush(int ispush) {
            this.ispush = ispush;
        }

        public int getIsassess() {
            return isassess;
        }

        public void setIsassess(int isassess) {
            this.isassess = isassess;
        }
    }

}
