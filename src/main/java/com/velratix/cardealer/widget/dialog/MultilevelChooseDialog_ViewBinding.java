/*
 * Binds the index bar, arrow, recycler list and title into the dialog's fields, and routes arrow
 * clicks to onViewClicked. unbind clears the fields and detaches the click listener; it may run
 * only once.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DynamicQuickIndex;

/**
 * Also serves the subclasses (AreaChooseDialog, BrandFilterChooseDialog), which have no binding of
 * their own.
 */
public class MultilevelChooseDialog_ViewBinding implements Unbinder {
  private MultilevelChooseDialog target;

  /**
   * Kept so unbind can detach the listener after the field is cleared.
   */
  private View ivArrowView;

  public MultilevelChooseDialog_ViewBinding(final MultilevelChooseDialog target, View source) {
    this.target = target;

    View view;
    target.mQuickindex = Utils.findRequiredViewAsType(source, R.id.quickindex, "field 'mQuickindex'", DynamicQuickIndex.class);
    // One lookup serves both the field and the click binding; the description names both for the
    // error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow' and method 'onViewClicked'");
    target.mIvArrow = Utils.castView(view, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    ivArrowView = view;
    // Debouncing ignores rapid repeat taps on the arrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFirstRly = Utils.findRequiredViewAsType(source, R.id.first_rly, "field 'mFirstRly'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MultilevelChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mQuickindex = null;
    target.mIvArrow = null;
    target.mFirstRly = null;
    target.mTvTitle = null;

    // Detaches the listener so the view no longer holds a reference to the dialog.
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
  }
}
