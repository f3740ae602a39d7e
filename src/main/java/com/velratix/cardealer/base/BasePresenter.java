package com.velratix.cardealer.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of the old MVP screens. setVM hands over the view and the model and then runs onStart.
 */
public abstract class BasePresenter<V, M> {

    protected V mView;
    protected M mModel;
    /**
     * Cleared in onDestroy, so requests added here stop when the screen goes away.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    protected void onStart() {
    }

    protected void onDestroy() {
        mDisposables.clear();
    }
}
