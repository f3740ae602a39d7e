/*
 * Single-level brand picker logic. It loads brands from a TaskLayer query chosen by an int type,
 * derives the sorted distinct first letters, and pushes both the list and the letters to the view
 * on the main thread. setSourceType must run before the first request, because getSource switches
 * on mType. A click stores the brand in mSelect, which getSelected hands to the activity's confirm
 * button. reshow clears that brand's selected flag and repeats the last request with the stored
 * key.
 */
package com.velratix.cardealer.model.outsideSource.platform.filter;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrandChooseToSearchPresenter extends Presenter<MultilevelChooseContract.IView<BrandEntity>> implements MultilevelChooseContract.IPresenter<BrandEntity> {
    /**
     * This holds the latest list from the source. It is written on the io scheduler inside the
     * stream and read on the main thread in onNext.
     */
    protected List<BrandEntity> mBrandEntities;
    /**
     * The key of the last request, which reshow passes back in.
     */
    protected String mKey;
    /**
     * The brand last clicked; it is null until the first click.
     */
    protected BrandEntity mSelect;
    protected TaskLayer mLayer;
    /**
     * The sorted distinct first letters from the last completed load.
     */
    protected String[] mLetters;

    protected int mType;
    public void setSourceType(int type){
        mType = type;
    }

    public BrandChooseToSearchPresenter(MultilevelChooseContract.IView<BrandEntity> view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new TaskLayer();
    }

    /**
     * The type maps to a TaskLayer query: 0 gives getBrandOnSearch(2), 1 gives
     * getBrandOnSearch(1), 2 gives getBrandOnPeerSearch(), and 3 gives getBrandOnSearch(3). Any
     * other value throws before a stream exists.
     */
    protected Observable<List<BrandEntity>> getSource(){
        switch (mType){
            case 0:
                return mLayer.getBrandOnSearch(2);
            case 1:
                return mLayer.getBrandOnSearch(1);
            case 2:
                return mLayer.getBrandOnPeerSearch();
            case 3:
                return mLayer.getBrandOnSearch(3);
            default:
                throw new RuntimeException("no type");
        }
    }

    @Override
    public void requestLevelOneList(String key) {
        mKey = key;
        // Deduplication and sorting run on the io scheduler. The stream switches to the main
        // thread before the view is touched.
        getSource().compose(bindLife())
                .observeOn(Schedulers.io())
                .flatMapSingle((Function<List<BrandEntity>, Single<List<String>>>) mBrandEntities -> {
                    BrandChooseToSearchPresenter.this.mBrandEntities = mBrandEntities;
                    // A new set is created for each emission, so letters from a previous load
                    // don't leak into this one.
                    final Set<String> hashSet = new HashSet<>();
                    return Observable.fromIterable(mBrandEntities)
                            .filter(entity -> {
                                // This keeps the first entity seen for each first letter. For
                                // example, letters B, A, B, C pass as B, A, C, and toSortedList
                                // then orders them A, B, C. Unlike the dialog variant, no showChar
                                // flag is set.
                                if(hashSet.contains(entity.getFirstChar())) {
                                    return false;
                                }else{
                                    hashSet.add(entity.getFirstChar());
                                    return true;
                                }
                            })
                            .map(borderEntity -> borderEntity.getFirstChar()).toSortedList();
                })
                //获取取消重复后的品牌首字母，返回String[]
                .map(list -> {
                    String[] chars = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        chars[i] = list.get(i);
                    }
                    return chars;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<String[]>() {
                    @Override
                    public void onNext(String[] letters) {
                        getView().setLevelOneList(mBrandEntities);
                        mLetters = letters;
                        getView().setLetterData(mLetters);
                    }
                });
    }

    @Override
    public void setMaxLevel(int level) {

    }

    @Override
    public void onClickLevelOneItem(BrandEntity key) {
        // This only records the brand and notifies the view; the entity's selected flag is not
        // changed here.
        mSelect = key;
        getView().setOnClickResultData(key);
    }

    @Override
    public void onClickLevelTwoItem(BrandEntity key) {

    }

    @Override
    public void onClickLevelThreeItem(BrandEntity key) {

    }

    @Override
    public void onClickItem( BrandEntity key) {
        // Generic item clicks are treated as level-one clicks.
        onClickLevelOneItem(key);
    }

    @Override
    public void reshow() {
        // The display flag on the previous selection is cleared before reloading, but mSelect
        // itself stays set, so getSelected still returns that brand.
        if (mSelect != null) {
        mSelect.setIsSelected(false);
    }
        requestLevelOneList(mKey);
    }

    @Override
    public BrandEntity getSelected() {
        return mSelect;
    }
}
