/*
 * Connects AddCarActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id in source, which is the window's decor view by
 * default. It casts each view into the matching activity field and gives the five clickable views
 * listeners that call viewOnclick. The view7f090053-style fields keep those clickable views so
 * that unbind can detach their listeners. unbind then nulls every field and throws if it is called
 * a second time.
 */
package com.velratix.cardealer.model.addcar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  private View view7f090053;

  private View view7f090051;

  private View view7f0900e3;

  private View view7f0901e0;

  private View view7f0902e3;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has the wrong type.
   */
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // actionbar_confirm is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnclick'");
    target.actionbar_confirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
    view7f090053 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
    // thread, which stops a double tap from firing viewOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", EditText.class);
    target.old_car_type = Utils.findRequiredViewAsType(source, R.id.old_car_type, "field 'old_car_type'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.istate_tv = Utils.findRequiredViewAsType(source, R.id.istate_tv, "field 'istate_tv'", TextView.class);
    target._name = Utils.findRequiredViewAsType(source, R.id._name, "field '_name'", EditText.class);
    // The layout id is username, but the target field is mTel.
    target.mTel = Utils.findRequiredViewAsType(source, R.id.username, "field 'mTel'", EditText.class);
    target.userpass = Utils.findRequiredViewAsType(source, R.id.userpass, "field 'userpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_lly, "method 'viewOnclick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.istate_lly, "method 'viewOnclick'");
    view7f0901e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_car_type_lly, "method 'viewOnclick'");
    view7f0902e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.actionbar_confirm = null;
    target.company_name = null;
    target.old_car_type = null;
    target.city = null;
    target.address = null;
    target.istate_tv = null;
    target._name = null;
    target.mTel = null;
    target.userpass = null;

    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0901e0.setOnClickListener(null);
    view7f0901e0 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}
