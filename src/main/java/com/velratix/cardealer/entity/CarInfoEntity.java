/*
 * Carries one vehicle's editable details, including location ids, prices and a list of photos,
 * between Android components by implementing Parcelable. writeToParcel writes every field in a
 * fixed order, the protected Parcel constructor reads them back in that same order, and CREATOR
 * calls that constructor when the platform rebuilds the object. The nested PicBean follows the
 * same pattern for each photo, and its parcel code runs inside the outer list write and read. Any
 * field added to one side of that pair must be added at the same position on the other, or every
 * later value is read from the wrong bytes.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * A public no-arg constructor and setters let instances be built field by field before being
 * parceled.
 */
public class CarInfoEntity implements Parcelable {
    /**
     * id is an int here while CarInfo stores id as a String, so the two entities cannot share an
     * id value without conversion.
     */
    private int id;
    private String gid;
    private int _state;
    private String model;
    private String brand;
    private String serial;
    /**
     * The three *_id ints default to 0 when unset, and that 0 is written to and read from the
     * parcel like any other value.
     */
    private int model_id;
    private int serial_id;
    private int brand_id;
    private String reg_date;
    private String mileage;
    private String displacement;
    private String color;
    private String reg_place;
    private String stock_place;
    /**
     * cityid and provinceid are ints beside the text province; nothing keeps a name and its id
     * consistent.
     */
    private int cityid;
    private String province;
    private int provinceid;
    private String show_price;
    private String pz_url;
    private String carCondition;
    private String memo;
    private String tradePrice;
    private String vin;
    private String h5url;
    private String carNo;
    /**
     * Boxed Long so it can be null; the parcel code writes it with writeValue, which records a
     * type tag and carries null through intact.
     */
    private Long questReg_date;
    /**
     * Written with writeTypedList and read with createTypedArrayList, so null stays null and an
     * empty list stays empty across the parcel.
     */
    private List<PicBean> pic;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * May return null, unlike the primitive getters, so unbox only after a check.
     */
    public Long getQuestReg_date() {
        return questReg_date;
    }

