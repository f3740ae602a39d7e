/*
 * Turns each raw HTTP body from an RxJava observable into one callback: it parses the JSON
 * envelope, reads its integer code, and routes to onApiSuccess with the data string or to
 * onApiError with a message and throwable. Codes 999 and 9999, and code-0 messages containing
 * 身份过期, go to ResponseUtils.outLogin instead and call neither callback. Code -1 and every other
 * unknown code reach onApiError as a BalanceException tagged "balance". Transport failures
 * arriving at onError are toasted and also passed to onApiError.
 */
package com.velratix.cardealer.net;

import com.velratix.cardealer.error.BalanceException;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiObserver implements Observer<ResponseBody> {

    /**
     * When false, code-0 messages produce no toast; onApiError is still called.
     */
    private boolean isShow = true;

    public ApiObserver() {
    }

    public ApiObserver(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        // body.string() reads the whole body in one go, and a missing "code" key throws
        // JSONException, so a reply like {"message":"x"} ends in onApiError("数据解析异常"). outLogin
        // also throws JSONException when "message" is absent, so a 999 reply without one is
        // reported as a parse error and no logout happens.
        try {
            JSONObject jsonObject = new JSONObject(body.string());
            int code = jsonObject.getInt("code");
            if (code == 1) {
                HttpResponse response = new HttpResponse();
                response.setData(jsonObject.getString("data"));
                response.setCode(code);
                onApiSuccess(response);
            } else if (code == 0) {
                String message = jsonObject.getString("message");
                if (message.contains("身份过期")) {
                    ResponseUtils.outLogin(jsonObject);
                    return;
                }
                if (isShow) {
                    ToastUtil.showFault(message);
                }
                onApiError(jsonObject.getString("message"), new NullPointerException());
            } else if (code == 999 || code == 9999) {
                ResponseUtils.outLogin(jsonObject);
                return;
            } else if (code == -1) {
                String message = jsonObject.getString("message");
                onApiError("balance", new BalanceException(message));
            } else {
                String message = jsonObject.getString("message");
                onApiError("balance", new BalanceException(message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onApiError("数据解析异常", e);
        } catch (IOException e) {
            e.printStackTrace();
            onApiError("网络异常，请检查网络设置！", e);
        } catch (NullPointerException exp) {
            exp.printStackTrace();
            onApiError("返回值为空，请重试!", exp);
            // This toast, like the one in onError, appears whatever isShow is set to.
            ToastUtil.showFault("返回值为空，请重试!");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtil.showFault("网络异常，请检查网络设置！");
        onApiError("网络异常，请检查网络设置！", e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onApiSuccess(HttpResponse response);

    public abstract void onApiError(String errorMsg, Throwable e);

}
