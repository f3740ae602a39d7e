/*
 * Holds one vehicle listing as plain fields with getters and setters, plus two nested record types
 * for report states and attached files and a set of report-type codes. The whole graph implements
 * Serializable, so a CarInfo can be written with Java serialization only while every element
 * placed in its lists is itself Serializable, as ReportstateBean and FileInfoBean are. No field is
 * renamed by annotations, so any name-based mapper reads and writes keys spelled exactly like the
 * fields, underscores included. Values are stored as given: nothing is validated or parsed, and
 * unset fields keep Java's own 0 or null.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before such a change then fail to deserialize
 * with an InvalidClassException.
 */
public class CarInfo implements Serializable {

    /**
     * id : 12345
     * _state : 1
     * m_time : 2019-02-22 17:22:39
     * c_time : 2019-02-22 17:22:39
     * model   : 迈腾
     * brand  :  大众
     * serial : 汽车系列
     * reg_date : 2008-12
     * mileage : 127990公里
     * displacement : 2.00L 手动
     * color : 白色
     * carEngine :
     * factory_date : 年款
     * car_pricing : 厂商指导售价
     * show_price :  展示售价
     * min_price :  底价
     * memo  :  描述
     * financial_plan : 金融方案
     * shot_plan : 车辆拍摄方案
     * m_user :  创建人
     * owner_id : 机构ID
     * gid  : 全局唯一ID
     */

    private String id;
    /**
     * Kept as a primitive int, so a missing value reads back as 0 rather than null, and callers
     * cannot tell an absent state from an explicit 0.
     */
    private int _state;
    /**
     * Both timestamps stay as raw text; the class never parses them, so ordering or comparing them
     * is left to the caller and depends on the text format the source sends.
     */
    private String m_time;
    private String c_time;
    private String model;
    private String brand;
    /**
     * The key is _serial with the leading underscore, matching the get_serial/set_serial pair;
     * input spelled serial would not land here under name-based mapping.
     */
    private String _serial;
    private String carNo;
    private String reg_date;
    /**
     * Mileage is text and may carry a unit suffix, as the sample in the block above shows, so the
     * suffix must be stripped before any numeric use.
     */
    private String mileage;
    private String displacement;
    private String color;
    private String carEngine;
    private String factory_date;
    /**
     * All three prices are Strings, so arithmetic or comparison needs parsing first; compared as
     * plain text, "90" sorts after "100".
     */
    private String car_pricing;
    private String show_price;
    private String min_price;
    private String memo;
    private String financial_plan;
    private String shot_plan;
    private String m_user;
    /**
     * c_usr sits beside m_user; the class keeps both and links neither, so setting one leaves the
     * other unchanged.
     */
    private String c_usr;
    private String owner_id;
    private String gid;
    /**
     * ispaid and isassess are plain ints with no range check; whatever value the source sends is
     * kept.
     */
    private int ispaid;
    private int isassess;
    private String shop_id;
    private String h5url;
    private String vin;
    private String shopname;

    /**
     * Null until set, so check before iterating; each element must stay Serializable for the
     * enclosing object to serialize.
     */
    private List<ReportstateBean> reportstate;

    private String pz_url;// 车型Id
    private String tax;// 过户税
    /**
     * Named like a URL but holds FileInfoBean records; null when absent.
     */
    private List<FileInfoBean> pic_url;// 图片列表

    private int ispush;// 是否上架车源及可查询报精 ;  1-是  0 - 否
    /**
     * Like the other 0/1 flags in this block, an unset value is 0, which the inline notes define
     * as "no".
     */
    private int isexpire;// 上架后车源是否到期 ； 1 - 是  0- 否
    private String expire_time;// 车源上架后的到期时间
    private int isshow_repair;// 是否显示维修信息 ； 1 - 是  0- 否
    private int isshow_maintain;// 是否显示保养信息 ； 1 - 是  0- 否
    private int isshow_insurance;// 是否显示保险信息 ； 1 - 是  0- 否
    private int isshow_peccancy;// 是否显示违章信息 ； 1 - 是  0- 否
    private int isshow_cegreport;// 是否显示车检报告信息 ； 1 - 是  0- 否

    public int getIspaid() {
        return ispaid;
    }

