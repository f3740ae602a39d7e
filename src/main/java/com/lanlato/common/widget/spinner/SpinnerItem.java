/*
 * Holds one picker entry: a fixed name and an icon resource id.
 */
package com.lanlato.common.widget.spinner;

/**
 * Description: SpinnerView 的一项：文字和图标资源（0 表示无图标）
 */
public class SpinnerItem {

    private final String name;
    /**
     * There is no setter, so this stays 0 for every item built by this class.
     */
    private int resId;

    public SpinnerItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
