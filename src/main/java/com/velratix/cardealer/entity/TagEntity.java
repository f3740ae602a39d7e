/*
 * Adapts a tag to the list-select popup's entity interface, reporting its id, its title and
 * whether it is selected.
 */
package com.velratix.cardealer.entity;

import com.velratix.cardealer.widget.pop.ListSelectPw;

/**
 * A search tag from Task.getTagOnSearch. Its select type is 4, the tag filter.
 */
public class TagEntity implements ListSelectPw.ISelectEntity {
    private int id;
    private String title;
    /**
     * Local selection state, changed only through setSelect.
     */
    private boolean isSelect;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Returns the same constant for every tag, whatever its id or title.
     */
    @Override
    public int getType() {
        return 4;
    }
}
