package com.velratix.cardealer.net.api;

import com.velratix.cardealer.entity.AgreementEntity;
import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.entity.BrandNewEntity;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.CompanySellingEntity;
import com.velratix.cardealer.entity.CreateCarResult;
import com.velratix.cardealer.entity.LocalCarEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.MainPageIncreaseCount;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.entity.PlatformCarEntity;
import com.velratix.cardealer.entity.SameCarSourceListEntity;
import com.velratix.cardealer.entity.ShowCarEntity;
import com.velratix.cardealer.entity.SoldCarEntity;
import com.velratix.cardealer.entity.TagEntity;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.entity.TotalEntityWrapper;
import com.velratix.cardealer.entity.UserCarStates;
import com.velratix.cardealer.net.RxHttpResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/*
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ" => $object,
        "SIGN" => $sign
    );
    $rs = array (
        "RESULT" => $resultCode,
        "ERROR" => $errorReason,
        "OBJ_LIST" => $object,
        "SIGN" => $sign
    );
 */
public interface TaskApi {

    // ----- car source -----------------------------------------------------------------------------------------------

    /**
     * Task.getMainPageIncreaseCount2_5 获取平台车源红点数量
     */
    @POST(value = "Task.getMainPageIncreaseCount2_5")
    Observable<RxHttpResponse<Integer>> getSourceCarRedDotCount();

    /**
     * Task.mainPageIncreaseCountRead 更新平台车源红点数量
     */
    @POST(value = "Task.mainPageIncreaseCountRead")
    Observable<RxHttpResponse<String>> notifyCarSourceCount();

    /**
     * Task.Addfile2_2 新增car_files
     * @param carId
     * @param files
     * @return RESULT, ERROR
     */
    @FormUrlEncoded
    @POST("Task.Addfile2_2")
    Observable<RxHttpResponse<String>> addCarFile(
            @Field("car_id") int carId,
            @Field("files") String files
    );

    /**
     * Task.Create2_2 创建车源
     * @param carId 作为 gid 提交
     * @param device 设备名称
     * @param createTime 创建时间
     * @return RESULT, ERROR, OBJ( CreateCarResult )
     */
    @FormUrlEncoded
    @POST("Task.Create2_2")
    Observable<RxHttpResponse<CreateCarResult>> createCarOrder(
            @Field("gid") String carId,
            @Field("device") String device,
            @Field("createTime") long createTime
    );

    // ----- car_info -----------------------------------------------------------------------------------------------

    /**
     * Task.SaveCarinfo2_6 保存车源信息
     * @return
     */
    @FormUrlEncoded
    @POST("Task.SaveCarinfo2_6")
    Observable<RxHttpResponse<String>> SaveCarInfo(@Field("car_id") Integer car_id,
                                                   @Field("vin") String vin,
                                                   @Field("model_id") Integer model_id,
                                                   @Field("model") String model,
                                                   @Field("carNo") String carNo,
                                                   @Field("reg_date") Long reg_date,
                                                   @Field("mileage") String mileage,
                                                   @Field("show_price") String show_price,
                                                   @Field("memo") String memo,
                                                   @Field("serial") String serial,
                                                   @Field("brand") String brand,
                                                   @Field("brand_id") Integer brand_id,
                                                   @Field("serial_id") Integer serial_id,
                                                   @Field("stock_place") String stock_place,
                                                   @Field("province") String province,
                                                   @Field("cityid") Integer cityid,
                                                   @Field("provinceid") Integer provinceid,
                                                   @Field("color") String color,
                                                   @Field("carCondition") String carCondition);

    /**
     * Task.SaveCarInfo 保存车源信息
     */
    @Deprecated
    @FormUrlEncoded
    @POST("Task.SaveCarInfo")
    Observable<RxHttpResponse<String>> saveCarEditInfo(@FieldMap Map<String, String> params);

