/*
 * Issues the network calls behind the fast valuation screen: quick pricing, VIN checking, report
 * price and remaining ticket count, history valuation, and the status of an earlier query. Each
 * method builds a string map of form parameters, most of them including the current user token. It
 * sends the map as a named action through NetWorkHelper's shared API and returns at once. The
 * outcome arrives later through the RequestListener, with a request code telling the caller which
 * call finished. Success passes the response data; failure passes an error message with empty or
 * null data.
 */
package com.velratix.cardealer.model.fastvalue;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.error.BalanceException;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.Map;

public class FastvalueModel implements FastvalueContract.Model {

    /**
     * Request code 0x6a (106) for getPriceAndTicketCount. The other calls use the literal codes
     * 111 and 112, or constants declared inside their callbacks.
     */
    public static final int REQUEST_GET_PRICE_TIP = 0x6a;


    /**
     * 快速估价
     */
    @Override
    public void fastCheck(Account account, String model, String modelid, String miles, String firstregtime, String areaid, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("model", model);
        map.put("modelid", modelid);
        map.put("miles", miles);
        map.put("firstregtime", firstregtime);
        map.put("areaid", areaid);
        // enqueue makes the call asynchronous, so fastCheck returns before the listener runs; the
        // result arrives under request code 111.
        NetWorkHelper.getNetApi().request("Valuation.FastPricing", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("快速估值", result.getData());
                listener.onRequestCallBack(111, true, "", result.getData());
            }

            @Override
            public void onError(String message, Throwable t) {
                // Here and in checkVIN, the base onError runs before the listener sees the
                // failure; queryHistory and checkPast do not call it.
                super.onError(message, t);
                listener.onRequestCallBack(111, false, message, "");
            }
        });
    }

    @Override
    public void checkVIN(String vin, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        // Only the VIN is sent here, with no token, unlike the other calls in this class.
        map.put("vin", vin);
        NetWorkHelper.getNetApi().request("Report.checkVin", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                Log.e("校验VIN", result.getData());
                listener.onRequestCallBack(112, true, "", result.getData());
            }

            @Override
            public void onError(String message, Throwable t) {
                super.onError(message, t);
                listener.onRequestCallBack(112, false, message, "");
            }
        });
    }

    /**
     * 获取查询报告用到的价格和剩余券的次数
     */
    @Override
    public void getPriceAndTicketCount(Account account, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        // itype is fixed at 6 for this request.
        map.put("itype", "6");
        NetWorkHelper.getNetApi()
                .request("Report.getPriceAndBanlance", map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        L.e("单价和剩余券的次数: " + result.getData());
                        listener.onRequestCallBack(REQUEST_GET_PRICE_TIP, true, "", result.getData());
                    }

                    @Override
                    public void onError(String message, Throwable t) {
                        super.onError(message, t);
                        // On failure the listener gets an empty message and null data, whereas the
                        // other calls pass the message and an empty string.
                        listener.onRequestCallBack(REQUEST_GET_PRICE_TIP, false, "", null);
                    }
                });
    }

    /**
     * 查询车辆历史交易记录
     */
    @Override
    public void queryHistory(Account account, String model, String modelid, String miles, String firstregtime, String area, String areaid, String vin, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("model", model);
        map.put("modelid", modelid);
        map.put("miles", miles);
        // The registration date goes under the key firsttime here, whereas fastCheck sends it as
        // firstregtime.
        map.put("firsttime", firstregtime);
        map.put("areaid", areaid);
        map.put("area", area);
        map.put("vin", vin);
        NetWorkHelper.getNetApi().request("Valuation.calcHistory", map).enqueue(new NetCallBack() {
            // Because this constant is declared inside the anonymous callback, outside code cannot
            // refer to it by name; listeners receive the value 0x72 (114).
            public static final int REQUEST_HISTORY = 0x72;

            @Override
            public void onSuccess(HttpResponse result) {
                L.e("操作结果 ：" + result.getData());
                listener.onRequestCallBack(REQUEST_HISTORY, true, "", result.getData());
            }

            @Override
            public void onError(String message, Throwable t) {
                // When the failure is a BalanceException, its own message is passed instead of the
                // generic one; otherwise message is passed unchanged.
                listener.onRequestCallBack(REQUEST_HISTORY, false, t instanceof BalanceException ? t.getMessage() : message, "");
            }
        });
    }

    /**
     * 获取之前查询状态
     */
    @Override
    public void checkPast(Account account, String type, String vin, RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("type", "3");
        map.put("vin", vin);

        NetWorkHelper.getNetApi().request("Valuation.DoEvenM", map).enqueue(new NetCallBack() {
            // Request code 0x71 (113), which can be named only from inside this callback.
            public static final int REQUEST_CHECK_HISTORY = 0x71;

            @Override
            public void onSuccess(HttpResponse result) {
                L.e("获取之前查询状态 ：" + vin + result.getData());

                listener.onRequestCallBack(REQUEST_CHECK_HISTORY, true, "", result.getData());
            }

            @Override
            public void onError(String message, Throwable t) {
                // Failures are reported the same way as in queryHistory: a BalanceException's
                // message takes the place of the generic one.
                listener.onRequestCallBack(REQUEST_CHECK_HISTORY, false, t instanceof BalanceException ? t.getMessage() : message, "");
            }
        });
    }
}
