/*
 * Binds the fragment's views by id into its fields and routes clicks on the filter and create-car
 * views to onViewClicked. unbind clears the fields and listeners, and it can run only once per
 * binding.
 */
package com.velratix.cardealer.model.outsideSource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.privalio.switch_tab.SwitchTab;

import com.velratix.cardealer.R;

public class CarSourceFilterFragment_ViewBinding implements Unbinder {
  private CarSourceFilterFragment target;

  private View viewTvFilter;

  private View viewTvCreateCar;

  /**
   * Required lookups throw if an id is missing from the inflated layout, naming the field in the
   * message.
   */
  public CarSourceFilterFragment_ViewBinding(final CarSourceFilterFragment target, View source) {
    this.target = target;

    target.mSwitchTab = Utils.findRequiredViewAsType(source, R.id.switchTab, "field 'mSwitchTab'", SwitchTab.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    viewTvFilter = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.tv_createCar, "field 'mTvCreateCar' and method 'onViewClicked'");
    target.mTvCreateCar = Utils.castView(view, R.id.tv_createCar, "field 'mTvCreateCar'", TextView.class);
    viewTvCreateCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarSourceFilterFragment target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchTab = null;
    target.mTvFilter = null;
    target.mFlContent = null;
    target.mSpace = null;
    target.mTvCreateCar = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvCreateCar.setOnClickListener(null);
    viewTvCreateCar = null;
  }
}
