/*
 * Retrofit service for report queries, history, pricing, balance and tips, all form-encoded POSTs
 * answered as RxHttpResponse. Seven methods share the Report.queryReport endpoint and differ only
 * in the fields they send and the type the reply is decoded into. A caller therefore picks the
 * method whose field set matches the query and whose type matches the expected data. Retrofit
 * turns each int, boolean or String into text, so type passed as int 3 or as String "3" gives the
 * same field, and contain goes out as true or false.
 */
package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.BrandPriceEntity;
import com.velratix.cardealer.entity.BuyChuXianReportEntity;
import com.velratix.cardealer.entity.BuyMultipleReportEntity;
import com.velratix.cardealer.entity.BuyWeiBaoReportEntity;
import com.velratix.cardealer.entity.EvenReportEntity;
import com.velratix.cardealer.entity.PriceAndBanlanceEntity;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.entity.VinToModelReport;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApi {

    /**
     * 车况实价报告 vinToModel 拼装输入
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<VinToModelReport>> getReportSpeed(@Field("vin") String vin, @Field("type") int type,
                                                                @Field("carModel") String carModel, @Field("modelId") int modelId,
                                                                @Field("areaId") int areaId, @Field("miles") String miles,
                                                                @Field("firstregtime") String firstregtime, @Field("licenseUrl") String drivingLicenseAddress,
                                                                @Field("vehicleUrl") String carPhotoAddress);

    /**
     * vin查询
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<VinToModelReport>> getReport(@Field("vin") String vin, @Field("type") int type,
                                                           @Field("rank") int rank, @Field("licenseUrl") String drivingLicenseAddress,
                                                           @Field("vehicleUrl") String carPhotoAddress);

    /**
     * vin查询 返回验证是否有模型
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<VinToModelReport>> buyVinToModelReport(@Field("vin") String vin, @Field("type") int type);

    /**
     * 历史数据
     */
    @FormUrlEncoded
    @POST("Report.getReportInfo")
    Observable<RxHttpResponse<ReportInfoEntity>> getHisData(@Field("itype") String itype, @Field("pagesize") String pagesize, @Field("pagenumber") String pagenumber);

    /**
     * 获取剩余查询次数
     */
    @FormUrlEncoded
    @POST("Report.getPriceAndBanlance")
    Observable<RxHttpResponse<PriceAndBanlanceEntity>> getPriceAndTicketCount(@Field("itype") int itype);

    /**
     * 缓存数据
     */
    @FormUrlEncoded
    @POST("Report.EvenM")
    Observable<RxHttpResponse<EvenReportEntity>> queryVinReport(@Field("itype") String itype, @Field("vin") String vin);

    /**
     * 品牌实价缓存
     */
    @FormUrlEncoded
    @POST("Report.getBrandPrice")
    Observable<RxHttpResponse<BrandPriceEntity>> getBrandPrice(@Field("vin") String vin, @Field("itype") String itype);

    /**
     * 提示信息
     */
    @FormUrlEncoded
    @POST("Report.getTips")
    Observable<RxHttpResponse<String>> getTips(@Field("itype") int itype);

    /**
     * 查VIN出报告
     *
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<String>> buyReport(@Field("vin") String vin,
                                                 @Field("carNo") String carNo,
                                                 @Field("carEngine") String carEngine,
                                                 @Field("province") String province,
                                                 @Field("type") int type,
                                                 @Field("contain") boolean contain);

    /**
     * 车况类型查车况报告
     *
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<BuyChuXianReportEntity>> buyChuxianReport(@Field("vin") String vin,
                                                 @Field("carNo") String carNo,
                                                 @Field("carEngine") String carEngine,
                                                 @Field("province") String province,
                                                 @Field("type") String type,
                                                 @Field("contain") boolean contain);

    /**
     * 读取某个级别维保记录报告
     *
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<BuyWeiBaoReportEntity>> buyWeibaoReport(@Field("vin") String vin,
                                                                      @Field("rank") int rank,
                                                                      @Field("type") String type,
                                                                      @Field("contain") boolean contain);

    /**
     * 读取多级别维保记录报告
     *
     */
    @FormUrlEncoded
    @POST("Report.queryReport")
    Observable<RxHttpResponse<BuyMultipleReportEntity>> buyMultipleReport(@Field("vin") String vin,
                                                                      @Field("rank") int rank,
                                                                      @Field("type") String type,
                                                                      @Field("contain") boolean contain);


    /**
     * 获取维修手册
     *
     */
    @FormUrlEncoded
    @POST("Report.EvenBuy")
    Observable<RxHttpResponse<EvenReportEntity>> evenBuy(@Field("vin") String vin,
                                                         @Field("itype") int itype);

    /**
     * 判断是否有未查看的报告
     *
     */
    @FormUrlEncoded
    @POST("Report.haveNeverLook")
    Observable<RxHttpResponse<Boolean>> queryHaveReportNeverLook(@Field("itype") int itype);


    /**
     * 检测vin是否能查询报告(实车查)
     */
    @FormUrlEncoded
    @POST("Report.checkVin")
    Observable<RxHttpResponse<String>> checkVin(@Field("vin") String vin);

}
