/*
 * Declares both sides of a view-presenter pair. IPresenter starts the balance refresh, the
 * share-URL refresh and area changes, and IView receives their results: balance, red-dot count,
 * share state and confirmation of the area change.
 */
package com.velratix.cardealer.model.home;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.mvpBase.IBasePresenter;

public interface NewMainContract {
    interface IView{
        void setBalance(float balance,int credit,boolean isLess);
        void setCarSourceRedDotCount(int count);
        void setShareActivityEnable(boolean enable,boolean isSharedMember,String url);
        void onSetAlterArea();
    }

    interface IPresenter extends IBasePresenter<IView>{
        boolean isShareActivityEnable();
        void refreshShareUrl();
        void refreshBalance();
        void setAlterArea(LocationBean bean);
    }
}
