/*
 * Sends the three condition-screen requests through NetWorkHelper's API and reports each result to
 * a RequestListener with a fixed code. The codes are 1001 for price and balance, 1002 for the
 * condition options and 1003 for the precise valuation. Each request is a map of string parameters
 * sent under a method-name string. On success the response data is passed on; on failure the
 * listener gets false and a message. Results arrive through the enqueue callbacks.
 */
package com.velratix.cardealer.model.condition;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *  车况实现类
 */

public class ConditionModel implements ConditionContract.Model {
    @Override
    public void exactCheck(Account account, String model, String modelid, String miles,
                           String firstregtime, String areaid, String area,String appearance, String interAppearance, String equipment,
                           String engine, String accident, String corlor, String owners, final RequestListener listener) {
        // The condition levels go under short keys: wg appearance, ns interior, dq equipment, fdj
        // engine, sg accident, ys colour, gh owners. The token is read from UserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("model",model);
        map.put("modelid",modelid);
        map.put("area",area);
        map.put("areaid",areaid);
        map.put("miles",miles);
        map.put("firstregtime",firstregtime);
        map.put("wg",appearance);
        map.put("ns",interAppearance);
        map.put("dq",equipment);
        map.put("fdj",engine);
        map.put("sg",accident);
        map.put("ys",corlor);
        map.put("gh",owners);
        NetWorkHelper.getNetApi().request("Valuation.goPrecise", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("精准估值", resultJson.getData());
                // The code 1003 lets one listener shared by several requests tell this reply
                // apart.
                listener.onRequestCallBack(1003, true, "", resultJson.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                // On failure the listener gets the callback's message and an empty string as data.
                listener.onRequestCallBack(1003, false, msg, "");
            }
        });
    }

    @Override
    public void getPriceAndTicketCount(Account account, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("itype","5");
        NetWorkHelper.getNetApi().request("Report.getPriceAndBanlance",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                listener.onRequestCallBack(1001, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                // Unlike the other two requests, failure here reports a fixed message and null
                // data, so a listener must handle null data for code 1001.
                listener.onRequestCallBack(1001, false, "服务器错误", null);
            }
        });
    }

    @Override
    public void getPreciseEnum(String token,final RequestListener listener) {
        Map<String,String> map = new HashMap<>();
        // This request uses the token passed in by the caller instead of reading UserInfo.
        map.put("token",token);
        NetWorkHelper.getNetApi().request("CarType.getPreciseEnum", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                listener.onRequestCallBack(1002, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(1002, false, msg, "");
            }
        });
    }
}
