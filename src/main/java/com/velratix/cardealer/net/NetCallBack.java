/*
 * Turns a Retrofit Callback's raw body into onSuccess or onError, using the same envelope rules as
 * ApiObserver: code 1 gives the data string, code 0 a message, 999 and 9999 a logout through
 * ResponseUtils, and any other code a BalanceException. Toasts appear over
 * AppManager.currentActivity() with a failure icon. Calls made through the Retrofit in
 * NetWorkHelper deliver these callbacks on the main thread.
 */
package com.velratix.cardealer.net;

import com.velratix.cardealer.R;
import com.velratix.cardealer.error.BalanceException;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.widget.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetCallBack implements Callback<ResponseBody> {
    /**
     * Only governs the toast in the code-0 branch; the NullPointerException and onFailure toasts
     * appear regardless.
     */
    private boolean isShow = true;

    public NetCallBack() {
    }

    public NetCallBack(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Retrofit gives a null body for a non-2xx status, so such a reply throws
            // NullPointerException here and is reported as 返回值为空 rather than as a network error.
            JSONObject jsonObject = new JSONObject(response.body().string());
            int code = jsonObject.getInt("code");
            if (code == 1) {
                HttpResponse response1 = new HttpResponse();
                response1.setData(jsonObject.getString("data"));
                response1.setCode(code);
                onSuccess(response1);
            } else if (code == 0) {
                String message = jsonObject.getString("message");
                if (message.contains("身份过期")) {
                    ResponseUtils.outLogin(jsonObject);
                    return;
                }
                if (isShow) {
                    ToastUtil.showShort(AppManager.currentActivity(), message,
                            R.mipmap.icon_fail);
                }
                onError(jsonObject.getString("message"), new NullPointerException());
            } else if (code == 999 || code == 9999) {
                ResponseUtils.outLogin(jsonObject);
                return;
            } else if (code == -1) {
                String message = jsonObject.getString("message");
                onError("balance", new BalanceException(message));
            } else {
                String message = jsonObject.getString("message");
                onError("balance", new BalanceException(message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError("数据解析异常", e);
        } catch (IOException e) {
            e.printStackTrace();
            onError("网络异常，请检查网络设置！", e);
        } catch (NullPointerException exp) {
            exp.printStackTrace();
            onError("返回值为空，请重试!", exp);
            ToastUtil.showShort(AppManager.currentActivity(), "返回值为空，请重试!",
                    R.mipmap.icon_fail);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        ToastUtil.showShort(AppManager.currentActivity(), "网络异常，请检查网络设置！",
                R.mipmap.icon_fail);
        onError("网络异常，请检查网络设置！", t);
    }

    public abstract void onSuccess(HttpResponse response);

    /**
     * The default only toasts msg; subclasses override it to react to failures, and because it is
     * not abstract they may leave failures unhandled.
     */
    public void onError(String msg, Throwable t) {
        ToastUtil.showShort(AppManager.currentActivity(), msg, R.mipmap.icon_fail);
    }
}
