/*
 * Drives the add-or-edit car screen: it loads a car's details, keeps an editable copy plus its
 * photo list, and saves that copy, optionally putting the car on shelf at the same time. Edit mode
 * is recognised by the MD5 of the loaded entity's JSON; with no snapshot the presenter treats the
 * screen as a new car. A save first validates and normalises the entity, then picks a chain from
 * whether the car is new, whether fields or photos changed and whether any photo is a local file.
 * Local photos are compressed first, and the user completes an upload screen before the final save
 * request. Every successful save posts a refresh event on RxBus and hands the entity back to the
 * view.
 */
package com.velratix.cardealer.model.modify.main;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.net.function.ProgressObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.ImageUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.Md5Utils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.CarInfoEntity;
import com.velratix.cardealer.entity.CreateCarResult;
import com.velratix.cardealer.function.event.SameCarSourceRefreshEvent;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoContract;
import com.velratix.cardealer.model.updata.UpdataActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.modelUtils.PhotoModelUtils;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.PhotoCompressUtil;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlato.common.utils.DateUtils;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 车辆添加编辑
 */
public class EditCarPresenter extends Presenter<EditCarInfoContract.IView> implements EditCarInfoContract.IPresenter {

    /**
     * Created in init(); every server request in this presenter goes through it.
     */
    private TaskLayer mTaskLayer;

    /**
     * Working copy of the car being edited; getCacheCarInfo() creates it lazily, so every save
     * path can rely on it being non-null once checkLegality has run.
     */
    private CarInfoEntity mCarOrder;
    /**
     * Photo wrappers shown by the view; null when the loaded car had no photo list, which
     * checkLegality treats the same as an empty list.
     */
    private ArrayList<SelectPhotoContract.PhotoEntityWrapper> mWrapper;
    /**
     * Number of server photos at load time, the baseline that isPicChange compares against; stays
     * 0 for a new car.
     */
    private int mWebPicCount;

    public EditCarPresenter(EditCarInfoContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mTaskLayer = new TaskLayer();
    }

    @Override
    public void setIsShowing(boolean is) {
        // Only processOfPutaway reads this flag.
        mIsShowing = is;
    }

