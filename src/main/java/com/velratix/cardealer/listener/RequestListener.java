package com.velratix.cardealer.listener;

/**
 * Callback of the old models: requestCode names the request, data is its parsed result (or null).
 */
public interface RequestListener {
    void onRequestCallBack(Integer requestCode, boolean isSuccess, String error, Object data);
}
