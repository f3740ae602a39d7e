/*
 * Binds the activity's annotated fields to views found by id under a root view, and routes
 * back-button clicks to viewOnclick through a debouncing listener; unbind undoes both.
 */
package com.velratix.cardealer.model.bill;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View viewActionbarBack;

  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.bill_rly = Utils.findRequiredViewAsType(source, R.id.bill_rly, "field 'bill_rly'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    viewActionbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind is treated as an error. Clearing the fields and the click listener lets the
    // activity drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rly = null;
    target.title = null;
    target.refresh = null;
    target.nodata_tv = null;

    viewActionbarBack.setOnClickListener(null);
    viewActionbarBack = null;
  }
}
