/*
 * Connects the detail activity's eight annotated fields to views found by id under a root view,
 * and sends back-button clicks to viewOnclick; unbind releases all of them.
 */
package com.velratix.cardealer.model.billdesc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class BillDescActivity_ViewBinding implements Unbinder {
  private BillDescActivity target;

  private View viewActionbarBack;

  public BillDescActivity_ViewBinding(BillDescActivity target) {
    // With the decor view as the root, this must run after the layout has been set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BillDescActivity_ViewBinding(final BillDescActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, when the id is absent or the
    // view has a different class.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.c_time_tv = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'c_time_tv'", TextView.class);
    target.change_way_tv = Utils.findRequiredViewAsType(source, R.id.change_way, "field 'change_way_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.orderid_tv = Utils.findRequiredViewAsType(source, R.id.orderid_tv, "field 'orderid_tv'", TextView.class);
    target.yewu_tv = Utils.findRequiredViewAsType(source, R.id.yewu_tv, "field 'yewu_tv'", TextView.class);
    target.msg_tv = Utils.findRequiredViewAsType(source, R.id.msg_tv, "field 'msg_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    viewActionbarBack = view;
    // Ignores clicks that follow the first one before the view's next posted frame, so a rapid
    // double tap reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillDescActivity target = this.target;
    // Calling unbind twice throws. Afterwards the activity keeps no references to its views, and
    // the back button no longer calls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon_iv = null;
    target.c_time_tv = null;
    target.change_way_tv = null;
    target.count_tv = null;
    target.orderid_tv = null;
    target.yewu_tv = null;
    target.msg_tv = null;

    viewActionbarBack.setOnClickListener(null);
    viewActionbarBack = null;
  }
}
