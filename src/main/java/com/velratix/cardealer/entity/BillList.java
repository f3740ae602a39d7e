/*
 * Serializable record of one bill entry: an int change_type code, the change way, the count, a
 * time, an order id and a message. Every field except the type is a String. The count and time
 * stay strings as received and are not parsed here.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;

public class BillList implements Serializable {
    private int change_type;
    private String change_way;
    private String count;
    private String c_time;

    public int getChange_type() {
        return change_type;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public String getChange_way() {
        return change_way;
    }

    public void setChange_way(String change_way) {
        this.change_way = change_way;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared after the accessors but part of the same state as the fields above.
     */
    private String orderid;
    private String msg;
}
