/*
 * Binds the activity's views to its fields by id and routes the close and back buttons to
 * handleOnclick through debouncing listeners. The two click views are kept so unbind can detach
 * their listeners, and unbind clears every field that was set; a second unbind throws.
 */
package com.velratix.cardealer.model.modify.city;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CarCityActivity_ViewBinding implements Unbinder {
  private CarCityActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View view7f0900f0;

  private View view7f090051;

  public CarCityActivity_ViewBinding(CarCityActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CarCityActivity_ViewBinding(final CarCityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change surfaces at bind time.
    target.firstRly = Utils.findRequiredViewAsType(source, R.id.first_rly, "field 'firstRly'", RecyclerView.class);
    target.secondRly = Utils.findRequiredViewAsType(source, R.id.second_rly, "field 'secondRly'", RecyclerView.class);
    target.drawlayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawlayout'", DrawerLayout.class);
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.sencodFly = Utils.findRequiredViewAsType(source, R.id.sencod_fly, "field 'sencodFly'", LinearLayout.class);
    target.custom_actionbar_title = Utils.findRequiredView(source, R.id.rl_custom_actionbar_title, "field 'custom_actionbar_title'");
    view = Utils.findRequiredView(source, R.id.closer, "method 'handleOnclick'");
    view7f0900f0 = view;
    // The debouncing listener ignores repeat taps until it re-enables on the next main-thread
    // pass, so a double tap closes or finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'handleOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarCityActivity target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstRly = null;
    target.secondRly = null;
    target.drawlayout = null;
    target.actionbar_title = null;
    target.sencodFly = null;
    target.custom_actionbar_title = null;

    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
