/*
 * Presenter contract tied to a view of type V, with attach and detach plus callbacks for each
 * activity and fragment lifecycle stage.
 */
package com.velratix.cardealer.mvpBase;

import androidx.annotation.CallSuper;

public interface IBasePresenter<V> {

    void setView(V view);

    V getView();

    void attach(V view);

    void detach();

    void onDestroy();

    void onResume();

    void onStart();

    void onPause();

    void onDestroyView();

    void onStop();

    void initPresenter();

    void onRestart();

    /**
     * Implementations that override this must call super.
     */
    @CallSuper
    void onViewInited();
}
