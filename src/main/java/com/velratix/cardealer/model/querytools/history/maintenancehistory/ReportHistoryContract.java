/*
 * Defines the MVP pair for a report history list: a list view of ReportInfoEntity.DataBean items
 * that can also show progress, and a presenter that drives it. The presenter receives the type
 * code through initIType and handles button taps by item position. It then calls the view back to
 * open reports, open the car model screen, refresh a row or show a toast.
 */
package com.velratix.cardealer.model.querytools.history.maintenancehistory;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.list.IListContract;

public interface ReportHistoryContract {

    interface IView extends IListContract.IView<ReportInfoEntity.DataBean>, IProgressAble {
        FragmentActivity getMyActivity();

        /**
         * type is the report type code forwarded to the web view together with the report url.
         */
        void goIntoReport(int type, String url);
        void goIntoCarModelForResult(ReportInfoEntity.DataBean carTypeHistory);

        void itemChange(int position);

        /**
         * status true means a success style toast, false a failure style toast.
         */
        void showShortToast(String msg, boolean status);
    }

    interface IPresenter extends IBasePresenter<IView>, IListContract.IPresenter {
        void lookReoprt(int position);

        void lookHistoryReport(int position);

        /**
         * Must be called before loading so the presenter knows which report type to request.
         */
        void initIType(int mItype);

        void onItemClick(int position, View view);
    }
}
