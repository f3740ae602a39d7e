/*
 * Loads brands the same way as BrandChooseToSearchPresenter and also sets showChar on the first
 * brand met for each first letter. A letter-grouped list such as BrandListCharAdapter can then
 * show a heading above that brand. The full list and the sorted distinct letters reach the view
 * together on the main thread.
 */
package com.velratix.cardealer.model.outsideSource.platform.filter;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrandChooseToSearchDialogPresenter  extends BrandChooseToSearchPresenter {
    public BrandChooseToSearchDialogPresenter(MultilevelChooseContract.IView<BrandEntity> view) {
        super(view);
    }

    @Override
    public void requestLevelOneList(String key) {
        // The key is kept so reshow can repeat the same request.
        mKey = key;
        getSource().compose(bindLife())
                .observeOn(Schedulers.io())
                .flatMapSingle((Function<List<BrandEntity>, Single<List<String>>>) mBrandEntities -> {
                    // The lambda parameter shadows the field, so the explicit outer this is needed
                    // to store the loaded list.
                    BrandChooseToSearchDialogPresenter.this.mBrandEntities = mBrandEntities;
                    // A fresh set is created for each emission, so letters seen in an earlier load
                    // don't block flags in this one.
                    final Set<String> hashSet = new HashSet<>();
                    return Observable.fromIterable(mBrandEntities)
                            .filter(entity -> {
                                // Only the first entity for each letter passes and is flagged. For
                                // example, letters A, A, B in that order flag positions 0 and 2.
                                // The flag is only ever set true here and never cleared.
                                if(hashSet.contains(entity.getFirstChar())) {
                                    return false;
                                }else{
                                    hashSet.add(entity.getFirstChar());
                                    entity.setShowChar(true);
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
                        // The view receives the full brand list, not the filtered entities,
                        // followed by the letter array.
                        getView().setLevelOneList(mBrandEntities);
                        mLetters = letters;
                        getView().setLetterData(mLetters);
                    }
                });
    }
}
