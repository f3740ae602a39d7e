/*
 * Connects InsuranceDetailActivity to its layout. The constructor finds the title, list and name
 * views by id and stores them in the activity's fields, throwing if one is absent. It also routes
 * back-button clicks through a debouncing listener to viewOnclick. unbind reverses this and may
 * run only once.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
	private InsuranceDetailActivity target;

	private View actionbarBackView;

	public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target) {
		// Uses the window's decor view as the root, so the activity's content must already be set,
		// or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
		this.target = target;

		target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
		target.recy_insurance = Utils.findRequiredViewAsType(source, R.id.recy_insurance, "field 'recy_insurance'", RecyclerView.class);
		target.tv_name_insurance = Utils.findRequiredViewAsType(source, R.id.tv_name_insurance, "field 'tv_name_insurance'", TextView.class);
		actionbarBackView = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
		actionbarBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.viewOnclick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		InsuranceDetailActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.actionbar_title = null;
		target.recy_insurance = null;
		target.tv_name_insurance = null;

		// Removing the listener keeps later clicks from reaching the released activity.
		actionbarBackView.setOnClickListener(null);
		actionbarBackView = null;
	}
}
