/*
 * Sends the four network requests behind the VIN result screen: the order's model data, the report
 * state for a VIN, the price and ticket balance, and the report purchase. Each builds a parameter
 * map with the user's token, calls a named API method and reports to the caller's RequestListener
 * with one of this class's request codes, so a single listener can tell the replies apart.
 * getDiffResult uses an observable request and parses the data into a CarModelDiffResult. The
 * other three enqueue callbacks and pass result.getData() through unparsed.
 */
package com.velratix.cardealer.model.vintomodelresult;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.ApiObserver;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class VinToModelResultModel implements VinToModelResultContract.Model {

    /**
     * The four codes are consecutive, 0x600 to 0x603 (1536 to 1539), and each is used by exactly
     * one method below.
     */
    public static final int REQUEST_GET_DIFF_RESULT = 0x600;

    public static final int REQUEST_REPORT_STATE = 0x601;

    public static final int REQUEST_GET_PRICE_TIP = 0x602;

    public static final int REQUEST_BUY_REPORT = 0x603;

    @Override
    public void getDiffResult(Account account, String orderId, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("orderid", orderId);
        // The observable is composed with RxUtils.io2main before subscribe, and the ApiObserver
        // splits the outcome into onApiSuccess and onApiError.
        NetWorkHelper.getNetApi().observableRequest("Report.getDiffResult", params)
                .compose(RxUtils.io2main()).subscribe(new ApiObserver() {
            @Override
            public void onApiSuccess(HttpResponse resultJson) {
                L.e("获取车型信息 " + resultJson.getData());
                // Gson turns the data into a CarModelDiffResult, which goes to the listener as the
                // payload with an empty message.
                CarModelDiffResult result = GsonUtils.getInstance().fromJson(resultJson.getData(),
                        CarModelDiffResult.class);
                listener.onRequestCallBack(REQUEST_GET_DIFF_RESULT, true, "", result);
            }

            @Override
            public void onApiError(String errorMsg, Throwable e) {
                e.printStackTrace();
                L.e("获取车型信息 " + errorMsg);
                // On failure the listener gets errorMsg and the Throwable itself as the payload.
                listener.onRequestCallBack(REQUEST_GET_DIFF_RESULT, false, errorMsg, e);
            }

        });
    }

    @Override
    public void reportState(Account account, final String vin, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("itype", "1");
        param.put("vin", vin);
        NetWorkHelper.getNetApi().request("Report.EvenM", param).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("车况报告状态 ：" + vin + result.getData());
                listener.onRequestCallBack(REQUEST_REPORT_STATE, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                // NetCallBack's own onError handling runs first, and then the failure is reported
                // with an empty message and a null payload.
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_REPORT_STATE, false, "", null);
            }
        });
    }


    @Override
    public void getPriceAndTicketCount(Account account, final RequestListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserInfo.getToken());
        param.put("itype", "1");

        NetWorkHelper.getNetApi().request("Report.getPriceAndBanlance", param).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("单价和剩余券的次数: " + result.getData());
                // The raw data is passed on, and the presenter decides how to read the price and
                // balance.
                listener.onRequestCallBack(REQUEST_GET_PRICE_TIP, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(REQUEST_GET_PRICE_TIP, false, "", null);
            }
        });
    }

    @Override
    public void buyReport(Account account,
                          final String vin, int rank, boolean contain, final RequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserInfo.getToken());
        params.put("type", "1");
        params.put("vin", vin);
        // Both values are sent as strings by concatenation, so rank 3 becomes "3" and contain
        // false becomes "false".
        params.put("rank", rank + "");
        params.put("contain", contain + "");
        NetWorkHelper.getNetApi().request("Report.queryReport", params).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                L.e("购买车况报告 ：" + result.getData());
                listener.onRequestCallBack(REQUEST_BUY_REPORT, true, "", result.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                // This error path passes msg to the listener, whereas reportState and
                // getPriceAndTicketCount pass an empty string.
                listener.onRequestCallBack(REQUEST_BUY_REPORT, false, msg, null);
            }
        });
    }
}
