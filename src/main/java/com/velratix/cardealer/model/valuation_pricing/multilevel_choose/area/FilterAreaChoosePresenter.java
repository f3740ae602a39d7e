/*
 * Variant of the area presenter whose level-one list comes from a TaskLayer search chosen by
 * setType, and whose lower levels come from each bean's nested list instead of further requests.
 * Level results are reported through getSelected, so the view receives beans with parent links
 * already set.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FilterAreaChoosePresenter extends AreaChoosePresenter {

    private TaskLayer mLayer;
    public FilterAreaChoosePresenter(MultilevelChooseContract.IView<LocationBean> v) {
        super(v);
    }

    @Override
    protected void init() {
        // Only the TaskLayer is created here; the level methods of this class do not use the
        // inherited address layer.
        mLayer = new TaskLayer();
    }

    @Override
    public void requestLevelOneList(String key) {
        // The key is ignored; the source depends only on mType, which must be set before this
        // call.
        getSource().compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<List<LocationBean>>() {
                    @Override public void onNext(List<LocationBean> data) {
                        mLvOneList = data;
                        getView().setLevelOneList(data);
                    }
                });
    }

    @Override
    public void onClickLevelOneItem(LocationBean key) {
        mProvinceBean = key;
        mCityBean = null;
        mAreaBean = null;
        if (mLevel == AreaChooseContract.TARGET_PROVINCE) {
            getView().setOnClickResultData(getSelected());
        } else {
            // Children are read from the clicked bean, so no request is made and the list holds
            // only what the loaded tree contains.
            mLvTwoList = key.getList();
            getView().setLevelTwoList(mLvTwoList);
        }
    }

    @Override
    public void onClickLevelTwoItem(LocationBean key) {
        mCityBean = key;
        mAreaBean = null;
        if (AreaChooseContract.TARGET_CITY == mLevel) {
            getView().setOnClickResultData(getSelected());
        } else {
            mLvThreeList = key.getList();
            getView().setLevelThreeList(mLvThreeList);
        }
    }

    private int mType;

    public void setType(int type) {
        mType = type;
    }

    private Observable<List<LocationBean>> getSource() {
        // Maps type to query: TYPE_NEW searches with 1, TYPE_OLD with 2, TYPE_DISPOSE with 3, and
        // TYPE_SAME uses the peer search; any other value throws.
        switch (mType) {
            case AreaChooseActivity.TYPE_NEW:
                return mLayer.getCityOnSearch(1);
            case AreaChooseActivity.TYPE_SAME:
                return mLayer.getCityOnPeerSearch();
            case AreaChooseActivity.TYPE_DISPOSE:
                return mLayer.getCityOnSearch(3);
            case AreaChooseActivity.TYPE_OLD:
                return mLayer.getCityOnSearch(2);
            default:
                throw new RuntimeException("no type");
        }
    }
}
