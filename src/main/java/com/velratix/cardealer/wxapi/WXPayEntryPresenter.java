/*
 * Relays the payment outcome to the open RechargeActivity, which it looks up through AppManager,
 * by calling that activity's wxPaySuccess or wxPayFail. When no such activity is found, the
 * outcome is dropped.
 */
package com.velratix.cardealer.wxapi;

import android.app.Activity;

import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.recharge.RechargeActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Presenter层
 */
public class WXPayEntryPresenter extends WXPayEntryContract.Presenter {

    @Override
    protected void onStart() {
    }

    @Override
    public void paySuccess(PayResp payResp) {
        // The cast below relies on this lookup returning a RechargeActivity for that class.
        Activity activity = AppManager.getBaseActivity(RechargeActivity.class);
        if (activity != null) {
            ((RechargeActivity) activity).wxPaySuccess(payResp);
        }
    }

    @Override
    public void payFail() {
        Activity activity = AppManager.getBaseActivity(RechargeActivity.class);
        if (activity != null) {
            ((RechargeActivity) activity).wxPayFail();
        }
    }
}
