package com.velratix.cardealer.entity;

/**
 * _type 1 = coins, 3 = 车况券, 4 = 碰撞券, 999 = free queries; count is the amount as text.
 */
public class Balance {
    private int _type;
    private String count;

    public int get_type() {
        return _type;
    }

    public String getCount() {
        return count;
    }
}
