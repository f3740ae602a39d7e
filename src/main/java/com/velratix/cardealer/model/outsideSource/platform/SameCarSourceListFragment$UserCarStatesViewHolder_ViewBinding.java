/*
 * Wires the three counter TextViews of the header holder to their layout views and sends their
 * clicks to the holder's onClick. unbind undoes that wiring. The constructor looks up each view by
 * id and stores it in the matching holder field. It also keeps each view in its own field and
 * attaches a debouncing click listener to it. unbind clears the holder fields and the listeners,
 * and it can succeed only once per binding.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SameCarSourceListFragment$UserCarStatesViewHolder_ViewBinding implements Unbinder {
  private SameCarSourceListFragment.UserCarStatesViewHolder target;

  private View view7f0904c6;

  private View view7f09058b;

  private View view7f090592;

  public SameCarSourceListFragment$UserCarStatesViewHolder_ViewBinding(
      final SameCarSourceListFragment.UserCarStatesViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_editing, "field 'mTvEditing' and method 'onClick'");
    target.mTvEditing = Utils.castView(view, R.id.tv_editing, "field 'mTvEditing'", TextView.class);
    // The view is kept here so unbind can still detach its listener after the holder's field has
    // been nulled.
    view7f0904c6 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each click that passes is
    // forwarded to the holder's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_showing, "field 'mTvShowing' and method 'onClick'");
    target.mTvShowing = Utils.castView(view, R.id.tv_showing, "field 'mTvShowing'", TextView.class);
    view7f09058b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sold, "field 'mTvSold' and method 'onClick'");
    target.mTvSold = Utils.castView(view, R.id.tv_sold, "field 'mTvSold'", TextView.class);
    view7f090592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SameCarSourceListFragment.UserCarStatesViewHolder target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEditing = null;
    target.mTvShowing = null;
    target.mTvSold = null;

    // Listeners are removed explicitly because the views can outlive this binding, and each
    // listener captures the holder.
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f09058b.setOnClickListener(null);
    view7f09058b = null;
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
  }
}
