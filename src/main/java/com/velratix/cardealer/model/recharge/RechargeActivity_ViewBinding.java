/*
 * Connects RechargeActivity's annotated fields and click method to the views of its layout. The
 * constructor finds each id under the source view, stores the typed view in the activity field,
 * and gives each of the five clickable ids a debouncing listener that forwards to viewOnclick. The
 * one-argument constructor uses the activity window's decor view as the source. unbind undoes this
 * by clearing the fields and detaching the listeners, and it may be called only once.
 */
package com.velratix.cardealer.model.recharge;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private RechargeActivity target;

  /**
   * The views that received click listeners are kept so that unbind can detach them after the
   * activity's fields are cleared.
   */
  private View tvAcceptView;

  private View zfbLlyView;

  private View wxLlyView;

  private View actionbarBackView;

  private View xieyiView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the quoted field in the message, so a layout change that drops or retypes one of these ids
    // fails as soon as the views are bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.wx_iv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wx_iv'", ImageView.class);
    target.zfb_iv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfb_iv'", ImageView.class);
    target.pay_et = Utils.findRequiredViewAsType(source, R.id.pay_et, "field 'pay_et'", EditText.class);
    target.balance_tv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balance_tv'", TextView.class);
    target.gift_desc = Utils.findRequiredViewAsType(source, R.id.gift_desc, "field 'gift_desc'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.pay_confirm = Utils.findRequiredViewAsType(source, R.id.pay_confirm, "field 'pay_confirm'", TextView.class);
    target.cb_accept = Utils.findRequiredViewAsType(source, R.id.cb_accept, "field 'cb_accept'", CheckBox.class);
    View view;
    // tv_accept is both a field and a click target, so it is looked up once as a View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tv_accept' and method 'viewOnclick'");
    target.tv_accept = Utils.castView(view, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    tvAcceptView = view;
    // Butter Knife's debouncing is shared by all its listeners, so one accepted click blocks
    // clicks on any of these views until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // zfb_lly has only a click method and no field, so the view is held only in zfbLlyView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.zfb_lly, "method 'viewOnclick'");
    zfbLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_lly, "method 'viewOnclick'");
    wxLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'viewOnclick'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references keeps it from reaching views after unbinding; the
    // listeners are then removed from the saved views.
    target.title = null;
    target.wx_iv = null;
    target.zfb_iv = null;
    target.pay_et = null;
    target.balance_tv = null;
    target.gift_desc = null;
    target.root = null;
    target.pay_confirm = null;
    target.cb_accept = null;
    target.tv_accept = null;

    tvAcceptView.setOnClickListener(null);
    tvAcceptView = null;
    zfbLlyView.setOnClickListener(null);
    zfbLlyView = null;
    wxLlyView.setOnClickListener(null);
    wxLlyView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
  }
}
