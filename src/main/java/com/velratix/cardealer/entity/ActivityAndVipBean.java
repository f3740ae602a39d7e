/*
 * Serializable bundle of VIP user info, a list of activities and a VIP plan, with setters that
 * return this so calls can be chained. Java serialization of it succeeds only if those held
 * objects are serializable too.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityAndVipBean implements Serializable {

    private VipUserInfoBean vipUserInfo;

    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public ActivityAndVipBean setActivity(List<ActivityBean> activity) {
        this.activity = activity;
        return this;
    }

    public VipUserInfoBean getVipUserInfo() {
        return vipUserInfo;
    }

    public ActivityAndVipBean setVipUserInfo(VipUserInfoBean vipUserInfo) {
        this.vipUserInfo = vipUserInfo;
        return this;
    }


    public VipPlanBean getVipPlan() {
        return vipPlan;
    }

    public ActivityAndVipBean setVipPlan(VipPlanBean vipPlan) {
        this.vipPlan = vipPlan;
        return this;
    }

    private VipPlanBean vipPlan;

}
