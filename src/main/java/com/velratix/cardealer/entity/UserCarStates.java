/*
 * Holds three per-status listing counts parsed from JSON; each is an int, so a missing key reads
 * as 0 and getters never return null.
 */
package com.velratix.cardealer.entity;

public class UserCarStates {

    /**
     * showingCount：展示中总数
     * soldCount：已售出总数
     * editingCount：编辑中总数
     */

    private int showingCount;
    private int soldCount;
    private int editingCount;

    public int getEditingCount() {
        return editingCount;
    }

    public void setEditingCount(int editingCount) {
        this.editingCount = editingCount;
    }

    public int getShowingCount() {
        return showingCount;
    }

    public void setShowingCount(int showingCount) {
        this.showingCount = showingCount;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }
}
