/*
 * Loads one page of activity entries from ActivityShowLayer, appends them to the view and then
 * tells the view that the refresh has ended.
 */
package com.velratix.cardealer.model.specialActivities;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.modelLayer.ActivityShowLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SpacialActivitiesPresenter extends Presenter<SpacialActivitiesContract.IView> implements SpacialActivitiesContract.IPresenter {
    private ActivityShowLayer mLayer;

    public SpacialActivitiesPresenter(SpacialActivitiesContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        // requestData dereferences mLayer, so it must not be called before init has run.
        mLayer = new ActivityShowLayer();
    }

    @Override
    public void requestData(String key, int pageSize, int pageIndex) {
        // Only pageSize and pageIndex reach the layer. Results are moved to the Android main
        // thread before they touch the view.
        mLayer.getActivityShowList(pageSize, pageIndex)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<ActivityShowEntity>() {
                    @Override
                    public void onNext(ActivityShowEntity list) {
                        // Each page is appended to the rows already shown rather than replacing
                        // them, and refreshFinish runs only here, after the rows are added.
                        getView().addData(list.getData());
                        getView().refreshFinish();
                    }
                });
    }
}
