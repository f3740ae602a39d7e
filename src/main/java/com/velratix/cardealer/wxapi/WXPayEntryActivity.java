/*
 * Receives the payment result that the WeChat SDK delivers to this app and forwards it to the
 * presenter. initView creates the IWXAPI and passes the launching Intent to handleIntent, which
 * calls back onResp. onNewIntent repeats this for an Intent reaching an existing instance, relying
 * on api having been set in initView. onResp shows a toast for the cancel and error codes, tells
 * the presenter of success or failure, and finishes the activity. The content view is an empty
 * RelativeLayout, so the screen shows nothing of its own.
 */
package com.velratix.cardealer.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.widget.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付后调用的Activity
 */
public class WXPayEntryActivity extends BaseActivity<WXPayEntryPresenter, WXPayEntryModel>
    implements IWXAPIEventHandler, WXPayEntryContract.View {

    private IWXAPI api;

    @Override
    protected View getContentView() {
        return new RelativeLayout(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the latest payment Intent rather than the one that
        // first started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        L.e("微信支付回调", "---------->>");
        int code = resp.errCode;
        PayResp payResp = (PayResp) resp;
        // Only these three codes are handled; any other errCode leaves the activity open, with no
        // toast and no presenter call.
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                //支付成功通知充值页面并退出
                mPresenter.paySuccess(payResp);
                // Finishing after each handled result closes this blank screen.
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("支付取消");
                mPresenter.payFail();
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                showToast("签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、您的微信账号异常等。");
                mPresenter.payFail();
                finish();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(activity, msg, 0);
    }
}
