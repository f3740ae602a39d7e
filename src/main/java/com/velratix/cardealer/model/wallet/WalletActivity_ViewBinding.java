/*
 * Binds the wallet activity's views and click handlers under a root view, and clears them again in
 * unbind. The constructor looks up each required view by id and writes it into the activity's
 * fields. It gives right_icon, bill_lly, actionbar_back and recharge_lly DebouncingOnClickListener
 * instances that forward to viewOnclick. The clickable views are kept in fields so that unbind can
 * remove their listeners after it nulls the activity's view fields.
 */
package com.velratix.cardealer.model.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * These four click targets are held so unbind can detach their listeners. bill_lly,
   * actionbar_back and recharge_lly have no matching field in the activity.
   */
  private View viewBillLly;

  private View viewActionbarBack;

  private View viewRightIcon;

  private View viewRechargeLly;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or has the wrong type, and the quoted
    // text names the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.quan_lly = Utils.findRequiredViewAsType(source, R.id.quan_lly, "field 'quan_lly'", LinearLayout.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.jingping_tv = Utils.findRequiredViewAsType(source, R.id.jingping_tv, "field 'jingping_tv'", TextView.class);
    target.wb_tv = Utils.findRequiredViewAsType(source, R.id.wb_tv, "field 'wb_tv'", TextView.class);
    target.bx_tv = Utils.findRequiredViewAsType(source, R.id.bx_tv, "field 'bx_tv'", TextView.class);
    // right_icon is both a field and a click target, so it is found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'right_icon' and method 'viewOnclick'");
    target.right_icon = Utils.castView(view, R.id.right_icon, "field 'right_icon'", ImageView.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.imglist_lly = Utils.findRequiredView(source, R.id.imglist_lly, "field 'imglist_lly'");
    view = Utils.findRequiredView(source, R.id.bill_lly, "method 'viewOnclick'");
    viewBillLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    viewActionbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_lly, "method 'viewOnclick'");
    viewRechargeLly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.quan_lly = null;
    target.money_tv = null;
    target.jingping_tv = null;
    target.wb_tv = null;
    target.bx_tv = null;
    target.right_icon = null;
    target.scrollView = null;
    target.imglist_lly = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the activity.
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
    viewBillLly.setOnClickListener(null);
    viewBillLly = null;
    viewActionbarBack.setOnClickListener(null);
    viewActionbarBack = null;
    viewRechargeLly.setOnClickListener(null);
    viewRechargeLly = null;
  }
}
