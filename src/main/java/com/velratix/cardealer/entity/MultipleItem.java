/*
 * Pairs any payload object with an int view-type code, so that one multi-type list adapter from
 * the com.chad adapter library can choose a layout per row. getItemType returns the code passed to
 * the constructor or to setItemType, and the constants 1 to 7 are the codes defined here.
 */
package com.velratix.cardealer.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    public static final int HEAD = 1;
    public static final int TITLE = 2;
    public static final int IMG = 3;
    public static final int CAR_DESCRIBE = 4;
    public static final int TV = 5;
    public static final int EMP_VIEW = 6;
    public static final int DEALER = 7;

    /**
     * 数据
     */
    private Object obj;
    private int itemType;

    public MultipleItem(int itemType, Object obj) {
        this.obj = obj;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
