/*
 * Drives a recharge or VIP purchase screen. It reads the offer tiers and purchase mode from the
 * launching Intent, shows the balance and bonus text, and on confirm asks the model to create an
 * order. The model answers through onRequestCallBack, which passes the order entity to either the
 * Alipay path, run on a worker thread, or the WeChat path, sent through the IWXAPI. Both paths end
 * in CheckTimer, which polls the order state once a second for six ticks until
 * processCheckPayState reports a final result and disposes the timer. onStart must run before
 * confirm, because account and api are set there.
 */
package com.velratix.cardealer.model.recharge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.privalio.gz.common.utils.StringUtils;

import com.alipay.sdk.app.PayTask;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.entity.AlipayEntity;
import com.velratix.cardealer.entity.PayResult;
import com.velratix.cardealer.entity.PayZfbResultEntity;
import com.velratix.cardealer.entity.WxPayEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.utils.DoubleUtil;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.LoadDialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter extends RechargeContract.Presenter implements RequestListener {
    /**
     * Subscription of the newest polling timer, kept so closeTimer can stop it.
     */
    private Disposable mDisposable;

    private Account account;
    private AppApplication application;
    private List<ActivityBean> activityBeanList;
    /**
     * Activity id sent with a plain recharge. 0 means no offer applies; onSoftKeyboardClosed
     * resets it to 0 when the amount reaches no tier.
     */
    private int activityId;//活动id
    /**
     * Payment method read from the view on confirm. 1 routes the order reply to WeChat, 2 routes
     * it to Alipay, and 0 means none was chosen.
     */
    private int payType;
    private AlipayEntity alipayEntity;
    private WxPayEntity wxPayEntity;
    private IWXAPI api;
    /**
     * When it equals buyVip, confirm buys the plan in planid instead of recharging, and the amount
     * field is shown disabled.
     */
    private String buytype;
    private String  planid;
    private String des;
    /**
     * These are the what codes for mHandler: a WeChat success callback and an Alipay result from
     * the worker thread.
     */
    private static final int SDK_WX_PAY_FLAG=1;
    private static final int SDK_PAY_FLAG = 2;

    /**
     * Created without a Looper argument, so it binds to the thread that builds the presenter.
     * Messages from the Alipay thread and the WeChat callback are handled here, where they can
     * touch the view.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_WX_PAY_FLAG:{
                    LoadDialogUtils.showDialog(mView.getMyActivity(),"支付中，请稍后...");
                    // Uses the order id kept from the WeChat order reply, so handlerAppPay must
                    // already have set wxPayEntity.
                    CheckTimer(wxPayEntity.orderid);
                    break;

                }
                case SDK_PAY_FLAG: {
                    PayZfbResultEntity payZfbResultEntity = (PayZfbResultEntity) msg.obj;
                    PayResult payResult = payZfbResultEntity.payResult;
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(mView.getMyActivity(), "支付取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mView.getMyActivity(), "支付失败或未安装支付宝", Toast.LENGTH_SHORT).show();

                        }
                    }
                    // Reached for every Alipay status, success or not, so the server is still
                    // asked about the order and its answer decides the outcome.
                    LoadDialogUtils.showDialog(mView.getMyActivity(),"支付中，请稍后...");
                    CheckTimer(payZfbResultEntity.orderid);
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onStart() {
        // account and api are later needed by confirm and wxPay, so calling those before onStart
        // would hit null fields.
        application = (AppApplication) mView.getMyActivity().getApplication();
        account = application.getAccount();
        api = WXAPIFactory.createWXAPI(mView.getMyActivity(), null);
        // Registers the app id with the SDK so later sendReq calls go through; the same id is
        // placed in every PayReq.
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    public void handlerIntent(Intent data) {
        // Offer tiers passed by the caller. A null or empty list means a plain recharge or VIP
        // purchase with no offers.
        activityBeanList=(List<ActivityBean>) data.getSerializableExtra("activityBean");

        String count = data.getStringExtra("count");
        buytype = data.getStringExtra("buytype");
        planid = data.getStringExtra("planid");
        des = data.getStringExtra("des");
        // A missing count shows a balance of 0.
        mView.setBalance(count == null ? "0" : count);
        // With no offers, VIP mode fixes the amount to count and disables editing, while a plain
        // recharge leaves the field empty and editable.
        if(activityBeanList==null||activityBeanList.size()==0){
            if(!StringUtils.isEmpty(buytype) && buytype.equals("buyVip")){
                mView.setRechargeEnable(count, false);
                mView.setGiftDesc(des);
            }else{
                mView.setRechargeEnable("", true);
            }
            return;
        }
        // position picks the preselected tier. When it is -1, the bonus text and the amount are
        // left unset.
        int position = data.getIntExtra("position", -1);
        if(activityBeanList==null){
            return;
        }
        if(position==-1){
            return;
        }
        ActivityBean  activityBean=activityBeanList.get(position);
        // Coupons are read by fixed indexes 0 to 3, so each tier must carry at least four coupons,
        // in the order getStringGiftDesc labels them.
        ActivityBean.Coupon fixedCoupon = activityBean.getCoupon().get(0);
        ActivityBean.Coupon xjkxCoupon = activityBean.getCoupon().get(1);
        ActivityBean.Coupon pcCoupon = activityBean.getCoupon().get(2);
        ActivityBean.Coupon progressiveCoupon = activityBean.getCoupon().get(3);
        activityId =activityBean.getActivityid();
        mView.setGiftDesc(getStringGiftDesc(fixedCoupon.getCount(), xjkxCoupon, pcCoupon, progressiveCoupon));
        // The tier's minimum becomes the amount, and the field is editable only when type_detail
        // is 1.
        mView.setRechargeEnable(activityBean.getMin_amount()+"",activityBean.getType_detail()==1?true:false);
    }

    @Override
    public void handlerXieyi() {
        WebViewActivity.goInto(mView.getMyActivity(), Constants.WebViewType.payAgr, new String[]{application.payAgr});
    }

    /**
     * Recomputes the bonus text after the user finishes typing an amount. Blank input or a lone
     * dot is skipped, so parseDouble only sees a number.
     */
    @Override
    public void onSoftKeyboardClosed() {
        String textCount = mView.getPayCount();
        double count=0;
        if (!StringUtils.isBlank(textCount) && !textCount.equals(".")) {
            count = Double.parseDouble(textCount);
            mView.setGiftDesc("得" + count + "币");
            activityId=0;
            if(activityBeanList==null||activityBeanList.size()==0){
                mView.setGiftDesc("得" + count + "币");
                activityId=0;
                return;
            }
            // Amounts under the first tier's minimum earn only their own value in coins, with no
            // activity attached.
            if(count<activityBeanList.get(0).getMin_amount()){
                mView.setGiftDesc("得" + count + "币");
                activityId=0;
                return;
            }
            int activitySize=activityBeanList.size();
            int position=-1;
            // Keeps the last tier of type 1 whose minimum the amount reaches. With tiers at 100
            // and 500 and an amount of 300, position ends at the 100 tier.
            for (int i=0;i<activitySize;i++){
               ActivityBean  activityBean=activityBeanList.get(i);
                double min_amount=activityBean.getMin_amount();
                int type=activityBean.getType_detail();
                if(type==1){
                    if(count>=min_amount){
                        position=i;
                    }
                }
            }
            if(position==-1){
                return;
            }

            ActivityBean  activityBean=activityBeanList.get(position);
            activityId =activityBean.getActivityid();
            // Coins equal the tier bonus plus the amount minus the minimum. Example: a bonus of
            // 20, an amount of 300 and a minimum of 100 give 20 + 300 - 100 = 220.
            double counts = DoubleUtil.sub(DoubleUtil.add(Double.parseDouble(activityBean.getCoupon().get(0).getCount()+""), count), activityBean.getMin_amount());
            ActivityBean.Coupon xjkxCoupon = activityBeanList.get(position).getCoupon().get(1);
            ActivityBean.Coupon pcCoupon = activityBeanList.get(position).getCoupon().get(2);
            ActivityBean.Coupon progressiveCoupon = activityBeanList.get(position).getCoupon().get(3);
            mView.setGiftDesc(getStringGiftDesc(counts, xjkxCoupon, pcCoupon, progressiveCoupon));
        }
    }

    @Override
    public void handlerPayconfirm() {
        // Checks run in this order: payment method, agreement box, then amount. Each failure stops
        // before any request is made.
        payType = mView.getPayType();
        if(payType==0){
            mView.showToast("请选择支付的方式",R.mipmap.icon_fail);
            return;
        }
       boolean isCheckType=mView.getCheckType();
        if(!isCheckType){
            mView.showToast("请阅读并同意协议内容",R.mipmap.icon_fail);
            return;
        }

        if(StringUtils.isBlank(mView.getPayCount())||mView.getPayCount().equals(".")){
            return;
        }
        // A VIP purchase sends planid and a literal "1" instead of the typed amount. A recharge
        // sends the amount and the current activityId.
        if(!StringUtils.isEmpty(buytype) && buytype.equals("buyVip")){
            mModel.buyVip(account, planid, "1", payType + "", this);
        }else{
            mModel.goAppPay(account, mView.getPayCount(), payType + "", activityId + "", this);
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay screen returns, so it runs on a new thread. Its
     * result, wrapped with the order id, goes back to mHandler as SDK_PAY_FLAG. An order with a
     * blank orderid starts nothing.
     */
    private void zfbPay() {
        if(StringUtils.isBlank(alipayEntity.orderid))
            return;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mView.getMyActivity());
            Map<String, String> result = alipay.payV2(alipayEntity.orderstring, true);
            PayZfbResultEntity payZfbResultEntity = new PayZfbResultEntity();
            PayResult payResult = new PayResult(result);
            payZfbResultEntity.payResult = payResult;
            payZfbResultEntity.orderid = alipayEntity.orderid;
            try {
                // The parsed JSON only feeds the log. A JSONException is printed, and the message
                // is still sent afterwards.
                JSONObject jsonObject = new JSONObject(payZfbResultEntity.payResult.getResult());
                L.e("支付宝返回结果",jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = payZfbResultEntity;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a PayReq from the server's order reply and sends it from a background AsyncTask. The
     * result comes back later through wxPaySuccess or wxPayFail.
     */
    private void wxPay() {
        if(!api.isWXAppInstalled()||api.getWXAppSupportAPI()<570425345){
            mView.showToast("未安装微信或微信版本过低！", R.mipmap.icon_fail);
        }
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... ets) {
                PayReq payreq = new PayReq();
                payreq.appId = "YOUR_WECHAT_APP_ID";
                payreq.partnerId ="YOUR_WECHAT_PARTNER_ID";
                payreq.prepayId = wxPayEntity.prepay_id;
                payreq.packageValue =wxPayEntity.packageName;
                payreq.nonceStr =wxPayEntity.noncestr ;
                payreq.timeStamp = wxPayEntity.timestamp;
                payreq.sign =  wxPayEntity.sign;
                api.sendReq(payreq);
                return null;
            }
        }.execute();
    }



    @Override
    public void wxPaySuccess(PayResp payResp) {
        // errCode 0 means the WeChat client reported success, and polling then starts through
        // mHandler with the waiting dialog. Any other code shows a failure toast but still polls
        // the server.
        int errcode=payResp.errCode;
        if (errcode==0){//成功
            Message msg=Message.obtain();
            msg.what=SDK_WX_PAY_FLAG;
            msg.obj=payResp;
            mHandler.sendMessage(msg);
        }else {
            mView.showToast("支付失败!", R.mipmap.icon_fail);
            CheckTimer(wxPayEntity.orderid);
        }

    }

    @Override
    public void wxPayFail() {
        CheckTimer(wxPayEntity.orderid);
    }

    /**
     * Every model reply first dismisses the loading dialog. Order-creation replies for recharge
     * and VIP share handlerAppPay, and failed ones go no further.
     */
    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String tag, Object object) {
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        switch (requestCode) {
            case RechargeModel.USERS_GOAPPPAY:
                if (isSuccess) {
                    handlerAppPay(object);
                }
                break;
            case RechargeModel.USERS_CHECKPAYSTATE:
                processCheckPayState(isSuccess, tag, object);
                break;
            case RechargeModel.USERS_BUYVIP:
                if(isSuccess) {
                    handlerAppPay(object);
                }
                break;
            default:
        }
    }

    private void processCheckPayState(boolean isSuccess, String tag, Object object) {
        // A tag of 充值中 leaves the timer running, so the next tick asks again.
        if(tag.equals("充值中")){

        }else {
            if (isSuccess) {
                mView.showToast("支付成功！", R.mipmap.icon_success);
                closeTimer();
                // paySuccess is delayed by 1500 ms so the success toast shows first. Exceptions
                // thrown by the view there are printed.
                new Handler().postDelayed(() -> {
                    try {
                        mView.paySuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1500);
            } else {
                mView.showToast(tag, R.mipmap.icon_fail);
                closeTimer();
            }
        }
    }

    private void handlerAppPay(Object object) {
        // The casts rely on the model returning an AlipayEntity for type 2 and a WxPayEntity for
        // type 1. Any other type does nothing.
        if (payType == 2) {
            alipayEntity = (AlipayEntity) object;
            zfbPay();
        } else if (payType == 1) {
            wxPayEntity = (WxPayEntity) object;
            wxPay();
        }

    }

    /**
     * 得到赠送优惠券字符串
     */
    public String getStringGiftDesc(double  fixedCoupon,  ActivityBean.Coupon xjkxCoupon, ActivityBean.Coupon pcCoupon, ActivityBean.Coupon progressiveCoupon) {
        // Always starts with the coin amount, then appends each of the three coupon kinds whose
        // count is non-zero, joined with +. Example: 220.0 coins and one 精评 coupon give
        // 得220.0币+1精评券.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("得"+fixedCoupon+"币");
       if (xjkxCoupon.getCount() !=0){
           stringBuilder.append("+"+xjkxCoupon.getCount() +"精评券");
       }
        if (pcCoupon.getCount() !=0){
            stringBuilder.append("+"+pcCoupon.getCount() +"车况券");
        }
        if (progressiveCoupon.getCount() !=0){
            stringBuilder.append("+"+progressiveCoupon.getCount()+"碰撞券");
        }
        return  stringBuilder.toString();
    }

    /**
     * 查询支付状态
     */
    private void checkMOrder(String orderid) {
        // Sends the current user token with the order id. The reply arrives in onRequestCallBack
        // as USERS_CHECKPAYSTATE.
        mModel.checkPayStateMOrder(orderid, UserInfo.getToken(), this);
    }

    /**
     * 定时处理
     */
    private void CheckTimer(final String orderid) {
        // Emits at 0, 1, … 5 seconds, six ticks in all, each mapped to a countdown value that
        // onNext ignores. Each tick queries the order state. Work runs on io and is delivered on
        // the main thread, so the callbacks can touch the view.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)  //设置循环次数
                .map(aLong -> 5 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the newest subscription, replacing any earlier one, for
                        // closeTimer to dispose.
                        mDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        checkMOrder(orderid);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // After the sixth tick the timer disposes itself, even if no final state
                        // came back.
                        closeTimer();
                    }
                });
    }

    /**
     * 停止定时器
     */
    private void closeTimer() {
        // Null until the first timer starts. Disposing an already disposed RxJava subscription has
        // no further effect.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
