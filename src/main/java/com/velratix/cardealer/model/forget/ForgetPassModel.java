/*
 * Sends the two password-reset requests through the shared network API. Each method builds a
 * string parameter map, names the remote method, and enqueues the call. It then reports success or
 * failure to the given listener under a fixed request code, so one listener can tell the two
 * responses apart.
 */
package com.velratix.cardealer.model.forget;

import android.util.Log;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassModel implements ForgetPassContract.Model {
    /**
     * These codes are what the presenter switches on in onRequestCallBack, so they must stay
     * distinct from each other.
     */
    public static final int REQUEST_GET_CODE = 4;
    public static final int REQUEST_CHECK_CODE = 16;

    /**
     * 获取验证码
     */
    @Override
    public void getCode(String phone, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the phone number, sent under the key "tel".
        map.put("tel", phone);
        NetWorkHelper.getNetApi().request("Role.SetPhoneSignBeforeLogin", map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        // On success the message is empty and the response data is passed through
                        // unchanged.
                        listener.onRequestCallBack(REQUEST_GET_CODE, true, "", result.getData());
                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        // The base error handling runs first, and then the listener gets the
                        // failure message with null data.
                        super.onError(msg, t);
                        listener.onRequestCallBack(REQUEST_GET_CODE, false, msg, null);
                    }
                });
    }

    /**
     * 校验验证码
     */
    @Override
    public void checkCode(String phone, String code, final RequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        // Sends the phone and the entered code together so the server can check them as a pair.
        map.put("code", code);
        NetWorkHelper.getNetApi().request("Role.CheckPhoneSign", map)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse result) {
                        // Logs the response data at error level before passing it on.
                        Log.e("检查验证码：", result.getData());
                        listener.onRequestCallBack(REQUEST_CHECK_CODE, true, "", result.getData());
                    }

                    @Override
                    public void onError(String msg, Throwable t) {
                        super.onError(msg, t);
                        // As with getCode, a failure carries the message and null data under this
                        // request's own code.
                        listener.onRequestCallBack(REQUEST_CHECK_CODE, false, msg, null);
                    }
                });
    }
}
