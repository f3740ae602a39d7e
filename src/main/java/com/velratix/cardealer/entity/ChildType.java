package com.velratix.cardealer.entity;

/**
 *
 * 1:年初一至年末二级 Item
 * 2:搜索条件中 级别tab 里面的二级
 *
 */
public class ChildType {
    /**
     * Child.setType accepts any int, not only these two values.
     */
    public static final int type1 = 1;
    public static final int type2 = 2;
}
