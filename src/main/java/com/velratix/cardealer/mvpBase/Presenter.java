package com.velratix.cardealer.mvpBase;

import cn.privalio.gz.common.base.RxLift;

import io.reactivex.ObservableTransformer;

/**
 * Presenter of the new MVP screens. The host calls initPresenter (which runs init) once the
 * presenter exists, forwards its lifecycle, and onDestroy detaches the view, so getView() is null
 * afterwards.
 */
public abstract class Presenter<V> implements IBasePresenter<V> {

    private V mView;

    public Presenter(V view) {
        mView = view;
    }

    protected abstract void init();

    public void executeInit() {
        init();
    }

    @Override
    public void initPresenter() {
        executeInit();
    }

    @Override
    public void setView(V view) {
        mView = view;
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
    }

    /**
     * Binds a stream to the view's lifecycle when the view has one; otherwise the stream is left
     * as it is.
     */
    public <T> ObservableTransformer<T, T> bindLife() {
        V view = getView();
        if (view instanceof RxLift.IRxLift) {
            return ((RxLift.IRxLift) view).bindLife();
        }
        return upstream -> upstream;
    }

    @Override
    public void onDestroy() {
        detach();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onViewInited() {
    }
}
