/*
 * Supplies the window setup, optional title bar, a lazily made loading dialog and lifecycle
 * forwarding shared by MVP activities. The presenter is optional: every forwarding call checks it
 * for null, just as every title-bar helper checks the bar. Start-side hooks call the presenter
 * after the framework's own method, and stop-side hooks call it before, so the presenter's work
 * sits inside the framework's started and resumed window.
 */
package com.velratix.cardealer.mvpBase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.lanlato.common.widget.lodding.LoadingDialog;
import com.velratix.cardealer.function.title.AbsTitleBar;

import org.apache.log4j.Logger;

/**
 * Base of the new MVP screens. onCreate puts the title bar from initTitleBar above the layout of
 * getContentId, binds ButterKnife and creates the presenter (initPresenter) and runs its init.
 * init() runs in onPostCreate, after the subclass's own onCreate, followed by the presenter's
 * onViewInited. Lifecycle events go to the presenter (and, through RxLiftActivity, to RxLift).
 */
public abstract class BaseMVPActivity<T extends IBasePresenter> extends RxLiftActivity
        implements IContextView, IProgressAble {

    /**
     * Null when initTitleBar returns null; every helper below then does nothing or returns null.
     */
    protected AbsTitleBar mTitleBar;
    /**
     * Set once in onCreate and may stay null.
     */
    private T mPresenter;
    /**
     * Made on the first showProgress and reused.
     */
    private LoadingDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent check comes first, so a transparent screen skips setStatusBar even while
        // getFullFlag returns true.
        if (isTransparentActivity()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else if (getFullFlag()) {
            setStatusBar();
        }
        mTitleBar = initTitleBar();
        if (mTitleBar == null) {
            setContentView(getContentId());
        } else {
            // The bar goes on top; the content is inflated into the same vertical LinearLayout
            // with attachToRoot true, so it sits below the bar.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(mTitleBar.getHeadBar());
            getLayoutInflater().inflate(getContentId(), root, true);
            setContentView(root);
        }
        // Binding has to follow setContentView, because ButterKnife looks up the views of the
        // content just set.
        ButterKnife.bind(this);
        // The presenter is made after binding, so the views are already in place when it
        // initialises.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.initPresenter();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The framework calls onPostCreate after onStart, so the presenter's onStart has already
        // run before init() and onViewInited.
        super.onPostCreate(savedInstanceState);
        init();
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
     * The standard bar: back button and a centred title. Return null for a screen without a bar.
     */
    protected AbsTitleBar initTitleBar() {
        // The default bar uses a plain TextView for its title.
        return new AbsTitleBar(this) {
            @Override
            protected TextView createTitleView(Context context) {
                return new TextView(context);
            }
        };
    }

    /**
     * True: the status bar takes the white title-bar colour with dark icons.
     */
    public boolean getFullFlag() {
        return true;
    }

    /**
     * A transparent screen keeps the window see-through and leaves the status bar alone.
     */
    protected boolean isTransparentActivity() {
        return false;
    }

    private void setStatusBar() {
        // Clearing translucency and drawing the bar background are needed for setStatusBarColor to
        // take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);
        // Dark icons need API 23; below that only the colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this, "请稍候...");
        }
        // No dialog is shown once the activity is finishing.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing if the dialog was never made or is not showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Records an analytics event (keys in UmengConstants) in the app log.
     */
    public void statistics(String eventId) {
        // The line is the screen's class name and the id, e.g. "MainActivity a1".
        Logger.getLogger("statistics").info(getClass().getSimpleName() + " " + eventId);
    }

    // ----- title bar; each call does nothing on a screen without a bar -----

    public void setTitleText(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }

    public View getTitleView() {
        return mTitleBar == null ? null : mTitleBar.getTitleView();
    }

    public void isShowTitleRightText(boolean show) {
        if (mTitleBar != null) {
            mTitleBar.isShowTitleRightText(show);
        }
    }

    public void setTitleRightText(String text) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightText(text);
        }
    }

    public void setTitleRightTextColor(int color) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightTextColor(color);
        }
    }

    public void setTitleRightTextClick(View.OnClickListener listener) {
        if (mTitleBar != null) {
            mTitleBar.setTitleRightTextClick(listener);
        }
    }

    public TextView getTitleRightText() {
        return mTitleBar == null ? null : mTitleBar.getTitleRightText();
    }

    /**
     * Returns the bar for chaining, or null without a bar.
     */
    public AbsTitleBar isShowRightIcon(boolean show) {
        return mTitleBar == null ? null : mTitleBar.isShowRightIcon(show);
    }

    public void hideHeadBar() {
        if (mTitleBar != null) {
            mTitleBar.hideHeadBar();
        }
    }

    public View getHeadBar() {
        return mTitleBar == null ? null : mTitleBar.getHeadBar();
    }

    public void isShowHeadDivider(boolean show) {
        if (mTitleBar != null) {
            mTitleBar.isShowHeadDivider(show);
        }
    }

    // ----- lifecycle, forwarded to the presenter -----

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the framework does, the mirror of onResume.
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is closed before the window goes away.
        hideProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
