/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view under the
 * given root and assigns it to the activity's matching field. For six clickable ids it also
 * installs a listener that forwards to viewOnclick. Those six views are kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and the listeners and may run only
 * once; a second call throws IllegalStateException.
 */
package com.velratix.cardealer.model.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners. Three of the six (back,
   * register, agreement) have no matching activity field.
   */
  private View view7f090188;

  private View view7f0900e4;

  private View view7f0902e2;

  private View view7f090051;

  private View view7f090356;

  private View view7f090615;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    // findRequiredView fails if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.getcode_tv, "field 'getcode_tv' and method 'viewOnclick'");
    target.getcode_tv = Utils.castView(view, R.id.getcode_tv, "field 'getcode_tv'", TextView.class);
    view7f090188 = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a double
    // tap does not run viewOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // Fields with no click binding are found and cast in one step and are not stored here.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", EditText.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city_tv, "field 'city_tv' and method 'viewOnclick'");
    target.city_tv = Utils.castView(view, R.id.city_tv, "field 'city_tv'", TextView.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.tel_et = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'tel_et'", EditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.old_car_type, "field 'old_car_type' and method 'viewOnclick'");
    target.old_car_type = Utils.castView(view, R.id.old_car_type, "field 'old_car_type'", TextView.class);
    view7f0902e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // A click-only target is found by id and stored for unbind, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'viewOnclick'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'viewOnclick'");
    view7f090615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Checking before nulling means a second call throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.getcode_tv = null;
    target.title = null;
    target.company_name = null;
    target.address_et = null;
    target.city_tv = null;
    target.name_et = null;
    target.tel_et = null;
    target.pwd_et = null;
    target.code_et = null;
    target.old_car_type = null;
    target.checkbox = null;

    // Each stored view has its listener removed before the reference is dropped, so it stops
    // calling back into the activity.
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0902e2.setOnClickListener(null);
    view7f0902e2 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090615.setOnClickListener(null);
    view7f090615 = null;
  }
}