    public void setQuestReg_date(Long questReg_date) {
        this.questReg_date = questReg_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int get_state() {
        return _state;
    }

    public void set_state(int _state) {
        this._state = _state;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(int serial_id) {
        this.serial_id = serial_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getReg_date() {
        return reg_date;
    }

    public void setReg_date(String reg_date) {
        this.reg_date = reg_date;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getReg_place() {
        return reg_place;
    }

    public void setReg_place(String reg_place) {
        this.reg_place = reg_place;
    }

    public String getStock_place() {
        return stock_place;
    }

    public void setStock_place(String stock_place) {
        this.stock_place = stock_place;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getPz_url() {
        return pz_url;
    }

    public void setPz_url(String pz_url) {
        this.pz_url = pz_url;
    }

    public String getCarCondition() {
        return carCondition;
    }

    public void setCarCondition(String carCondition) {
        this.carCondition = carCondition;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    /**
     * Stores the given list reference; edits made to it later show up here and in the next parcel
     * write.
     */
    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    /**
     * One photo, holding remote URLs, a size and an optional LocalMedia pick; it is parceled
     * element by element inside the outer list.
     */
    public static class PicBean implements Parcelable {
        private int id;
        private int sn;
        private String url;
        private String thumbnail;
        private String sl_url;
        /**
         * Written and read with writeDouble/readDouble, so fractional sizes survive the parcel.
         */
        private double file_size;
        /**
         * The media object travels inside the parcel through writeParcelable below, so it must
         * itself be Parcelable.
         */
        private LocalMedia media;

        /**
         * Embeds media's own toString, so the output depends on LocalMedia's formatting; null
         * fields print as "null".
         */
        @Override
        public String toString() {
            return "PicBean{" +
                    "id=" + id +
                    ", sn=" + sn +
                    ", url='" + url + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", sl_url='" + sl_url + '\'' +
                    ", file_size=" + file_size +
                    ", media=" + media +
                    '}';
        }

        public double getFile_size() {
            return file_size;
        }

        public void setFile_size(double file_size) {
            this.file_size = file_size;
        }

        public LocalMedia getMedia() {
            return media;
        }

        public void setMedia(LocalMedia media) {
            this.media = media;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getSl_url() {
            return sl_url;
        }

        public void setSl_url(String sl_url) {
            this.sl_url = sl_url;
        }


        /**
         * Returns 0 because no field here holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format: id, sn, url, thumbnail, sl_url, file_size, media; the
            // Parcel constructor must read the same seven values in this order.
            dest.writeInt(this.id);
            dest.writeInt(this.sn);
            dest.writeString(this.url);
            dest.writeString(this.thumbnail);
            dest.writeString(this.sl_url);
            dest.writeDouble(this.file_size);
            // writeParcelable writes the class name before the object and a null marker for null,
            // so a missing media reads back as null.
            dest.writeParcelable(this.media, flags);
        }

        /**
         * Used when building a photo in code; the parcel path goes through the protected
         * constructor instead.
         */
        public PicBean() {
        }

        protected PicBean(Parcel in) {
            this.id = in.readInt();
            this.sn = in.readInt();
            this.url = in.readString();
            this.thumbnail = in.readString();
            this.sl_url = in.readString();
            this.file_size = in.readDouble();
            // The class loader passed here lets readParcelable find LocalMedia by the class name
            // written earlier; a loader that cannot see that class makes the read fail.
            this.media = in.readParcelable(LocalMedia.class.getClassLoader());
        }

        /**
         * Android looks up a public static field named exactly CREATOR to rebuild instances,
         * including each element read by createTypedArrayList.
         */
        public static final Parcelable.Creator<PicBean> CREATOR = new Parcelable.Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                // Returns an array of nulls for the platform to fill.
                return new PicBean[size];
            }
        };
    }

    /**
     * Prints pic through each PicBean's toString, so a long photo list gives a long string.
     */
    @Override
    public String toString() {
        return "CarInfoEntity{" +
                "id=" + id +
                ", gid='" + gid + '\'' +
                ", _state=" + _state +
                ", model='" + model + '\'' +
                ", brand='" + brand + '\'' +
                ", serial='" + serial + '\'' +
                ", model_id=" + model_id +
                ", serial_id=" + serial_id +
                ", brand_id=" + brand_id +
                ", reg_date='" + reg_date + '\'' +
                ", mileage='" + mileage + '\'' +
                ", displacement='" + displacement + '\'' +
                ", color='" + color + '\'' +
                ", reg_place='" + reg_place + '\'' +
                ", stock_place='" + stock_place + '\'' +
                ", cityid=" + cityid +
                ", province='" + province + '\'' +
                ", provinceid=" + provinceid +
                ", show_price='" + show_price + '\'' +
                ", pz_url='" + pz_url + '\'' +
                ", carCondition='" + carCondition + '\'' +
                ", memo='" + memo + '\'' +
                ", tradePrice='" + tradePrice + '\'' +
                ", vin='" + vin + '\'' +
                ", h5url='" + h5url + '\'' +
                ", carNo='" + carNo + '\'' +
                ", questReg_date=" + questReg_date +
                ", pic=" + pic +
                '}';
    }

    /**
     * No field of this class is a file descriptor, so 0 is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in declaration order, and the Parcel constructor must read them back one
     * for one. Swapping two same-typed reads, for example model_id and serial_id, raises no error
     * but silently exchanges their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.gid);
        dest.writeInt(this._state);
        dest.writeString(this.model);
        dest.writeString(this.brand);
        dest.writeString(this.serial);
        dest.writeInt(this.model_id);
        dest.writeInt(this.serial_id);
        dest.writeInt(this.brand_id);
        dest.writeString(this.reg_date);
        dest.writeString(this.mileage);
        dest.writeString(this.displacement);
        dest.writeString(this.color);
        dest.writeString(this.reg_place);
        dest.writeString(this.stock_place);
        dest.writeInt(this.cityid);
        dest.writeString(this.province);
        dest.writeInt(this.provinceid);
        dest.writeString(this.show_price);
        dest.writeString(this.pz_url);
        dest.writeString(this.carCondition);
        dest.writeString(this.memo);
        dest.writeString(this.tradePrice);
        dest.writeString(this.vin);
        dest.writeString(this.h5url);
        dest.writeString(this.carNo);
        // Uses writeValue rather than writeLong because the Long may be null; the constructor must
        // use readValue at the matching position.
        dest.writeValue(this.questReg_date);
        // Each PicBean is written through its own writeToParcel, nested inside this parcel.
        dest.writeTypedList(this.pic);
    }

    public CarInfoEntity() {
    }

    /**
     * Mirrors writeToParcel value for value; reading a different type at a position, such as
     * readInt where a string was written, shifts every field after it.
     */
    protected CarInfoEntity(Parcel in) {
        this.id = in.readInt();
        this.gid = in.readString();
        this._state = in.readInt();
        this.model = in.readString();
        this.brand = in.readString();
        this.serial = in.readString();
        this.model_id = in.readInt();
        this.serial_id = in.readInt();
        this.brand_id = in.readInt();
        this.reg_date = in.readString();
        this.mileage = in.readString();
        this.displacement = in.readString();
        this.color = in.readString();
        this.reg_place = in.readString();
        this.stock_place = in.readString();
        this.cityid = in.readInt();
        this.province = in.readString();
        this.provinceid = in.readInt();
        this.show_price = in.readString();
        this.pz_url = in.readString();
        this.carCondition = in.readString();
        this.memo = in.readString();
        this.tradePrice = in.readString();
        this.vin = in.readString();
        this.h5url = in.readString();
        this.carNo = in.readString();
        // readValue returns Object, so the cast to Long is required; a null written above comes
        // back as null.
        this.questReg_date = (Long) in.readValue(Long.class.getClassLoader());
        // Rebuilds each element with PicBean.CREATOR and returns null if null was written.
        this.pic = in.createTypedArrayList(PicBean.CREATOR);
    }

    /**
     * Parcelable requires this exact public static final CREATOR; without it the platform cannot
     * unparcel the class.
     */
    public static final Parcelable.Creator<CarInfoEntity> CREATOR = new Parcelable.Creator<CarInfoEntity>() {
        @Override
        public CarInfoEntity createFromParcel(Parcel source) {
            return new CarInfoEntity(source);
        }

        @Override
        public CarInfoEntity[] newArray(int size) {
            return new CarInfoEntity[size];
        }
    };
}
