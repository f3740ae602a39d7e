/*
 * Loads one page of a dealer's selling list through TaskLayer and passes the result to the view on
 * the main thread. Each emitted entity feeds both the header, through showData, and the list rows,
 * through addData. refreshFinish is called after onNext, on completion and on error, so the list's
 * refresh indicator stops in every outcome.
 */
package com.velratix.cardealer.model.outsideSource.car_dealer;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.CompanySellingEntity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.Presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CarDealerPresenter extends Presenter<CarDealerContract.IView> implements CarDealerContract.IPresenter {

    private TaskLayer mLayer;

    public CarDealerPresenter(CarDealerContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        // requestData depends on this layer, so init must run before the first request.
        mLayer = new TaskLayer();
    }

    @Override
    public void requestData(String searchKey, int page_size, int pageNum) {
        // searchKey carries the dealer id and must be a decimal integer string, or Integer.valueOf
        // throws before any request is made. Note the argument order: pageNum comes before
        // page_size here.
        mLayer.getCompanySellingList(Integer.valueOf(searchKey), pageNum, page_size)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    getView().refreshFinish();
                })
                .doOnError(throwable -> {
                    getView().refreshFinish();
                })
                .subscribe(new NextObserver<CompanySellingEntity>() {
                    @Override
                    public void onNext(CompanySellingEntity companySellingEntity) {
                        getView().showData(companySellingEntity);
                        getView().addData(companySellingEntity.getSellingList());
                        getView().refreshFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().refreshFinish();
                    }
                });
    }
}
