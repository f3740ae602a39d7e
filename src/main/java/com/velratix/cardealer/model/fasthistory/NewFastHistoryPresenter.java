/*
 * Loads pricing reports page by page through ValuationLayer and passes each page to the view. It
 * also keeps a running list of every page loaded since the last page-1 request. The type filter
 * comes from initPType, which must be called before requestData; otherwise the int default of 0 is
 * sent. On failure the view's refresh is ended and the error message is shown as a toast.
 */
package com.velratix.cardealer.model.fasthistory;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.modelLayer.ValuationLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;

public class NewFastHistoryPresenter extends Presenter<NewFastHistoryContract.IView> implements NewFastHistoryContract.Ipresenter {

    private ValuationLayer mValuationLayer;
    private int mPType;
    /**
     * Reports accumulated across pages. A page-1 response replaces it and later pages append to
     * it.
     */
    private List<NewFastHistoryEntity.ReportListBean> allDatas;

    public NewFastHistoryPresenter(NewFastHistoryContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        // requestData dereferences this layer, so init has to run before any request.
        mValuationLayer = new ValuationLayer();
    }

    @Override
    public void requestData(String key, int pageSize, int pageIndex) {
        // Numeric arguments become strings by concatenation. For example, pageIndex 2 with
        // pageSize 20 is sent as "2" and "20".
        mValuationLayer.pricingList(mPType + "", pageIndex + "", pageSize + "")
                .compose(this.bindLife())
                .subscribe(new NextObserver<NewFastHistoryEntity>() {
                    @Override
                    public void onNext(NewFastHistoryEntity newFastHistoryEntity) {

                        // A page-1 response resets the accumulation. Paging must therefore start
                        // at 1 so that allDatas exists before any addAll.
                        if (pageIndex == 1) {
                            allDatas = newFastHistoryEntity.getReportList();
                        } else {
                            allDatas.addAll(newFastHistoryEntity.getReportList());
                        }
                        // The view receives only the newly fetched page, not allDatas, so it
                        // appends on its own.
                        getView().addData(newFastHistoryEntity.getReportList());
                        getView().refreshFinish();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The refresh is also finished on error, so the view's loading indicator
                        // stops in either outcome.
                        getView().refreshFinish();
                        ToastUtil.showFault(throwable.getMessage());
                    }
                });
    }

    @Override
    public void initPType(int ptype) {
        this.mPType = ptype;
    }
}
