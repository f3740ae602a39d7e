/*
 * Backs a paged list of previously bought vehicle reports and decides what happens when a row's
 * buttons are tapped. The report family comes from initIType, and init must have created the
 * ReportLayer before requestData runs. requestData fetches one page at a time and accumulates the
 * items in allDatas. Taps arrive through onItemClick, which sends them to lookReoprt or
 * lookHistoryReport. Those methods use the family and the item's state flags to open a web page or
 * report screen, or to close this screen and hand the item to a re-check flow through the event
 * bus or navigation.
 */
package com.velratix.cardealer.model.querytools.history.maintenancehistory;

import android.text.TextUtils;
import android.view.View;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.RxBus;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.function.event.IllagalEvent;
import com.velratix.cardealer.function.event.RecheckEvent;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.vintomodelresult.VinToModelResultActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ReportLayer;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.utils.LoadDialogUtils;

import java.util.List;

public class ReportHistoryPresenter extends Presenter<ReportHistoryContract.IView> implements ReportHistoryContract.IPresenter {
    /**
     * Created in init; requestData dereferences it, so init must run first.
     */
    private ReportLayer mReportLayer;
    /**
     * Holds every item loaded so far, in list order, and row positions index straight into it. It
     * stays null until the first successful response.
     */
    private List<ReportInfoEntity.DataBean> allDatas;
    /**
     * Report family code, 0 until initIType is called. It is sent as the type parameter and
     * selects the branch in both look methods; a value with no case (such as 0) makes taps do
     * nothing.
     */
    private int itype;

    public ReportHistoryPresenter(ReportHistoryContract.IView view) {
        super(view);
    }

    @Override
    protected void init() {
        mReportLayer = new ReportLayer();
    }

    @Override
    public void onItemClick(int position, View v) {
        // Views with any other id are ignored.
        switch (v.getId()) {
            case R.id.btn_history_report:
                lookHistoryReport(position);
                break;
            case R.id.btn_report:
                lookReoprt(position);
                break;
        }
    }

    @Override
    public void requestData(String key, final int pageSize, int index) {
        // The loading dialog is dismissed in both onNext and onError, so every request closes it
        // whether it succeeds or fails.
        LoadDialogUtils.showDialog(getView().getMyActivity(), "加载中，请稍后...");
        mReportLayer.getHisData(itype + "", index + "", pageSize + "")
                .compose(bindLife())
                .subscribe(new NextObserver<ReportInfoEntity>() {
                    @Override
                    public void onNext(ReportInfoEntity entity) {
                        LoadDialogUtils.dismissDialog(getView().getMyActivity());
                        // Page index 1 replaces the list, so a pull-to-refresh discards older
                        // rows. Any later index appends, e.g. pages 1, 2, 3 of 20 give 60 items.
                        if (index == 1) {
                            allDatas = entity.getData();
                        } else {
                            allDatas.addAll(entity.getData());
                        }
                        // The view receives only the new page, while allDatas keeps the whole list
                        // that positions refer to.
                        getView().addData(entity.getData());
                        getView().refreshFinish();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the view is then reset and
                        // the exception message is shown as a failure toast.
                        super.onError(e);
                        LoadDialogUtils.dismissDialog(getView().getMyActivity());
                        getView().refresh();
                        getView().refreshFinish();
                        getView().showShortToast(e.getMessage(), false);
                    }
                });
    }

