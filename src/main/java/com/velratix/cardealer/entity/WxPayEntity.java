/*
 * Payment parameters; the JSON key package, a Java keyword, fills packageName.
 */
package com.velratix.cardealer.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 创建意向订单实体
 */

public class WxPayEntity {

    public String prepay_id, noncestr,timestamp, sign, orderid;
    @SerializedName("package")
    public String packageName;
}
