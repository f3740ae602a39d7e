package com.velratix.cardealer.wxapi;

/**
 * Model层
 */
public class WXPayEntryModel implements WXPayEntryContract.Model {
}
