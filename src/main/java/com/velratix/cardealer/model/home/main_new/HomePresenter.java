/*
 * Drives the home screen: it loads banners, then the headline activities, and once those arrive,
 * the local car listings for the device's city, and merges the last two into one mixed list for
 * the view. onStart must run before initData because it creates the two data layers every request
 * uses. In initData, local listings are requested only after the activity list is stored, so the
 * headline section can sit above the local section. When no location is known yet, a default-city
 * request goes out at once and a location event can trigger a second one. mLocalD cancels
 * whichever request is still pending, so the newest city wins.
 */
package com.velratix.cardealer.model.home.main_new;

import cn.privalio.gz.common.net.function.ImplObserver;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.entity.HomeActivityEntity;
import com.velratix.cardealer.entity.LocalCarEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.LocationManager;
import com.velratix.cardealer.modelLayer.ActivityShowLayer;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends HomeContract.Presenter implements RequestListener {

    private TaskLayer mLayer;
    private ActivityShowLayer mActivityShowLayer;
    /**
     * Headline activities from the last getHomeShow result; handleShowList reads this on every
     * local-car response.
     */
    private List<HomeActivityEntity> mActivityEntityList;
    /**
     * Cars of the latest local-car response; null or empty means the local section holds only its
     * title and the button.
     */
    private List<LocalCarEntity.CarEntity> mLocalCarList;

    /**
     * Subscription to location-finished events, opened only when no location was known in initData
     * and disposed in onDestroy.
     */
    private Disposable mD;
    /**
     * The latest local-car request, so an older response never replaces a newer city.
     */
    private Disposable mLocalD;
    @Override
    protected void onStart() {
        mLayer = new TaskLayer();
        mActivityShowLayer = new ActivityShowLayer();
    }

    @Override
    public void initData() {
        mLayer.getHomeBanner()
                .subscribe(new NextObserver<List<Banner>>() {
                    @Override
                    public void onNext(List<Banner> list) {
                        mView.setBannerList(list);
                    }
                });

        // flatMap defers the getHomeShow call to subscription, and observeOn delivers the list on
        // the main thread before the location check below runs.
        Observable.just(true)
                .flatMap(b -> mActivityShowLayer.getHomeShow())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<List<HomeActivityEntity>>() {
                    @Override
                    public void onNext(List<HomeActivityEntity> list) {
                        // Stored before any local request starts, so each later handleShowList
                        // call includes the headline section.
                        mActivityEntityList = list;
                        if (LocationManager.isLocation()) {
                            getLocalSelling(LocationManager.getLocation().getProvince(),
                                    LocationManager.getLocation().getCity());
                        } else {
                            // Location not ready: wait for the location-finished event and request
                            // that city if it reports success; a failed event is ignored and the
                            // default city stays shown.
                            RxBus.getInstance().toObserverable(LocationManager.LocationOverEvent.class)
                                    .compose(RxUtils.io2main())
                                    .subscribe(new NextObserver<LocationManager.LocationOverEvent>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            super.onSubscribe(d);
                                            mD = d;
                                        }

                                        @Override
                                        public void onNext(LocationManager.LocationOverEvent success) {
                                            if (success.succeed) {
                                                getLocalSelling(LocationManager.getLocation().getProvince(),
                                                        LocationManager.getLocation().getCity());
                                            }
                                        }
                                    });

                            // Shows the default city straight away; a later located request
                            // disposes this one through mLocalD if it is still pending and
                            // replaces the list.
                            getLocalSelling(null, null);
                        }

                    }
                });
    }

    @Override
    public void getLocalSelling(String province, String city) {
        // A missing part replaces both parts, so a real province is never paired with the default
        // city.
        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city)) {
            province = "广东省";
            city = "广州市";
        }
        // Cancelling the previous request first means only the latest city's response reaches
        // handleShowList.
        RxUtils.unSub(mLocalD);
        mLayer.getLocalSelling(province, city)
                .compose(RxUtils.io2main())
                .subscribe(new NextObserver<LocalCarEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next getLocalSelling call can cancel this request.
                        mLocalD = d;
                    }

                    @Override
                    public void onNext(LocalCarEntity localCarEntity) {
                        // Saved before handleShowList, which reads this field rather than the
                        // argument's detail.
                        mLocalCarList = localCarEntity.getDetail();
                        handleShowList(localCarEntity);
                    }
                });
    }

    @Override
    void onBannerClick(String fid) {
        // Records the banner visit; the result is not used.
        mLayer.visitBannerRecord(fid)
                .subscribe(new ImplObserver());
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mD is still null here if a location was already known in initData.
        RxUtils.unSub(mD);
    }

    /**
     * Builds the flat list the view renders: an optional headline section (title, one item per
     * activity, then two default items), then the local title carrying the city name, one item per
     * car and a closing button item. Example: 3 activities and 2 cars give 1+3+2+1+2+1 = 10 items,
     * while no activities and no cars give just the local title and the button.
     */
    private void handleShowList(LocalCarEntity localCarEntity) {
        List<MultiItemEntity> list = new ArrayList<>();
        if (mActivityEntityList != null && mActivityEntityList.size() != 0) {
            //车商头条部分
            list.add(new HeadlineListAdapter.TitleItem("车商头条", 0));
            for (int i = 0; i < mActivityEntityList.size(); i++) {
                HeadlineListAdapter.HeadLineItem item = new HeadlineListAdapter.HeadLineItem(mActivityEntityList.get(i),
                        i == mActivityEntityList.size() - 1);
                list.add(item);
            }
            list.add(new HeadlineListAdapter.DefaultItem(5));
            list.add(new HeadlineListAdapter.DefaultItem(4));

        }

        //本地车源部分
        HeadlineListAdapter.TitleItem localcar = new HeadlineListAdapter.TitleItem("本地车源", 1);
        // The default city literal is used only when no response object is passed.
        localcar.setCity(localCarEntity != null ? localCarEntity.getLocatName() : "广州市");
        list.add(localcar);
        if (mLocalCarList != null && mLocalCarList.size() != 0) {
            for (int j = 0; j < mLocalCarList.size(); j++) {
                HeadlineListAdapter.LocalCarItem item = new HeadlineListAdapter.LocalCarItem(mLocalCarList.get(j));
                list.add(item);
            }
        }

        list.add(new HeadlineListAdapter.ButtonItem());
        // A response that arrives while mView is null is dropped without error.
        if (mView != null) {
            mView.showHeadlineList(list);
        }
    }
}
