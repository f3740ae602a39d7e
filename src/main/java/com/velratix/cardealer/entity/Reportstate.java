/*
 * Holds a state, a type and two URL strings, and offers two helpers that turn an order state code
 * into a Chinese status label. Neither helper reads the instance fields; both work only from their
 * arguments.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;

public class Reportstate implements Serializable {
    int state;

    int type;
    String url;
    String bjurl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBjurl() {
        return bjurl;
    }

    public void setBjurl(String bjurl) {
        this.bjurl = bjurl;
    }

    /**
     * Maps orderState to a push status label, e.g. 0 gives 资料未完善 (information incomplete); codes
     * not listed, such as 3, fall through and return the empty string.
     */
    public String getPushDesc(int orderState, String expire_time, int isPush) {
        String desc = "";
        // A null expiry becomes empty so the concatenation never inserts the text null: orderState
        // -1 with a null expire_time yields 驳回，前补齐有效.
        if (expire_time == null){
            expire_time = "";
        }
        switch (orderState) {
            case 0:
                desc = "资料未完善";
                break;
            case 1:
                desc = "有效期至：" + expire_time;
                // isPush 1 replaces the validity text entirely, so expire_time is ignored in that
                // case.
                if (isPush == 1) {
                    desc = "报告已推送";
                }
                break;
            case -1:
                desc = "驳回，" + expire_time + "前补齐有效";
                break;
            case -2:
                desc = "评估被驳回";
                break;
            case -3:
                desc = "报告已过期，重新拍摄";
                break;
            case -4:
                desc = "评估单已作废";
                break;
            case 2:
                desc = "评估中";
                break;
        }
        return desc;
    }

    //评估状态
    public String pGDescribtion(int orderState) {
        // Every case assigns a new value, so this initial label is always overwritten; for example
        // 0, -1, -2 and -4 all give 未评估, and unknown codes get the empty string from default.
        String orderStateName = "已评估";
        switch (orderState) {

            case 0:
            case -1:
            case -2:
            case -4:
                orderStateName = "未评估";
                break;
            case 2:
                orderStateName = "评估中";
                break;
            case 1:
            case -3:
                orderStateName = "已评估";
                break;
            default:
                orderStateName = "";
                break;

        }

        return orderStateName;
    }
}
