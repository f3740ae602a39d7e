/*
 * Gives fragments a presenter that survives view recreation, a one-time init per view gated by
 * tryInit, and a BehaviorSubject of lifecycle events for RxLift's bindLife transformers. tryInit
 * is reached from both onViewStateRestored and setUserVisibleHint, and whichever call comes first
 * with every condition met runs init. Each lifecycle hook emits to the subject before calling the
 * presenter.
 */
package com.velratix.cardealer.mvpBase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.privalio.gz.common.base.RxLift;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import org.apache.log4j.Logger;

/**
 * Base of the new MVP fragments. The view comes from getContentId and is bound by ButterKnife. Once
 * the view exists the presenter is created (initPresenter, first time only) and initialised; after
 * onActivityCreated, init() runs and mIsInited becomes true. A fragment in a ViewPager (isUseViewPager) waits with init()
 * until it is visible.
 */
public abstract class BaseMVPFragment<T extends IBasePresenter> extends Fragment
        implements IContextView, RxLift.IRxLift {

    /**
     * Set in onAttach; null before it.
     */
    protected Context mContext;
    protected boolean mIsInited;
    private boolean mIsUseViewPager;
    private boolean mIsViewCreated;
    private T mPresenter;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a late bindLife still
     * knows the current state.
     */
    private final BehaviorSubject<RxLift.Event> mRxLiftSubject = BehaviorSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxLiftSubject.onNext(RxLift.Event.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        // The presenter is created only once per fragment instance; a recreated view reuses it
        // without calling initPresenter again.
        if (mPresenter == null) {
            mPresenter = initPresenter();
            if (mPresenter != null) {
                mPresenter.initPresenter();
            }
        }
    }

    /**
     * Runs after onActivityCreated, where the fragments read their arguments.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        tryInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; tryInit then returns, and
        // onViewStateRestored tries again.
        tryInit();
    }

    /**
     * Marks this fragment as a ViewPager page, so init() waits until the page is shown.
     */
    public void isUseViewPager() {
        mIsUseViewPager = true;
    }

    private void tryInit() {
        // E.g. an off-screen ViewPager page (mIsUseViewPager true, hint false) waits; swiping it
        // in sets the hint and runs init().
        if (mIsInited || !mIsViewCreated || (mIsUseViewPager && !getUserVisibleHint())) {
            return;
        }
        init();
        // Set only after init returns, so an exception in init leaves the fragment uninitialised.
        mIsInited = true;
        if (mPresenter != null) {
            mPresenter.onViewInited();
        }
    }

    protected abstract Integer getContentId();

    protected abstract void init();

    protected T initPresenter() {
        return null;
    }

    public T getPresenter() {
        return mPresenter;
    }

    /**
     * Records an analytics event (keys in UmengConstants) in the app log.
     */
    public void statistics(String eventId) {
        Logger.getLogger("statistics").info(getClass().getSimpleName() + " " + eventId);
    }

    @Override
    public <E> ObservableTransformer<E, E> bindLife() {
        return RxLift.bindLife(this);
    }

    @Override
    public <E> ObservableTransformer<E, E> bindLife(RxLift.Event event) {
        return RxLift.bindLife(this, event);
    }

    @Override
    public BehaviorSubject<RxLift.Event> getRxLiftSubject() {
        return mRxLiftSubject;
    }

    @Override
    public void onStart() {
        super.onStart();
        mRxLiftSubject.onNext(RxLift.Event.START);
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRxLiftSubject.onNext(RxLift.Event.RESUME);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        mRxLiftSubject.onNext(RxLift.Event.PAUSE);
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        mRxLiftSubject.onNext(RxLift.Event.STOP);
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        super.onStop();
    }

    /**
     * The presenter stays; the next view runs init() again.
     */
    @Override
    public void onDestroyView() {
        mRxLiftSubject.onNext(RxLift.Event.DESTROY_VIEW);
        if (mPresenter != null) {
            mPresenter.onDestroyView();
        }
        // Resetting both flags lets the next view run init() again.
        mIsViewCreated = false;
        mIsInited = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mRxLiftSubject.onNext(RxLift.Event.DESTROY);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
