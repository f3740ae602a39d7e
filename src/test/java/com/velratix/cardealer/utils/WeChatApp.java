package com.velratix.cardealer.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the WeChat app, which is absent here: the served SDK's factory hands the app an API
 * object that reports a current WeChat and keeps the requests the app sends. Use with
 * {@code @Config(instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory", shadows = WeChatApp.class)}.
 */
@Implements(WXAPIFactory.class)
public class WeChatApp {

    public static final List<BaseReq> REQUESTS = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature, int launchMode) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "sendReq":
                            REQUESTS.add((BaseReq) args[0]);
                            return true;
                        case "getWXAppSupportAPI":
                            return 0x2A000000;
                        default:
                            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
    }
}