    /**
     * Task.nowRelease 保存并且上架车源信息
     * @return
     */
    @FormUrlEncoded
    @POST("Task.nowRelease")
    Observable<RxHttpResponse<String>> saveAndOnShelf(@Field("car_id") Integer car_id,
                                                   @Field("vin") String vin,
                                                   @Field("model_id") Integer model_id,
                                                   @Field("model") String model,
                                                   @Field("carNo") String carNo,
                                                   @Field("reg_date") Long reg_date,
                                                   @Field("mileage") String mileage,
                                                   @Field("show_price") String show_price,
                                                   @Field("memo") String memo,
                                                   @Field("serial") String serial,
                                                   @Field("brand") String brand,
                                                   @Field("brand_id") Integer brand_id,
                                                   @Field("serial_id") Integer serial_id,
                                                   @Field("stock_place") String stock_place,
                                                   @Field("province") String province,
                                                   @Field("cityid") Integer cityid,
                                                   @Field("provinceid") Integer provinceid,
                                                   @Field("color") String color,
                                                   @Field("carCondition") String carCondition);

    /**
     * Task.QueryCarInfo 查询车源编辑信息
     * @param id
     * @return RESULT,ERROR , OBJ( CarOrder )
     */
    @FormUrlEncoded
    @POST(value = "Task.QueryCarInfo")
    Observable<RxHttpResponse<CarOrder>> getCarEditInfo(@Field("carid") String id);

    /**
     * Task.QueryCarInfo2_2 查询车辆信息
     * @param carId
     * @return RESULT,ERROR , OBJ( CarInfoEntity )
     */
    @FormUrlEncoded
    @POST(value = "Task.QueryCarInfo2_2")
    Observable<RxHttpResponse<CarInfoEntity>> getCarInfo(@Field("carid") int carId);

    /**
     * Task.QueryCarInfo2_2 查询车辆信息
     * @param carId
     * @return RESULT,ERROR , OBJ( TerraceCarDetails )
     */
    @FormUrlEncoded
    @POST(value = "Task.QueryCarInfo2_2")
    Observable<RxHttpResponse<TerraceCarDetails>> getMyCarDetail(@Field("carid") int carId);

    /**
     * Task.queryUsedCarDetail2_2 独立查询电商的车辆详情
     * @param carId
     * @return RESULT,ERROR,OBJ( $objResult['car_base_info_write', 'car_images', 'states'] )
     */
    @FormUrlEncoded
    @POST("Task.queryUsedCarDetail2_2")
    Observable<RxHttpResponse<TerraceCarDetails>> getOldCarDetail(@Field("carid") int carId);

    /**
     * Task.queryNewCarDetail2_2 独立查询电商的车辆详情
     * @param carId
     * @return RESULT,ERROR,OBJ( $objResult['car_base_info_write', 'car_images', 'states'] )
     */
    @FormUrlEncoded
    @POST("Task.queryNewCarDetail2_2")
    Observable<RxHttpResponse<TerraceCarDetails>> getNewCarDetail(@Field("carid") int carId);

    /**
     * Task.queryDisposalCarDetail 独立查询平台处置的详情
     * @param carId
     * @return RESULT,ERROR,OBJ( $objResult['car_base_info_write', 'car_images', 'states'] )
     */
    @FormUrlEncoded
    @POST("Task.queryDisposalCarDetail")
    Observable<RxHttpResponse<TerraceCarDetails>> getDisposeCarDetail(@Field("carid") int carId);

    /**
     * Task.QueryPeerCarInfo 查询同业车源详情
     * @param carId
     * @return
     */
    @FormUrlEncoded
    @POST("Task.QueryPeerCarInfo")
    Observable<RxHttpResponse<TerraceCarDetails>> getDealerCarDetail(@Field("carid") int carId);


    /**
     * Task.visitBanner 记录banner访问记录
     * @param bannerid
     * @return RESULT,ERROR,OBJ
     */
    @FormUrlEncoded
    @POST("Task.visitBanner")
    Observable<RxHttpResponse<String>> visitBannerRecord(
            @Field("bannerid") String bannerid
    );

    /**
     * 删除车源
     * @param carId
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Task.delete")
    Observable<RxHttpResponse<String>> deleteCar(@Field("car_id") int carId);


    // ----- page -----------------------------------------------------------------------------------------------------

    /**
     * Task.stateCount2_6 获取一展(上架中),二展(编辑中),三展(已售)车源数量
     * @return RESULT,ERROR,OBJ->$objResult['sale','show','stay']
     */
    @POST(value = "Task.stateCount2_6")
    Observable<RxHttpResponse<UserCarStates>> userCarStateCount();

