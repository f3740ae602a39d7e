/*
 * Represents a province holding a list of cities, and can be sent through both Java serialization
 * and an Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: four strings, then the typed city list, then one byte for isSelected. CityEntity
 * follows the same pattern with its four strings. The CREATOR fields let Android rebuild
 * instances, or arrays of them, from a Parcel.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceEntity implements Serializable, Parcelable {
    public String i;
    public String n;
    public String p;
    public String l;
    public ArrayList<CityEntity> c;

    /**
     * Carried through the parcel as one byte; CityEntity has no such flag.
     */
    public boolean isSelected;

    /**
     * 市
     */
    public static class CityEntity implements Serializable, Parcelable {
        public String i;
        public String n;
        public String p;
        public String l;

        public CityEntity() {
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.i);
            dest.writeString(this.n);
            dest.writeString(this.p);
            dest.writeString(this.l);
        }

        /**
         * Must read the four strings in the order writeToParcel wrote them, or the values land in
         * the wrong fields.
         */
        protected CityEntity(Parcel in) {
            this.i = in.readString();
            this.n = in.readString();
            this.p = in.readString();
            this.l = in.readString();
        }

        public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
            @Override
            public CityEntity createFromParcel(Parcel source) {
                return new CityEntity(source);
            }

            @Override
            public CityEntity[] newArray(int size) {
                return new CityEntity[size];
            }
        };
    }

    public ProvinceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.i);
        dest.writeString(this.n);
        dest.writeString(this.p);
        dest.writeString(this.l);
        // writeTypedList marks a null list, and createTypedArrayList returns null for that mark,
        // so a null city list comes back as null.
        dest.writeTypedList(this.c);
        // The boolean is written as a byte: true becomes 1, and reading 1 gives 1 != 0, which is
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected ProvinceEntity(Parcel in) {
        this.i = in.readString();
        this.n = in.readString();
        this.p = in.readString();
        this.l = in.readString();
        // Each city is rebuilt through CityEntity.CREATOR, which reads the four strings CityEntity
        // wrote.
        this.c = in.createTypedArrayList(CityEntity.CREATOR);
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProvinceEntity> CREATOR = new Parcelable.Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel source) {
            return new ProvinceEntity(source);
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };
}
