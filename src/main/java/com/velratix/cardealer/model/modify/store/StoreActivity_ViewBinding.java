/*
 * Binds StoreActivity's list, add button and title fields under a root view and sends clicks on
 * the add and back views to viewOnclick. The binding stays live until unbind, which clears the
 * fields and listeners once; a second unbind throws.
 */
package com.velratix.cardealer.model.modify.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class StoreActivity_ViewBinding implements Unbinder {
  private StoreActivity target;

  private View view7f090059;

  private View view7f090051;

  public StoreActivity_ViewBinding(StoreActivity target) {
    // With the decor view as root, the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RecyclerView.class);
    // The add view is both a field and a click source, so it is looked up once, cast for the field
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.add_store, "field 'add_store' and method 'viewOnclick'");
    target.add_store = Utils.castView(view, R.id.add_store, "field 'add_store'", ImageView.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rly = null;
    target.add_store = null;
    target.actionbar_title = null;

    // Clearing the listeners stops the views from keeping the activity reachable.
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
