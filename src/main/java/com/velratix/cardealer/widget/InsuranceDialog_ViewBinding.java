/*
 * Connects InsuranceDialog's annotated view fields and its confirm handler to views found under a
 * root view, and undoes that in unbind. The one-argument constructor uses the dialog window's
 * decor view as that root. Every lookup is required, so a missing id or a view of the wrong type
 * fails binding with an exception. unbind clears the fields, detaches the confirm listener and
 * throws if it is called a second time.
 */
package com.velratix.cardealer.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class InsuranceDialog_ViewBinding implements Unbinder {
    private InsuranceDialog target;

    /**
     * Holds the confirm button so unbind can remove its click listener.
     */
    private View view7f0900fa;

    public InsuranceDialog_ViewBinding(InsuranceDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InsuranceDialog_ViewBinding(final InsuranceDialog target, View source) {
        this.target = target;

        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_insurance_jiaGe = Utils.findRequiredViewAsType(source, R.id.tv_insurance_jiaGe, "field 'tv_insurance_jiaGe'", TextView.class);
        target.tv_insurance_feiYong = Utils.findRequiredViewAsType(source, R.id.tv_insurance_feiYong, "field 'tv_insurance_feiYong'", TextView.class);
        target.ll_insurance_daoQiang = Utils.findRequiredViewAsType(source, R.id.ll_insurance_daoQiang, "field 'll_insurance_daoQiang'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "method 'viewOnclick'");
        view7f0900fa = view;
        // The debouncing listener collapses rapid repeat taps into one call to viewOnclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InsuranceDialog target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.tv_content = null;
        target.tv_insurance_jiaGe = null;
        target.tv_insurance_feiYong = null;
        target.ll_insurance_daoQiang = null;

        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
    }
}
