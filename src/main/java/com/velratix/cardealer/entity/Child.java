/*
 * Groups a title, a type code, a level string and a list of ChildItem entries, and carries them
 * between Android components as a Parcelable; the parcel constructor and writeToParcel must move
 * the four fields in the same order.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Child implements Parcelable {

    private List<ChildItem> childItems;
    private String title;
    private int type;
    /**
     * Defaults to an empty string for objects made by the public constructor, which never sets it.
     */
    private String level = "";

    protected Child(Parcel in) {
        title = in.readString();
        childItems = in.createTypedArrayList(ChildItem.CREATOR);
        type = in.readInt();
        level=in.readString();
    }
    public Child(String title, List<ChildItem> childItems, int type) {
        this.title = title;
        this.childItems = childItems;
        this.type = type;
    }

    public List<ChildItem> getChildItems() {
        return childItems;
    }

    public Child setChildItems(List<ChildItem> childItems) {
        this.childItems = childItems;
        return this;
    }

    /**
     * Prefers the first child's item text over the stored title: with title A and a first item
     * whose item is B it returns B, and with that item empty or null, or with no list at all, it
     * returns A.
     */
    public String getTitle() {
        if (childItems == null || childItems.size() == 0)
            return title;
        String item = childItems.get(0).getItem();
        return TextUtils.isEmpty(item) ? title : item;
    }

    public Child setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getType() {
        return type;
    }

    public Child setType(int type) {
        this.type = type;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public Child setLevel(String level) {
        this.level = level;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(childItems);
        dest.writeInt(type);
        dest.writeString(level);
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };
}
