/*
 * Describes a plan offer as read from JSON; setters return this so calls can be chained, and a
 * missing hasPlan reads as 0.
 */
package com.velratix.cardealer.entity;

public class VipPlanBean {

    /**
     * hasPlan	是否有套餐 1有 0没有
     * planPic 车商套餐介绍图	车商套餐介绍图
     * vipUrl 立即升级跳转地址	为null直接提示敬请期待
     */

    private int hasPlan;
    private String planPic;
    private String vipUrl;

    public int getHasPlan() {
        return hasPlan;
    }

    public VipPlanBean setHasPlan(int hasPlan) {
        this.hasPlan = hasPlan;
        return this;
    }

    public String getPlanPic() {
        return planPic;
    }

    public VipPlanBean setPlanPic(String planPic) {
        this.planPic = planPic;
        return this;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public VipPlanBean setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
        return this;
    }
}
