/*
 * Implements the dealer contract's entity interface with the header fields, so any view coded
 * against that interface can show the logo, name, phone, location and count from this object. The
 * car list is reached only through getSellingList, which is not part of that interface.
 */
package com.velratix.cardealer.entity;

import com.velratix.cardealer.model.outsideSource.car_dealer.CarDealerContract;

import java.util.List;

/**
 * A dealer page: the header fields and one page of its on-sale cars.
 */
public class CompanySellingEntity implements CarDealerContract.ICarDealerEntity {
    private String logoUrl;
    private String name;
    private String phone;
    private String location;
    /**
     * An int taken from the server as it stands; nothing here ties it to sellingList.size(), which
     * covers only one page.
     */
    private int count;
    private List<SellingListBean> sellingList;

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Not an override, so callers need the concrete type to reach the car list.
     */
    public List<SellingListBean> getSellingList() {
        return sellingList;
    }

    /**
     * Has the same fields as ShowCarEntity, except that id is a String here and the price field is
     * named car_prcing.
     */
    public static class SellingListBean {
        private String id;
        private String model;
        private String thumbnail;
        private String reg_date;
        private String mileage;
        private String displacement;
        private String stock_place;
        private String show_price;
        /**
         * Spelled car_prcing; a name-matching deserializer fills it only from a key with exactly
         * this spelling.
         */
        private String car_prcing;

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getReg_date() {
            return reg_date;
        }

        public String getMileage() {
            return mileage;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getStock_place() {
            return stock_place;
        }

        public String getShow_price() {
            return show_price;
        }

        public String getCar_prcing() {
            return car_prcing;
        }
    }
}
