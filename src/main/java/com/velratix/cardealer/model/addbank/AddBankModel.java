/*
 * Sends the add-bank screen's server requests through NetWorkHelper's API. One request fetches a
 * financial plan by id; the other saves one with either a short or a full parameter set, both
 * through the "Task.EditFinancialPlan2_1" task. Every request carries the current token from
 * UserInfo. Each result comes back asynchronously to the caller's RequestListener, tagged with a
 * task code, a success flag, a message and a payload. No state is kept between calls.
 */
package com.velratix.cardealer.model.addbank;

import android.text.TextUtils;
import android.util.Log;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.FinancialPlanInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddBankModel implements AddBankContract.Model {

    /**
     * Task codes passed as the first callback argument, so a single listener can tell which
     * request finished.
     */
    public static final int TASK_GETFINANCIALPLANINFO = 100;
    public static final int TASK_EDITFINANCIALPLAN = 101;

    @Override
    public void getFinancialPlanInfo(Account account, String id, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("id", id);
        NetWorkHelper.getNetApi().request("Task.GetFinancialPlanInfo2_1", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("金融详情", resultJson.getData());
                // On success the payload is a FinancialPlanInfo parsed with Gson, but on error it
                // is an empty String, so listeners must check the success flag before casting.
                FinancialPlanInfo info = GsonUtils.getInstance().fromJson(resultJson.getData(), FinancialPlanInfo.class);
                listener.onRequestCallBack(TASK_GETFINANCIALPLANINFO, true, "", info);
            }

            @Override
            public void onError(String msg, Throwable t) {
                // Runs NetCallBack's own error handling first, then reports the failure with its
                // message.
                super.onError(msg, t);
                listener.onRequestCallBack(TASK_GETFINANCIALPLANINFO, false, msg, "");
            }
        });

    }


    @Override
    public void editFinancialPlan(Account account, String planName, String companyName, String maxLoanRate, String yearRate12, String yearRate24, String yearRate36, String maxLoan, String _id, String add, String isdefault, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("planName", planName);
        map.put("companyName", companyName);
        // A value that StringUtils.isBlank accepts is sent as "0", so an empty yearRate24 field
        // goes out as "0".
        map.put("yearRate12", StringUtils.isBlank(yearRate12) ? "0" : yearRate12);
        map.put("yearRate24", StringUtils.isBlank(yearRate24) ? "0" : yearRate24);
        map.put("yearRate36", StringUtils.isBlank(yearRate36) ? "0" : yearRate36);
        map.put("maxLoan", StringUtils.isBlank(maxLoan) ? "0" : maxLoan);
        // isdefault, id and add are sent exactly as given, with no defaulting.
        map.put("isdefault", isdefault);
        map.put("id", _id);
        map.put("add", add);

        NetWorkHelper.getNetApi().request("Task.EditFinancialPlan2_1", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("金融编辑", resultJson.getData());
                // Unlike the fetch call, the success payload here is the raw data String and is
                // not parsed.
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, true, "", resultJson.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, false, msg, "");
            }
        });

    }

    @Override
    public void editFinancialPlan(Account account, String planName, String companyName, String maxLoanRate, String yearRate12, String yearRate24, String yearRate36, String maxLoan, String _id, String add, String isdefault, String car_type, String finance_type, String base_type, String firstPay, String end_rate, String extra, String sqtj, String sxcl, String des, String tags, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("planName", planName);
        map.put("companyName", companyName);
        // Same "0" defaulting for blank rates and maxLoan as in the short overload.
        map.put("yearRate12", StringUtils.isBlank(yearRate12) ? "0" : yearRate12);
        map.put("yearRate24", StringUtils.isBlank(yearRate24) ? "0" : yearRate24);
        map.put("yearRate36", StringUtils.isBlank(yearRate36) ? "0" : yearRate36);
        map.put("maxLoan", StringUtils.isBlank(maxLoan) ? "0" : maxLoan);
        map.put("isdefault", isdefault);
        map.put("car_type", car_type);
        map.put("finance_type", finance_type);
        map.put("base_type", base_type);
        // firstPay and the type fields have no default and are sent as given.
        map.put("firstPay", firstPay);
        // TextUtils.isEmpty is true only for null or zero length, so null or "" becomes "0.00",
        // while a string of spaces is sent unchanged, unlike the rate fields above.
        map.put("end_rate", TextUtils.isEmpty(end_rate) ? "0.00" : end_rate);

        // The free-text fields are passed through without checks.
        map.put("extra", extra);
        map.put("sqtj", sqtj);
        map.put("sxcl", sxcl);
        map.put("des", des);
        map.put("tags", tags);

        map.put("id", _id);
        map.put("add", add);

        NetWorkHelper.getNetApi().request("Task.EditFinancialPlan2_1", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse resultJson) {
                Log.e("金融编辑", resultJson.getData());
                // Reports with the same task code as the short overload, so a listener cannot tell
                // which overload was used.
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, true, "", resultJson.getData());
            }

            @Override
            public void onError(String msg, Throwable t) {
                super.onError(msg, t);
                listener.onRequestCallBack(TASK_EDITFINANCIALPLAN, false, msg, "");
            }
        });

    }

}
