/*
 * Keeps at most one loading dialog in a static field. showDialog replaces a dialog that is
 * showing, and dismissDialog closes it and drops the reference.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;

import com.lanlato.common.widget.lodding.LoadingDialog;

public class LoadDialogUtils {
    private static LoadingDialog dialog;

    public static void showDialog(Activity activity, String text) {
        if (activity.isFinishing()) {
            return;
        }

        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new LoadingDialog(activity,text);
        dialog.show();
    }

    public static void dismissDialog(Activity activity) {
        // When the activity is finishing, the dialog is still dismissed and its static reference cleared.
        if (activity.isFinishing()) {
            if (dialog != null&&dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            return;
        }
        // A dialog that exists but is not showing keeps its reference here; a later showDialog
        // overwrites it with a new one.
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
