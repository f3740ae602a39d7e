/*
 * Drives the car info query screen: initData reads the query type from the intent, and getPrice
 * picks the page title, for some types reveals an extra form group, and fetches the price label,
 * after which the tips are loaded. A query then runs clickGet, the server VIN check, queryReport
 * and buyReport. Depending on the type, the next step is a brand price check, a photo upload or a
 * direct purchase, which ends in getReprot or queryReportSpeed opening the history screen.
 * queryType, the photo path map and the uploaded result map are shared state that each step reads.
 * The loading view shown in clickGet is hidden by later steps on their success or failure paths.
 */
package com.velratix.cardealer.model.home.subfunction;

import android.content.Intent;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BrandPriceEntity;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.EvenReportEntity;
import com.velratix.cardealer.entity.PriceAndBanlanceEntity;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.entity.VinToModelReport;
import com.velratix.cardealer.modelLayer.CarTypeLayer;
import com.velratix.cardealer.modelLayer.ReportLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.UploadUtil;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarInfoPresenter extends Presenter<CarInfoContract.IView> implements CarInfoContract.IPresenter {
    private ReportLayer mReportLayer;
    //查询类型 1车况 2 碰撞
    private int queryType;
    /**
     * Created lazily by getCacheCarInfo. queryReportSpeed reads the model, the model id and the
     * city id from it.
     */
    private CarInfoEntity carInfo;
    private CarTypeLayer carTypeLayer;
    /**
     * Provinces chosen in the dialog. setChuXianProvinces may replace this with the caller's own
     * list object, so changes the caller makes to that list afterwards show up here.
     */
    private ArrayList<ProvinceEntity> mSelectedProvince;
    /**
     * Local photo paths by slot. buyReport needs at least two entries, and uploadFile reads slots
     * 1 and 2.
     */
    private Map<Integer,String> urlMap;
    /**
     * Upload results: slot 3 holds the result for photo 1 and slot 4 the result for photo 2. Until
     * uploadFile succeeds both are absent, so the report calls receive null for them.
     */
    private Map<Integer,String> updataMap;
    public CarInfoPresenter(CarInfoContract.IView iView) {
        super(iView);
    }

    @Override
    protected void init() {
        mReportLayer = new ReportLayer();
        carTypeLayer = new CarTypeLayer();
        mSelectedProvince = new ArrayList<ProvinceEntity>();
        urlMap = new HashMap<>();
        updataMap = new HashMap<>();
    }

    @Override
    public void getPrice() {
        Observable<PriceAndBanlanceEntity> observable = null;
        // Maps queryType to the price type sent to the server: 1, 2 and 4 pass through, while 5 to
        // 9 become 7 to 11, so type 6, for example, asks for price type 8. Types 2, 6, 7 and 9
        // also reveal extra input groups.
        switch (queryType) {
            case 1:
                observable = mReportLayer.getPriceAndTicketCount(1);
                getView().setTitle("历史车况查询");
                break;
            case 2:
                observable = mReportLayer.getPriceAndTicketCount(2);
                getView().setTitle("历史碰撞查询");
                getView().showCollsionGP();
                break;
            case 4:
                getView().setTitle("VIN码定车型");
                observable = mReportLayer.getPriceAndTicketCount(4);
                break;
            case 5:
                observable = mReportLayer.getPriceAndTicketCount(7);
                getView().setTitle("综合车况查询");
                break;
            case 6:
                observable = mReportLayer.getPriceAndTicketCount(8);
                getView().setTitle("碰撞升级版");
                getView().shoPicModel();
                break;
            case 7:
                observable = mReportLayer.getPriceAndTicketCount(9);
                getView().setTitle("综合车况升级版");
                getView().shoPicModel();
                break;
            case 8:
                observable = mReportLayer.getPriceAndTicketCount(10);
                getView().setTitle("电池数据查询");
                break;
            case 9:
                observable = mReportLayer.getPriceAndTicketCount(11);
                getView().setTitle("快估碰撞查询");
                getView().showCollsionSpeedGp();
                break;
        }
        // Tips are requested only after the price arrives, so a failed price call also leaves the
        // tips unset.
        observable.compose(this.<PriceAndBanlanceEntity>bindLife())
                .subscribe(new NextObserver<PriceAndBanlanceEntity>() {
                    @Override
                    public void onNext(PriceAndBanlanceEntity value) {
                        // get_type 1 shows the price joined with the name, with blank text turned
                        // into an empty string. Any other type shows the fixed label "1券".
                        getView().setBtnPrice(value.get_type() == 1 ? getPriceStr((value.getPrice() + value.getName())) : "1券");
                        initTips();
                    }
                });
    }

    @Override
    public void requestShowCarProvinceDialog() {
        // Loads the province list without a token and converts it for the dialog. The loading view
        // is hidden on both success and error.
        carTypeLayer.getProvinceListNoToken()
                .subscribe(new NextObserver<List<ProvinceEntity>>() {
                    @Override
                    public void onNext(List<ProvinceEntity> provinceEntities) {
                        getView().disLoading();
                        getView().showCarProvinceDialog(getProvinceList(provinceEntities));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().disLoading();
                    }
                });
    }

    @Override
    public void setChuXianProvinces(ArrayList<ProvinceEntity> provinceEntities) {
        // null clears the current list in place, so any holder of the old list also sees it empty.
        // A non-null list is stored as it is, not copied.
        if (provinceEntities == null) {
            mSelectedProvince.clear();
        } else {
            mSelectedProvince = provinceEntities;
        }
        getView().setProvinces(getViewProvincesString());
    }

    /**
     * Joins the n field of each selected province with commas and no trailing comma. For example,
     * n values A and B give "A,B", and an empty selection gives an empty string.
     */
    private String getViewProvincesString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectedProvince.size(); i++) {
            builder.append(mSelectedProvince.get(i).n);
            if (i != mSelectedProvince.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Override
    public ArrayList<ProvinceEntity> getSelectProvinces() {
        return mSelectedProvince;
    }

    /**
     * Copies each entity's l into the short name and its n into the long name, keeping the input
     * order.
     */
    private ArrayList<Province> getProvinceList(List<ProvinceEntity> provinces) {
        ArrayList<Province> provincesResult = new ArrayList<>();
        for (ProvinceEntity entity : provinces) {
            Province province = new Province();
            province.setShortName(entity.l);
            province.setLongName(entity.n);
            provincesResult.add(province);
        }
        return provincesResult;
    }

    @Override
    public void initData(Intent intent) {
        // A missing extra yields 0. getPrice must run after this, because its switch and every
        // later step read queryType.
        queryType = intent.getIntExtra("queryType", 0);
        getPrice();
    }

    private void initTips() {
        mReportLayer.getTips(queryType).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindLife())
                .subscribe(new NextObserver<String>() {

                    @Override
                    public void onNext(String s) {
                        getView().setTips(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void clickGet() {
        String vin = getView().getVin();
        // Only an empty VIN or one shorter than 17 characters is rejected here. Anything of 17 or
        // more characters goes to the server check, which must answer with the string "true" for
        // the query to go on.
        if (StringUtils.isEmpty(vin) || vin.length() < 17) {
            ToastUtil.showFault(AppUtils.getString(R.string.error_vin_tips));
        } else {
            getView().showLoading();
            mReportLayer.checkVin(vin).observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<String>bindLife())
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String value) {
                            if ("true".equals(value)) {
                                queryReport();
                            } else {
                                ToastUtil.showFault("请输入正确的vin码");
                                getView().disLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().disLoading();
                            super.onError(e);
                        }
                    });

        }
    }

    private void queryReport() {
        // Server state 0 sends the user to history for this type, and state 1 is reported to the
        // view as a recent purchase of the same VIN. Any other state goes on to buying. The
        // loading view stays up on the last two paths.
        mReportLayer.evenBuy(getView().getVin(), queryType).subscribe(new NextObserver<EvenReportEntity>() {
            @Override
            public void onNext(EvenReportEntity value) {
                switch (value.getState()) {
                    case 0:
                        getView().disLoading();
                        getView().intoHistory(queryType);
                        break;
                    case 1:
                        getView().onVinAlreadyPurchaseRecently();
                        break;
                    default:
                        buyReport();
                        break;
                }

            }
        });
    }

    @Override
    public void buyReport() {
        // Types 1 and 5 need a brand price check first, and types 6, 7 and 9 need their photos
        // uploaded. Every other type buys directly with source 1.
        switch (queryType) {
            case 1:
            case 5:
                checkBrand();
                break;
            case 6:
            case 7:
            case 9:
                // At least two photo slots must be filled before uploading starts.
                if (urlMap.size() < 2) {
                    ToastUtil.showFault("请拍摄相应图片！");
                    getView().disLoading();
                } else {
                    uploadFile();
                }
                break;
            default:
                getReprot(1);
                break;
        }
    }

    private void queryReportSpeed() {
        CarInfoEntity carInfo = getCacheCarInfo();
        // The checks run in the order model, city, registration date, mileage. The first failure
        // shows its toast, hides loading and stops, so only one message appears per tap.
        if (StringUtils.isBlank(carInfo.getModel()) || carInfo.getModel_id() == 0) {
            ToastUtil.showFault("请选择车型！");
            getView().disLoading();
        } else if (carInfo.getCityid() == 0) {
            ToastUtil.showFault("请选择上牌地区！");
            getView().disLoading();
        } else if (StringUtils.isBlank(getView().getFirstregtime())) {
            ToastUtil.showFault("请选择上牌日期！");
            getView().disLoading();
        } else if (StringUtils.isBlank(getView().getMiles())) {
            ToastUtil.showFault("请填写行驶里程！");
            getView().disLoading();
        } else {
            // The uploaded results from slots 3 and 4 are sent together with the form values read
            // from the view at this moment.
            mReportLayer.queryReportSpeed(getView().getVin(), queryType, carInfo.getModel(), carInfo.getModel_id(), carInfo.getCityid(), getView().getMiles(), getView().getFirstregtime(), updataMap.get(3), updataMap.get(4)).subscribe(new NextObserver<VinToModelReport>() {
                @Override
                public void onNext(VinToModelReport value) {
                    getView().disLoading();
                    ToastUtil.showShort("查询成功");
                    getView().intoHistory(queryType);
                }

                @Override
                public void onError(Throwable e) {
                    getView().disLoading();
                    super.onError(e);
                }
            });
        }
    }

    private void checkBrand() {
        // Only types 1 and 5 reach here, so type 1 sends "1" and type 5 sends "2".
        mReportLayer.getBrandPrice(getView().getVin(), queryType == 1 ? "1" : "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<BrandPriceEntity>() {
                    @Override
                    public void onNext(BrandPriceEntity value) {
                        int rank = value.getRank();
                        // At rank 2 or below, type 5 buys at once using the rank as the report
                        // source, while type 1 asks for confirmation showing the price with a yuan
                        // suffix. Above rank 2 the confirmation shows the brand name, the master
                        // brand and the price, so rank 3, for example, always opens that dialog.
                        if (rank <= 2) {
                            if (queryType == 5) {
                                getReprot(rank);
                            } else {
                                getView().showBuyReprotDialog(value.getPrice() + "元", rank);
                            }
                        } else {
                            getView().showVinMoneySureDialog(value.getBrandname() + " " + value.getMasterbrand(),
                                    value.getPrice(), rank);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().disLoading();
                    }
                });
    }

    private void uploadFile() {
        // A BehaviorSubject keeps its latest value, so an upload result emitted before zip
        // subscribes is still paired.
        BehaviorSubject<String> oSubject = BehaviorSubject.create();
        BehaviorSubject<String> fSubject = BehaviorSubject.create();
        UploadUtil.uploadPic(urlMap.get(1), oSubject);
        UploadUtil.uploadPic(urlMap.get(2), fSubject);
        // zip waits for one result from each upload and stores them in slots 3 and 4 before the
        // report step reads them.
        Observable.zip(oSubject, fSubject, new BiFunction<String, String, String>() {
            @Override
            public String apply(String s, String s2) throws Exception {
                updataMap.put(3, s);
                updataMap.put(4, s2);
                return "";
            }
        }).subscribe(new NextObserver<String>() {
            @Override
            public void onNext(String value) {
                // Type 9 goes on to the form-based query, while types 6 and 7 buy with source 1.
                if (queryType == 9) {
                    queryReportSpeed();
                } else {
                    getReprot(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().disLoading();
            }
        });
    }

    @Override
    public void getReprot(int source) {
        // source is passed through unchanged: 1 from most paths, or the brand rank from checkBrand
        // for type 5. Slots 3 and 4 are null unless photos were uploaded.
        mReportLayer.queryReport(getView().getVin(), queryType, source, updataMap.get(3), updataMap.get(4))
                .subscribe(new NextObserver<VinToModelReport>() {
                    @Override
                    public void onNext(VinToModelReport value) {
                        getView().disLoading();
                        ToastUtil.showShort("查询成功");
                        getView().intoHistory(queryType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().disLoading();
                        super.onError(e);
                    }
                });
    }

    @Override
    public CarInfoEntity getCacheCarInfo() {
        // The entity is created on first use, and the same instance is returned afterwards, so
        // values callers set on it persist for the life of this presenter.
        if (carInfo == null) {
            carInfo = new CarInfoEntity();
        }
        return carInfo;
    }

    @Override
    public void setPicUrl(String path, int key) {
        urlMap.put(key,path);
    }

    @Override
    public void removePic(int key) {
        urlMap.remove(key);
    }

    private String getPriceStr(String priceStr) {
        // Turns blank price text into an empty string and returns any other text unchanged.
        return StringUtils.isBlank(priceStr) ? "" : priceStr;
    }
}
