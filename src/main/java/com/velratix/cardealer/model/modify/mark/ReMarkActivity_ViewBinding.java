/*
 * Binds ReMarkActivity's annotated fields to views found under a root view. It also routes clicks
 * on the back, confirm and sample views to viewOnclick. The binding lasts from construction until
 * unbind, which clears the fields and click listeners and may run only once.
 */
package com.velratix.cardealer.model.modify.mark;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class ReMarkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ReMarkActivity target;

  private View view7f090053;

  private View view7f090051;

  private View view7f090571;

  public ReMarkActivity_ViewBinding(ReMarkActivity target) {
    // Uses the window's decor view as root, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ReMarkActivity_ViewBinding(final ReMarkActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.memo_et = Utils.findRequiredViewAsType(source, R.id.memo_et, "field 'memo_et'", EditText.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    // One lookup serves both the field and the click handler: the found view is cast for the field
    // and also kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'mTvConfirm' and method 'viewOnclick'");
    target.mTvConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'mTvConfirm'", TextView.class);
    view7f090053 = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_sample, "method 'viewOnclick'");
      view7f090571 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.viewOnclick(p0);
          }
      });
  }

  @Override
  public void unbind() {
    ReMarkActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.memo_et = null;
    target.count_tv = null;
    target.mTvConfirm = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
      view7f090571.setOnClickListener(null);
      view7f090571 = null;
  }
}
