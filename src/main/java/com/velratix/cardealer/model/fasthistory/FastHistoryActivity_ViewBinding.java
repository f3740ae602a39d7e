/*
 * Connects FastHistoryActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's fields and wires the back button to viewOnclick through a debouncing
 * listener. unbind reverses this and can run only once.
 */
package com.velratix.cardealer.model.fasthistory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FastHistoryActivity_ViewBinding implements Unbinder {
  private FastHistoryActivity target;

  private View actionbarBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FastHistoryActivity_ViewBinding(FastHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastHistoryActivity_ViewBinding(final FastHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has another type; the
    // description string names the field in that error.
    target.fast_rly = Utils.findRequiredViewAsType(source, R.id.fast_rly, "field 'fast_rly'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nodata_lly = Utils.findRequiredViewAsType(source, R.id.nodata_lly, "field 'nodata_lly'", LinearLayout.class);
    target.tablayout_rep = Utils.findRequiredViewAsType(source, R.id.tablayout_rep, "field 'tablayout_rep'", TabLayout.class);
    View view;
    // The back view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastHistoryActivity target = this.target;
    // A second unbind finds target null and throws, so unbinding happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fast_rly = null;
    target.title = null;
    target.refresh = null;
    target.nodata_lly = null;
    target.tablayout_rep = null;

    // Dropping the listener releases the anonymous class that still refers to the activity.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
