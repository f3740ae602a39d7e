/*
 * Wraps the task service's endpoints as RxJava Observables for the car-dealer screens: vehicle
 * detail and editing, platform, dealer and disposal car listings, search filters, shelf actions,
 * file uploads, counters and banners. Almost every method takes the TaskApi from getAPI(), calls
 * one endpoint, composes RxUtils.httpAsyn or httpAsyn2Main onto it and returns it for the caller
 * to subscribe; notifyCarSourceCount is the exception and subscribes itself. The Filter overloads
 * turn UI selections into request arguments, mapping 0 ids and -1 range bounds to null before
 * delegating to the explicit-argument overloads. A few methods reshape responses: the legacy
 * CarOrder detail builds picture entries, brand searches flatten grouped brands, and tag searches
 * copy into selectable lists.
 */
package com.velratix.cardealer.modelLayer;

import android.util.Log;

import cn.privalio.gz.common.net.function.ImplObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.AgreementEntity;
import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.entity.BrandNewEntity;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.CompanySellingEntity;
import com.velratix.cardealer.entity.CreateCarResult;
import com.velratix.cardealer.entity.ImplUpLoadFileEntity;
import com.velratix.cardealer.entity.LocalCarEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.MainPageIncreaseCount;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.entity.PictureFile;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.PlatformCarEntity;
import com.velratix.cardealer.entity.SameCarSourceListEntity;
import com.velratix.cardealer.entity.ShotPlanItem;
import com.velratix.cardealer.entity.ShowCarEntity;
import com.velratix.cardealer.entity.SoldCarEntity;
import com.velratix.cardealer.entity.TagEntity;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.entity.TotalEntityWrapper;
import com.velratix.cardealer.entity.UserCarStates;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.net.api.ApiManager;
import com.velratix.cardealer.net.api.TaskApi;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.pop.CarYearSelectPw;
import com.velratix.cardealer.widget.pop.ListSelectPw;
import com.velratix.cardealer.widget.pop.PriceSelectPw;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; each request goes through getAPI() on the ApiLayer base, which is
 * constructed with ApiManager.taskApi().
 */
public class TaskLayer extends ApiLayer<TaskApi> {

    public TaskLayer() {
        super(ApiManager.taskApi());
    }




    /**
     * Fetches the CarInfoEntity for a numeric car id and returns it as parsed, with no reshaping.
     */
    public Observable<CarInfoEntity> getCarDetailInfo(int carId) {
        return getAPI().getCarInfo(carId)
                .compose(RxUtils.httpAsyn());
    }


    /**
     * Legacy detail load by string id; the doOnNext step mutates the CarOrder in place before
     * subscribers see it, so it arrives with a tid, an isService flag of 1 and a ready-made list
     * of picture entries.
     */
    @Deprecated
    public Observable<CarOrder> getCarDetailInfo(String tid) {
        return getAPI().getCarEditInfo(tid)
                .compose(RxUtils.httpAsyn())
                .doOnNext(carOrder -> {
                    Log.e("车辆详情数据", carOrder.toString());
                    // tid is rebuilt from the numeric id, so an order with id 42 ends up with tid
                    // "42".
                    carOrder.setTid("" + carOrder.getId());
                    carOrder.setIsService(1);
                    // The list starts empty, so an order whose pic_url is null still gets an
                    // empty, non-null picture list.
                    List<PictureListEntity> list = new ArrayList<>();
                    List<CarOrder.PicUrlBean> picUrl = carOrder.getPic_url();
                    if (null != picUrl) {
                        for (CarOrder.PicUrlBean picBean : picUrl) {
                            // Each picture bean is serialized to JSON and parsed back as a
                            // ShotPlanItem, which carries over whatever fields the two classes
                            // share by JSON name; the name is then copied separately from
                            // get_name.
                            ShotPlanItem sp = GsonUtils.getInstance()
                                    .fromJson(GsonUtils.getInstance().toJson(picBean), ShotPlanItem.class);
                            sp.setName(picBean.get_name());
                            // toPictureFile returns null when the thumbnail is blank or the text
                            // "null", so pictures without a usable thumbnail are dropped instead
                            // of being added as entries.
                            PictureFile file = Methods.toPictureFile(picBean.getThumbnail(), sp, carOrder, picBean.getIsqualified(), picBean.getRejectmsg(), picBean.getIsreload());
                            if(file != null){
                                list.add(new PictureListEntity(file != null, sp, file));
                            }
                        }
                    }
                    // Set after the loop, so the order always receives this list and any earlier
                    // one is replaced.
                    carOrder.setPictureListEntities(list);
                });
    }

