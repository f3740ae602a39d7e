/*
 * Wraps a BaseDialog whose content comes from a subclass's initView. That view is bound with
 * ButterKnife to fields of this object before setMore can adjust the dialog. Each show wraps the
 * same BaseDialog in a new CommonDialogFragment, tagged with the subclass's simple name. dismiss
 * closes both the fragment and the dialog. The left and right methods forward to the BaseDialog's
 * cancel and confirm buttons.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * A BaseDialog holding the view of initView, shown through a CommonDialogFragment. The constructor
 * builds the view, binds it (ButterKnife) and calls setMore; perShow runs before every show.
 */
public abstract class CommonDialog {

    protected Context mContext;
    protected BaseDialog mBaseDialog;
    protected CommonDialogFragment mDialog;
    private final FragmentManager mManager;
    /**
     * Kept so that every new fragment created in show gets the current flag.
     */
    private boolean mCancelable = true;

    public CommonDialog(Context context, FragmentManager manager) {
        mContext = context;
        mManager = manager;
        mBaseDialog = new BaseDialog(context);
        // initView and setMore run inside this constructor, before a subclass's field
        // initializers. A value they store in a field that has an initializer is therefore
        // overwritten afterwards.
        View view = initView(context);
        ButterKnife.bind(this, view);
        mBaseDialog.setContainerView(view);
        setMore(mBaseDialog);
    }

    protected abstract View initView(Context context);

    protected void setMore(BaseDialog dialog) {
    }

    protected void perShow() {
    }

    public Context getContext() {
        return mContext;
    }

    public BaseDialog getCoreDialog() {
        return mBaseDialog;
    }

    public void show() {
        perShow();
        // The lambda returns the same BaseDialog each time, so views, texts and listeners set
        // earlier carry over to every showing.
        mDialog = CommonDialogFragment.newInstance(context -> mBaseDialog, mCancelable);
        mDialog.show(mManager, getClass().getSimpleName());
    }

    public void dismiss() {
        if (mDialog != null) {
            // Allowing state loss lets dismiss work even after the activity has saved its state.
            mDialog.dismissAllowingStateLoss();
        }
        mBaseDialog.dismiss();
    }

    public boolean isShowing() {
        return mBaseDialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        // Applied both to the dialog now and to the fragment created on the next show.
        mBaseDialog.setCancelable(cancelable);
    }

    public void hideBottomBtns(boolean hide) {
        mBaseDialog.hideBottomBtns(hide);
    }

    public void hideLeftBtn(boolean hide) {
        mBaseDialog.hideCancel(hide);
    }

    public void hideRightBtn(boolean hide) {
        mBaseDialog.hideConfirm(hide);
    }

    public void setLeftBtnText(String text) {
        mBaseDialog.setCancelText(text);
    }

    public void setRightBtnText(String text) {
        mBaseDialog.setConfirmText(text);
    }

    public void setOnLeftConfirmListener(View.OnClickListener listener) {
        mBaseDialog.setCancelListener(listener);
    }

    public void setOnRightConfirmListener(View.OnClickListener listener) {
        mBaseDialog.setConfirmListener(listener);
    }

    public void setBackgroundColor(int color) {
        mBaseDialog.setRootBackgroundColor(color);
    }

    public void setAnimStyle(int styleRes) {
        mBaseDialog.getWindow().setWindowAnimations(styleRes);
    }
}
