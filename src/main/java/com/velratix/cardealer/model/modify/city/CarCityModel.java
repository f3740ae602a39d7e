/*
 * Loads the region list in a single network request and hands the parsed array of JSON objects to
 * the listener under CITY_CODE.
 */
package com.velratix.cardealer.model.modify.city;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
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

public class CarCityModel implements CarCityContract.Model {

    /**
     * Request code that the presenter's onRequestCallBack switches on.
     */
    public static final int CITY_CODE = 111;

    @Override
    public void getAreaJSON(Account account, final RequestListener requestListener) {
        Map<String, String> param = new HashMap<>();
        // The token comes from UserInfo; the account argument is not read.
        param.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("CarType.getJSON", param)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse res) {
                        L.e("城市", res.getData());
                        // The response data is parsed as a JSON array of objects, one per
                        // province.
                        List<JsonObject> list = GsonUtils.getInstance()
                                .fromJson(res.getData(), new TypeToken<List<JsonObject>>() {
                                }.getType());
                        // An empty list makes get(0) throw before the listener is called.
                        Log.e("json", list.get(0).toString());
                        // Only onSuccess is overridden here, so the listener hears only about
                        // successful responses.
                        requestListener.onRequestCallBack(CITY_CODE, true, "", list);
                    }
                });
    }


}
