/*
 * Implements the multilevel choose entity contract with fixed answers: level 0, never selected,
 * and a null first character. setIsSelected discards its argument, so selection state is not kept.
 */
package com.velratix.cardealer.entity;

import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;

public class NewCarType implements MultilevelChooseContract.IChooseEntity {
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void setIsSelected(boolean isSelected) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getFirstChar() {
        return null;
    }
}
