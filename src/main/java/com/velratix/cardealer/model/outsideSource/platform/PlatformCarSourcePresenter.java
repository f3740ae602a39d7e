/*
 * Loads pages of platform cars for one list type through TaskLayer and passes them to the view.
 * The Filter object is shared with the fragment: its loading flag blocks overlapping requests, and
 * a response is applied only if the filter it was sent with is still the current one. Page 1
 * replaces the kept car list and later pages add to it. callRefresh checks that list to decide
 * whether to load.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.PlatformCarEntity;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.entity.SameCarSourceListEntity;
import com.velratix.cardealer.function.event.ShowLoadingEvent;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.FilterLogic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PlatformCarSourcePresenter extends Presenter<IPlatformCarSourceContract.IView> implements IPlatformCarSourceContract.IPresenter {
    private TaskLayer mLayer;
    private int mType;
    private IPlatformCarSourceContract.Filter mFilter;
    /**
     * The cars loaded so far for the current filter. It is empty after init, and callRefresh
     * reloads only while it is null or empty.
     */
    private List<PlatformNewCar> mCarList;

    public PlatformCarSourcePresenter(IPlatformCarSourceContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mLayer = new TaskLayer();
        mCarList = new ArrayList<>();
    }

    @Override
    public void requestData(String key, int perNum, int showPage) {
        IPlatformCarSourceContract.Filter filter = getFilter();
        // The first request with no filter set creates a default Filter and makes it the current
        // one.
        if (filter == null) {
            filter = new IPlatformCarSourceContract.Filter();
            mFilter = filter;
        }
        // A second request while one is running returns silently. The flag is cleared again in
        // onNext or onError.
        if (filter.isLoading()) return;
        filter.setLoading(true);
        IPlatformCarSourceContract.Filter finalFilter = filter;
        // take(1) uses only the first emission, and results are observed on the main thread
        // because the handlers call into the view.
        getDateSource(mType, key, perNum, showPage, filter).take(1).compose(bindLife()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<PlatformCarEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Asks for the loading indicator when the request subscribes. The matching
                        // hide is posted in onNext or onError.
                        RxBus.getInstance().post(new ShowLoadingEvent(true));
                    }

                    @Override
                    public void onNext(PlatformCarEntity response) {
                        // setFilter replaced the filter while this request was running. The stale
                        // response is discarded, and only its own loading flag is cleared.
                        if (finalFilter != mFilter) {
                            finalFilter.setLoading(false);
                            return;
                        }
                        // Page 1 replaces the kept list, and any later page, such as page 2, is
                        // appended to it. The view receives only the new page's cars through
                        // addData.
                        if (showPage == 1) {
                            mCarList = response.getCarList();
                        } else {
                            mCarList.addAll(response.getCarList());
                        }
                        getView().addData(response.getCarList());
                        finalFilter.setLoading(false);

                        // A same-car-source response updates the filter through FilterLogic before
                        // showFilter displays it.
                        if (response instanceof SameCarSourceListEntity) {
                            FilterLogic.onSameCarListRespond(finalFilter, (SameCarSourceListEntity) response);
                        }
                        getView().showFilter(finalFilter);
                        getView().refreshFinish();
                        RxBus.getInstance().post(new ShowLoadingEvent(false));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().refreshFinish();
                        finalFilter.setLoading(false);
                        RxBus.getInstance().post(new ShowLoadingEvent(false));
                    }
                });
    }

    /**
     * Type 2 loads dealer cars, 1 new cars, 0 old cars, and 3 disposal cars. Any other type falls
     * back to old cars. For type 3 with a non-empty key, the search uses only the key, passes null
     * for the three filter arguments, and gives showPage before perNum.
     */
    private Observable<PlatformCarEntity> getDateSource(int type, String key, int perNum, int showPage, IPlatformCarSourceContract.Filter filter) {
        switch (type) {
            case 2:
                return mLayer.getDealerSource(filter, perNum, showPage);
            case 1:
                return mLayer.getNewCarSource(filter, perNum, showPage);
            case 0:
                return mLayer.getOldCarSource(filter, perNum, showPage);
            case 3:
                if (!StringUtils.isEmpty(key)) {
                    return mLayer.getDisposalCar(null, null, null, key, showPage, perNum);
                }
                return mLayer.getDisposalCar(filter, perNum, showPage);
            default:
                return mLayer.getOldCarSource(filter, perNum, showPage);

        }
    }

    @Override
    public void setFilter(IPlatformCarSourceContract.Filter filter) {
        // Swaps the shared reference. A request still running with the previous filter is then
        // dropped in onNext.
        mFilter = filter;
    }

    @Override
    public IPlatformCarSourceContract.Filter getFilter() {
        return mFilter;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }


    @Override
    public void callRefresh() {
        if (mCarList == null || mCarList.isEmpty()){
            getView().refresh();
        }

    }

    private void request() {
        getView().cleanData();
        getView().refresh();
    }
}
