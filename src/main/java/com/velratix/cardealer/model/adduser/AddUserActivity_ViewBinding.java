/*
 * Binds AddUserActivity's annotated fields to views found in a layout. Clicks on confirm, user_tv
 * and back go to viewOnclick through debouncing listeners. unbind reverses this by nulling the
 * fields and listeners, and it may be called only once.
 */
package com.velratix.cardealer.model.adduser;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View actionbarConfirmView;
  private View userTvView;
  private View actionbarBackView;

  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the window's decor view as the root, so views are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException when an id is not in the layout, naming the
    // field in the message.
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnclick'");
    target.actionbar_confirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
    // The view is kept so unbind can remove its listener.
    actionbarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target._name = Utils.findRequiredViewAsType(source, R.id._name, "field '_name'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.userpass = Utils.findRequiredViewAsType(source, R.id.userpass, "field 'userpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.user_tv, "field 'user_tv' and method 'viewOnclick'");
    target.user_tv = Utils.castView(view, R.id.user_tv, "field 'user_tv'", TextView.class);
    userTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // Back has no field on the activity, so only its listener and a reference for unbind are
    // stored.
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
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.actionbar_confirm = null;
    target._name = null;
    target.username = null;
    target.userpass = null;
    target.user_tv = null;

    // Listeners are cleared so the views no longer reach the activity through the anonymous
    // classes that captured target.
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
    userTvView.setOnClickListener(null);
    userTvView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