    /**
     * Task.queryPlatFormNewCar2_2 平台新车车源
     * @param city_id 城市id
     * @param brand_id 品牌id
     * @param price_min 最小价格(单位:万)
     * @param price_max 最大价格(单位:万)
     * @param carage_min 车龄最小(单位:月)
     * @param carage_max 车龄最大(单位:月)
     * @param tggfile 标签id
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("Task.queryPlatFormNewCar2_2")
    Observable<RxHttpResponse<PlatformCarEntity>> getNewCarSource(
            @Field("cityid") Integer city_id,
            @Field("brand_id") Integer brand_id,
            @Field("price_low") Integer price_min,
            @Field("price_high") Integer price_max,
            @Field("carAge_low") Integer carage_min,
            @Field("carAge_high") Integer carage_max,
            @Field("tagid") Integer tggfile,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * Task.queryPlatFormUsedCar2_2 平台二手车车源
     * @param city_id 城市id
     * @param brand_id 品牌id
     * @param price_min 最小价格(单位:万)
     * @param price_max 最大价格(单位:万)
     * @param carage_min 车龄最小(单位:月)
     * @param carage_max 车龄最大(单位:月)
     * @param tggfile 标签id
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return RESULT,ERROR, OBJ(PlatformCarEntity)
     */
    @FormUrlEncoded
    @POST("Task.queryPlatFormUsedCar2_2")
    Observable<RxHttpResponse<PlatformCarEntity>> getOldCarSource(
            @Field("cityid") Integer city_id,
            @Field("brand_id") Integer brand_id,
            @Field("price_low") Integer price_min,
            @Field("price_high") Integer price_max,
            @Field("carAge_low") Integer carage_min,
            @Field("carAge_high") Integer carage_max,
            @Field("tagid") Integer tggfile,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * Task.queryPlatFormDisposalCar 平台处置车源
     * @param city_id 城市id
     * @param brand_id 品牌id
     * @param tggfile 标签id
     * @param searchContent 搜索内容
     * @param pageIndex pageIndex
     * @param pageSize pageSize
     * @return RESULT,ERROR, OBJ(PlatformCarEntity)
     */
    @FormUrlEncoded
    @POST("Task.queryPlatFormDisposalCar")
    Observable<RxHttpResponse<PlatformCarEntity>> getDisposalCar(
            @Field("cityid") Integer city_id,
            @Field("brand_id") Integer brand_id,
            @Field("tagid") Integer tggfile,
            @Field("searchContent") String searchContent,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * 查询同业车源
     * @param cityId
     * @param province
     * @param city
     * @param brandId
     * @param priceLow
     * @param priceHigh
     * @param carAgeLow
     * @param carAgeHigh
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("Task.QueryPeerSelling2_6")
    Observable<RxHttpResponse<SameCarSourceListEntity>> getDealerSource(
            @Field("cityid") Integer cityId,
            @Field("province") String province,
            @Field("city") String city,
            @Field("brandid") Integer brandId,
            @Field("price_low") Integer priceLow,
            @Field("price_high") Integer priceHigh,
            @Field("carAge_low") Integer carAgeLow,
            @Field("carAge_high") Integer carAgeHigh,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * 查询同业车源
     * @param cityId
     * @param brandId
     * @param priceLow
     * @param priceHigh
     * @param carAgeLow
     * @param carAgeHigh
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @Deprecated
    @FormUrlEncoded
    @POST("Task.QueryPeerSelling")
    Observable<RxHttpResponse<PlatformCarEntity>> getDealerSource(
            @Field("cityid") Integer cityId,
            @Field("brandid") Integer brandId,
            @Field("price_low") Integer priceLow,
            @Field("price_high") Integer priceHigh,
            @Field("carAge_low") Integer carAgeLow,
            @Field("carAge_high") Integer carAgeHigh,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * Task.QueryLocalSelling 获取搜索同城车源信息
     * @param province 省
     * @param city 市
     * @return
     */
    @FormUrlEncoded
    @POST("Task.QueryLocalSelling")
    Observable<RxHttpResponse<LocalCarEntity>> getLocalSelling(@Field("province") String province,
                                                               @Field("city") String city);

    /**
     * Task.onShelf2_2 将车源重新上架
     * @param carId
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Task.onShelf2_2")
    Observable<RxHttpResponse<String>> onShelf(
            @Field("car_id") int carId
    );

    /**
     * Task.offShelf2_2 将车源下架
     * @param carId
     * @return RESULT,ERROR
     */
    @FormUrlEncoded
    @POST("Task.offShelf2_2")
    Observable<RxHttpResponse<String>> offShelf(
            @Field("car_id") int carId
    );

    /**
     * 一展: 上架车源
     * @param pageIndex
     * @param pageSize
     * @return RESULT, ERROR, OBJ( $objResult->$objResult['totalCount', 'cars'] )
     */
    @FormUrlEncoded
    @POST("Task.getShow2_2")
    Observable<RxHttpResponse<TotalEntityWrapper<ShowCarEntity>>> getShowingCarList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * 二展: 编辑车源
     * @param pageIndex
     * @param pageSize
     * @return RESULT, ERROR, OBJ( ManageData )
     */
    @FormUrlEncoded
    @POST("Task.getEditing2_2")
    Observable<RxHttpResponse<ManageData>> getEditCarList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * 三展: 卖出车源
     * @param pageIndex
     * @param pageSize
     * @return RESULT, ERROR, OBJ( $objResult->$objResult['totalCount', 'cars'] )
     */
    @FormUrlEncoded
    @POST("Task.getSale2_2")
    Observable<RxHttpResponse<TotalEntityWrapper<SoldCarEntity>>> getSaledCarList(
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * Task.Sale 卖出车辆
     * @param carId
     * @param price
     * @return
     */
    @FormUrlEncoded
    @POST("Task.Sale")
    Observable<RxHttpResponse<String>> saleCar(
            @Field("car_id") int carId,
            @Field("tradePrice") String price
    );

    /**
     * 企业查询
     * @param companyId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("Task.getCompanySelling")
    Observable<RxHttpResponse<CompanySellingEntity>> getCompanySellingList(
            @Field("company_id") int companyId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize
    );

    /**
     * 获取首页滚动广告
     * @return RESULT,ERROR, OBJ_LIST( Banner )
     */
    @POST(value = "Task.getBanner2_5")
    Observable<RxHttpResponse<List<Banner>>> getHomeBanner();

    /**
     * 获取最后的用户发布的协议
     * @return RESULT, ERROR, OBJ( agreement )
     */
    @POST(value = "Task.getAgreement_3_0_2")
    Observable<RxHttpResponse<AgreementEntity>> getAgreement();

    /**
     * 品牌查询
     * @param itype
     * 1 首页 ,
     * 2 车辆发布 ,
     * 3 搜索
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Task.getBrandOnSearch")
    Observable<RxHttpResponse<List<BrandNewEntity>>> getBrandOnSearch(
            @Field("itype") int itype
    );

    /**
     * 城市查询
     * @param itype
     * 1 首页 ,
     * 2 车辆发布 ,
     * 3 搜索
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Task.getCityOnSearch")
    Observable<RxHttpResponse<List<LocationBean>>> getCityOnSearch(
            @Field("itype") int itype
    );

    /**
     * 标签查询
     * @param itype
     * 1 首页 ,
     * 2 车辆发布 ,
     * 3 搜索
     * @return
     *
     */
    @FormUrlEncoded
    @POST("Task.getTagOnSearch")
    Observable<RxHttpResponse<List<TagEntity>>> getTagOnSearch(
            @Field("itype") int itype
    );

    /**
     * 同业品牌查询
     * @return
     *
     */
    @POST("Task.getBrandOnPeerSearch")
    Observable<RxHttpResponse<List<BrandNewEntity>>> getBrandOnPeerSearch(

    );

    /**
     * 同业城市查询
     * @return
     *
     */
    @POST("Task.getCityOnPeerSearch")
    Observable<RxHttpResponse<List<LocationBean>>> getCityOnPeerSearch(

    );

    /**
     * 获取首页平台车源新增数量
     * @return
     */
    @POST(value = "Task.getMainPageIncreaseCount")
    Observable<RxHttpResponse<MainPageIncreaseCount>> getMainPageIncreaseCount();
}
