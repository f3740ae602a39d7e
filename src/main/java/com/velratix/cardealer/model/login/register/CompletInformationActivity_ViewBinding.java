/*
 * Wires CompletInformationActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that forward to
 * onViewClicked. unbind reverses all of this.
 */
package com.velratix.cardealer.model.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DeleteEditText;

public class CompletInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private CompletInformationActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View view7f090492;
    private View view7f090098;

    public CompletInformationActivity_ViewBinding(CompletInformationActivity target) {
        // With no source view given, lookups search the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CompletInformationActivity_ViewBinding(final CompletInformationActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if an id is missing or the view has the wrong type, so a
        // layout mismatch surfaces at bind time.
        target.mEdNickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'mEdNickname'", DeleteEditText.class);
        target.mEdGarageName = Utils.findRequiredViewAsType(source, R.id.ed_garage_name, "field 'mEdGarageName'", DeleteEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_car_area, "field 'mTvCarArea' and method 'onViewClicked'");
        target.mTvCarArea = Utils.castView(view, R.id.tv_car_area, "field 'mTvCarArea'", TextView.class);
        view7f090492 = view;
        // Both clickable views forward to the same onViewClicked, which branches on the view id.
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
        target.cb_accept = Utils.findRequiredViewAsType(source, R.id.cb_accept, "field 'cb_accept'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CompletInformationActivity target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdNickname = null;
        target.mEdGarageName = null;
        target.mTvCarArea = null;
        target.mBtnRegister = null;
        target.mTvRule = null;
        target.cb_accept = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
    }
}
