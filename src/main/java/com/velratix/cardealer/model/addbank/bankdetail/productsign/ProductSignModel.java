/*
 * Fetches the financial tag list for the signed-in user by sending UserInfo's token with the
 * Task.getFinancialTag request. Both outcomes reach the listener under code 1000: the data string
 * on success, and the error text with an empty result on failure.
 */
package com.velratix.cardealer.model.addbank.bankdetail.productsign;

import android.util.Log;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class ProductSignModel implements ProductContract.Model {

    /**
     * TASK_GETFINANCIALTAG is the request code a listener matches to tell this response apart from
     * others.
     */
    public final int TASK_GETFINANCIALTAG = 1000;



    @Override
    public void getFinancialTags(final Account account, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("Task.getFinancialTag",map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                // The raw data string is logged before it is passed on unchanged.
                Log.e("金融标签",resultJson.getData());
                    listener.onRequestCallBack(TASK_GETFINANCIALTAG, true, "", resultJson.getData());
            }

            @Override
            public void onError(String code, Throwable e) {
                super.onError(code, e);
                listener.onRequestCallBack(TASK_GETFINANCIALTAG, false, code,"");
            }
        });

    }
}
