package com.velratix.cardealer.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment that shows the dialog its OnCallDialog builds, so the dialog follows the
 * fragment manager's lifecycle.
 */
public class CommonDialogFragment extends DialogFragment {

    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    private OnCallDialog mOnCallDialog;

    public static CommonDialogFragment newInstance(OnCallDialog call, boolean cancelable) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.mOnCallDialog = call;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreated this fragment (rotation, restored process): the callback is not
        // saved and the dialog's owner went with the old screen, so no dialog is built and the
        // fragment goes.
        if (mOnCallDialog == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return mOnCallDialog.getDialog(getContext());
    }
}
