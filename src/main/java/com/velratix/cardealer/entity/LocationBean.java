package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;

import java.util.List;

/**
 * A province, city or district. list holds the children when the server nests them; parent is set
 * by the chooser (district -> city -> province) and travels with the bean in a Parcel. The children
 * are not parceled: a child's parent would lead back to them without end.
 */
public class LocationBean implements MultilevelChooseContract.IChooseEntity, Parcelable {
    private int nid;
    private String name;
    private List<LocationBean> list;
    private LocationBean parent;
    private boolean isSelected;

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LocationBean> getList() {
        return list;
    }

    public LocationBean getParent() {
        return parent;
    }

    public void setParent(LocationBean parent) {
        this.parent = parent;
    }

    @Override
    public String getFirstChar() {
        return name == null || name.isEmpty() ? "" : name.substring(0, 1);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 0 for a province, 1 for a city, 2 for a district, counted along the parent links.
     */
    @Override
    public int getLevel() {
        int level = 0;
        for (LocationBean p = parent; p != null; p = p.parent) {
            level++;
        }
        return level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nid);
        dest.writeString(name);
        dest.writeParcelable(parent, flags);
    }

    public LocationBean() {
    }

    protected LocationBean(Parcel in) {
        nid = in.readInt();
        name = in.readString();
        parent = in.readParcelable(LocationBean.class.getClassLoader());
    }

    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel source) {
            return new LocationBean(source);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };
}
