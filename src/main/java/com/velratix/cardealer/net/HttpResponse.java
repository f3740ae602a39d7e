package com.velratix.cardealer.net;

/**
 * Successful reply of the Call/NetCallBack API: code and the "data" member as raw JSON text.
 */
public class HttpResponse {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
