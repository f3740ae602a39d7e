/*
 * On each view creation, onCreateView inflates getContentId into rootView and binds ButterKnife.
 * Then onViewCreated disposes any earlier presenter, builds a fresh presenter and model from the
 * type arguments and runs the init hooks. mDestroyView ties view teardown to any stream composed
 * with bindLife. mContext is captured in onAttach.
 */
package com.velratix.cardealer.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import org.apache.log4j.Logger;

/**
 * Fragment twin of BaseActivity: inflates getContentId, binds ButterKnife, creates P and M from the
 * type arguments and calls initPresenter, initView, initData and initListener once the view exists.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment
        implements BaseView {

    protected P mPresenter;
    protected M mModel;
    protected Context mContext;
    protected View rootView;
    protected boolean isCreate;
    private final PublishSubject<Boolean> mDestroyView = PublishSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again whenever the view is recreated, for example on return from the
        // back stack. The old presenter's requests are therefore cleared before it is replaced.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Uses BaseActivity's lookup with BaseFragment as the base. A subclass that extends
        // BaseFragment raw gets null here, and initPresenter must allow for that.
        mPresenter = BaseActivity.newTypeArgument(this, BaseFragment.class, 0);
        mModel = BaseActivity.newTypeArgument(this, BaseFragment.class, 1);
        initPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract Integer getContentId();

    protected void initPresenter() {
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public FragmentActivity getMyActivity() {
        return getActivity();
    }

    public void statistics(String eventId) {
        Logger.getLogger("statistics").info(getClass().getSimpleName() + " " + eventId);
    }

    /**
     * Ends the stream when this fragment's view is destroyed.
     */
    public <T> ObservableTransformer<T, T> bindLife() {
        // takeUntil completes the stream on the subject's first onNext. A PublishSubject does not
        // replay, so a stream subscribed after onDestroyView keeps running until the next view is
        // destroyed.
        return upstream -> upstream.takeUntil(mDestroyView);
    }

    @Override
    public void onDestroyView() {
        // Emitted before super, so bound streams stop while the views still exist.
        mDestroyView.onNext(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the presenter again when the fragment itself goes away, covering its last view.
        // Clearing the CompositeDisposable a second time is harmless.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
