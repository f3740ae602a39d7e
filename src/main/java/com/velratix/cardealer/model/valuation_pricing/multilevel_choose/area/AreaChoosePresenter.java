/*
 * Presenter for the unfiltered area chooser: it loads provinces from AddressLayer, fetches child
 * lists as higher levels are clicked, and remembers the bean chosen at each level. A click at any
 * level clears every deeper choice, so the stored province, city and area form one chain. The
 * maximum level from setMaxLevel decides where clicks stop loading and report a result instead.
 * getSelected links the chain through parent references before returning its deepest bean.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.modelLayer.AddressLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AreaChoosePresenter extends Presenter<MultilevelChooseContract.IView<LocationBean>>
        implements MultilevelChooseContract.IPresenter<LocationBean> {

    /**
     * Key from the last level-one request, kept so reshow can repeat it.
     */
    private String mOneKey;
    protected AddressLayer mAdLayer;

    public AreaChoosePresenter(MultilevelChooseContract.IView<LocationBean> v) {
        super(v);
    }

    @Override
    protected void init() {
        mAdLayer = new AddressLayer();
    }

    /**
     * Target depth from AreaChooseContract; stays 0 (TARGET_PROVINCE) unless setMaxLevel is
     * called.
     */
    protected int mLevel;

    @Override
    public void setMaxLevel(int maxLevel) {
        mLevel = maxLevel;
    }

    protected List<LocationBean> mLvOneList;

    @Override
    public void requestLevelOneList(String key) {
        // The key is only stored; getProvince takes no argument, so the key does not narrow the
        // request.
        mOneKey = key;
        // observeOn moves the callback to the Android main thread before the view is updated.
        mAdLayer.getProvince()
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<List<LocationBean>>() {
                    @Override public void onNext(List<LocationBean> data) {
                        mLvOneList = data;
                        getView().setLevelOneList(data);
                    }
                });
    }

    protected LocationBean mProvinceBean;

    protected List<LocationBean> mLvTwoList;

    @Override
    public void onClickLevelOneItem(LocationBean key) {
        mProvinceBean = key;
        // Deeper choices are dropped so getSelected cannot join a new province with a city picked
        // under the old one.
        mCityBean = null;
        mAreaBean = null;
        // At province target the click itself is the result; otherwise the cities for this
        // province's nid are fetched.
        if (mLevel == AreaChooseContract.TARGET_PROVINCE) {
            getView().setOnClickResultData(key);
        } else {
            mAdLayer.getCity(key.getNid())
                    .compose(bindLife())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<List<LocationBean>>() {
                        @Override public void onNext(List<LocationBean> data) {
                            mLvTwoList = data;
                            getView().setLevelTwoList(data);
                        }
                    });
        }
    }

    protected LocationBean mCityBean;
    protected List<LocationBean> mLvThreeList;

    @Override
    public void onClickLevelTwoItem(LocationBean key) {
        mCityBean = key;
        // A new city invalidates any area picked under the previous city.
        mAreaBean = null;
        if (AreaChooseContract.TARGET_CITY == mLevel) {
            getView().setOnClickResultData(key);
        } else {
            mAdLayer.getCity(key.getNid())
                    .compose(bindLife())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<List<LocationBean>>() {
                        @Override public void onNext(List<LocationBean> data) {
                            mLvThreeList = data;
                            getView().setLevelThreeList(data);
                        }
                    });
        }
    }

    @Override
    public void onClickLevelThreeItem(LocationBean key) {
        // Level three is the deepest, so a click here always records the area and reports it.
        mAreaBean = key;
        getView().setOnClickResultData(key);
    }


    /**
     * 记录当前级别
     */
    protected int mCurrentLevel;

    @Override
    public void onClickItem(LocationBean key) {

        // Steps through levels with mCurrentLevel: starting at 0, clicks go province, city, then
        // area, after which mCurrentLevel becomes 3 and any further click still lands in the area
        // branch.
        if (mCurrentLevel == AreaChooseContract.TARGET_PROVINCE) {

            onClickLevelOneItem(key);
            mCurrentLevel = AreaChooseContract.TARGET_CITY;

        } else if (mCurrentLevel == AreaChooseContract.TARGET_CITY) {

            onClickLevelTwoItem(key);
            mCurrentLevel = AreaChooseContract.TARGET_AREA;

        } else {

            onClickLevelThreeItem(key);
            mCurrentLevel = AreaChooseContract.TARGET_AREA + 1;
        }
    }

    @Override
    public void reshow() {
        // Resetting to province makes the next onClickItem start at level one again.
        mCurrentLevel = AreaChooseContract.TARGET_PROVINCE;
        // 取消选中状态
        if (mProvinceBean != null) {
            mProvinceBean.setIsSelected(false);
        }
        if (mCityBean != null) {
            mCityBean.setIsSelected(false);
        }

        if (mAreaBean != null) {
            mAreaBean.setIsSelected(false);
        }

        // Reloads the level-one list with the stored key.
        requestLevelOneList(mOneKey);
    }


    protected LocationBean mAreaBean;

    @Override
    public LocationBean getSelected() {
        // Example: with mLevel TARGET_AREA and province P, city C and area A all set, C gets
        // parent P, A gets parent C and A is returned; if A is null the result is null.
        switch (mLevel) {
            case AreaChooseContract.TARGET_PROVINCE:
                return mProvinceBean;
            case AreaChooseContract.TARGET_AREA:
                if (mProvinceBean != null && mCityBean != null && mAreaBean != null) {
                    mCityBean.setParent(mProvinceBean);
                    mAreaBean.setParent(mCityBean);
                    return mAreaBean;
                }
                break;
            // Covers TARGET_CITY and any other level value; returns the city with its province set
            // as parent.
            default: {
                if (mProvinceBean != null && mCityBean != null) {
                    mCityBean.setParent(mProvinceBean);
                    return mCityBean;
                }
            }
            break;
        }

        return null;
    }
}
