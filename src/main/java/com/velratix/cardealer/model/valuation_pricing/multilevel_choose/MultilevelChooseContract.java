/*
 * Defines the agreement for the multilevel picker. Entities expose a first letter for the index, a
 * selected flag and their level. The presenter loads level one and reacts to taps on each level.
 * The view receives letter data, one list per level, and the final chosen item.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose;

import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

import java.util.List;

public interface MultilevelChooseContract {

    /**
     * getFirstChar drives the letter-index scroll. setIsSelected and isSelected mark the single
     * chosen level-one item.
     */
    interface IChooseEntity {

        String getFirstChar();

        void setIsSelected(boolean b);

        boolean isSelected();

        int getLevel();
    }

    interface IPresenter<T extends IChooseEntity> extends IBasePresenter<IView<T>> {

        /**
         * AbsMultilevelChooseActivity always passes an empty string here, both in init and in
         * reshow.
         */
        void requestLevelOneList(String predicates);

        void onClickLevelOneItem(T casCabinets);

        void onClickLevelTwoItem(T t);

        void onClickLevelThreeItem(T t);

        T getSelected();

        void onClickItem(T t);

        void setMaxLevel(int level);

        void reshow();
    }

    interface IView<T extends IChooseEntity> extends IContextView {

        void setLetterData(String[] data);

        void setLevelOneList(List<T> data);

        void setLevelTwoList(List<T> data);

        void setLevelThreeList(List<T> data);

        /**
         * Delivers the item the presenter treats as the final result of the choice.
         */
        void setOnClickResultData(T t);

    }
}
