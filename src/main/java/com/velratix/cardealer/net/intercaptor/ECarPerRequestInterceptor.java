/*
 * Rewrites outgoing POST requests so their form body always starts with the fixed fields ver, os
 * and sign, plus token when a user is logged in, followed by the request's own form fields. A POST
 * with a missing or empty body gets a form holding only these fields. Any other non-empty body,
 * such as JSON or multipart, is sent unchanged, and other methods are never touched.
 */
package com.velratix.cardealer.net.intercaptor;

import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.manager.UserInfo;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ECarPerRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        if (method.equals("POST")) {
            if (request.body() instanceof FormBody) {
                // 只修改POST
                FormBody requestBody = (FormBody) request.body();
                request = getRequest(request, requestBody);
            } else {
                RequestBody body = request.body();
                // A body of unknown length reports -1, not 0, so it is kept as is.
                if (body == null || body.contentLength() == 0) {
                    request = getRequest(request, null);
                }
            }

        }
        return chain.proceed(request);
    }

    private Request getRequest(Request oldRequest, FormBody oldBody) {
        FormBody formBody;
        FormBody.Builder newBody = new FormBody.Builder();
        newBody.addEncoded("ver", AppConfig.dversion)
                .addEncoded("os", "android")
                .addEncoded("sign", "cheegu");

        //加上token
        if (UserInfo.isLogin()) {
            newBody.addEncoded("token", UserInfo.getToken());
        }

        //添加额外参数
        if (oldBody != null) {
            // Original fields go in after the fixed ones and are copied in already-encoded form,
            // so they are not encoded a second time; a field repeating a fixed name is sent twice.
            for (int i = 0; i < oldBody.size(); i++) {
                //统一编码
                newBody.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
            }
        }

        //创建最终的请求
        formBody = newBody.build();
        // newBuilder keeps the URL and headers and only swaps in the merged form body.
        return oldRequest.newBuilder()
                .post(formBody)
                .build();
    }
}
