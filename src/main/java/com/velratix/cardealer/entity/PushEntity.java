/*
 * Parcels its two strings, itype then value, and rebuilds them in the same order.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push payload: itype "list" or "url", and its value (a tab number or a URL).
 */
public class PushEntity implements Parcelable {
    private String itype;
    private String value;

    public String getItype() {
        return itype;
    }

    public String getValue() {
        return value;
    }

    /**
     * For example, itype "list" and value "2" print as PushEntity{itype='list', value='2'}.
     */
    @Override
    public String toString() {
        return "PushEntity{itype='" + itype + "', value='" + value + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itype);
        dest.writeString(value);
    }

    public PushEntity() {
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would exchange itype and
     * value.
     */
    protected PushEntity(Parcel in) {
        itype = in.readString();
        value = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild a PushEntity, or an array of them,
     * from a Parcel.
     */
    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel source) {
            return new PushEntity(source);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}
