/*
 * Sends the wallet balance and activity list requests with the current user token and reports each
 * reply to a RequestListener. Each request carries its own code. On success the listener receives
 * true with the data; on failure it receives false, the error message and an empty string.
 */
package com.velratix.cardealer.model.wallet;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钱包
 */

public class WalletModel implements WalletContract.Model{

    /**
     * Request codes handed back to the listener so that a single listener can tell the two replies
     * apart.
     */
    public static final int USERS_GETBALANCE = 100;
    public static final int USERS_GETACTIVITY = 200;

    @Override
    public void getBalance(Account account, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("Users.getBalance",param).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                L.e("账号信息",resultJson.getData());
                // Passes the raw data string on unparsed; the listener decodes it.
                listener.onRequestCallBack(USERS_GETBALANCE, true, "", resultJson.getData());
            }

            @Override
            public void onError(String errMsg, Throwable throwable) {
                // The base error handling runs before the listener is told.
                super.onError(errMsg, throwable);
                listener.onRequestCallBack(USERS_GETBALANCE, false, errMsg, "");
            }
        });
    }


    @Override
    public void getActivity(Account account, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("Users.getActivity",param).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                L.e("钱包图片",resultJson.getData());
                // Parses the data as a JSON array of ActivityBean with Gson. On success the
                // listener gets a List, while on failure it gets an empty string.
                List<ActivityBean> imgList = GsonUtils.getInstance().fromJson(resultJson.getData(),
                        new TypeToken<List<ActivityBean>>() {}.getType());
                listener.onRequestCallBack(USERS_GETACTIVITY, true, "", imgList);
            }

            @Override
            public void onError(String errMsg, Throwable throwable) {
                super.onError(errMsg, throwable);
                listener.onRequestCallBack(USERS_GETACTIVITY, false, errMsg, "");
            }
        });
    }
}
