/*
 * Declares the three roles of the VIN result screen: an abstract Presenter built on BasePresenter,
 * the View that VinToModelResultActivity implements, and the Model that makes the network calls.
 * Presenter methods are package-private except continueWeiBaoCheck. The Model methods return
 * nothing and report through a RequestListener.
 */
package com.velratix.cardealer.model.vintomodelresult;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.listener.RequestListener;

/**
 * Vin码查询车型结果
 */

public interface VinToModelResultContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void setOrderId(String orderId);

        abstract void setVin(String vin);

        abstract void getDiffResult();

        abstract void reConfig();

        abstract void sendModelDataToFastValue();

        abstract void queryMaintenance();

        abstract CarModelDiffResult getResultEntity();

        abstract void getRank();

        abstract void onContainClickProcess(boolean contain);

        abstract void showBuyReportConfigDialog();

        abstract void buyReport();

        public abstract void continueWeiBaoCheck();
    }

    interface View extends BaseView {

        void showErrorToast(String errMsg);

        void showSuccessToast(String msg);

        void showLoading();

        void dismissLoading();

        void showResult(CarModelDiffResult result);

        void showContainDialog();

        /**
         * The activity uses this argument as the dialog's body text.
         */
        void showBuyReportConfigDialog(String reportState);

        void showVinMoneySureDialog(String banner, String price);
    }

    interface Model extends BaseModel {

        /**
         * Every Model call returns at once; its outcome arrives later through listener, tagged
         * with a request code.
         */
        void getDiffResult(Account account, String orderId, RequestListener listener);

        void reportState(Account account, String vin, RequestListener listener);

        void getPriceAndTicketCount(Account account, RequestListener listener);

        void buyReport(Account account, String vin, int rank, boolean contain, RequestListener listener);
    }
}
