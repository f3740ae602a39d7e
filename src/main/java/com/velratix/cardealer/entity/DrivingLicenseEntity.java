/*
 * A reply holding vehicle registration fields (VIN, register date, number, engine number) nested
 * in a result object. getResult() is null when the reply has no such object.
 */
package com.velratix.cardealer.entity;

public class DrivingLicenseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String vin;
        private String register_date;
        private String number;
        private String engine_no;

        public String getVin() {
            return vin;
        }

        public String getRegister_date() {
            return register_date;
        }

        public String getNumber() {
            return number;
        }

        public String getEngine_no() {
            return engine_no;
        }
    }
}