    @Override
    public void lookReoprt(int position) {
        // Guards against taps before any data has loaded or after an empty first page.
        if (allDatas == null || allDatas.size() < 1) {
            getView().showShortToast("数据异常，请稍后再试", false);
            return;
        }
        switch (itype) {
            case 2:
            case 6:
                ReportInfoEntity.DataBean mReportInfoData = allDatas.get(position);
                int state = mReportInfoData.getState();
                // For families 2 and 6, states 1 and 3 open the report URL in a web view, state 0
                // does nothing, and any other state (e.g. 2 or -1) goes to the re-check path.
                switch (state) {
                    case 1: //生成
                    case 3:
                        ActivityShowEntity.ActEntity etity = new ActivityShowEntity.ActEntity();
                        etity.setUrl(mReportInfoData.getUrl());
                        etity.setTitle(mReportInfoData.getSerial());
                        etity.setMark("[VIN码]：" + mReportInfoData.getVin() + "\n[报告生成时间]：" + mReportInfoData.getApply_time());
                        WebViewActivity.goIntoAct(getView().getMyActivity(), Constants.WebViewType.BX, mReportInfoData.getUrl(), "", etity);
                        // Marks the item as viewed and asks the view to redraw just that row, so
                        // the change shows without a reload.
                        mReportInfoData.setIslook(1);
                        getView().itemChange(position);
                        break;
                    case 0:
                        break;
                    default://未生成重检测
                        // This screen is finished before the event is posted; the RecheckEvent
                        // carries the item and code 2 to whichever screen subscribes.
                        getView().getMyActivity().finish();
                        RxBus.getInstance().post(new RecheckEvent(mReportInfoData, 2));
                        break;
                }
                break;
            case 5:
            case 7:
            case 8:
            case 9:
                ReportInfoEntity.DataBean mReportInfoData1 = allDatas.get(position);
                int state1 = mReportInfoData1.getState();
                // Families 5, 7, 8 and 9 act only on states -1 and 1. Any other state, including
                // 3, does nothing here, unlike families 2 and 6.
                switch (state1) {
                    case -1://未生成重检测
                        getView().getMyActivity().finish();
                        RxBus.getInstance().post(new RecheckEvent(mReportInfoData1, 5));
                        break;
                    case 1: //生成
                        ActivityShowEntity.ActEntity etity = new ActivityShowEntity.ActEntity();
                        etity.setUrl(mReportInfoData1.getUrl());
                        etity.setTitle(mReportInfoData1.getSerial());
                        etity.setMark("[VIN码]：" + mReportInfoData1.getVin() + "\n[报告生成时间]：" + mReportInfoData1.getApply_time());
                        // Same page setup as families 2 and 6, but opened with the INTERGRATIVE
                        // web view type instead of BX.
                        WebViewActivity.goIntoAct(getView().getMyActivity(), Constants.WebViewType.INTERGRATIVE, mReportInfoData1.getUrl(), "",etity);
                        mReportInfoData1.setIslook(1);
                        getView().itemChange(position);
                        break;
                }
                break;
            case 3://违章
                ReportInfoEntity.DataBean mReportInfoData2 = allDatas.get(position);
                int state2 = mReportInfoData2.getState();
                // Family 3 opens the report through the view with code 5 instead of a web view.
                // Other non-zero states post an IllagalEvent, which IllegalActivity below listens
                // for so it can refill its VIN field.
                switch (state2) {
                    case 0:
                        break;
                    case 1: //生成
                    case 3:
                        getView().goIntoReport(5, mReportInfoData2.getUrl());
                        mReportInfoData2.setIslook(1);
                        getView().itemChange(position);
                        break;
                    default://未生成重检测
                        getView().getMyActivity().finish();
                        RxBus.getInstance().post(new IllagalEvent(mReportInfoData2, 3));
                        break;
                }
                break;
            case 1://维保
                ReportInfoEntity.DataBean mReportInfoData3 = allDatas.get(position);
                // Family 1 reads the separate wbstate and wburl fields instead of state and url.
                int state3 = mReportInfoData3.getWbstate();
                switch (state3) {
                    case -1://未生成重检测
                        getView().getMyActivity().finish();
                        // Re-check goes through navigation with the VIN and true; family 4 makes
                        // the same call with false.
                        Navigation.getInstance(getView().getContext()).toMainRecheck(mReportInfoData3.getVin(), true);
                        break;
                    case 1: //生成
                    case 3:
                        ActivityShowEntity.ActEntity etity1 = new ActivityShowEntity.ActEntity();
                        etity1.setUrl(mReportInfoData3.getWburl());
                        etity1.setTitle(mReportInfoData3.getSerial());
                        etity1.setMark("[VIN码]：" + mReportInfoData3.getVin() + "\n[报告生成时间]：" + mReportInfoData3.getApply_time());
                        WebViewActivity.goIntoAct(getView().getMyActivity(), Constants.WebViewType.WB, mReportInfoData3.getWburl(), "",etity1);
                        mReportInfoData3.setIslook(1);
                        getView().itemChange(position);
                        break;
                    case 0:
                        break;
                }
                break;
            case 4://车型
                ReportInfoEntity.DataBean mReportInfoData4 = allDatas.get(position);
                int state4 = mReportInfoData4.getState();
                // Family 4: state 4 hands the whole item to the view for a car-model result, and
                // state 1 opens the VIN-to-model result screen using the item's order id and VIN.
                switch (state4) {
                    case -1://未生成重检测
                        getView().getMyActivity().finish();
                        Navigation.getInstance(getView().getMyActivity()).toMainRecheck(mReportInfoData4.getVin(), false);
                        break;
                    case 4:
                        getView().goIntoCarModelForResult(mReportInfoData4);
                        mReportInfoData4.setIslook(1);
                        getView().itemChange(position);
                        break;
                    case 1:
                        VinToModelResultActivity.goInto(getView().getMyActivity(), mReportInfoData4.getOrderid(), mReportInfoData4.getVin());
                        mReportInfoData4.setIslook(1);
                        getView().itemChange(position);
                        break;
                }
                break;

        }
    }

