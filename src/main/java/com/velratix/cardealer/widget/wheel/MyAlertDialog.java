/*
 * Wraps a BaseDialog behind chained calls. builder() must come first, because every setter and
 * show use mDialog, which is null until then; calling builder again replaces the dialog and drops
 * earlier settings.
 */
package com.velratix.cardealer.widget.wheel;

import android.content.Context;
import android.view.View;

import com.velratix.cardealer.widget.dialog.BaseDialog;

/**
 * Fluent alert with a title, a custom view and two buttons; a button runs its listener and then
 * closes the dialog.
 */
public class MyAlertDialog {

    private final Context mContext;
    private BaseDialog mDialog;

    public MyAlertDialog(Context context) {
        mContext = context;
    }

    public MyAlertDialog builder() {
        mDialog = new BaseDialog(mContext);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        mDialog.setTitleText(title);
        return this;
    }

    public MyAlertDialog setView(View view) {
        mDialog.setContainerView(view);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        mDialog.setCancelText(text);
        // The listener must be non-null; it runs before dismiss, so if it throws, the dialog stays
        // open.
        mDialog.setCancelListener(v -> {
            listener.onClick(v);
            mDialog.dismiss();
        });
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        mDialog.setConfirmText(text);
        // Same order as the negative button: the caller's listener runs first, then dismiss.
        mDialog.setConfirmListener(v -> {
            listener.onClick(v);
            mDialog.dismiss();
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
