/*
 * Adds fetching of the user's own listing counts to the platform car source presenter.
 * refreshUserCarStates asks TaskLayer for the counts, ties the request to the presenter's lifetime
 * and hands each result to the view's showUserCarStates. getView narrows the inherited view to
 * this contract's type.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.entity.UserCarStates;
import com.velratix.cardealer.modelLayer.TaskLayer;

public class SameCarSourcePresenter extends PlatformCarSourcePresenter implements SameCarSourceContract.IPresenter {
    public SameCarSourcePresenter(SameCarSourceContract.IView view) {
        super(view);
    }

    @Override
    public SameCarSourceContract.IView getView() {
        return (SameCarSourceContract.IView) super.getView();
    }

    @Override
    public void refreshUserCarStates() {
        // Each call starts a new request. Failures are left to NextObserver, so the view sees only
        // successful results.
        mTaskLayer
                .userCarStateCount()
                .compose(bindLife())
                .subscribe(new NextObserver<UserCarStates>() {
                    @Override
                    public void onNext(UserCarStates states) {
                        getView().showUserCarStates(states);
                    }
                });
    }

    /**
     * This initializer runs after super(view) returns, so mTaskLayer is still null while the
     * parent constructor executes.
     */
    private TaskLayer mTaskLayer = new TaskLayer();
}
