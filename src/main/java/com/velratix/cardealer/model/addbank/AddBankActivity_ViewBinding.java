/*
 * Connects an AddBankActivity to the views of its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also gives eight views debouncing click
 * listeners, and each listener forwards to the activity's viewOnclick. unbind reverses both steps
 * by nulling the activity's fields and detaching every listener. It can succeed only once per
 * binding. The eight private View fields keep their own references to the clickable views, so
 * unbind can reach them even for views the activity has no field for.
 */
package com.velratix.cardealer.model.addbank;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind recognises that the
   * bindings were already cleared.
   */
  private AddBankActivity target;

  /**
   * This and the following View fields hold each view that received a click listener, so unbind
   * can later detach it.
   */
  private View view7f090053;

  private View view7f090051;

  private View view7f090374;

  private View view7f090382;

  private View view7f090372;

  private View view7f090371;

  private View view7f090383;

  private View view7f090379;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the required lookups below throw.
   */
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they keep a reference to the
   * activity until unbind detaches them.
   */
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws IllegalStateException, quoting the given field description,
    // when the id is absent from source; the AsType and castView variants also fail when the view
    // is not of the requested class.
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // actionbar_confirm is both a field and a click source, so the view is looked up once, cast
    // for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnclick'");
    target.actionbar_confirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
    view7f090053 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls viewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so viewOnclick has to
        // tell the sources apart by their view ids.
        target.viewOnclick(p0);
      }
    });
    target.planName_et = Utils.findRequiredViewAsType(source, R.id.planName_et, "field 'planName_et'", EditText.class);
    target.companyName_et = Utils.findRequiredViewAsType(source, R.id.companyName_et, "field 'companyName_et'", EditText.class);
    target.maxLoanRate_et = Utils.findRequiredViewAsType(source, R.id.maxLoanRate_et, "field 'maxLoanRate_et'", EditText.class);
    target.yearRate12 = Utils.findRequiredViewAsType(source, R.id.yearrate12, "field 'yearRate12'", EditText.class);
    target.yearRate24 = Utils.findRequiredViewAsType(source, R.id.yearrate24, "field 'yearRate24'", EditText.class);
    target.yearRate36 = Utils.findRequiredViewAsType(source, R.id.yearrate36, "field 'yearRate36'", EditText.class);
    target.checkBox_12 = Utils.findRequiredViewAsType(source, R.id.checkbox_12, "field 'checkBox_12'", CheckBox.class);
    target.checkBox_24 = Utils.findRequiredViewAsType(source, R.id.checkbox_24, "field 'checkBox_24'", CheckBox.class);
    target.checkBox_36 = Utils.findRequiredViewAsType(source, R.id.checkbox_36, "field 'checkBox_36'", CheckBox.class);
    target.maxloan_et = Utils.findRequiredViewAsType(source, R.id.maxloan_et, "field 'maxloan_et'", EditText.class);
    target.tablayout_add = Utils.findRequiredViewAsType(source, R.id.tablayout_add, "field 'tablayout_add'", TabLayout.class);
    target.rb_newCar = Utils.findRequiredViewAsType(source, R.id.rb_newCar, "field 'rb_newCar'", RadioButton.class);
    target.rb_sencondCar = Utils.findRequiredViewAsType(source, R.id.rb_sencondCar, "field 'rb_sencondCar'", RadioButton.class);
    target.rb_zhizu = Utils.findRequiredViewAsType(source, R.id.rb_zhizu, "field 'rb_zhizu'", RadioButton.class);
    target.rb_huizu = Utils.findRequiredViewAsType(source, R.id.rb_huizu, "field 'rb_huizu'", RadioButton.class);
    target.ll_weikuan_add = Utils.findRequiredViewAsType(source, R.id.ll_weikuan_add, "field 'll_weikuan_add'", LinearLayout.class);
    target.et_weikuan = Utils.findRequiredViewAsType(source, R.id.et_weikuan, "field 'et_weikuan'", EditText.class);
    target.tv_daikuanjishu_add = Utils.findRequiredViewAsType(source, R.id.tv_daikuanjishu_add, "field 'tv_daikuanjishu_add'", TextView.class);
    target.tv_shenqingtiaojian_add = Utils.findRequiredViewAsType(source, R.id.tv_shenqingtiaojian_add, "field 'tv_shenqingtiaojian_add'", TextView.class);
    target.tv_suoxucailiao_add = Utils.findRequiredViewAsType(source, R.id.tv_suoxucailiao_add, "field 'tv_suoxucailiao_add'", TextView.class);
    target.tv_canpinshuoming_add = Utils.findRequiredViewAsType(source, R.id.tv_canpinshuoming_add, "field 'tv_canpinshuoming_add'", TextView.class);
    target.tv_chanpinbiaoqian_add = Utils.findRequiredViewAsType(source, R.id.tv_chanpinbiaoqian_add, "field 'tv_chanpinbiaoqian_add'", TextView.class);
    target.tv_jiarong_add = Utils.findRequiredViewAsType(source, R.id.tv_jiarong_add, "field 'tv_jiarong_add'", TextView.class);
    // actionbar_back and the rl_ rows below have no field on the activity; the private View fields
    // here are their only references in this binding.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_daikuanjishu_add, "method 'viewOnclick'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shengqingtiaojian_add, "method 'viewOnclick'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chanpinbiaoqian_add, "method 'viewOnclick'");
    view7f090372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_canpinshuoming_add, "method 'viewOnclick'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suoxucailiao_add, "method 'viewOnclick'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiarong_add, "method 'viewOnclick'");
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of unbind can still reach
    // the activity.
    AddBankActivity target = this.target;
    // A second unbind call throws here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, and any later access to
    // these fields sees null.
    target.actionbar_title = null;
    target.actionbar_confirm = null;
    target.planName_et = null;
    target.companyName_et = null;
    target.maxLoanRate_et = null;
    target.yearRate12 = null;
    target.yearRate24 = null;
    target.yearRate36 = null;
    target.checkBox_12 = null;
    target.checkBox_24 = null;
    target.checkBox_36 = null;
    target.maxloan_et = null;
    target.tablayout_add = null;
    target.rb_newCar = null;
    target.rb_sencondCar = null;
    target.rb_zhizu = null;
    target.rb_huizu = null;
    target.ll_weikuan_add = null;
    target.et_weikuan = null;
    target.tv_daikuanjishu_add = null;
    target.tv_shenqingtiaojian_add = null;
    target.tv_suoxucailiao_add = null;
    target.tv_canpinshuoming_add = null;
    target.tv_chanpinbiaoqian_add = null;
    target.tv_jiarong_add = null;

    // Removing each listener releases the anonymous listener and, with it, its captured reference
    // to the activity.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090372.setOnClickListener(null);
    view7f090372 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
  }
}
