/*
 * Connects ManagerSerachActivity's annotated fields to views looked up under a root view and
 * routes taps on the search button and the back icon to viewOnclick. Both click listeners are
 * debouncing listeners, and the two clickable views are kept so unbind can detach them. unbind
 * clears the activity's fields and both listeners and may run only once per binding.
 */
package com.velratix.cardealer.model.manager.serach;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class ManagerSerachActivity_ViewBinding implements Unbinder {
  private ManagerSerachActivity target;

  private View tvSearchView;
  private View backIvView;

  public ManagerSerachActivity_ViewBinding(ManagerSerachActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerSerachActivity_ViewBinding(final ManagerSerachActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the error names
    // the field it was meant for.
    target.serach_rly = Utils.findRequiredViewAsType(source, R.id.serach_rly, "field 'serach_rly'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'viewOnclick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.edt_search_input = Utils.findRequiredViewAsType(source, R.id.edt_search_input, "field 'edt_search_input'", EditText.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.rl_empt_view_item = Utils.findRequiredView(source, R.id.rl_empt_view_item, "field 'rl_empt_view_item'");
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // back_iv has no field on the activity. Only its listener is attached, and the view is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'viewOnclick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManagerSerachActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serach_rly = null;
    target.tv_search = null;
    target.edt_search_input = null;
    target.total_tv = null;
    target.rl_empt_view_item = null;
    target.swipe = null;

    // Detaching the listeners drops their references to the activity that the inner classes hold.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