    public void setIspaid(int ispaid) {
        this.ispaid = ispaid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor names copy the underscored field names, so name-based bean tools see properties
     * named _state and _serial.
     */
    public int get_state() {
        return _state;
    }

    public void set_state(int _state) {
        this._state = _state;
    }

    public int getIsassess() {
        return isassess;
    }

    public void setIsassess(int isassess) {
        this.isassess = isassess;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getC_usr() {
        return c_usr;
    }

    public void setC_usr(String c_usr) {
        this.c_usr = c_usr;
    }

    public String getM_time() {
        return m_time;
    }

    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getM_user() {
        return m_user;
    }

    public void setM_user(String m_user) {
        this.m_user = m_user;
    }

    public String get_serial() {
        return _serial;
    }

    public void set_serial(String _serial) {
        this._serial = _serial;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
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

    public String getFactory_date() {
        return factory_date;
    }

    public void setFactory_date(String factory_date) {
        this.factory_date = factory_date;
    }

    public String getCar_pricing() {
        return car_pricing;
    }

    public void setCar_pricing(String car_pricing) {
        this.car_pricing = car_pricing;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFinancial_plan() {
        return financial_plan;
    }

    public void setFinancial_plan(String financial_plan) {
        this.financial_plan = financial_plan;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getShot_plan() {
        return shot_plan;
    }

    public void setShot_plan(String shot_plan) {
        this.shot_plan = shot_plan;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<FileInfoBean> getPic_url() {
        return pic_url;
    }

    /**
     * Keeps the passed reference rather than a copy; later edits to the caller's list change this
     * object too.
     */
    public void setPic_url(List<FileInfoBean> pic_url) {
        this.pic_url = pic_url;
    }

    public List<ReportstateBean> getReportstate() {
        return reportstate;
    }

    public String getPz_url() {
        return pz_url;
    }

    public void setPz_url(String pz_url) {
        this.pz_url = pz_url;
    }

    /**
     * Stores the caller's list as is, so it shares later edits the same way pic_url does.
     */
    public void setReportstate(List<ReportstateBean> reportstate) {
        this.reportstate = reportstate;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public int getIsexpire() {
        return isexpire;
    }

    public void setIsexpire(int isexpire) {
        this.isexpire = isexpire;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getIsshow_repair() {
        return isshow_repair;
    }

    public void setIsshow_repair(int isshow_repair) {
        this.isshow_repair = isshow_repair;
    }

    public int getIsshow_maintain() {
        return isshow_maintain;
    }

    public void setIsshow_maintain(int isshow_maintain) {
        this.isshow_maintain = isshow_maintain;
    }

    public int getIsshow_insurance() {
        return isshow_insurance;
    }

    public void setIsshow_insurance(int isshow_insurance) {
        this.isshow_insurance = isshow_insurance;
    }

    public int getIsshow_peccancy() {
        return isshow_peccancy;
    }

    public void setIsshow_peccancy(int isshow_peccancy) {
        this.isshow_peccancy = isshow_peccancy;
    }

    public int getIsshow_cegreport() {
        return isshow_cegreport;
    }

    public void setIsshow_cegreport(int isshow_cegreport) {
        this.isshow_cegreport = isshow_cegreport;
    }

    /**
     * One generation-status entry in reportstate; it implements Serializable so the outer list can
     * be serialized.
     */
    public static class ReportstateBean implements Serializable{
        /**
         * 状态(0未生成 1生成中  2生成成功  3生成失败)
         */
        private int state;
        /**
         * url and bjurl are independent strings; the class ties neither to state, so callers must
         * check state themselves before trusting a link.
         */
        private String url;
        /**
         * type is a bare int; the class neither links it to the iType codes below nor checks its
         * range.
         */
        private int type;
        private  String orderid;
        private String bjurl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBjurl() {
            return bjurl;
        }

        public void setBjurl(String bjurl) {
            this.bjurl = bjurl;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }

    /**
     * One attached image record inside pic_url; each int flag defaults to 0 when unset.
     */
    public static class FileInfoBean implements Serializable{

        /**
         * itype :4  //(1-评估 2-维修 3-保养  4-保险 5-违章   6-车检报告)
         * sn :0 //若 itype = 1 时， sn=0 表示发车单  sn=1 表示退车单
         * ilimit : 1//是否内网(0-不是  1-是)
         * ineed : 1 //是否需要检查 用于审核(0-不需要  1-需要)
         * islocal : 0 //是否线下/线上图片(0-线上 1-线下)
         * _name : 哈哈.JPG
         * iscover : 1//是否封面(0-不是 1-是)
         * ispaper : 0 //是否编辑过(0-不是  1-是)
         * ishape : 0//是否照妖镜 编辑过(0-不是  1-是)
         * thumbnail :
         * sl_url :
         */

        private int itype;
        private int sn;
        private int ilimit;
        private int ineed;
        private int islocal;
        private String _name;
        private int iscover;
        private int ispaper;
        /**
         * Unlike the sibling flags, ishape is a String, so its 0/1 value must be compared as text
         * and may be null when absent.
         */
        private String ishape;
        private String thumbnail;
        /**
         * thumbnail and sl_url are empty in the sample above, so treat null and empty alike before
         * loading either one.
         */
        private String sl_url;

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public int getItype() {
            return itype;
        }

        public void setItype(int itype) {
            this.itype = itype;
        }

        public int getIlimit() {
            return ilimit;
        }

        public void setIlimit(int ilimit) {
            this.ilimit = ilimit;
        }

        public int getIneed() {
            return ineed;
        }

        public void setIneed(int ineed) {
            this.ineed = ineed;
        }

        public int getIslocal() {
            return islocal;
        }

        public void setIslocal(int islocal) {
            this.islocal = islocal;
        }

        public String getIshape() {
            return ishape;
        }

        public void setIshape(String ishape) {
            this.ishape = ishape;
        }

        public String get_name() {
            return _name;
        }

        public void set_name(String _name) {
            this._name = _name;
        }

        public int getIscover() {
            return iscover;
        }

        public void setIscover(int iscover) {
            this.iscover = iscover;
        }

        public int getIspaper() {
            return ispaper;
        }

        public void setIspaper(int ispaper) {
            this.ispaper = ispaper;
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
    }

    /**
     * 报告类型
     */
    public interface iType{
        /**
         * Constants in an interface are implicitly public static final, so these compile-time ints
         * are inlined into callers and renumbering one requires recompiling every user. Their 0 to
         * 5 range and order differ from the 1 to 6 itype scale documented on FileInfoBean, so a
         * value from one scale cannot be used as the other directly.
         */
        int  PG = 0; // 评估
        int  WX = 1; // 维修
        int  BX = 2; // 保险
        int  WZ = 3; // 违章
        int  BY = 4; // 保养
        int  INFO = 5; // 信息报告

    }
}
