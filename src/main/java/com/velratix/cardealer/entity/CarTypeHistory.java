/*
 * Result of a Gson parse describing one car-type request and its outcome, including a nested
 * SuccessHistory read from the "history" key. islook is the only field with a setter.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class CarTypeHistory {
    private String brand;
    private String name;
    private String model;
    /**
     * Only apply_time and orderid are renamed; the other fields are matched to JSON keys with
     * their own names.
     */
    @SerializedName("apply_time")
    private String applyTime;
    private String vin;
    @SerializedName("orderid")
    private String orderId;
    private int state;
    private String serial;
    /**
     * Null when the JSON has no "history" object, so check it before calling
     * getHistory().getIsHave().
     */
    private SuccessHistory history;
    private int islook;

    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }

    public String getOrderId() {
         return orderId;
     }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getVin() {
        return vin;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getSerial() {
        return serial;
    }

    public SuccessHistory getHistory() {
        return history;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing CarTypeHistory,
     * and code elsewhere must create one as outer.new SuccessHistory().
     */
    public class SuccessHistory {
        @SerializedName("orderid")
        private String orderId;
        /**
         * Reads 0 when the "ishave" key is missing.
         */
        @SerializedName("ishave")
        private int isHave;

        public int getIsHave() {
            return isHave;
        }

        public String getOrderId() {
            return orderId;
        }

    }

}