    /**
     * Legacy save: flattens the CarOrder into a string map for saveCarEditInfo, putting a
     * placeholder in place of each missing value so every key is present in the request.
     */
    @Deprecated
    public Observable<String> saveEditCarInfo(CarOrder carOrder) {
        Map<String, String> params = new HashMap<>();
        // car_id comes from the numeric id by string concatenation, so id 7 is sent as "7".
        params.put("car_id", "" + carOrder.getId());
        params.put("vin", (null == carOrder.getVin()) ? "" : carOrder.getVin());
        // Id fields treat both blank and "0" as unset and send "-1"; for example a model_id of "0"
        // or "" becomes "-1", while "315" is sent as is.
        params.put("model_id", (StringUtils.isBlank(carOrder.getModel_id())
                || carOrder.getModel_id().equals("0")) ? "-1" : carOrder.getModel_id());
        params.put("shop_id", (StringUtils.isBlank(carOrder.getShop_id())
                || carOrder.getShop_id().equals("0")) ? "-1" : carOrder.getShop_id());
        // Free-text fields send "" when null, whereas the numeric fields below send "-1" when
        // blank, so the two kinds of missing value are encoded differently.
        params.put("model", (null == carOrder.getModel()) ? "" : carOrder.getModel());
        params.put("carNo", (null == carOrder.getCarNo()) ? "" : carOrder.getCarNo());
        // reg_date, mileage and the prices are checked only for blank, so a value of "0" is sent
        // as "0", unlike the id fields.
        params.put("reg_date", StringUtils.isBlank(carOrder.getReg_date()) ? "-1" : carOrder.getReg_date());
        params.put("mileage", StringUtils.isBlank(carOrder.getMileage()) ? "-1" : carOrder.getMileage());
        params.put("show_price", StringUtils.isBlank(carOrder.getShow_price()) ? "-1" : carOrder.getShow_price());
        params.put("min_price", StringUtils.isBlank(carOrder.getMin_price()) ? "-1" : carOrder.getMin_price());
        params.put("memo",  (null == carOrder.getMemo()) ? "" : carOrder.getMemo());
        params.put("brand_id", (StringUtils.isBlank(carOrder.getBrand_id()) || carOrder.getBrand_id().equals("0")) ? "-1" : carOrder.getBrand_id());
        params.put("serial_id", (StringUtils.isBlank(carOrder.getSerial_id()) || carOrder.getSerial_id().equals("0")) ? "-1" : carOrder.getSerial_id());
        params.put("stock_place",  (null == carOrder.getStock_place()) ? "" : carOrder.getStock_place());
        // The display flags are concatenated with "" to become strings, so a flag of 1 is sent as
        // "1".
        params.put("isshow_repair",  carOrder.getIsshow_repair() + "");
        params.put("isshow_maintain", carOrder.getIsshow_maintain() + "");
        params.put("isshow_insurance", carOrder.getIsshow_insurance() + "");
        params.put("isshow_peccancy", carOrder.getIsshow_peccancy() + "");
        params.put("isshow_cegreport", carOrder.getIsshow_cegreport() + "");

        return getAPI().saveCarEditInfo(params)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Explicit-argument old-car search; any null filter argument is passed straight to the
     * endpoint, while pageIndex and pageSize are always sent.
     */
    public Observable<PlatformCarEntity> getOldCarSource(Integer city_id,
                                                         Integer brand_id,
                                                         Integer price_low,
                                                         Integer price_high,
                                                         Integer carAge_low,
                                                         Integer carAge_high,
                                                         Integer tag_id,
                                                         int pageIndex, int pageSize) {

        return getAPI().getOldCarSource(city_id, brand_id, price_low, price_high, carAge_low, carAge_high, tag_id, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Converts the UI filter: ids of 0 become null, and the price and year selections are resolved
     * to low and high bounds, where -1 becomes null; note that pageSize comes before index here
     * but after it in the delegate call.
     */
    public Observable<PlatformCarEntity> getOldCarSource(IPlatformCarSourceContract.Filter filter, int pageSize, int index){
        // For example, if the selected price id resolves to low 5 and high -1, price_low is sent
        // as 5 and price_high as null.
        ListSelectPw.ResultParams price  = PriceSelectPw.resultIdTrans(filter.getPriceId());
        ListSelectPw.ResultParams year = CarYearSelectPw.resultIdTrans(filter.getYearId());
        return getOldCarSource(filter.getLocateId() != 0 ? filter.getLocateId() : null,
                filter.getBrandId() != 0 ? filter.getBrandId() : null,
                (price.low != -1) ? price.low: null,
                (price.high != -1) ? price.high : null,
                (year.low != -1) ? year.low : null,
                (year.high != -1) ? year.high : null,
                filter.getTagId() != 0 ? filter.getTagId() : null,
                index,
                pageSize);
    }
    /**
     * Takes the same argument set as getOldCarSource but calls the new-car endpoint.
     */
    public Observable<PlatformCarEntity> getNewCarSource( Integer city_id,
                                                         Integer brand_id,
                                                         Integer price_low,
                                                         Integer price_high,
                                                         Integer carAge_low,
                                                         Integer carAge_high,
                                                         Integer tag_id,
                                                         int pageIndex, int pageSize) {

        return getAPI().getNewCarSource(city_id, brand_id, price_low, price_high, carAge_low, carAge_high, tag_id, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Applies the same 0-to-null and -1-to-null translation as the old-car Filter overload before
     * delegating.
     */
    public Observable<PlatformCarEntity> getNewCarSource(IPlatformCarSourceContract.Filter filter, int pageSize, int index){
        ListSelectPw.ResultParams price  = PriceSelectPw.resultIdTrans(filter.getPriceId());
        ListSelectPw.ResultParams year = CarYearSelectPw.resultIdTrans(filter.getYearId());
        return getNewCarSource(filter.getLocateId() != 0 ? filter.getLocateId() : null,
                filter.getBrandId() != 0 ? filter.getBrandId() : null,
                (price.low != -1) ? price.low: null,
                (price.high != -1) ? price.high : null,
                (year.low != -1) ? year.low : null,
                (year.high != -1) ? year.high : null,
                filter.getTagId() != 0 ? filter.getTagId() : null,
                index,
                pageSize);
    }


    /**
     * Legacy dealer-source search with no province or city names and no tag id, returning
     * PlatformCarEntity directly.
     */
    @Deprecated
    public Observable<PlatformCarEntity> getDealerSource(Integer city_id,
                                                         Integer brand_id,
                                                         Integer price_low,
                                                         Integer price_high,
                                                         Integer carAge_low,
                                                         Integer carAge_high,
                                                         int pageIndex, int pageSize) {

        return getAPI().getDealerSource(city_id, brand_id, price_low, price_high, carAge_low, carAge_high, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Dealer-source search that also accepts province and city names; its result type is
     * SameCarSourceListEntity.
     */
    public Observable<SameCarSourceListEntity> getDealerSource(Integer city_id,
                                                              String province_name,
                                                              String city_name,
                                                              Integer brand_id,
                                                              Integer price_low,
                                                              Integer price_high,
                                                              Integer carAge_low,
                                                              Integer carAge_high,
                                                              int pageIndex, int pageSize) {

        return getAPI().getDealerSource(city_id, province_name, city_name, brand_id, price_low, price_high, carAge_low, carAge_high, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Chooses the location form: with a nonzero locate id only city_id is sent and both names are
     * null, and with locate id 0 city_id is null and the filter's province and city names are sent
     * instead.
     */
    public Observable<PlatformCarEntity> getDealerSource(IPlatformCarSourceContract.Filter filter, int pageSize, int index) {
        ListSelectPw.ResultParams price  = PriceSelectPw.resultIdTrans(filter.getPriceId());
        ListSelectPw.ResultParams year = CarYearSelectPw.resultIdTrans(filter.getYearId());
        LogUtils.v("请求前:" + filter.getProvinceName() + filter.getCityName());
        // The trailing identity map re-types the SameCarSourceListEntity stream as
        // PlatformCarEntity, which compiles because the entity is assignable to that type.
        return getDealerSource(filter.getLocateId() != 0 ? filter.getLocateId() : null,
                (filter.getLocateId() == 0) ? filter.getProvinceName() : null,
                (filter.getLocateId() == 0) ? filter.getCityName() : null,
                filter.getBrandId() != 0 ? filter.getBrandId() : null,
                (price.low != -1) ? price.low: null,
                (price.high != -1) ? price.high : null,
                (year.low != -1) ? year.low : null,
                (year.high != -1) ? year.high : null,
                index,
                pageSize)
                .map(dealerSourceEntity -> dealerSourceEntity);
    }
    /**
     * Disposal-car search that takes a tag id and free-text content in place of price and year
     * ranges.
     */
    public Observable<PlatformCarEntity> getDisposalCar(Integer city_id, Integer brand_id,
                                                        Integer tagID, String content,
                                                        int pageIndex, int pageSize) {
        return getAPI().getDisposalCar(city_id, brand_id, tagID, content, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }
   /**
    * Maps zero locate, brand and tag ids to null; the content string is forwarded exactly as the
    * filter holds it.
    */
   public Observable<PlatformCarEntity> getDisposalCar(IPlatformCarSourceContract.Filter filter, int pageSize, int index){

       return getDisposalCar( filter.getLocateId() != 0 ? filter.getLocateId() : null,
                              filter.getBrandId() != 0 ? filter.getBrandId() : null,
                              filter.getTagId() != 0 ? filter.getTagId() : null,
               filter.getContent(),
                              index,
                              pageSize);
   }

    /**
     * Paged list of cars being sold by the shop with the given id.
     */
    public Observable<CompanySellingEntity> getCompanySellingList(int shopID, int pageIndex, int pageSize) {
        return getAPI().getCompanySellingList(shopID, pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<ManageData> getEditCarList(int pageIndex, int pageSize) {
        return getAPI().getEditCarList(pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * The showing-car list and the sold-car list below both come back wrapped in
     * TotalEntityWrapper, each with its own entity type.
     */
    public Observable<TotalEntityWrapper<ShowCarEntity>> getShowingCarList(int pageIndex, int pageSize) {
        return getAPI().getShowingCarList(pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<TotalEntityWrapper<SoldCarEntity>> getSaledCarList(int pageIndex, int pageSize) {
        return getAPI().getSaledCarList(pageIndex, pageSize)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * This and the four detail methods below differ only in the endpoint they call; each takes one
     * id and yields a TerraceCarDetails.
     */
    public Observable<TerraceCarDetails> getNewCarDetail(int shopID) {
        return getAPI().getNewCarDetail(shopID)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<TerraceCarDetails> getOldCarDetail(int shopID) {
        return getAPI().getOldCarDetail(shopID)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<TerraceCarDetails> getDealerCarDetail(int shopID) {
        return getAPI().getDealerCarDetail(shopID)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<TerraceCarDetails> getMyCarDetail(int shopID) {
        return getAPI().getMyCarDetail(shopID)
                .compose(RxUtils.httpAsyn());
    }
    public Observable<TerraceCarDetails> getDisposeCarDetail(int shopID){
        return getAPI().getDisposeCarDetail(shopID).compose(RxUtils.httpAsyn());
    }

    /**
     * The tag endpoint is called with 2 here, 1 for new cars and 3 for disposal cars;
     * map(ArrayList::new) copies the elements into a new list typed as ISelectEntity, which the
     * selection popups take.
     */
    public Observable<List<ListSelectPw.ISelectEntity>> getOldCarTagOnSearch() {
        return getAPI().getTagOnSearch(2)
                .compose(RxUtils.httpAsyn()).map(ArrayList::new);
    }

    public Observable<List<ListSelectPw.ISelectEntity>> getNewCarTagOnSearch() {
        return getAPI().getTagOnSearch(1)
                .compose(RxUtils.httpAsyn()).map(ArrayList::new);
    }
    public   Observable<List<ListSelectPw.ISelectEntity>> getDisposeCarTagOnSearch(){
        return  getAPI().getTagOnSearch(3).compose(RxUtils.httpAsyn()).map(ArrayList::new);
    }

    /**
     * The grouped brand response for the given type is flattened by brandTransform into a single
     * BrandEntity list.
     */
    public Observable<List<BrandEntity>> getBrandOnSearch(int type) {

        return getAPI().getBrandOnSearch(type)
                .compose(RxUtils.httpAsyn())
                .compose(brandTransform());
    }

    /**
     * Province and city are sent by name, not by id.
     */
    public Observable<LocalCarEntity> getLocalSelling(String province, String city) {

        return getAPI().getLocalSelling(province, city)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * For each grouped list emitted upstream, turns every group's detail entries into BrandEntity
     * objects stamped with that group's letter.
     */
    private ObservableTransformer<List<BrandNewEntity>, List<BrandEntity>> brandTransform() {
        // A fresh accumulator is created for each upstream emission, so brands from two responses
        // are never mixed.
        return upstream -> upstream.flatMap((Function<List<BrandNewEntity>, ObservableSource<List<BrandEntity>>>) chars -> {
                    List<BrandEntity> firstLetters = new ArrayList<>();
                    // doOnNext appends each group's brands in order as the groups stream past;
                    // takeLast(1) holds back all but the last group, so the map below runs once,
                    // after every group has been added. Example: group A with ids 1 and 2 and
                    // group B with id 3 give three entities lettered A, A and B.
                    return Observable.fromIterable(chars).doOnNext(brandNewEntity -> {
                        String firstLetter = brandNewEntity.getCharX();
                        for (BrandNewEntity.DetailBean entity : brandNewEntity.getDetail()) {
                            BrandEntity brandEntity = new BrandEntity();
                            brandEntity.setChar_new(firstLetter);
                            // The numeric brand id is stored as a string.
                            brandEntity.setId("" + entity.getId());
                            brandEntity.setName(entity.getName());
                            firstLetters.add(brandEntity);
                        }
                    }).takeLast(1).map(new Function<BrandNewEntity, List<BrandEntity>>() {
                        @Override
                        public List<BrandEntity> apply(@NonNull BrandNewEntity brandNewEntity) throws Exception {
                            // The group passed in is ignored and the shared accumulator is
                            // returned; an empty group list completes without items, so
                            // takeLast(1) emits nothing and no brand list is produced for that
                            // response.
                            return firstLetters;
                        }
                    });
                }
        );
    }

    /**
     * Peer-search brands go through the same flattening as getBrandOnSearch.
     */
    public Observable<List<BrandEntity>> getBrandOnPeerSearch() {

        return getAPI().getBrandOnPeerSearch()
                .compose(RxUtils.httpAsyn())
                .compose(brandTransform());
    }

    /**
     * City lists, by type here and for peer search below, are returned as parsed, with no
     * reshaping.
     */
    public Observable<List<LocationBean>> getCityOnSearch(int type) {

        return getAPI().getCityOnSearch(type)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<List<LocationBean>> getCityOnPeerSearch() {

        return getAPI().getCityOnPeerSearch()
                .compose(RxUtils.httpAsyn());
    }

    public Observable<CreateCarResult> createCarOrder() {
        // A fresh StringUtils.uuid() value is generated locally for each call to identify the new
        // order.
        String openId = StringUtils.uuid();
        // Whole seconds: integer division drops the milliseconds, so 12,345 ms becomes 12.
        long timeStamp = System.currentTimeMillis() / 1000L;

        // The same openId sent in the request is written into the result's gid, so the caller gets
        // back the id the order was created with.
        return getAPI().createCarOrder(openId, "android", timeStamp)
                .compose(RxUtils.httpAsyn())
                .doOnNext(createCarResult -> createCarResult.setGid(openId));
    }

    /**
     * Saves the car field by field: zero model, brand and serial ids are sent as null, and the
     * model text joins brand, serial and model with single spaces, so "X", "Y" and "Z" give "X Y
     * Z".
     */
    public Observable<String> saveCarInfo(CarInfoEntity car) {

        return getAPI().SaveCarInfo(car.getId(),
                car.getVin(),
                car.getModel_id() == 0 ? null : car.getModel_id(),
                car.getBrand() + " " + car.getSerial() + " " + car.getModel(),
                car.getCarNo(),
                car.getQuestReg_date(),
                car.getMileage(),
                car.getShow_price(),
                car.getMemo(),
                car.getSerial(),
                car.getBrand(),
                car.getBrand_id() == 0 ? null : car.getBrand_id(),
                car.getSerial_id() == 0 ? null : car.getSerial_id(),
                car.getStock_place(),
                car.getProvince(),
                car.getCityid(),
                car.getProvinceid(),
                car.getColor(),
                car.getCarCondition())
                .compose(RxUtils.httpAsyn());
    }

    /**
     * The price is forwarded as the caller's string, without parsing.
     */
    public Observable<String> saleCar(int carId, String price) {

        return getAPI().saleCar(carId, price)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<String> deleteCar(int carId) {
        return getAPI().deleteCar(carId)
                .compose(RxUtils.httpAsyn());
    }

    /**
     * onShelf and offShelf each take only the car id and yield the endpoint's string result.
     */
    public Observable<String> onShelf(int carId) {

        return getAPI().onShelf(carId)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<String> offShelf(int carId) {

        return getAPI().offShelf(carId)
                .compose(RxUtils.httpAsyn());
    }


    /**
     * Sends exactly the same arguments as saveCarInfo, including the null-for-zero ids and joined
     * model text, but to saveAndOnShelf, so a field added to one method has to be added to the
     * other as well.
     */
    public Observable<String> saveAndOnShelf(CarInfoEntity car) {

        return getAPI().saveAndOnShelf(car.getId(),
                car.getVin(),
                car.getModel_id() == 0 ? null : car.getModel_id(),
                car.getBrand() + " " + car.getSerial() + " " + car.getModel(),
                car.getCarNo(),
                car.getQuestReg_date(),
                car.getMileage(),
                car.getShow_price(),
                car.getMemo(),
                car.getSerial(),
                car.getBrand(),
                car.getBrand_id() == 0 ? null : car.getBrand_id(),
                car.getSerial_id() == 0 ? null : car.getSerial_id(),
                car.getStock_place(),
                car.getProvince(),
                car.getCityid(),
                car.getProvinceid(),
                car.getColor(),
                car.getCarCondition())
                .compose(RxUtils.httpAsyn());

    }

    /**
     * The whole upload list is serialized to one JSON string with the shared Gson instance and
     * sent along with the car id.
     */
    public Observable<String> addCarFile(int carId, List<ImplUpLoadFileEntity> list) {

        return getAPI().addCarFile(carId, GsonUtils.getInstance().toJson(list))
                .compose(RxUtils.httpAsyn());
    }

    public Observable<MainPageIncreaseCount> getMainPageIncreaseCount() {

        return getAPI().getMainPageIncreaseCount()
                .compose(RxUtils.httpAsyn());
    }


    /**
     * Uses httpAsyn2Main rather than httpAsyn, as do the banner, car-state and notify calls.
     */
    public Observable<Integer> getSourceCarRedDotCount() {

        return getAPI().getSourceCarRedDotCount()
                .compose(RxUtils.httpAsyn2Main());
    }

    /**
     * Starts the request at once and subscribes with an ImplObserver, so the caller gets no
     * Observable and cannot see the result or an error.
     */
    public void notifyCarSourceCount() {

        getAPI().notifyCarSourceCount()
                .compose(RxUtils.httpAsyn2Main())
                .subscribe(new ImplObserver());

    }

    public Observable<List<Banner>> getHomeBanner() {
        return getAPI().getHomeBanner()
                .compose(RxUtils.httpAsyn2Main());
    }

    public Observable<AgreementEntity> getAgreement() {
        return getAPI().getAgreement()
                .compose(RxUtils.httpAsyn());
    }

    /**
     * Records a visit to the banner identified by fid.
     */
    public Observable<String> visitBannerRecord(String fid) {
        return getAPI().visitBannerRecord(fid)
                .compose(RxUtils.httpAsyn());
    }

    public Observable<UserCarStates> userCarStateCount() {

        return getAPI().userCarStateCount()
                .compose(RxUtils.httpAsyn2Main());
    }


    /**
     * Static helpers; toPictureFile is called by the legacy detail loader to build each picture
     * entry.
     */
    private static class Methods {

        /**
         * Fills a PictureFile from the thumbnail path and its shot-plan item, using arg as both
         * the local and the server path; null is returned instead when arg is blank or "null" in
         * any letter case, so callers must check for null.
         */
        private static PictureFile toPictureFile(String arg, ShotPlanItem sp, CarOrder carOrder, int isqualified, String rejectmsg, int isreload){
            PictureFile pictureFile = new PictureFile();
            pictureFile.setGid(carOrder.getGid());
            pictureFile.setUser_gid(carOrder.getUser_gid() + "");
            pictureFile.setFilePath(arg);
            pictureFile.setServicePath(arg);
            pictureFile.setSn(sp.getSn());
            pictureFile.setIState(1);
            pictureFile.setIneed(sp.getIneed());
            pictureFile.setItype(sp.getItype());
            pictureFile.setTag(sp.getName());
            // An isqualified of 0 marks the picture rejected; any other value, such as 1, leaves
            // it accepted.
            pictureFile.setReject(isqualified == 0);
            pictureFile.setIState(-1);
            pictureFile.setRejectmsg(rejectmsg);
            pictureFile.setIsreload(isreload);
            return (StringUtils.isBlank(arg) || arg.equalsIgnoreCase("null")) ?
                    null :
                    pictureFile;
        }


        @SuppressWarnings("unused")
        private static Integer ifIntZeroThenNull(String str) {
            int value = StringUtils.toInt(str);
            return value == 0 ? null : value;
        }

        @SuppressWarnings("unused")
        private static Long ifLoneZeroThenNull(String str) {
            long value = StringUtils.toLong(str);
            return value == 0 ? null : value;
        }

    }
}
