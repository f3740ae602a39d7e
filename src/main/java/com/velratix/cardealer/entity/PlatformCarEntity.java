/*
 * Holds a total string and a car list that Gson reads from the JSON keys total and detail. The
 * list accessors are named CarList, but the JSON key follows the field name detail.
 */
package com.velratix.cardealer.entity;

import java.util.List;

public class PlatformCarEntity {
    private String total;
    private List<PlatformNewCar> detail;

    public String getTotal() {
        return total;
    }

    public void setTotal(String info) {
        this.total = info;
    }

    public List<PlatformNewCar> getCarList() {
        return detail;
    }

    public void setCarList(List<PlatformNewCar> carList) {
        this.detail = carList;
    }

    /**
     * Labels the total as info and the detail list as carList in the output text.
     */
    @Override
    public String toString() {
        return "PlatformCarEntity{" +
                "info=" + total +
                ", carList=" + detail +
                '}';
    }
}
