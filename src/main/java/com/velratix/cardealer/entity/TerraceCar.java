/*
 * A platform car listing with an int id and string fields: model, thumbnail, link URL, tag
 * picture, city, registration date, mileage, displacement, sales price and carNo.
 */
package com.velratix.cardealer.entity;

public class TerraceCar {
    private int id;
    private String model;
    private String thumbnail;
    private String url;
    private String tagPic;
    private String city;
    /**
     * regdate has no underscore, unlike reg_date in ShowCarEntity, so it is filled from a
     * different key.
     */
    private String regdate;
    private String mileage;
    private String displacement;
    /**
     * The price is text like the other figures, so any numeric use needs parsing first.
     */
    private String salesprice;
    private String carNo;

    public int getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getTagPic() {
        return tagPic;
    }

    public String getCity() {
        return city;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public String getCarNo() {
        return carNo;
    }
}
