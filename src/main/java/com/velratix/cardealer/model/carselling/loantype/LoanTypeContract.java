/*
 * Declares the model, view and presenter roles of the loan-plan screen. The presenter type joins
 * them through BasePresenter's view and model type parameters, and the model reports results
 * through a RequestListener.
 */
package com.velratix.cardealer.model.carselling.loantype;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.LoanType;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface LoanTypeContract {
    interface Model extends BaseModel{
        void getLoanTypeData(Account account, int car_id, String with_loan
                , String term, RequestListener listener);
    }
    interface View extends BaseView{
        void setAdapter(List<LoanType> data);
        void showLoadingDialog();
        void dismissLoadingDialog();
        void showShortToast(String msg,boolean isSuccess);
        String getLoanData();
    }
    abstract class Presenter extends BasePresenter<View,Model>{
        /**
         * Package-private, so only classes in this package can call it; the activity passes its
         * launching intent.
         */
        abstract void init(Intent intent);
        public abstract void onRefreshData(String data);
        /**
         * onRefreshData serves a term change and requestData a loan value plus term; both take a
         * term label.
         */
        public abstract void requestData(String data);
    }
}
