/*
 * Inflates a fixed layout as the dialog content and removes BaseDialog's bottom buttons. The
 * layout's own confirm button, bound through @OnClick, closes the dialog.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.velratix.cardealer.R;

/**
 * Shows how to frame the driving licence for the photo; its own button closes it.
 */
public class DrivingLicenseExampleDialog extends CommonDialog {

    public DrivingLicenseExampleDialog(Context context, FragmentManager manager) {
        super(context, manager);
    }

    @Override
    protected View initView(Context context) {
        // Inflated with no parent, so the XML root's layout params are dropped; setContainerView
        // supplies its own.
        return LayoutInflater.from(context).inflate(R.layout.dialog_driving_license_example, null);
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        dialog.setBtnsDismiss();
        // Back press and outside taps may close the dialog.
        setCancelable(true);
    }

    @OnClick(R.id.btn_confirm)
    void onViewClicked() {
        dismiss();
    }
}
