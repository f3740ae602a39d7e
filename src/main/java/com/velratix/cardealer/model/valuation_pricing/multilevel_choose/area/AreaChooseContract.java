/*
 * Depth constants for the area chooser: province, city, then area.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

public interface AreaChooseContract {

    int TARGET_PROVINCE = 0;
    int TARGET_CITY = 1;
    int TARGET_AREA = 2;
}
