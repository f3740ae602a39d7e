/*
 * Carries one history order record: vehicle and order strings, an int state, an islook flag and an
 * optional nested SuccessHistory. It moves between components either by Java serialization or by
 * its Parcel pair. For the Parcel path, writeToParcel and the Parcel constructor must list the
 * same 15 values in the same order. The nested record exposes getters only, and its JSON key
 * ishave is mapped to the field isHave through Gson's SerializedName.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecureHistory implements Serializable, Parcelable {
    private String orderid;
    private String vin;
    private String brand;
    private String serial;
    private String model;
    private String name;
    private String apply_time;
    private int state;
    private String url;

    private String province;
    private String carEngine;
    private String carNoFirst;
    private String carNo;
    private int islook;


    /**
     * Has a getter but no setter; within this class only the Parcel constructor assigns it, and it
     * stays null when the source held none.
     */
    private SuccessHistory history;


    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public String getCarNoFirst() {
        return carNoFirst;
    }

    public void setCarNoFirst(String carNoFirst) {
        this.carNoFirst = carNoFirst;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * getUsername and setUsername read and write the same name field as getName and setName, so
     * each pair sees the other's changes.
     */
    public String getUsername() {
        return name;
    }

    public void setUsername(String username) {
        this.name = username;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SuccessHistory getHistory() {
        return history;
    }


    
    /**
     * Both fields have getters but no setters, so values come in only through the Parcel
     * constructor or through deserializers that set fields directly.
     */
    public static class SuccessHistory implements Serializable, Parcelable {

        public static final Creator<SuccessHistory> CREATOR = new Creator<SuccessHistory>() {
            @Override
            public SuccessHistory createFromParcel(Parcel source) {
                return new SuccessHistory(source);
            }

            @Override
            public SuccessHistory[] newArray(int size) {
                return new SuccessHistory[size];
            }
        };

        /**
         * Gson reads and writes this field under the JSON key ishave while the Java name stays
         * isHave.
         */
        @SerializedName("ishave")
        private int isHave;
        private String url;


        public int getIsHave() {
            return isHave;
        }

        public String getUrl() {
            return url;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes isHave, then url; the Parcel constructor reads them back in this same order.
            dest.writeInt(this.isHave);
            dest.writeString(this.url);
        }

        public SuccessHistory() {
        }

        protected SuccessHistory(Parcel in) {
            this.isHave = in.readInt();
            this.url = in.readString();
        }
    }

    /**
     * Lists every field for logging. history goes through SuccessHistory's toString, which is not
     * overridden, so it prints the default class-and-hash form, or null when absent.
     */
    @Override
    public String toString() {
        return "SecureHistory{" +
                "orderid='" + orderid + '\'' +
                ", vin='" + vin + '\'' +
                ", brand='" + brand + '\'' +
                ", serial='" + serial + '\'' +
                ", model='" + model + '\'' +
                ", name='" + name + '\'' +
                ", apply_time='" + apply_time + '\'' +
                ", state=" + state +
                ", url='" + url + '\'' +
                ", province='" + province + '\'' +
                ", carEngine='" + carEngine + '\'' +
                ", carNoFirst='" + carNoFirst + '\'' +
                ", carNo='" + carNo + '\'' +
                ", islook=" + islook +
                ", history=" + history +
                '}';
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; SecureHistory(Parcel) must read the same sequence,
        // ending with the nested history.
        dest.writeString(this.orderid);
        dest.writeString(this.vin);
        dest.writeString(this.brand);
        dest.writeString(this.serial);
        dest.writeString(this.model);
        dest.writeString(this.name);
        dest.writeString(this.apply_time);
        dest.writeInt(this.state);
        dest.writeString(this.url);
        dest.writeString(this.province);
        dest.writeString(this.carEngine);
        dest.writeString(this.carNoFirst);
        dest.writeString(this.carNo);
        dest.writeInt(this.islook);
        // Written last with flags passed through; a null history is recorded as a null marker and
        // reads back as null.
        dest.writeParcelable(this.history, flags);
    }

    public SecureHistory() {
    }

    /**
     * Mirrors writeToParcel value by value. It is protected, so CREATOR is the normal way to build
     * an instance from a Parcel.
     */
    protected SecureHistory(Parcel in) {
        this.orderid = in.readString();
        this.vin = in.readString();
        this.brand = in.readString();
        this.serial = in.readString();
        this.model = in.readString();
        this.name = in.readString();
        this.apply_time = in.readString();
        this.state = in.readInt();
        this.url = in.readString();
        this.province = in.readString();
        this.carEngine = in.readString();
        this.carNoFirst = in.readString();
        this.carNo = in.readString();
        this.islook = in.readInt();
        // SuccessHistory's class loader lets the Parcel resolve the written class name and find
        // its CREATOR.
        this.history = in.readParcelable(SuccessHistory.class.getClassLoader());
    }

    /**
     * Declared at the end of the class, but Android finds it by the static field name CREATOR, so
     * its position does not matter.
     */
    public static final Parcelable.Creator<SecureHistory> CREATOR = new Parcelable.Creator<SecureHistory>() {
        @Override
        public SecureHistory createFromParcel(Parcel source) {
            return new SecureHistory(source);
        }

        @Override
        public SecureHistory[] newArray(int size) {
            return new SecureHistory[size];
        }
    };
}
