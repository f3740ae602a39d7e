/*
 * Binds the title, confirm button and expandable list of a ConditionActivity. It sends clicks on
 * the confirm button and the action bar back button to viewOnclick, which tells them apart by view
 * id. The one-argument constructor binds against the window's decor view. unbind clears the fields
 * and listeners, and throws if it is called twice.
 */
package com.velratix.cardealer.model.condition;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class ConditionActivity_ViewBinding implements Unbinder {
  private ConditionActivity target;

  private View confirmView;

  private View actionbarBackView;

  @UiThread
  public ConditionActivity_ViewBinding(ConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionActivity_ViewBinding(final ConditionActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_condition_confirm, "field 'tvConfirm' and method 'viewOnclick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_condition_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.el, "field 'expandableListView'", ExpandableListView.class);
    // The back button is bound only for its click, so the activity gets no field for it. Only the
    // private reference used to detach the listener is kept.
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
  @CallSuper
  public void unbind() {
    ConditionActivity target = this.target;
    // A second call sees target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvConfirm = null;
    target.expandableListView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
