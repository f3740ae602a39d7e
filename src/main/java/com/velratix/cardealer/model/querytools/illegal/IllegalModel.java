/*
 * Sends the illegal-query screen's four server requests: province list, example, VIN check and
 * report query. Each method fills a string map, calls a named API method through NetWorkHelper,
 * and reports to the caller's RequestListener with a fixed request code. The presenter uses that
 * code to tell the responses apart. Success hands over the response data and failure passes the
 * error message, so every request ends in exactly one listener call.
 */
package com.velratix.cardealer.model.querytools.illegal;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class IllegalModel implements IllegalContract.Model {
    /**
     * The presenter switches on these codes, so they must stay distinct from each other.
     * REQUEST_GET_CITY is public because the presenter also reads it to handle the province list.
     */
    protected static final int REQUEST_BUY_REPORT_WZ = 0x1000;
    protected static final int REQUEST_GET_EXAMPLE = 0x200000;
    protected static final int REQUEST_IS_VIN_LEGAL = 0x800000;
    public static final int REQUEST_GET_CITY = 0x1111;

    @Override
    public void buyReoprt(Account account, String carno, String vin, String carengine, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        // The report type is sent as the string "3", because 3 + "" concatenates.
        map.put("type", 3 + "");
        map.put("vin", vin);
        map.put("carNo", carno);
        map.put("carEngine", carengine);

        NetWorkHelper.getNetApi().request("Report.queryReport", map).enqueue(new NetCallBack() {

            @Override
            public void onSuccess(HttpResponse result) {

                L.e("购买车况报告 ：" + result.getData());

                // The raw data is forwarded unparsed. The presenter treats it as a String message
                // to show to the user.
                listener.onRequestCallBack(REQUEST_BUY_REPORT_WZ, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                super.onError(msg, throwable);

                listener.onRequestCallBack(REQUEST_BUY_REPORT_WZ, false, msg, null);
            }
        });
    }

    @Override
    public void getExample(Account account, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();

        map.put("token", UserInfo.getToken());
        map.put("itype", "0");

        NetWorkHelper.getNetApi().request("Report.getExample", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("车况样例 ：" + result.getData());
                listener.onRequestCallBack(REQUEST_GET_EXAMPLE, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                super.onError(msg, throwable);
                // On failure the listener gets an empty message instead of msg.
                listener.onRequestCallBack(REQUEST_GET_EXAMPLE, false, "", null);
            }
        });
    }

    @Override
    public void getProvinceList(Account account, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();

        map.put("token", UserInfo.getToken());
        NetWorkHelper.getNetApi().request("CarType.getJSON", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                // An anonymous TypeToken subclass keeps the ArrayList<ProvinceEntity> element
                // type, which erasure would otherwise lose, so Gson builds ProvinceEntity objects
                // rather than maps.
                ArrayList<ProvinceEntity> list = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<ArrayList<ProvinceEntity>>() {
                }.getType());

                listener.onRequestCallBack(REQUEST_GET_CITY, true, "", list);
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                super.onError(msg, throwable);
                listener.onRequestCallBack(REQUEST_GET_CITY, false, msg, null);
            }
        });
    }

    @Override
    public void isVinLegal(String s, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();

        map.put("vin", s);

        NetWorkHelper.getNetApi().observableRequest("Report.checkVin", map)
                .compose(RxUtils.io2main())
                .subscribe(new ApiObserver() {
                    @Override
                    public void onApiSuccess(HttpResponse resultJson) {
                        L.e("VIN码是否符合规范: " + resultJson.getData());

                        listener.onRequestCallBack(REQUEST_IS_VIN_LEGAL, true, "", resultJson.getData());
                    }

                    @Override
                    public void onApiError(String msg, Throwable t) {
                        // Failure passes "" as the data, not null, so code that reads the data on
                        // failure gets an empty string.
                        listener.onRequestCallBack(REQUEST_IS_VIN_LEGAL, false, msg, "");
                    }
                });
    }

}
