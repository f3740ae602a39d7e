/*
 * Describes one vehicle listing record (the type is marked @Deprecated) together with its nested
 * picture entries. It is a mutable set of fields with getter/setter pairs, and it is
 * Java-serializable so it can be written out whole. Most fields keep their Java defaults (null or
 * 0) until setters, the ten-argument constructor or direct field access assign them, and nothing
 * here checks ranges or formats. isBlank is the one method that changes several fields at once,
 * replacing empty display values with "--", while toString dumps most fields for logging. The
 * State interface names the three values used for _state.
 */
package com.velratix.cardealer.entity;

import cn.privalio.gz.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息表
 */
@Deprecated
public class CarOrder implements Serializable {
    /**
     * Fixed stream version for Java serialization. Changing it makes previously serialized
     * CarOrder data fail to deserialize with an InvalidClassException.
     */
    static final long serialVersionUID = 42L;

    /**
     * Fields declared without a modifier are package-private, so other classes in this package can
     * read and write them without going through the accessors.
     */
    String car_pricing; //提车方案
    String show_price; //展示价格
    String min_price; //最低价格
    String memo; //车辆备注信息
    String mileage; //表显里程
    String displacement; //排量
    String color;
    String model_id; //车型id
    String brand_id; //品牌id
    String serial_id;    //车系id
    String stock_place;//存放地点
    String reg_date;
    String shopname; //所属门店
    String h5url; //h5页面

    private int Assess;
    private int Maintain;  //是否检测成功，以决定保养是否可见
    private int Repair;//是否检测成功，以决定维修是否可见
    private int Insure;//是否检测成功，以决定保险是否可见
    private int Peccancy;//是否检测成功，以决定违章是否可见

    private int carinfo;
    private int carpic;
    private int carmemo;
    private String thumbnail;

    public int getAssess() {
        return Assess;
    }

    public void setAssess(int assess) {
        Assess = assess;
    }

    public int getMaintain() {
        return Maintain;
    }

    public void setMaintain(int maintain) {
        Maintain = maintain;
    }

    public int getRepair() {
        return Repair;
    }

    public void setRepair(int repair) {
        Repair = repair;
    }

    public int getInsure() {
        return Insure;
    }

    public void setInsure(int insure) {
        Insure = insure;
    }

    public int getPeccancy() {
        return Peccancy;
    }

    public void setPeccancy(int peccancy) {
        Peccancy = peccancy;
    }

    /**
     * Like the other int flags in this class, these setters store any int without checking it
     * against a range.
     */
    private int isexpire;
    private String expire_time;
    private int ispush;
    private String rejectmsg;
    private int isshow_repair;
    private int isshow_maintain;
    private int isshow_insurance;
    private int isshow_peccancy;
    private int isshow_cegreport;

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

    int photoPlanId; //摄影方案Id,0:无指定方案（就按默认方案）1：有指定订单
    int state;/*车辆信息状态不可见是指待补差车辆，可见是指已上架车辆*/
    int isService; //是否有服务项
    /**
     * Times such as c_time, m_time, reg_date and expire_time are plain Strings, and this class
     * neither parses nor validates their format.
     */
    String c_time;
    String tid;
    /**
     * A boxed Long, so unlike the int fields it is null until set, and unboxing it to a long
     * without a null check throws a NullPointerException.
     */
    Long id;
    String user_gid; //商户ID
    String gid; //车辆GID
    /**
     * The State interface below defines the same three values, and set_state accepts any int
     * without checking it against them.
     */
    int _state; //本地上传状态 0：未上传  1： 上传中 2：已上传
    int isassess;
    String vin;
    String tax; //纳税情况
    String c_usr; //创建人ID
    String m_time; //最后一次编辑时间
    String brand; //品牌
    String m_user; //最后一次编辑人ID
    String _serial; //车系
    String model; //车型
    String carNo; //车牌号码
    String factory_date; //出厂日期
    String owner_id; //商户GID
    String shot_plan; //拍照方案
    String shop_id; //商户Id

    /**
     * The location fields below are not included in toString.
     */
    private int cityId;
    private String city;
    private int provinceId; //省份
    private String province;

    /**
     * Java serialization of a CarOrder also writes these lists with their elements, so every
     * element type must itself be Serializable or writeObject throws a NotSerializableException.
     */
    private List<PicUrlBean> pic_url;
    List<PictureListEntity> pictureListEntities;

    /**
     * Readable from outside only: the class has no setCarCondition, and toString leaves this field
     * out.
     */
    public String getCarCondition() {
        return carCondition;
    }

    private String carCondition;

    String carEngine;    //发动机号

    int cover;   //0:未被选为封面  1:选为封面
    int ispaid;   //0：未支付  1：已支付

