/*
 * Parcels both the thumbnail and the selection flag, so a copy rebuilt from a Parcel keeps whether
 * it was selected.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car picture offered for sharing, with its selection state.
 */
public class SharePictureBean implements Parcelable {
    private String thumbnail;
    private boolean isSelect;

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnail);
        // The flag is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public SharePictureBean() {
    }

    protected SharePictureBean(Parcel in) {
        thumbnail = in.readString();
        // The read order matches the write order, string first, and any nonzero byte reads as
        // selected.
        isSelect = in.readByte() != 0;
    }

    /**
     * CREATOR is the static field Android uses to recreate instances and arrays of this class from
     * a Parcel.
     */
    public static final Creator<SharePictureBean> CREATOR = new Creator<SharePictureBean>() {
        @Override
        public SharePictureBean createFromParcel(Parcel source) {
            return new SharePictureBean(source);
        }

        @Override
        public SharePictureBean[] newArray(int size) {
            return new SharePictureBean[size];
        }
    };
}
