/*
 * Public-field holder grouping a PayResult with the orderid, pay_order and oid strings.
 */
package com.velratix.cardealer.entity;

public class PayZfbResultEntity {

    public PayResult payResult;
    public String orderid;
    public String pay_order;
    public String oid;
}