    /**
     * 车辆上档报告
     **/
    private List<Reportstate> reportstate;

    /**
     * Sets only the ten identity, state and payment values passed in; every other field stays null
     * or 0, so callers use setters for the rest. The ispaid set here is the field behind both
     * getIsPay and getIspaid.
     */
    public CarOrder(Long id, String user_gid, String gid, String tid, String c_time, int state, int photoPlanId, int isService, int cover, int ispaid) {
        this.id = id;
        this.user_gid = user_gid;
        this.gid = gid;
        this.tid = tid;
        this.c_time = c_time;
        this.state = state;
        this.photoPlanId = photoPlanId;
        this.isService = isService;
        this.cover = cover;
        this.ispaid = ispaid;
    }


    /**
     * Leaves all fields at their defaults. Java deserialization does not run this constructor:
     * because the nearest non-serializable superclass is Object, it calls Object's constructor and
     * then restores the fields from the stream.
     */
    public CarOrder() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this order's
     * list. It is null until set.
     */
    public List<PicUrlBean> getPic_url() {
        return pic_url;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this order.
     */
    public void setPic_url(List<PicUrlBean> pic_url) {
        this.pic_url = pic_url;
    }

    /**
     * Static nested type, so it holds no reference to a CarOrder. It implements Serializable so
     * that a CarOrder holding pictures can be serialized.
     */
    public static class PicUrlBean implements Serializable {
        /**
         * ishape : circle
         * itype : -1
         * filePath: XX/XXXX/12121.jpg //本地文件 或者 文件地址
         * isqualified:   0:不合格  1:合格
         * isreload / 0:不用重拍  1:需要重拍
         * rejectmsg / 原因
         */

        private String ibackground;
        private String _name;//图片名称
        private String iexample;
        private String ishape;
        /**
         * The example in the comment above shows itype as -1, so this field is not limited to 0/1
         * values.
         */
        private int itype;
        private int sn;
        private int ilimit;
        private int ineed;
        private int iscover; //1：封面， 0:非
        private int ispaper;
        private int isreload;
        private int isqualified;
        private String thumbnail;
        private int islocal;
        private String filePath;
        private String sl_url;
        /**
         * Separate from CarOrder.rejectmsg: this one belongs to a single picture entry, while the
         * outer one belongs to the whole order.
         */
        private String rejectmsg;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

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

        public String getIexample() {
            return iexample;
        }

        public void setIexample(String iexample) {
            this.iexample = iexample;
        }

        public String getIbackground() {
            return ibackground;
        }

        public void setIbackground(String ibackground) {
            this.ibackground = ibackground;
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

        public int getIsreload() {
            return isreload;
        }

        public void setIsreload(int isreload) {
            this.isreload = isreload;
        }

        public int getIsqualified() {
            return isqualified;
        }

        public void setIsqualified(int isqualified) {
            this.isqualified = isqualified;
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

        public String getRejectmsg() {
            return rejectmsg;
        }

        public void setRejectmsg(String rejectmsg) {
            this.rejectmsg = rejectmsg;
        }
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_gid() {
        return user_gid;
    }

    public void setUser_gid(String user_gid) {
        this.user_gid = user_gid;
    }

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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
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

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getStock_place() {
        return stock_place;
    }

    public void setStock_place(String stock_place) {
        this.stock_place = stock_place;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public int getIsService() {
        return isService;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public int getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(int carinfo) {
        this.carinfo = carinfo;
    }

    public int getCarpic() {
        return carpic;
    }

    public void setCarpic(int carpic) {
        this.carpic = carpic;
    }

    public int getCarmemo() {
        return carmemo;
    }

    public void setCarmemo(int carmemo) {
        this.carmemo = carmemo;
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

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public String getRejectmsg() {
        return rejectmsg;
    }

    public void setRejectmsg(String rejectmsg) {
        this.rejectmsg = rejectmsg;
    }

    /**
     * setIsPay and setIspaid both write ispaid, and getIsPay and getIspaid both read it, so each
     * pair sees the other's changes.
     */
    public void setIsPay(int ispaid) {
        this.ispaid = ispaid;
    }

    public int getIsPay() {
        return ispaid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the stored list reference itself, so callers share it with this order; it is null
     * until set.
     */
    public List<PictureListEntity> getPictureListEntities() {
        return pictureListEntities;
    }

    public void setPictureListEntities(List<PictureListEntity> pictureListEntities) {
        this.pictureListEntities = pictureListEntities;
    }

    public List<Reportstate> getReportstate() {
        return reportstate;
    }

    public void setReportstate(List<Reportstate> reportstate) {
        this.reportstate = reportstate;
    }


    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public int getPhotoPlanId() {
        return photoPlanId;
    }

    public void setPhotoPlanId(int photoPlanId) {
        this.photoPlanId = photoPlanId;
    }

    /**
     * Although it returns nothing, this method changes the object. Each of vin, model, carNo,
     * carEngine, show_price, mileage and reg_date that StringUtils.isBlank reports as blank is
     * overwritten with the placeholder "--". A value already present, such as a mileage of
     * "12000", is kept. Afterwards a placeholder cannot be told apart from a field that really
     * held "--", so code that later saves or compares these fields sees "--" instead of the empty
     * value.
     */
    public void isBlank(){
        this.vin = StringUtils.isBlank(vin) ? "--" : vin;
        this.model = StringUtils.isBlank(model) ? "--" : model;
        this.carNo = StringUtils.isBlank(carNo) ? "--" : carNo;
        this.carEngine = StringUtils.isBlank(carEngine) ? "--" : carEngine;
        this.show_price = StringUtils.isBlank(show_price) ? "--" : show_price;
        this.mileage = StringUtils.isBlank(mileage) ? "--" : mileage;
        this.reg_date = StringUtils.isBlank(reg_date) ? "--" : reg_date;
    }

    /**
     * Second accessor pair over the same ispaid field as getIsPay/setIsPay.
     */
    public int getIspaid() {
        return ispaid;
    }

    public void setIspaid(int ispaid) {
        this.ispaid = ispaid;
    }

    /**
     * Named values for _state, not for state; the numbers match the comment on _state.
     */
    public interface State {
        int STATE_UN_UPLOAD = 0;//未上传
        int STATE_ING_UPLOAD = 1;//上传中
        int STATE_UPLOAD_COMPLETE = 2;//上传完成
    }

    /**
     * Concatenates most fields for logging. pic_url, city, cityId, province, provinceId and
     * carCondition are left out, and the nested lists print through their elements' own toString.
     * Null fields print as null, and String fields are wrapped in single quotes, so an empty
     * string shows as ''.
     */
    @Override
    public String toString() {
        return "CarOrder{" +
                "id=" + id +
                ", user_gid='" + user_gid + '\'' +
                ", gid='" + gid + '\'' +
                ", tid='" + tid + '\'' +
                ", c_time='" + c_time + '\'' +
                ", state=" + state +
                ", photoPlanId=" + photoPlanId +
                ", isService=" + isService +
                ", cover=" + cover +
                ", ispaid=" + ispaid +
                ", _state=" + _state +
                ", isassess=" + isassess +
                ", vin='" + vin + '\'' +
                ", tax='" + tax + '\'' +
                ", c_usr='" + c_usr + '\'' +
                ", m_time='" + m_time + '\'' +
                ", brand='" + brand + '\'' +
                ", m_user='" + m_user + '\'' +
                ", _serial='" + _serial + '\'' +
                ", model='" + model + '\'' +
                ", carNo='" + carNo + '\'' +
                ", mileage='" + mileage + '\'' +
                ", displacement='" + displacement + '\'' +
                ", color='" + color + '\'' +
                ", factory_date='" + factory_date + '\'' +
                ", car_pricing='" + car_pricing + '\'' +
                ", show_price='" + show_price + '\'' +
                ", min_price='" + min_price + '\'' +
                ", memo='" + memo + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", shot_plan='" + shot_plan + '\'' +
                ", carEngine='" + carEngine + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", model_id='" + model_id + '\'' +
                ", brand_id='" + brand_id + '\'' +
                ", serial_id='" + serial_id + '\'' +
                ", stock_place='" + stock_place + '\'' +
                ", shopname='" + shopname + '\'' +
                ", h5url='" + h5url + '\'' +
                ", pictureListEntities=" + pictureListEntities +
                ", carinfo=" + carinfo +
                ", carpic=" + carpic +
                ", carmemo=" + carmemo +
                ", Assess=" + Assess +
                ", Repair=" + Repair +
                ", Maintain=" + Maintain +
                ", Insure=" + Insure +
                ", Peccancy=" + Peccancy +
                ", reg_date='" + reg_date + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", reportstate=" + reportstate +
                ", isexpire=" + isexpire +
                ", expire_time='" + expire_time + '\'' +
                ", ispush=" + ispush +
                ", rejectmsg='" + rejectmsg + '\'' +
                ", isshow_repair=" + isshow_repair +
                ", isshow_maintain=" + isshow_maintain +
                ", isshow_insurance=" + isshow_insurance +
                ", isshow_peccancy=" + isshow_peccancy +
                ", isshow_cegreport=" + isshow_cegreport +
                '}';
    }

}