    @Override
    public void lookHistoryReport(int position) {
        if (allDatas == null || allDatas.size() < 1) {
            getView().showShortToast("数据异常，请稍后再试", false);
            return;
        }
        // Each family opens its past report only when a history object exists, its ishave flag is
        // 1, and the relevant field is non-empty. The codes passed to goIntoReport are 2 for
        // families 2/6, 19 for 5/7, 5 for 3 and 7 for 1. Families 8 and 9 have no case here, so
        // nothing opens for them.
        switch (itype) {
            case 2:
            case 6:
                ReportInfoEntity.DataBean mReportInfoData = allDatas.get(position);
                if (mReportInfoData.getHistory() != null) {
                    if (mReportInfoData.getHistory().getIshave() == 1 && !TextUtils.isEmpty(mReportInfoData.getHistory().getUrl())) {
                        getView().goIntoReport(2, mReportInfoData.getHistory().getUrl());
                    }
                }
                break;
            case 5:
            case 7:
                ReportInfoEntity.DataBean mReportInfoData1 = allDatas.get(position);
                if (mReportInfoData1.getHistory() != null) {
                    if (mReportInfoData1.getHistory().getIshave() == 1 && !TextUtils.isEmpty(mReportInfoData1.getHistory().getUrl())) {
                        getView().goIntoReport(19, mReportInfoData1.getHistory().getUrl());
                    }
                }
                break;
            case 3://违章
                ReportInfoEntity.DataBean mReportInfoData2 = allDatas.get(position);
                if (mReportInfoData2.getHistory() != null) {
                    if (mReportInfoData2.getHistory().getIshave() == 1 && !TextUtils.isEmpty(mReportInfoData2.getHistory().getUrl())) {
                        getView().goIntoReport(5, mReportInfoData2.getHistory().getUrl());
                    }
                }
                break;
            case 1://维保
                ReportInfoEntity.DataBean mReportInfoData3 = allDatas.get(position);
                if (mReportInfoData3.getHistory() != null) {
                    // For family 1 the history's wburl is checked and opened instead of its url.
                    if (mReportInfoData3.getHistory().getIshave() == 1 && !TextUtils.isEmpty(mReportInfoData3.getHistory().getWburl())) {
                        getView().goIntoReport(7, mReportInfoData3.getHistory().getWburl());
                    }
                }
                break;
            case 4://车型
                ReportInfoEntity.DataBean mReportInfoData4 = allDatas.get(position);
                if (mReportInfoData4.getHistory() != null) {
                    // The order id comes from the history entry, but the VIN comes from the list
                    // item itself.
                    if (mReportInfoData4.getHistory().getIshave() == 1 && !TextUtils.isEmpty(mReportInfoData4.getHistory().getOrderid()))
                        VinToModelResultActivity.goInto(getView().getMyActivity(), mReportInfoData4.getHistory().getOrderid(), mReportInfoData4.getVin());
                }
                break;
        }
    }

    @Override
    public void initIType(int dataType) {
        // Only stores the code; it has to be set before requestData so the right family is
        // fetched.
        itype = dataType;
    }
}
