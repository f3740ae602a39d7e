/*
 * Holds an order id together with its order string in two public fields.
 */
package com.velratix.cardealer.entity;

public class AlipayEntity {

    public String orderid;
    public String orderstring;
}
