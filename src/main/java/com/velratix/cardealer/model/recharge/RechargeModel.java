/*
 * Sends the recharge screen's network requests as string parameter maps through NetWorkHelper's
 * API and reports each result to a RequestListener, tagged with a request code. goAppPay and
 * buyVip parse the response data into a pay entity chosen by the pay type string, while the two
 * status checks turn the data string into a success flag and a message. All requests run
 * asynchronously through enqueue, so results arrive later in the callbacks, and each error path
 * passes false to the listener.
 */
package com.velratix.cardealer.model.recharge;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AlipayEntity;
import com.velratix.cardealer.entity.WxPayEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.Map;

public class RechargeModel implements RechargeContract.Model {


    /**
     * Request codes are passed first to the listener. Both status checks report under
     * USERS_CHECKPAYSTATE, so those two responses cannot be told apart by code alone.
     */
    public static final int USERS_GOAPPPAY = 0x64;

    public static final int USERS_CHECKPAYSTATE = 0x1111;

    public static final int USERS_BUYVIP=0x271a;

    public RechargeModel() {
    }



    @Override
    public void goAppPay(Account account, String amount, final String m_type, String activityid, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        // The token is read from UserInfo when the call is made, and system is always "android".
        params.put("token", UserInfo.getToken());
        params.put("amount", amount);
        params.put("m_type", m_type);
        params.put("system", "android");
        params.put("activityid", activityid);


        NetWorkHelper.getNetApi().request("Users.goAppM", params)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {

                        L.e("充值接口",resultJson.getData());
                        // m_type "1" produces a WxPayEntity and "2" an AlipayEntity, both reported
                        // under USERS_GOAPPPAY with true; for any other m_type the listener is
                        // never called.
                        if(m_type.equals("1")){
                         WxPayEntity wxPayEntity=   GsonUtils.getInstance().fromJson(resultJson.getData(),WxPayEntity.class);

                            listener.onRequestCallBack(USERS_GOAPPPAY, true, "",wxPayEntity);

                        }else if(m_type.equals("2")){
                            AlipayEntity alipayEntity= GsonUtils.getInstance().fromJson(resultJson.getData(),AlipayEntity.class);
                            listener.onRequestCallBack(USERS_GOAPPPAY, true, "", alipayEntity);

                        }

                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        // After the base NetCallBack handling, the listener gets false, an empty
                        // message and an empty string in place of an entity, so callers must check
                        // the flag before casting the last argument.
                        super.onError(msg, t);
                        listener.onRequestCallBack(USERS_GOAPPPAY, false, "", "");


                    }
                });
    }

    //checkpaystate
    @Override
    public void checkPayState(String orderid, String token,final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        // Here the token is the caller's argument, whereas goAppPay and buyVip read it from
        // UserInfo.
        params.put("token", token);
        params.put("orderid", orderid);

        NetWorkHelper.getNetApi().request("Users.CheckPayOrder", params)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        L.e("充值接口",resultJson.getData());

                        // Only the exact data string "true" counts as paid; any other value is
                        // reported as false with a fixed failure message.
                        if(resultJson.getData().equals("true")){
                            listener.onRequestCallBack(USERS_CHECKPAYSTATE, true, "", null);

                        }else{
                            listener.onRequestCallBack(USERS_CHECKPAYSTATE, false, "支付失败", null);
                        }



                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        super.onError(msg, t);
                        // The network error message is passed on to the listener, unlike goAppPay,
                        // which sends an empty one.
                        listener.onRequestCallBack(USERS_CHECKPAYSTATE, false, msg, null);


                    }
                });
    }

    @Override
    public void checkPayStateMOrder(String orderid, String token, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderid", orderid);


        NetWorkHelper.getNetApi().request("Users.CheckMOrder", params)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        L.e("充值接口",resultJson.getData());

                        String msg="";
                        // There are three outcomes: "1" is success, "-1" is failure, and any other
                        // value is reported as false with a separate still-recharging message, so
                        // a false flag alone does not mean the payment failed.
                        if(resultJson.getData().equals("1")){
                            msg="成功";
                            listener.onRequestCallBack(USERS_CHECKPAYSTATE, true, msg, null);

                        } else if(resultJson.getData().equals("-1")){
                            msg="支付失败";
                            listener.onRequestCallBack(USERS_CHECKPAYSTATE, false, msg, null);
                        }else{
                            msg="充值中";
                            listener.onRequestCallBack(USERS_CHECKPAYSTATE, false, msg, null);
                        }



                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        super.onError(msg, t);
                        listener.onRequestCallBack(USERS_CHECKPAYSTATE, false, msg, null);


                    }
                });
    }

    @Override
    public void buyVip(Account account, String planid, String vipType, final String pay_type, final RequestListener listener) {
        // The parameters follow goAppPay but name a plan and vipType instead of an amount, with
        // pay_type in place of m_type.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("planid", planid);
        params.put("system", "android");
        params.put("vipType", vipType);
        params.put("pay_type", pay_type);
        NetWorkHelper.getNetApi().request("Users.buyVip", params)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        // The entity is chosen as in goAppPay and reported under USERS_BUYVIP; a
                        // pay_type other than "1" or "2" produces no callback.
                        if(pay_type.equals("1")){
                            WxPayEntity wxPayEntity=   GsonUtils.getInstance().fromJson(resultJson.getData(),WxPayEntity.class);

                            listener.onRequestCallBack(USERS_BUYVIP, true, "",wxPayEntity);

                        }else if(pay_type.equals("2")){
                            AlipayEntity alipayEntity= GsonUtils.getInstance().fromJson(resultJson.getData(),AlipayEntity.class);
                            listener.onRequestCallBack(USERS_BUYVIP, true, "", alipayEntity);

                        }
                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        // As in goAppPay, failure reaches the listener with an empty message and
                        // an empty string instead of an entity.
                        super.onError(msg, t);
                        listener.onRequestCallBack(USERS_BUYVIP, false, "", "");


                    }
                });
    }
}
