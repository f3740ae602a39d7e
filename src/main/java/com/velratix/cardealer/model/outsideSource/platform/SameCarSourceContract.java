/*
 * Contract for a same-car-source screen: it extends the platform car source view with a way to
 * show user car states, and the presenter with a way to refresh them.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import com.velratix.cardealer.entity.UserCarStates;
import com.velratix.cardealer.mvpBase.IBasePresenter;

public interface SameCarSourceContract {
    interface IView extends IPlatformCarSourceContract.IView {
        void showUserCarStates(UserCarStates userCarStates);
    }

    interface IPresenter extends IPlatformCarSourceContract.IPresenter,IBasePresenter<IPlatformCarSourceContract.IView> {
        void refreshUserCarStates();
    }
}
