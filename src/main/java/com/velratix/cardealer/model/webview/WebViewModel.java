/*
 * Asks the server for an H5 page address by type. getUrl sends "Task.getH5" with the type as a
 * string parameter. The outcome is reported to the listener under REQUEST_URL: the data as a
 * string on success, or the error message with null data on failure.
 */
package com.velratix.cardealer.model.webview;

import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.zhy.autolayout.utils.L;

import java.util.HashMap;
import java.util.Map;

public class WebViewModel implements WebViewContract.Model {
    /**
     * Equals 32768; WebViewPresenter.onRequestCallBack matches on this value.
     */
    public static final int REQUEST_URL = 1 << 15;

    @Override
    public void getUrl(int type, RequestListener listener) {
        Map<String, String> maps = new HashMap<>();
        maps.put("type", String.valueOf(type));
        NetWorkHelper
                .getNetApi()
                .request("Task.getH5", maps)
                .enqueue(new NetCallBack() {
                    @Override
                    public void onSuccess(HttpResponse resultJson) {
                        L.e("获取的URL:"+resultJson.getData().toString());
                        // The response data is converted to a string, so it must be non-null.
                        listener.onRequestCallBack(REQUEST_URL, true, "", resultJson.getData().toString());
                    }

                    @Override
                    public void onError(String errorMsg, Throwable throwable) {
                        listener.onRequestCallBack(REQUEST_URL, false, errorMsg, null);
                    }
                });
    }

}
