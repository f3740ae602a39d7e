/*
 * Plain data holder for one row of a selling list: private fields with getter/setter pairs and no
 * logic, validation or serialization support of its own. It carries a subset of the fields that
 * CarOrder has, but its id is an int instead of a boxed Long, so an unset id reads 0 rather than
 * null.
 */
package com.velratix.cardealer.entity;

public class CarSellingListEntity {

    private int id;
    /**
     * No constants are defined here. CarOrder.State gives 0, 1 and 2 for a field of the same name,
     * but nothing in this class refers to them.
     */
    private int _state;
    private String show_price;
    private String _shop;
    private String vin;
    private String model;
    private String carNo;
    private String mileage;
    private String reg_date;
    private String thumbnail;
    /**
     * ispush and isassess are plain ints that the setters store without any range check.
     */
    private int ispush;
    private int isassess;

    public int getIsassess() {
        return isassess;
    }

    public void setIsassess(int isassess) {
        this.isassess = isassess;
    }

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

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }
}
