/*
 * Describes a user's VIP status as read from JSON; vipType is an int that reads as 0 when absent,
 * the times are unparsed strings, and setters return this for chaining.
 */
package com.velratix.cardealer.entity;

public class VipUserInfoBean {

    /**
     * vipType	车商类型 0 普通 1vip
     * vipTypeDes 说明字段当前是 普通车商为未完成认证 vip车商为已完成认证
     * beginTime 订单开始时间
     * endTime 订单终止时间
     */

    private int vipType;
    private String vipTypeDes;
    private String beginTime;
    private String endTime;

    public int getVipType() {
        return vipType;
    }

    public VipUserInfoBean setVipType(int vipType) {
        this.vipType = vipType;
        return this;
    }

    public String getVipTypeDes() {
        return vipTypeDes;
    }

    public VipUserInfoBean setVipTypeDes(String vipTypeDes) {
        this.vipTypeDes = vipTypeDes;
        return this;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public VipUserInfoBean setBeginTime(String beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public VipUserInfoBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
}
