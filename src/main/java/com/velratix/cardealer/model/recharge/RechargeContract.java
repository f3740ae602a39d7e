/*
 * Defines the three roles of the recharge screen. The Model sends pay, status and plan-purchase
 * requests and reports results through a RequestListener. The View exposes input state and display
 * setters, and the Presenter receives the activity's events and payment callbacks.
 * RechargeActivity implements View and RechargeModel implements Model.
 */
package com.velratix.cardealer.model.recharge;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.tencent.mm.opensdk.modelpay.PayResp;

public interface RechargeContract{

    interface Model extends BaseModel {


        //充值接口 wx,ali
        void goAppPay(Account account,String count,String m_type,String activityid,RequestListener requestListener);

        //checkpaystate
        void checkPayState(String orderid,String token,RequestListener requestListener);

        //checkpaystate
        void checkPayStateMOrder(String orderid,String token,RequestListener requestListener);

        /**
         * RechargeModel sends the argument s as the vipType request parameter.
         */
        void buyVip(Account account, String planid, String s, String pay_type, RequestListener requestListener);
    }

    interface View extends BaseView {

        /**
         * Returns 1 or 2 for the selected payment image, or 0 when neither is selected.
         */
        int getPayType();
        String getPayCount();
        void showToast(String desc, int icon);

        void setBalance(String s);
        void setGiftDesc(String s);

        /**
         * Sets the amount text and whether the user may edit it.
         */
        void setRechargeEnable(String s,boolean enable);


        void paySuccess();
        boolean getCheckType();
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void wxPaySuccess(PayResp payResp);
        public abstract void wxPayFail();

        public abstract void handlerPayconfirm();

        public abstract void handlerIntent(Intent intent);

        public abstract void handlerXieyi();

        /**
         * In the activity this is called after every non-blank amount edit, not only when the
         * keyboard closes.
         */
        public abstract void onSoftKeyboardClosed();
    }
}
