/*
 * Represents a row in an expandable, multi-type list built on the BaseRecyclerViewAdapterHelper
 * library: it reports level 1 and returns its type field as the item type, and
 * AbstractExpandableItem keeps its ConditionBean children. The row also records display text, an
 * expanded flag, and the indices of its parent group and of itself within that group. Callers set
 * these through one of two constructors and can change them later through setters.
 */
package com.velratix.cardealer.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<ConditionBean> implements MultiItemEntity {
    String content;
    String tabDesc;
    boolean isLast;
    private String colordesc;
    int type;

    private int groupPos;//父亲节点的位置
    private int position;//节点所在组的位置（不算父节点），第几项


    private boolean isShow;//是否展开

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTabDesc() {
        return tabDesc;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }

    /**
     * Sets tabDesc but leaves isShow false; isLast and colordesc keep their defaults until their
     * setters run.
     */
    public Level1Item(String content, String tabDesc, int type, int groupPos, int position) {
        this.content = content;
        this.tabDesc = tabDesc;
        this.type = type;
        this.groupPos = groupPos;
        this.position = position;
    }

    /**
     * Stores the first argument as content and sets isShow, but leaves tabDesc null, so pick the
     * constructor by which of those two values the row needs.
     */
    public Level1Item(String changeCount,int type,boolean isShow,int groupPos,int position){
        content = changeCount;
        this.type = type;
        this.isShow  = isShow;
        this.groupPos = groupPos;
        this.position = position;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getColordesc() {
        return colordesc;
    }

    public void setColordesc(String colordesc) {
        this.colordesc = colordesc;
    }

    public int getGroupPos() {
        return groupPos;
    }

    public void setGroupPos(int groupPos) {
        this.groupPos = groupPos;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }


    /**
     * Fixed at 1 for every instance, whatever its type or group.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * Same value as getType; the adapter reads it through the MultiItemEntity interface.
     */
    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        return "Level1Item{" +
                "content='" + content + '\'' +
                ", tabDesc='" + tabDesc + '\'' +
                ", isLast=" + isLast +
                ", colordesc='" + colordesc + '\'' +
                ", type=" + type +
                ", groupPos=" + groupPos +
                ", position=" + position +
                ", isShow=" + isShow +
                '}';
    }
}
