/*
 * Holds a colour description with a selection flag, and implements Parcelable by writing and
 * reading that one string.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A colour choice read from the asset car_color.txt. Only des is parceled; isSelected is UI state.
 */
public class CarColor implements Parcelable {
    private String des;
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts unselected.
     */
    private boolean isSelected;

    public String getDes() {
        return des;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(des);
    }

    public CarColor() {
    }

    /**
     * Must read fields in the same order that writeToParcel writes them.
     */
    protected CarColor(Parcel in) {
        des = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels; renaming it breaks reading a
     * CarColor from a Parcel.
     */
    public static final Creator<CarColor> CREATOR = new Creator<CarColor>() {
        @Override
        public CarColor createFromParcel(Parcel source) {
            return new CarColor(source);
        }

        @Override
        public CarColor[] newArray(int size) {
            return new CarColor[size];
        }
    };
}
