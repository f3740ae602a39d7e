/*
 * Result of a VIN query request; state starts at -1 so a payload without state stays -1,
 * distinguishable from a sent 0.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

public class VinToModelReport {

    /**
     * state : 0
     * msg : 发起服务成功，请在1-2分钟后进入服务-我的报告查看！
     * orderid : 17072112155958000
     */

    private int state = -1; //0为请求失败，1为请求成功
    private String msg;
    @SerializedName("orderid")
    private String orderId;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }
}
