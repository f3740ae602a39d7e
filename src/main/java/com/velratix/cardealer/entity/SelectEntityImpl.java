/*
 * Plain implementation of ListSelectPw.ISelectEntity: a title, an id and a type fixed at
 * construction, plus a selected flag that setSelect can flip afterwards.
 */
package com.velratix.cardealer.entity;

import com.velratix.cardealer.widget.pop.ListSelectPw;

public class SelectEntityImpl implements ListSelectPw.ISelectEntity {
    private String title;
    private boolean isSelect;
    private int id;
    private int type;

    public SelectEntityImpl(String title, boolean isSelect, int id, int type) {
        this.title = title;
        this.isSelect = isSelect;
        this.id = id;
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The only mutator; title, id and type have no setters.
     */
    @Override
    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }
}
