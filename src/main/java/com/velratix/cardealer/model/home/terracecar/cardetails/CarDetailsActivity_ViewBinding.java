/*
 * Binds CarDetailsActivity's views in the ButterKnife style. It finds the required views under the
 * decor view or a given root, casts them into the activity's fields, and routes back and share
 * clicks to onViewClicked through one debouncing listener. unbind nulls those fields and removes
 * the listeners, and can run only once.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  private CarDetailsActivity target;

  private View actionBarBackView;
  private View actionBarShareView;

  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailsActivity_ViewBinding(final CarDetailsActivity target, View source) {
    this.target = target;

    // One listener is shared by both buttons; after one click, ButterKnife's debouncer ignores
    // further clicks until its re-enable post runs on the main thread.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout without action_bar_back fails here.
    actionBarBackView = Utils.findRequiredView(source, R.id.action_bar_back, "field 'actionBarBack' and method 'onViewClicked'");
    target.actionBarBack = Utils.castView(actionBarBackView, R.id.action_bar_back, "field 'actionBarBack'", ImageView.class);
    actionBarBackView.setOnClickListener(click);
    actionBarShareView = Utils.findRequiredView(source, R.id.action_bar_share, "field 'actionBarShare' and method 'onViewClicked'");
    target.actionBarShare = Utils.castView(actionBarShareView, R.id.action_bar_share, "field 'actionBarShare'", ImageView.class);
    actionBarShareView.setOnClickListener(click);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.flBottomContent = Utils.findRequiredViewAsType(source, R.id.fl_bottomContent, "field 'flBottomContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CarDetailsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarBack = null;
    target.actionBarShare = null;
    target.recyclerView = null;
    target.flBottomContent = null;

    // Listeners are detached so the views no longer hold the activity through the click listener.
    actionBarBackView.setOnClickListener(null);
    actionBarBackView = null;
    actionBarShareView.setOnClickListener(null);
    actionBarShareView = null;
  }
}
