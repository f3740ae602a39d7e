/*
 * Maps API error codes to RespondThrowable results for the shared ExceptionHandler. Session and
 * token failures go to ResponseUtils.outLogin or toLogin and get code 80086, which showT never
 * toasts. Unrecognised errors go to the superclass.
 */
package com.velratix.cardealer.net;

import android.os.Handler;

import cn.privalio.gz.common.net.ExceptionHandler;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.widget.ToastUtil;

public class EcarExceptionHandler extends ExceptionHandler {

    @Override
    protected RespondThrowable handleException(Throwable e) {
        if (e instanceof APIErrorException) {
            int code = ((APIErrorException) e).code;
            if (code == -1) {
                return new RespondThrowable(e, 0, e.getMessage());
            } else if (code == 0) {
                if (e.getMessage().contains("身份过期")) {
                    ResponseUtils.outLogin(e.getMessage());
                    return new RespondThrowable(e, 80086, "登录异常");
                } else if(e.getMessage().contains("parameter [token] requried")){
                    ResponseUtils.toLogin("请登录");
                    return new RespondThrowable(e, 80086, "缺少token参数");
                } else if(e.getMessage().contains("token")){
                    ResponseUtils.toLogin("请重新登录");
                    return new RespondThrowable(e, 80086, "缺少token参数");
                } else {
                    return new RespondThrowable(e, 4268, e.getMessage());
                }
            } else if (code == 999 || code == 9999) {
                ResponseUtils.outLogin(e.getMessage());
                return new RespondThrowable(e, 80086, "登录异常");
            }
        }
        return super.handleException(e);
    }

    @Override
    protected void showT(RespondThrowable throwable) {

        // 80086: login errors, no toast
        if (80086 == throwable.code) return;
        if (StringUtils.isEmpty(throwable.message)) throwable.message = "未知异常";
        // new Handler() binds to the calling thread's Looper, so showT must run on a thread that
        // has one; the toast is posted to run later on that thread.
        new Handler().post(() -> ToastUtil.showFault(throwable.message));
    }

}
