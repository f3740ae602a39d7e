/*
 * Binds the button with id btn_click into the activity's mBtnClick field and routes its clicks to
 * onViewClicked; unbind reverses both steps.
 */
package com.velratix.cardealer.model.personal.share_activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class EventEndActivity_ViewBinding implements Unbinder {
  private EventEndActivity target;

  private View btnClickView;

  public EventEndActivity_ViewBinding(EventEndActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EventEndActivity_ViewBinding(final EventEndActivity target, View source) {
    this.target = target;

    // Throws if the layout has no btn_click; the description string is only used to name the field
    // and method in that error.
    btnClickView = Utils.findRequiredView(source, R.id.btn_click, "field 'mBtnClick' and method 'onViewClicked'");
    target.mBtnClick = Utils.castView(btnClickView, R.id.btn_click, "field 'mBtnClick'", Button.class);
    // The debouncing listener ignores rapid repeated clicks.
    btnClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventEndActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClick = null;

    // Clearing the listener drops its reference to the activity.
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }
}
