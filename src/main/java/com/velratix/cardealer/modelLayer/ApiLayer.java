/*
 * Generic base holding one API client that subclasses reach through getAPI.
 */
package com.velratix.cardealer.modelLayer;

/**
 * api 层的基类
 */

public class ApiLayer<Api> {
    private Api mAPI;
    public ApiLayer(Api API){
        mAPI=API;
    }

    protected Api getAPI() {
        return mAPI;
    }
}
