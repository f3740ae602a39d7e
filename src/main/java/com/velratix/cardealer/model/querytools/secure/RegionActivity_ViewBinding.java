/*
 * Wires RegionActivity's views and click handling. It finds the RecyclerView, the title and the
 * confirm TextView under the source view. It also attaches debouncing listeners to confirm and
 * back, and both forward to viewOnClick, which switches on the view id. The clicked views are kept
 * in fields only so unbind can remove their listeners. unbind clears the target's view fields,
 * detaches both listeners and drops the target; calling it twice throws IllegalStateException.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class RegionActivity_ViewBinding implements Unbinder {
    private RegionActivity target;
    private View viewActionbarConfirm;
    private View viewActionbarBack;
    public RegionActivity_ViewBinding(RegionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegionActivity_ViewBinding(final RegionActivity target, View source) {
        this.target = target;
        target.company_rly = Utils.findRequiredViewAsType(source, R.id.company_rly, "field 'company_rly'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
        // One required lookup serves both the field and the click method, so if the view is
        // missing the error text names both.
        View viewActionbarConfirm = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnClick'");
        target.actionbar_confirm = Utils.castView(viewActionbarConfirm, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
        this.viewActionbarConfirm = viewActionbarConfirm;
        viewActionbarConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
        // Back has no field on the target; it is looked up only to receive the click listener.
        View viewActionbarBack = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnClick'");
        this.viewActionbarBack = viewActionbarBack;
        viewActionbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.company_rly = null;
        target.title = null;
        target.actionbar_confirm = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the cleared target.
        this.viewActionbarConfirm.setOnClickListener(null);
        this.viewActionbarConfirm = null;
        this.viewActionbarBack.setOnClickListener(null);
        this.viewActionbarBack = null;
    }
}
