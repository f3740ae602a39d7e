/*
 * Attaches CarTypeActivity's annotated fields to views found in a source view and routes clicks on
 * actionbar_back to toBack. unbind reverses this only once: it clears the fields and the click
 * listener, and a second call throws because target is already null.
 */
package com.velratix.cardealer.model.modify.cartype;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.QuickIndex;

public class CarTypeActivity_ViewBinding implements Unbinder {
  private CarTypeActivity target;

  private View actionbarBackView;

  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    // Looks the views up in the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, and the field or method named in the message
   * tells which one failed.
   */
  public CarTypeActivity_ViewBinding(final CarTypeActivity target, View source) {
    this.target = target;

    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.first_rly = Utils.findRequiredViewAsType(source, R.id.first_rly, "field 'first_rly'", RecyclerView.class);
    target.quickindex = Utils.findRequiredViewAsType(source, R.id.quickindex, "field 'quickindex'", QuickIndex.class);
    target.letter_tv = Utils.findRequiredViewAsType(source, R.id.letter_tv, "field 'letter_tv'", TextView.class);
    target.custom_actionbar_title = Utils.findRequiredView(source, R.id.rl_custom_actionbar_title, "field 'custom_actionbar_title'");
    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'toBack'");
    actionbarBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.first_rly = null;
    target.quickindex = null;
    target.letter_tv = null;
    target.custom_actionbar_title = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
