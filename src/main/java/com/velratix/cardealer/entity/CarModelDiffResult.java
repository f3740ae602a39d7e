/*
 * Holds one car-model record that Gson reads from JSON and that Android components pass between
 * each other as a Parcelable. Gson fills the private fields directly, using each @SerializedName
 * key or, where none is given, the field name itself. The class offers getters only, so after
 * parsing the values change only when the object is rebuilt from a Parcel. writeToParcel and the
 * private Parcel constructor form a pair joined by CREATOR: one writes the 23 fields in a fixed
 * order and the other reads them back in that same order.
 */
package com.velratix.cardealer.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarModelDiffResult implements Parcelable {

    @SerializedName("orderid")
    private String orderId;

    private int canReelect;
    @SerializedName("brandname")
    private String brandName;   //品牌
    @SerializedName("masterbrand")
    private String masterBrand; //车厂
    @SerializedName("serialname")
    private String serialName;  //车系
    @SerializedName("modelid")
    private String modelId;     //车型id
    @SerializedName("yyyy")
    private String year;        //年
    @SerializedName("fullname")
    private String fullName;    //名称

    private String name;        //车型名称

    @SerializedName("listedtime")
    private String listedTime;

    @SerializedName("classtype")
    private String classType;

    /**
     * Gson key matching is case-sensitive, so the capitalised "Engine..." keys here and below must
     * match the JSON exactly or the fields stay null.
     */
    @SerializedName("Engine")
    private String engine;

    /**
     * Kept as a String despite its numeric content, so any caller that needs a number has to parse
     * it and handle a value that does not parse.
     */
    @SerializedName("Engine_ExhaustForFloat")
    private String engineExhaustForFloat;       //排量（升）的一个值，也存在"1.24"格式

    @SerializedName("Engine_Exhaust")
    private String engineExhaust;       //排量，格式为"1.4L"

    @SerializedName("Engine_EnvirStandard")
    private String engineEnvirStandard;

    @SerializedName("Engine_Type")
    private String engineType;  //发动机描述，如1.0L 68马力 L3

    @SerializedName("Engine_Intake")
    private String engineIntake;

    @SerializedName("Engine_Fuel")
    private String engineFuel;

    @SerializedName("referprice_new")
    private String referPriceNew;   //新车指导价格

    @SerializedName("gearbox_type")
    private String gearboxType;

    @SerializedName("_struct")
    private String struct;

    /**
     * Another unannotated field, read from the JSON key "tag".
     */
    private String tag;

    @SerializedName("pzurl")
    private String reportUrl;

    /**
     * No-arg constructor for Gson and for callers; it leaves every String null and canReelect 0
     * until the fields are populated.
     */
    public CarModelDiffResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later value into the wrong field. For example, swapping only the brandName and
     * masterBrand reads here would put the factory into brandName.
     */
    private CarModelDiffResult(Parcel in) {
        orderId = in.readString();
        canReelect = in.readInt();
        brandName = in.readString();
        masterBrand = in.readString();
        serialName = in.readString();
        modelId = in.readString();
        year = in.readString();
        fullName = in.readString();
        name = in.readString();
        listedTime = in.readString();
        classType = in.readString();
        engine = in.readString();
        engineExhaustForFloat = in.readString();
        engineExhaust = in.readString();
        engineEnvirStandard = in.readString();
        engineType = in.readString();
        engineIntake = in.readString();
        engineFuel = in.readString();
        referPriceNew = in.readString();
        gearboxType = in.readString();
        struct = in.readString();
        tag = in.readString();
        reportUrl = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, and it must stay a public
     * static final field with this name for unparcelling to find it.
     */
    public static final Creator<CarModelDiffResult> CREATOR = new Creator<CarModelDiffResult>() {
        @Override
        public CarModelDiffResult createFromParcel(Parcel in) {
            return new CarModelDiffResult(in);
        }

        @Override
        public CarModelDiffResult[] newArray(int size) {
            return new CarModelDiffResult[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public int getCanReelect() {
        return canReelect;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMasterBrand() {
        return masterBrand;
    }

    public String getSerialName() {
        return serialName;
    }

    public String getModelId() {
        return modelId;
    }

    public String getYear() {
        return year;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getListedTime() {
        return listedTime;
    }

    public String getClassType() {
        return classType;
    }

    public String getEngine() {
        return engine;
    }

    public String getEngineExhaustForFloat() {
        return engineExhaustForFloat;
    }

    public String getEngineExhaust() {
        return engineExhaust;
    }

    public String getEngineEnvirStandard() {
        return engineEnvirStandard;
    }

    public String getEngineType() {
        return engineType;
    }

    public String getEngineIntake() {
        return engineIntake;
    }

    public String getEngineFuel() {
        return engineFuel;
    }

    public String getReferPriceNew() {
        return referPriceNew;
    }

    public String getGearboxType() {
        return gearboxType;
    }

    public String getStruct() {
        return struct;
    }

    public String getTag() {
        return tag;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeInt(canReelect);
        dest.writeString(brandName);
        dest.writeString(masterBrand);
        dest.writeString(serialName);
        dest.writeString(modelId);
        dest.writeString(year);
        dest.writeString(fullName);
        dest.writeString(name);
        dest.writeString(listedTime);
        dest.writeString(classType);
        dest.writeString(engine);
        dest.writeString(engineExhaustForFloat);
        dest.writeString(engineExhaust);
        dest.writeString(engineEnvirStandard);
        dest.writeString(engineType);
        dest.writeString(engineIntake);
        dest.writeString(engineFuel);
        dest.writeString(referPriceNew);
        dest.writeString(gearboxType);
        dest.writeString(struct);
        dest.writeString(tag);
        dest.writeString(reportUrl);
    }
}
