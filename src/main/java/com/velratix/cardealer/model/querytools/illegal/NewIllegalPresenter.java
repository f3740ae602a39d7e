/*
 * Presenter for the query screen; it passes the view to the base Presenter, and its init does
 * nothing.
 */
package com.velratix.cardealer.model.querytools.illegal;

import com.velratix.cardealer.mvpBase.Presenter;

public class NewIllegalPresenter extends Presenter<NewIllegalContract.IView> implements NewIllegalContract.iPresenter {
    public NewIllegalPresenter(NewIllegalContract.IView iView) {
        super(iView);
    }

    @Override
    protected void init() {

    }
}
