/*
 * Models a report list response: a count plus a list of DataBean rows, each carrying vehicle and
 * order identity strings, several int state codes, penalty totals, a set of URL strings and an
 * optional nested HistoryBean. DataBean and HistoryBean are both Parcelable and Serializable, but
 * the outer class is only Serializable. It can therefore cross a Bundle whole only through Java
 * serialization, which in turn needs every nested type to be Serializable too. On the Parcel path,
 * each writeToParcel must write its fields in exactly the order its Parcel constructor reads them
 * back.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ReportInfoEntity implements Serializable {

    /**
     * Kept separately from data; nothing in this class ties it to data.size(), so the two can
     * disagree if only one is set.
     */
    private int count;
    /**
     * Null until setData is called or a deserializer fills it; getData hands back this same list
     * reference, so a caller that modifies the returned list changes this entity.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Row type of the report list. Its Parcel layout is positional: writeToParcel and the Parcel
     * constructor list the same 28 values in the same order, so adding a field means inserting it
     * at matching positions in both methods.
     */
    public static class DataBean implements Parcelable, Serializable {
        /**
         * Android looks up this static field by the name CREATOR to rebuild DataBean instances;
         * createFromParcel delegates to the protected Parcel constructor, and newArray only
         * allocates an empty array of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private String orderid;
        private String brand;
        private String model;
        private String apply_time;
        private String vin;
        private String name;
        private int islook;
        private int state;
        /**
         * May be null; it is written with writeParcelable, which also records its class name so
         * the reading side can rebuild the right type.
         */
        private HistoryBean history;
        private String serial;

        /**
         * Int state codes that the class only stores and carries through the Parcel; no value is
         * checked or restricted here.
         */
        private int bxstate;
        private int bystate;
        private int wxstate;
        private int wbstate;
        private String carNo;
        private String province;
        private String carEngine;
        private String carNoFirst;
        private String url;



        /**
         * Three int totals; as primitives they read 0 when the source never set them, so a real 0
         * cannot be told apart from an absent value.
         */
        private int pointPenalty;
        private int fine;
        private int wzcount;

        private int havdata;
        private String wxurl;
        private String byurl;
        private String wx_bjurl;
        private String by_bjurl;
        private String wburl;

        public int getBxstate() {
            return bxstate;
        }

        /**
         * Returns this so calls can chain, e.g. new DataBean().setBxstate(1).setFine(200); only
         * some setters in this class do this, while the others return void and cannot be chained.
         */
        public DataBean setBxstate(int bxstate) {
            this.bxstate = bxstate;
            return this;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCarEngine() {
            return carEngine;
        }

        public void setCarEngine(String carEngine) {
            this.carEngine = carEngine;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public int getIslook() {
            return islook;
        }

        public void setIslook(int islook) {
            this.islook = islook;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public HistoryBean getHistory() {
            return history;
        }

        public void setHistory(HistoryBean history) {
            this.history = history;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public int getPointPenalty() {
            return pointPenalty;
        }

        public DataBean setPointPenalty(int pointPenalty) {
            this.pointPenalty = pointPenalty;
            return this;
        }

        public int getFine() {
            return fine;
        }

        public DataBean setFine(int fine) {
            this.fine = fine;
            return this;
        }

        public int getWzcount() {
            return wzcount;
        }

        public DataBean setWzcount(int wzcount) {
            this.wzcount = wzcount;
            return this;
        }


        public int getHavdata() {
            return havdata;
        }

        public DataBean setHavdata(int havdata) {
            this.havdata = havdata;
            return this;
        }

        public int getBystate() {
            return bystate;
        }

        public DataBean setBystate(int bystate) {
            this.bystate = bystate;
            return this;
        }

        public int getWxstate() {
            return wxstate;
        }

        public DataBean setWxstate(int wxstate) {
            this.wxstate = wxstate;
            return this;
        }

        public int getWbstate() {
            return wbstate;
        }

        public DataBean setWbstate(int wbstate) {
            this.wbstate = wbstate;
            return this;
        }

        public String getWxurl() {
            return wxurl;
        }

        public DataBean setWxurl(String wxurl) {
            this.wxurl = wxurl;
            return this;
        }

        public String getByurl() {
            return byurl;
        }

        public DataBean setByurl(String byurl) {
            this.byurl = byurl;
            return this;
        }

        public String getWx_bjurl() {
            return wx_bjurl;
        }

        public DataBean setWx_bjurl(String wx_bjurl) {
            this.wx_bjurl = wx_bjurl;
            return this;
        }

        public String getBy_bjurl() {
            return by_bjurl;
        }

        public DataBean setBy_bjurl(String by_bjurl) {
            this.by_bjurl = by_bjurl;
            return this;
        }

        public String getWburl() {
            return wburl;
        }

        public DataBean setWburl(String wburl) {
            this.wburl = wburl;
            return this;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened data holds no file descriptors, which matches what is written:
            // only strings, ints and a nested Parcelable.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The exact sequence below is the wire format read back by DataBean(Parcel);
            // reordering either side shifts every later value into the wrong field.
            dest.writeString(this.orderid);
            dest.writeString(this.brand);
            dest.writeString(this.model);
            dest.writeString(this.apply_time);
            dest.writeString(this.vin);
            dest.writeString(this.name);
            dest.writeInt(this.state);
            // flags is passed on so the nested HistoryBean is written in the same context; a null
            // history is stored as a null marker and reads back as null.
            dest.writeParcelable(this.history, flags);
            dest.writeString(this.serial);
            dest.writeString(this.carNo);
            dest.writeString(this.carEngine);
            dest.writeInt(this.islook);


            dest.writeString(this.carNoFirst);
            dest.writeString(this.url);
            dest.writeString(this.province);


            // Ints and strings share one stream, so a missing or extra write here would make the
            // constructor read an int where a string was written, corrupting every remaining
            // field.
            dest.writeInt(this.pointPenalty);
            dest.writeInt(this.fine);
            dest.writeInt(this.wzcount);


            dest.writeInt(this.havdata);
            dest.writeInt(this.bxstate);
            dest.writeInt(this.bystate);
            dest.writeInt(this.wxstate);
            dest.writeInt(this.wbstate);

            dest.writeString(this.wxurl);
            dest.writeString(this.byurl);
            dest.writeString(this.wx_bjurl);
            dest.writeString(this.by_bjurl);
            dest.writeString(this.wburl);

        }

        /**
         * No-arg constructor for building a row field by field; all strings start null and all
         * ints 0.
         */
        public DataBean() {
        }

        /**
         * Reads values in the same order writeToParcel wrote them. It is protected, so outside the
         * package only subclasses can call it, and the CREATOR above is the normal entry point.
         */
        protected DataBean(Parcel in) {
            this.orderid = in.readString();
            this.brand = in.readString();
            this.model = in.readString();
            this.apply_time = in.readString();
            this.vin = in.readString();
            this.name = in.readString();
            this.state = in.readInt();
            // Passing HistoryBean's class loader lets the Parcel resolve the stored class name
            // back to HistoryBean and find its CREATOR.
            this.history = in.readParcelable(HistoryBean.class.getClassLoader());
            this.serial = in.readString();
            this.carNo = in.readString();
            this.carEngine = in.readString();
            this.islook = in.readInt();

            this.carNoFirst = in.readString();
            this.url = in.readString();
            this.province = in.readString();

            this.pointPenalty = in.readInt();
            this.fine = in.readInt();
            this.wzcount = in.readInt();

            this.havdata = in.readInt();
            this.bxstate = in.readInt();
            this.bystate = in.readInt();
            this.wxstate = in.readInt();
            this.wbstate = in.readInt();

            this.wxurl = in.readString();
            this.byurl = in.readString();
            this.wx_bjurl = in.readString();
            this.by_bjurl = in.readString();
            this.wburl = in.readString();
        }

        /**
         * History record attached to a row, holding an int flag, two URL strings and an order id.
         * It is Parcelable for the nested write above and Serializable because DataBean is
         * serialized together with it.
         */
        public static class HistoryBean implements Parcelable, Serializable {

            public static final Creator<HistoryBean> CREATOR = new Creator<HistoryBean>() {
                @Override
                public HistoryBean createFromParcel(Parcel source) {
                    return new HistoryBean(source);
                }

                @Override
                public HistoryBean[] newArray(int size) {
                    return new HistoryBean[size];
                }
            };

            /**
             * setIshave returns void, while the setters for the three string fields return this
             * for chaining.
             */
            private int ishave;
            private String url;
            private String wburl;
            private String orderid;

            public int getIshave() {
                return ishave;
            }

            public void setIshave(int ishave) {
                this.ishave = ishave;
            }

            public String getWburl() {
                return wburl;
            }

            public HistoryBean setWburl(String wburl) {
                this.wburl = wburl;
                return this;
            }

            public String getUrl() {
                return url;
            }

            public HistoryBean setUrl(String url) {
                this.url = url;
                return this;
            }

            public String getOrderid() {
                return orderid;
            }

            public HistoryBean setOrderid(String orderid) {
                this.orderid = orderid;
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes ishave, wburl, url and orderid in that order; the Parcel constructor
                // below reads the same four values in the same sequence.
                dest.writeInt(this.ishave);
                dest.writeString(this.wburl);
                dest.writeString(this.url);
                dest.writeString(this.orderid);
            }

            public HistoryBean() {
            }

            protected HistoryBean(Parcel in) {
                this.ishave = in.readInt();
                this.wburl = in.readString();
                this.url = in.readString();
                this.orderid = in.readString();
            }
        }
    }
}
