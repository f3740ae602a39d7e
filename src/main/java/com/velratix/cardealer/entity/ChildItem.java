/*
 * Describes one selectable entry with item, info and level strings plus a selection flag, mapped
 * from JSON by Gson under the keys item, des and val, and passed between components as a
 * Parcelable. Chained setters return this, and Child rebuilds its lists through this class's
 * CREATOR.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildItem implements Serializable,Parcelable {
    @Expose
    private String item;// 产品属性：例：奥迪A4L-2016款 50 TFSI quattro 个性运动版(当是平台用户获取车源时)；例：2016款
    @SerializedName("des")
    @Expose
    private String info;
    @SerializedName("val")
    @Expose
    private String level;
    private boolean isSelect;

    /**
     *
     * @return
     *     The isSelect
     */
    public boolean isSelect() {
        return isSelect;
    }

    public ChildItem setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    /**
     *
     * @return
     *     The item
     */
    public String getItem() {
        return item;
    }

    /**
     *
     * @param
     *     item  ="35期"
     */
    public ChildItem setItem(String item) {
        this.item = item;
        return this;
    }


    /**
     * Leaves item null and isSelect false.
     */
    public ChildItem(String info,String level) {
        this.info = info;
        this.level=level;
    }

    /**
     *
     * @return
     *    轿车
     */
    public String getInfo() {
        return info;
    }

    public ChildItem setInfo(String info) {
        this.info = info;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public ChildItem setLevel(String level) {
        this.level = level;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is info, item, level, then the flag as one byte; the parcel constructor reads the
        // same order and treats any nonzero byte as true.
        dest.writeString(this.info);
        dest.writeString(this.item);
        dest.writeString(this.level);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ChildItem(Parcel in) {
        this.info = in.readString();
        this.item = in.readString();
        this.level = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
        @Override
        public ChildItem createFromParcel(Parcel source) {
            return new ChildItem(source);
        }

        @Override
        public ChildItem[] newArray(int size) {
            return new ChildItem[size];
        }
    };
}
