/*
 * Model whose getCarOrder returns null for every order id, whatever the argument.
 */
package com.velratix.cardealer.model.shotpicture;

import com.velratix.cardealer.entity.CarOrder;

public class ShotPictureModel implements ShotPictureContract.Model {
    /**
     * 获取订单信息
     *
     * @param orderId
     */
    @Override
    public CarOrder getCarOrder(String orderId) {
        return null;
    }
}
