package com.velratix.cardealer.wxapi;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Defines the view, model and presenter roles for the payment-result screen: the activity
 * implements View to show toasts, the model has no members, and the presenter is told of success
 * together with the PayResp, or of a bare failure.
 */
public interface WXPayEntryContract {
    interface View extends BaseView {

        void showToast(String msg);

    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 微信支付成功
         */
        public abstract void paySuccess(PayResp payResp);

        /**
         * 微信支付失败
         */
        public abstract void payFail();
    }
}
