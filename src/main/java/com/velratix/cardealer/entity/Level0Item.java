/*
 * Supplies two titles for a group row and tells the expandable adapter which view type to use by
 * returning CarConditionAdpater.TYPE_HEAD_TYILE.
 */
package com.velratix.cardealer.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.adapter.CarConditionAdpater;

/**
 * Group head of the expandable condition list, with Level1Item children. Always depth 0.
 */
public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {
    private String leftTitle;
    private String rightTitle;

    public Level0Item(String leftTitle, String rightTitle) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The multi-item adapter picks a layout by this value, so changing it changes which row layout
     * a group head gets.
     */
    @Override
    public int getItemType() {
        return CarConditionAdpater.TYPE_HEAD_TYILE;
    }
}
