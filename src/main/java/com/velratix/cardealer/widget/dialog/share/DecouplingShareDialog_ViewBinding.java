/*
 * Connects DecouplingShareDialog's two icon and title fields and the click handler for its two
 * slot rows to the inflated layout, and undoes all of it in unbind.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class DecouplingShareDialog_ViewBinding implements Unbinder {
  private DecouplingShareDialog target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View rlShare1View;

  private View rlShare2View;

  public DecouplingShareDialog_ViewBinding(final DecouplingShareDialog target, View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types make these lookups throw at bind time.
    target.mIvShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share1, "field 'mIvShare1'", ImageView.class);
    target.mTvShare1 = Utils.findRequiredViewAsType(source, R.id.tv_share1, "field 'mTvShare1'", TextView.class);
    target.mIvShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share2, "field 'mIvShare2'", ImageView.class);
    target.mTvShare2 = Utils.findRequiredViewAsType(source, R.id.tv_share2, "field 'mTvShare2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share1, "method 'onViewClicked'");
    rlShare1View = view;
    // Both rows call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share2, "method 'onViewClicked'");
    rlShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DecouplingShareDialog target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShare1 = null;
    target.mTvShare1 = null;
    target.mIvShare2 = null;
    target.mTvShare2 = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog.
    rlShare1View.setOnClickListener(null);
    rlShare1View = null;
    rlShare2View.setOnClickListener(null);
    rlShare2View = null;
  }
}
