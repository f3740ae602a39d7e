/*
 * Connects CoupleBackActivity's annotated fields and its click method to views. The constructor
 * looks up the content field and the upload button and attaches a click listener that calls
 * onViewClicked; unbind releases those references. unbind may run only once for each binding.
 */
package com.velratix.cardealer.model.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CoupleBackActivity_ViewBinding implements Unbinder {
    private CoupleBackActivity target;

    private View btnUploadView;

    public CoupleBackActivity_ViewBinding(CoupleBackActivity target) {
        // Without an explicit root view, lookups search the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CoupleBackActivity_ViewBinding(final CoupleBackActivity target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        // findRequiredView throws if the id is absent, so the layout must contain both ids.
        View view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
        btnUploadView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CoupleBackActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.mBtnUpload = null;

        // Removing the listener stops the button from keeping the activity reachable through the
        // anonymous listener.
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
    }
}