    @Override
    public void requestCarEditInfo(String carId) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id, so the caller must
        // pass a numeric string.
        mTaskLayer.getCarDetailInfo(Integer.valueOf(carId))
                .compose(bindLife())
                .compose(RxUtils.io2main())
                .doOnSubscribe(disposable -> getView().showLoadDialog(""))
                .subscribe(new NextObserver<CarInfoEntity>() {
                    @Override
                    public void onNext(CarInfoEntity carOrder) {
                        mCarOrder = carOrder;
                        mWrapper = picBean2Wrapper(carOrder.getPic());
                        // Snapshot hash of the server data, taken before the view can modify the
                        // entity; isInfoChange compares against it and isCreate treats a non-empty
                        // value as edit mode.
                        mMd5 = Md5Utils.MD5(GsonUtils.getInstance().toJson(carOrder));
                        // A car with a null photo list counts as having 0 server photos.
                        mWebPicCount = carOrder.getPic() == null ? 0 : carOrder.getPic().size();
                        getView().setData(carOrder);
                        getView().disLoadDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().disLoadDialog();
                        // On failure the view still gets onSaved with whatever entity is cached,
                        // which is null if nothing had been loaded before.
                        getView().onSaved(mCarOrder);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getView().disLoadDialog();
                    }
                });
    }

    @Override
    public void setCacheCarInfo(CarInfoEntity carInfo) {
        mCarOrder = carInfo;
    }

    @Override
    public CarInfoEntity getCacheCarInfo() {
        // Lazy creation means a new car starts as a default CarInfoEntity, which isInfoChange uses
        // as its "unchanged" reference in create mode.
        if (mCarOrder == null) {
            mCarOrder = new CarInfoEntity();
        }
        return mCarOrder;
    }

    @Override
    public ArrayList<SelectPhotoContract.PhotoEntityWrapper> getPhotoWrapperList() {
        return mWrapper;
    }

    @Override
    public void setPhotoList(ArrayList<SelectPhotoContract.PhotoEntityWrapper> wrapper) {
        this.mWrapper = wrapper;
        // Rebuilding the entity's pic list is what lets the JSON hash and isPicChange see the new
        // photo set; the view is then redrawn from the updated entity.
        getCacheCarInfo().setPic(PhotoModelUtils.wrapper2Pic(wrapper));
        getView().setData(getCacheCarInfo());
    }

    @Override
    public ArrayList<SelectPhotoContract.PhotoEntityWrapper> picBean2Wrapper(List<CarInfoEntity.PicBean> entity) {
        // Null in gives null out, not an empty list.
        if (entity == null) {
            return null;
        }
        ArrayList<SelectPhotoContract.PhotoEntityWrapper> list = new ArrayList<>();
        for (CarInfoEntity.PicBean picBean : entity) {
            list.add(PhotoModelUtils.picBean2Wrapper(picBean));
        }
        return list;
    }

    /**
     * Empty until requestCarEditInfo succeeds; isCreate relies on that.
     */
    private String mMd5;

    @Override
    public boolean isInfoChange() {
        // Edit mode: any field that differs from the loaded data, including the pic list, changes
        // the JSON and therefore the hash.
        if (!StringUtils.isEmpty(mMd5)) {
            String md5 = Md5Utils.MD5(GsonUtils.getInstance().toJson(getCacheCarInfo()));
            return !mMd5.equals(md5);
        }
        // Create mode: the entity counts as changed once its JSON differs from that of a freshly
        // constructed CarInfoEntity, i.e. once any field has been set.
        return !Md5Utils.MD5(GsonUtils.getInstance().toJson(getCacheCarInfo()))
                .equals(Md5Utils.MD5(GsonUtils.getInstance().toJson(new CarInfoEntity())));

    }

    /**
     * 保存并上架
     */
    @Override
    public void onEnterSurePutaway() {
        createOrUpgrade(true);
    }

    /**
     * 仅保存
     */
    @Override
    public void onEnterSure() {
        createOrUpgrade(false);
    }

    /**
     * Read only by processOfPutaway, where it decides whether a putaway request is sent.
     */
    private boolean mIsShowing;

    /**
     * @param isNeedPutaway 是否需要上架
     */
    private void createOrUpgrade(boolean isNeedPutaway) {
        // Validation runs first and writes the registration date into the entity, so the later
        // isInfoChange hash already includes that normalised value.
        if (!checkLegality(getCacheCarInfo(), isNeedPutaway)) return;
        // A new car is always sent to the server. An existing car is saved only when isInfoChange
        // reports a change; otherwise it goes straight to onSavedSucceed with no request and no
        // RxBus event.
        if (isCreate()) {
            // For a new car, any photo list that is non-empty and contains no local file also
            // counts as changed, because mWebPicCount is 0 here.
            if (isPicChange()) {
                //新建并且有图片,需要压缩上传 + 提交其他表单信息
                getCompressPicList().flatMapObservable(new Function<List<CarInfoEntity.PicBean>, ObservableSource<CreateCarResult>>() {
                    @Override
                    public ObservableSource<CreateCarResult> apply(List<CarInfoEntity.PicBean> picBeans) throws Exception {
                        // The compressed list is not passed on; compression has already rewritten
                        // paths inside mCarOrder's PicBean objects, and createCarOrder takes no
                        // arguments.
                        return mTaskLayer.createCarOrder();
                    }
                })
                        .flatMap(new Function<CreateCarResult, ObservableSource<ActivityResultInfo>>() {
                            @Override
                            public ObservableSource<ActivityResultInfo> apply(CreateCarResult result) throws Exception {
                                LogUtils.v("创建车辆成功gid" + result.getGid() + "::" + result.getCarId());
                                // The server-assigned gid and id must be stored before the upload
                                // screen is opened, because that screen receives this entity.
                                mCarOrder.setGid(result.getGid());
                                mCarOrder.setId(result.getCarId());
                                // OnResultUtil starts the upload activity and emits its result;
                                // the filter below drops any non-OK result, so a cancelled upload
                                // ends the chain without saving.
                                return new OnResultUtil((FragmentActivity) getView().getContext()).call(UpdataActivity.getCallingIntent(getView().getContext(), mCarOrder));
                            }
                        })
                        .filter(OnResultUtil::isOk)
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<ActivityResultInfo, Observable<String>>() {
                            @Override
                            public Observable<String> apply(ActivityResultInfo info) throws Exception {
                                if (isNeedPutaway) {
                                    return mTaskLayer.saveAndOnShelf(mCarOrder);
                                } else {
                                    return mTaskLayer.saveCarInfo(mCarOrder);
                                }
                            }
                        })
                        .compose(handleErrorAndLife())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressObserver<String>(getView()) {
                            @Override
                            public void onNext(String carId) {
                                // Has the gallery rescan the app's picture directory, where the
                                // compressed files may have been written.
                                ImageUtils.notifyImageToGallery(AppUtils.getApp(), AppFileManager.getPictureDir());
                                onSucceed(isNeedPutaway);
                            }
                        });
            } else {
                LogUtils.v("新建没有图片直接提交");
                //新建没有图片 直接提交所有信息
                mTaskLayer.createCarOrder().flatMap(new Function<CreateCarResult, ObservableSource<String>>() {
                    // Without photos no upload screen is shown: the car is created, its ids are
                    // copied in, and the final save follows immediately.
                    @Override
                    public ObservableSource<String> apply(CreateCarResult result) throws Exception {
                        mCarOrder.setId(result.getCarId());
                        mCarOrder.setGid(result.getGid());
                        if (isNeedPutaway) {
                            return mTaskLayer.saveAndOnShelf(mCarOrder);
                        } else {
                            return mTaskLayer.saveCarInfo(mCarOrder);
                        }
                    }
                })
                        .compose(handleErrorAndLife())
                        .subscribe(new ProgressObserver<String>(getView()) {
                            @Override
                            public void onNext(String carId) {
                                onSucceed(isNeedPutaway);
                            }
                        });
            }
        } else {
            //编辑
            if (isInfoChange()) {
                //信息有改变
                if (isPicChange()) {

                    // Every photo was removed, so the server's file list is replaced with an empty
                    // one before the entity is saved.
                    if (mCarOrder.getPic().size() == 0) {
                        LogUtils.v("编辑,没有图片");
                        // addCarFile's result string is ignored; it only orders the file update
                        // before the save.
                        mTaskLayer.addCarFile(mCarOrder.getId(), new ArrayList<>())
                                .flatMap(
                                        new Function<String, ObservableSource<String>>() {
                                            @Override
                                            public ObservableSource<String> apply(String s) throws Exception {
                                                if (isNeedPutaway) {
                                                    return mTaskLayer.saveAndOnShelf(mCarOrder);
                                                } else {
                                                    return mTaskLayer.saveCarInfo(mCarOrder);
                                                }
                                            }
                                        }
                                )
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(handleErrorAndLife())
                                .subscribe(new ProgressObserver<String>(getView()) {
                                    @Override
                                    public void onNext(String s) {
                                        onSucceed(isNeedPutaway);
                                    }
                                });
                    } else {
                        //车辆存在,并有图片,图片更改
                        if (hasLocalPic()) {
                            //有新图片
                            LogUtils.v("编辑有图片,需要上传");
                            // Reached only when isPicChange, called just above, found a local file
                            // and set hasLocal.
                            getCompressPicList().flatMapObservable(new Function<List<CarInfoEntity.PicBean>, ObservableSource<List<CarInfoEntity.PicBean>>>() {
                                @Override
                                public ObservableSource<List<CarInfoEntity.PicBean>> apply(List<CarInfoEntity.PicBean> picBeans) throws Exception {
                                    // The compressed result is discarded and the current pic list
                                    // is emitted instead; its local entries already carry the
                                    // compressed paths.
                                    return Observable.just(mCarOrder.getPic());
                                }
                            }).flatMap(new Function<List<CarInfoEntity.PicBean>, ObservableSource<ActivityResultInfo>>() {
                                @Override
                                public ObservableSource<ActivityResultInfo> apply(List<CarInfoEntity.PicBean> picBeans) throws Exception {
                                    // The car already exists, so there is no create step; the
                                    // upload screen gets the entity directly and only an OK result
                                    // leads to the save.
                                    return new OnResultUtil((FragmentActivity) getView().getContext())
                                            .call(UpdataActivity.getCallingIntent(getView().getContext(), mCarOrder));
                                }
                            })
                                    .filter(OnResultUtil::isOk)
                                    .flatMap(new Function<ActivityResultInfo, Observable<String>>() {
                                        @Override
                                        public Observable<String> apply(ActivityResultInfo info) throws Exception {
                                            if (isNeedPutaway) {
                                                return mTaskLayer.saveAndOnShelf(mCarOrder);
                                            } else {
                                                return mTaskLayer.saveCarInfo(mCarOrder);
                                            }
                                        }
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .compose(handleErrorAndLife())
                                    .subscribe(new ProgressObserver<String>(getView()) {
                                        @Override
                                        public void onNext(String s) {
                                            ImageUtils.notifyImageToGallery(AppUtils.getApp(), AppFileManager.getPictureDir());
                                            onSucceed(isNeedPutaway);
                                        }
                                    });
                        } else {
                            LogUtils.v("编辑有图片更改,不需要上传");
                            // Only server photos remain (some were removed), so their upload-file
                            // form is sent as the car's new file list, with no upload screen.
                            mTaskLayer.addCarFile(mCarOrder.getId(), PhotoModelUtils.pic2UploadFile(mCarOrder.getPic()))
                                    .flatMap(new Function<String, ObservableSource<String>>() {
                                        @Override
                                        public ObservableSource<String> apply(String s) throws Exception {
                                            if (isNeedPutaway) {
                                                return mTaskLayer.saveAndOnShelf(mCarOrder);
                                            } else {
                                                return mTaskLayer.saveCarInfo(mCarOrder);
                                            }
                                        }
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .compose(handleErrorAndLife())
                                    .subscribe(new ProgressObserver<String>(getView()) {
                                        @Override
                                        public void onNext(String s) {
                                            onSucceed(isNeedPutaway);
                                        }
                                    });
                        }
                    }
                } else {
                    // Fields changed but photos did not, so a single save or save-and-shelf
                    // request is enough.
                    LogUtils.v("编辑没图片不需要上传");
                    //编辑,车辆信息更改,没有图片改变直接提交
                    (isNeedPutaway ? mTaskLayer.saveAndOnShelf(mCarOrder) : mTaskLayer.saveCarInfo(mCarOrder))
                            .compose(handleErrorAndLife())
                            .subscribe(new ProgressObserver<String>(getView()) {
                                @Override
                                public void onNext(String s) {
                                    onSucceed(isNeedPutaway);
                                }
                            });
                }
            } else {
                //信息没有改变  不用保存
                onSavedSucceed(!isNeedPutaway);
            }
        }
    }

    public void onSucceed(boolean isNeedPutaway) {
        // Lets other subscribers of SameCarSourceRefreshEvent reload their car lists before the
        // view is told that saving finished.
        RxBus.getInstance().post(new SameCarSourceRefreshEvent());
        onSavedSucceed(!isNeedPutaway);
    }

    private void onSavedSucceed(boolean isSaveOnly) {
        // Whatever the flag, the view receives the current cached entity.
        getView().onSaved(mCarOrder);
    }

    private boolean isPicChange() {
        // Returns true as soon as a local (media-bearing) photo is found; otherwise compares the
        // count of server photos with the load-time count, e.g. 5 loaded and 1 deleted gives 4 !=
        // 5 and so true.
        List<CarInfoEntity.PicBean> pic = getCacheCarInfo().getPic();
        if (pic == null) {
            return false;
        }
        int size = 0;
        for (CarInfoEntity.PicBean picBean : pic) {
            if (picBean.getMedia() == null) {
                size++;
            } else {
                // Side effect: hasLocalPic depends on this, so isPicChange must be called before
                // hasLocalPic.
                hasLocal = true;
                return true;
            }
        }
        // Same count counts as unchanged, so reordering server photos without adding or removing
        // any is not detected here.
        return size != mWebPicCount;
    }

    /**
     * Set only by isPicChange, and only to true.
     */
    private boolean hasLocal;

    private boolean hasLocalPic() {
        return hasLocal;
    }

    private List<CarInfoEntity.PicBean> getLocalPic(List<CarInfoEntity.PicBean> pic) {
        // Returns the same PicBean instances held by the entity, not copies, so changes made to
        // them later show up in mCarOrder.
        List<CarInfoEntity.PicBean> list = new ArrayList<>();
        for (CarInfoEntity.PicBean picBean : pic) {
            if (picBean.getMedia() != null) {
                list.add(picBean);
            }
        }
        return list;
    }

    private Single<List<CarInfoEntity.PicBean>> getCompressPicList() {
        // Emits the local photo paths in list order; BUFFER keeps them all, which the toList below
        // collects anyway.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                // getCompressPicList reads mCarOrder at subscription time, so the entity's pic
                // list must be final before the chain is subscribed.
                for (CarInfoEntity.PicBean picBean : getLocalPic(mCarOrder.getPic())) {
                    emitter.onNext(picBean.getMedia().getPath());
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .toList()
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        return PhotoCompressUtil.compress(strings, 1024 * 2, 1024 * 2);
                    }
                })
                .flatMapObservable(new Function<List<File>, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(List<File> files) throws Exception {
                        return Observable.fromIterable(files);
                    }
                })
                .map(File::getPath)
                .zipWith(Observable.fromIterable(getLocalPic(mCarOrder.getPic())), (s, picBean) -> {
                    // zipWith pairs compressed paths with local photos by position and stops at
                    // the shorter source, so compress must return files in input order and in
                    // equal number for each path to reach its own photo.
                    LocalMedia media = picBean.getMedia();
                    media.setPath(s);
                    // Integer division gives whole mebibytes, rounded down: 3,500,000 bytes / 1024
                    // = 3417, / 1024 = 3, and any file under 1 MiB records 0.
                    picBean.setFile_size(new File(PhotoModelUtils.getLocalPath(media)).length() / 1024 / 1024);
                    return picBean;
                })
                .toList()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 是否新建
     */
    @Override
    public boolean isCreate() {
        // True until requestCarEditInfo has stored a hash, so a presenter that never loaded a car
        // always creates a new one.
        return StringUtils.isEmpty(mMd5);
    }

    private boolean checkLegality(CarInfoEntity carOrder, boolean isNeedPutaway) {
        // Photos are mandatory only for save-and-shelf; a plain save may have none.
        if (isNeedPutaway) {
            if (mWrapper == null || mWrapper.isEmpty()) {
                ToastUtil.showFault("请添加车辆照片");
                return false;
            }
        }
        // brand_id 0 means no brand or model was picked.
        if (carOrder.getBrand_id() == 0) {
            ToastUtil.showFault("请选择品牌车型");
            return false;
        }

        // The view's date text is parsed with DATE_FORMAT_DATE and stored in seconds (milliseconds
        // / 1000); a value that cannot be parsed blocks the save.
        Date date = DateUtils.string2Date(getView().getTime(), DateUtils.DATE_FORMAT_DATE);
        if (date != null) {
            carOrder.setQuestReg_date(date.getTime() / 1000);
        } else {

            ToastUtil.showFault("请选择初次上牌时间");
            return false;
        }

        // A blank mileage is cleared to null so the entity does not keep blank text.
        if (StringUtils.isBlank(carOrder.getMileage())) {
            carOrder.setMileage(null);
            ToastUtil.showFault("请输入0.01-99.99之间的公里数");
            return false;
        }

        // An empty string or a lone "." is read as 0, so it fails the minimum check below instead
        // of throwing from parseDouble.
        double i = Double.parseDouble(!carOrder.getMileage().equals("") && !carOrder.getMileage().equals(".") ? carOrder.getMileage() : "0");
        // Only the lower bound is tested here, e.g. "0.005" is rejected and its mileage is cleared
        // to null.
        if (i < 0.01) {
            ToastUtil.showShort(((Activity) getView().getContext()), "请输入0.01-99.99之间的公里数", R.mipmap.icon_fail);
            carOrder.setMileage(null);
            return false;
        }

        if (StringUtils.isEmpty(carOrder.getStock_place())) {
            ToastUtil.showFault("请选择库存地");
            return false;
        }
        if (StringUtils.isEmpty(carOrder.getColor())) {
            ToastUtil.showFault("请选择颜色");
            return false;
        }
        // Price is checked in three steps: not blank, not "" or a lone ".", and not zero once
        // converted to a float.
        if (StringUtils.isBlank(carOrder.getShow_price())) {
            carOrder.setShow_price(null);
            ToastUtil.showFault("请输入展厅价格");
            return false;
        }
        // The value is reset to "0" here, unlike the null used in the blank case above.
        if (carOrder.getShow_price().equals("") || carOrder.getShow_price().equals(".")) {
            carOrder.setShow_price("0");
            ToastUtil.showFault("请输入展厅价格");
            return false;
        }

        if (MNumberUtil.convertToFloat(carOrder.getShow_price()) == 0) {
            ToastUtil.showFault("展厅价格不能为0");
            return false;
        }
        return true;
    }

    private <T> ObservableTransformer<T, T> handleErrorAndLife() {
        // Binds the stream to the presenter's lifecycle, delays emitted items by 500 ms, moves
        // them to the main thread and shows a "save failed" toast with the error message; RxJava's
        // delay does not hold back errors.
        return upstream -> upstream.compose(bindLife())
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxUtils.io2main())
                .doOnError(throwable -> ToastUtil.showShort(((Activity) getView().getContext()), "保存失败:" + throwable.getMessage(), R.mipmap.icon_fail));
    }

    /**
     * Turns each upstream item into an onShelf request for the cached car id.
     */
    public <T> ObservableTransformer<T, String> processOfPutaway(boolean isNeedPutaway) {//上架处理
        return upstream -> upstream.flatMap(new Function<T, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(T o) throws Exception {
                if (isNeedPutaway) {
                    // When shelving was requested but mIsShowing is false, the item is replaced by
                    // an empty stream, so no onShelf call is made and nothing is emitted.
                    if (mIsShowing) {
                        return mTaskLayer.onShelf(mCarOrder.getId());
                    } else {
                        return Observable.empty();
                    }
                } else {
                    // When shelving was not requested, onShelf is still called for the car id.
                    return mTaskLayer.onShelf(mCarOrder.getId());
                }
            }
        });
    }
}
