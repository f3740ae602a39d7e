/*
 * Shows a download progress bar inside a BaseDialog hosted by a CommonDialogFragment. The dialog's
 * views are built in the fragment's callback, so setProgress stores the value and applies it only
 * once the bar exists. show and dismiss pass straight to the fragment.
 */
package com.velratix.cardealer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.R;

public class ProgressDialog {
    private final CommonDialogFragment mDialog;
    private final Context mContext;
    private ProgressBar mInflate;
    /**
     * Last requested progress, kept so the value survives until the bar is created.
     */
    private int mProgress;
    private final FragmentManager mManager;


    public ProgressDialog(Context context, FragmentManager manager, final String confirmString, final String cancelString) {
        mContext = context;
        mManager = manager;
        mDialog = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {

            @Override
            public Dialog getDialog(Context context) {
                BaseDialog baseDialog = new BaseDialog(mContext);
                baseDialog.hideBottomBtns(true);
                baseDialog.setConfirmText(confirmString);
                baseDialog.setCancelText(cancelString);
                baseDialog.setTitleText("正在下载");
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_progress, null);
                // mInflate is null until this callback has run. A setProgress call before that
                // is kept and applied here.
                mInflate = inflate.findViewById(R.id.progressBar);
                // With a maximum of 100 the value is a percentage: 45 fills 45% of the bar, and
                // ProgressBar clamps values outside 0 to 100.
                mInflate.setMax(100);
                mInflate.setProgress(mProgress);
                baseDialog.setContainerView(inflate);
                return baseDialog;
            }
        },false);
    }

    public void show() {
        // Shown under the tag loadingDialog in the given FragmentManager.
        mDialog.show(mManager, "loadingDialog");
    }

    public void setProgress(int pro) {
        mProgress = pro;
        if (mInflate != null) {
            mInflate.setProgress(pro);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
