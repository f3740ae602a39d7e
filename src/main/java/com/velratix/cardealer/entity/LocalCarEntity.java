/*
 * Groups cars under one location: two integers, a name, and a list of CarEntity rows, each holding
 * an integer id and seven text attributes. Every field has a plain getter and setter, and the
 * field names, including underscored ones, are the keys they bind to when mapped by name.
 */
package com.velratix.cardealer.entity;

import java.util.List;

public class LocalCarEntity {

    private int locatId;
    private int isCityId;
    private String locatName;
    /**
     * Null until set; the getter returns the stored list itself, so changes made to it change this
     * entity.
     */
    private List<CarEntity> detail;

    public int getLocatId() {
        return locatId;
    }

    public void setLocatId(int locatId) {
        this.locatId = locatId;
    }

    public int getIsCityId() {
        return isCityId;
    }

    public void setIsCityId(int isCityId) {
        this.isCityId = isCityId;
    }

    public String getLocatName() {
        return locatName;
    }

    public void setLocatName(String locatName) {
        this.locatName = locatName;
    }

    public List<CarEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<CarEntity> detail) {
        this.detail = detail;
    }

    /**
     * A static nested row type, so it can be created without an outer LocalCarEntity; all of its
     * values except id stay as text and are not parsed here.
     */
    public static class CarEntity {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        private String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        private String model;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Underscored names are kept as written, so a mapper that binds by field name expects the
         * keys reg_date, show_price and car_pricing exactly.
         */
        private String reg_date;

        public String getReg_date() {
            return reg_date;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }

        private String mileage;

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        private String displacement;

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        private String show_price;

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        private String car_pricing;

        public String getCar_pricing() {
            return car_pricing;
        }

        public void setCar_pricing(String car_pricing) {
            this.car_pricing = car_pricing;
        }
    }

    @Override
    public String toString() {
        // Prints detail through List.toString, and because CarEntity does not override toString,
        // each car appears as its class name and hash code instead of its values; a null list
        // prints as null.
        return "LocalCarEntity{" +
                "locatId=" + locatId +
                ", isCityId=" + isCityId +
                ", locatName='" + locatName + '\'' +
                ", detail=" + detail +
                '}';
    }
}
