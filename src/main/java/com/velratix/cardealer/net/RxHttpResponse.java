package com.velratix.cardealer.net;

/**
 * Reply envelope of the Retrofit/Rx API: {"code": 1, "message": "...", "data": ...}. Code 1 is
 * success.
 */
public class RxHttpResponse<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
