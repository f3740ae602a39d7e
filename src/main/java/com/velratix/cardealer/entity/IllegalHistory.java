/*
 * Keeps one record with an order id, vehicle identifiers, apply time, penalty and fine strings,
 * status ints, a URL and a nested SuccessHistory, and passes it between Android components as a
 * Parcelable as well as being Serializable. writeToParcel and the parcel constructor move fourteen
 * values in one fixed order, ending with the nested object, and any field added must go into both
 * at the same position. Some fields are reachable under two accessor names.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IllegalHistory implements Serializable,Parcelable {


    /**
     * apply_time : 2017-02-25 16:06:25
     * pointPenalty : 12
     * fine : 200.00
     * state : 1
     * carNoFirst : 鄂
     */

    private String orderid;
    private String carNo;
    private String name;
    private String apply_time;
    /**
     * pointPenalty and fine stay as strings, such as 12 and 200.00 in the sample, so no arithmetic
     * is done on them here.
     */
    private String pointPenalty;
    private String fine;
    /**
     * Exposed as getResult and setResult rather than getState.
     */
    private int state;
    private String url;
    private String carNoFirst;
    private String carEngine;
    private String vin;
    private int islook;
    private int havdata;
    /**
     * Has a getter but no setter; in this class only the parcel constructor assigns it, so objects
     * from the public constructor keep it null.
     */
    private SuccessHistory history;

    public int getHavdata() {
        return havdata;
    }

    public void setHavdata(int havdata) {
        this.havdata = havdata;
    }

    public int getIslook() {
        return islook;
    }

    public void setIslook(int islook) {
        this.islook = islook;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNoFirst() {
        return carNoFirst;
    }

    public void setCarNoFirst(String carNoFirst) {
        this.carNoFirst = carNoFirst;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * Second name for the same field that getName and setName use; both pairs read and write one
     * value.
     */
    public String get_name() {
        return name;
    }

    public void set_name(String name) {
        this.name = name;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getPointPenalty() {
        return pointPenalty;
    }

    public void setPointPenalty(String pointPenalty) {
        this.pointPenalty = pointPenalty;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public int getResult() {
        return state;
    }

    public void setResult(int state) {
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



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.carNo);
        dest.writeString(this.name);
        dest.writeString(this.apply_time);
        dest.writeString(this.pointPenalty);
        dest.writeString(this.fine);
        // state goes out as a plain int between the fine and url strings; reordering any write
        // here without the matching read shifts every later value.
        dest.writeInt(this.state);
        dest.writeString(this.url);
        dest.writeString(this.carNoFirst);
        dest.writeString(this.carEngine);
        dest.writeString(this.vin);
        dest.writeInt(this.islook);
        dest.writeInt(this.havdata);
        // Android writes a null marker for a null history and readParcelable then returns null, so
        // an absent nested object survives the round trip.
        dest.writeParcelable(this.history, flags);
    }

    public IllegalHistory() {
    }

    protected IllegalHistory(Parcel in) {
        this.orderid = in.readString();
        this.carNo = in.readString();
        this.name = in.readString();
        this.apply_time = in.readString();
        this.pointPenalty = in.readString();
        this.fine = in.readString();
        this.state = in.readInt();
        this.url = in.readString();
        this.carNoFirst = in.readString();
        this.carEngine = in.readString();
        this.vin = in.readString();
        this.islook = in.readInt();
        this.havdata = in.readInt();
        // Uses SuccessHistory's class loader so the nested CREATOR can be found when the parcel is
        // read in another component.
        this.history = in.readParcelable(SuccessHistory.class.getClassLoader());
    }

    public static final Creator<IllegalHistory> CREATOR = new Creator<IllegalHistory>() {
        @Override
        public IllegalHistory createFromParcel(Parcel source) {
            return new IllegalHistory(source);
        }

        @Override
        public IllegalHistory[] newArray(int size) {
            return new IllegalHistory[size];
        }
    };

    /**
     * Nested result with an int flag read from the JSON key ishave and a url; it has no setters,
     * so outside deserialisation its fields are set only by the parcel constructor.
     */
    public static class SuccessHistory implements Serializable,Parcelable{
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
            // Writes isHave then url; the parcel constructor reads them back in that order.
            dest.writeInt(this.isHave);
            dest.writeString(this.url);
        }

        public SuccessHistory() {
        }

        protected SuccessHistory(Parcel in) {
            this.isHave = in.readInt();
            this.url = in.readString();
        }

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
    }

    /**
     * Includes all fourteen fields; history appears through SuccessHistory's toString, which that
     * class does not override, so it shows the class name and hash.
     */
    @Override
    public String toString() {
        return "IllegalHistory{" +
                "orderid='" + orderid + '\'' +
                ", carNo='" + carNo + '\'' +
                ", name='" + name + '\'' +
                ", apply_time='" + apply_time + '\'' +
                ", pointPenalty='" + pointPenalty + '\'' +
                ", fine='" + fine + '\'' +
                ", state=" + state +
                ", url='" + url + '\'' +
                ", carNoFirst='" + carNoFirst + '\'' +
                ", carEngine='" + carEngine + '\'' +
                ", vin='" + vin + '\'' +
                ", islook=" + islook +
                ", havdata=" + havdata +
                ", history=" + history +
                '}';
    }
}
