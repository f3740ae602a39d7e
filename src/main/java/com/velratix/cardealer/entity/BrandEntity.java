/*
 * Represents one car brand, both as a chooser entity and as a Parcelable. The chooser methods
 * expose char_new as the first character, a fixed level of 0 and a selection flag. isShowChar
 * marks whether an index list shows the letter heading. Only id, name and char_new travel through
 * a Parcel, written and read in that order.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;

public class BrandEntity implements MultilevelChooseContract.IChooseEntity, Parcelable {
    private String id;//品牌id
    private String name;
    private String char_new;//首字母
    /**
     * Neither isSelected nor isShowChar is parcelled, so both are false on an instance rebuilt
     * from a Parcel.
     */
    private boolean isSelected;
    private boolean isShowChar;//判断是否显示首字母(在索引列表中需要使用)

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id=id;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name=name;
    }


    public String getChar_new(){
        return char_new;
    }

    public void setChar_new(String char_new){
        this.char_new=char_new;
    }

    @Override
    public String getFirstChar(){
        return char_new;
    }

    @Override
    public boolean isSelected(){
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean isSelected){
        this.isSelected = isSelected;
    }

    @Override
    public int getLevel(){
        // The level is 0 for every instance, whatever its fields hold.
        return 0;
    }

    public boolean isShowChar(){
        return isShowChar;
    }

    public void setShowChar(boolean showChar){
        isShowChar = showChar;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(char_new);
    }

    public BrandEntity(){
    }

    /**
     * Must read the strings in exactly the order writeToParcel wrote them; swapping two would put,
     * say, the name into id.
     */
    protected BrandEntity(Parcel in){
        id = in.readString();
        name = in.readString();
        char_new = in.readString();
    }

    /**
     * Used by Android to rebuild BrandEntity objects and arrays from Parcels.
     */
    public static final Parcelable.Creator<BrandEntity> CREATOR = new Parcelable.Creator<BrandEntity>(){
        @Override
        public BrandEntity createFromParcel(Parcel source){
            return new BrandEntity(source);
        }

        @Override
        public BrandEntity[] newArray(int size){
            return new BrandEntity[size];
        }
    };

    @Override
    public String toString(){
        return "BrandEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", char_new='" + char_new + '\'' +
                ", isSelected=" + isSelected +
                ", isShowChar=" + isShowChar +
                '}';
    }
}
