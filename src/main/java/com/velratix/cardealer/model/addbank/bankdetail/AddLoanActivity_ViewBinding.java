/*
 * Binds the widgets of AddLoanActivity to its fields, looking up each one by resource id under a
 * root view with ButterKnife's Utils.findRequiredViewAsType, and unbind sets those same fields
 * back to null. The fields follow a repeated pattern: six prefixes (gouzhishui, baoxian, shangpai,
 * gps, jiazhuang, shouxu) each get a CheckBox, a RadioGroup and a loan/notloan RadioButton pair.
 * After those come cb_rate, a unit label, and four EditText/TextView pairs, plus the action bar
 * title and back views. Binding must happen once, after the layout is in place, and unbind may be
 * called only once after that.
 */
package com.velratix.cardealer.model.addbank.bankdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

/**
 * Connects AddLoanActivity to its layout, with no click handlers attached here; it lives from
 * construction until the single call to unbind.
 */
public class AddLoanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private AddLoanActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set, or every required lookup fails.
   */
  public AddLoanActivity_ViewBinding(AddLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all the ids below; each lookup throws if the id is missing
   * or the view has a different type, with the quoted field description in the message.
   */
  public AddLoanActivity_ViewBinding(AddLoanActivity target, View source) {
    this.target = target;

    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // Starts the first group; the CheckBox / RadioGroup / loan / notloan set repeats for the other
    // five prefixes in the same order.
    target.cb_gouzhishui = Utils.findRequiredViewAsType(source, R.id.cb_gouzhishui, "field 'cb_gouzhishui'", CheckBox.class);
    target.rg_gouzhishui = Utils.findRequiredViewAsType(source, R.id.rg_gouzhishui, "field 'rg_gouzhishui'", RadioGroup.class);
    target.rb_gouzhishui_loan = Utils.findRequiredViewAsType(source, R.id.rb_gouzhishui_loan, "field 'rb_gouzhishui_loan'", RadioButton.class);
    target.rb_gouzhishui_notloan = Utils.findRequiredViewAsType(source, R.id.rb_gouzhishui_notloan, "field 'rb_gouzhishui_notloan'", RadioButton.class);
    target.cb_baoxian = Utils.findRequiredViewAsType(source, R.id.cb_baoxian, "field 'cb_baoxian'", CheckBox.class);
    target.rg_baoxian = Utils.findRequiredViewAsType(source, R.id.rg_baoxian, "field 'rg_baoxian'", RadioGroup.class);
    target.rb_baoxian_loan = Utils.findRequiredViewAsType(source, R.id.rb_baoxian_loan, "field 'rb_baoxian_loan'", RadioButton.class);
    target.rb_baoxian_notloan = Utils.findRequiredViewAsType(source, R.id.rb_baoxian_notloan, "field 'rb_baoxian_notloan'", RadioButton.class);
    target.cb_shangpai = Utils.findRequiredViewAsType(source, R.id.cb_shangpai, "field 'cb_shangpai'", CheckBox.class);
    target.rg_shangpai = Utils.findRequiredViewAsType(source, R.id.rg_shangpai, "field 'rg_shangpai'", RadioGroup.class);
    target.rb_shangpai_loan = Utils.findRequiredViewAsType(source, R.id.rb_shangpai_loan, "field 'rb_shangpai_loan'", RadioButton.class);
    target.rb_shangpai_notloan = Utils.findRequiredViewAsType(source, R.id.rb_shangpai_notloan, "field 'rb_shangpai_notloan'", RadioButton.class);
    target.cb_gps = Utils.findRequiredViewAsType(source, R.id.cb_gps, "field 'cb_gps'", CheckBox.class);
    target.rg_gps = Utils.findRequiredViewAsType(source, R.id.rg_gps, "field 'rg_gps'", RadioGroup.class);
    target.rb_gps_loan = Utils.findRequiredViewAsType(source, R.id.rb_gps_loan, "field 'rb_gps_loan'", RadioButton.class);
    target.rb_gps_notloan = Utils.findRequiredViewAsType(source, R.id.rb_gps_notloan, "field 'rb_gps_notloan'", RadioButton.class);
    target.cb_jiazhuang = Utils.findRequiredViewAsType(source, R.id.cb_jiazhuang, "field 'cb_jiazhuang'", CheckBox.class);
    target.rg_jiazhuang = Utils.findRequiredViewAsType(source, R.id.rg_jiazhuang, "field 'rg_jiazhuang'", RadioGroup.class);
    target.rb_jiazhuang_loan = Utils.findRequiredViewAsType(source, R.id.rb_jiazhuang_loan, "field 'rb_jiazhuang_loan'", RadioButton.class);
    target.rb_jiazhuang_notloan = Utils.findRequiredViewAsType(source, R.id.rb_jiazhuang_notloan, "field 'rb_jiazhuang_notloan'", RadioButton.class);
    target.cb_shouxu = Utils.findRequiredViewAsType(source, R.id.cb_shouxu, "field 'cb_shouxu'", CheckBox.class);
    target.rg_shouxu = Utils.findRequiredViewAsType(source, R.id.rg_shouxu, "field 'rg_shouxu'", RadioGroup.class);
    target.rb_shouxu_loan = Utils.findRequiredViewAsType(source, R.id.rb_shouxu_loan, "field 'rb_shouxu_loan'", RadioButton.class);
    target.rb_shouxu_notloan = Utils.findRequiredViewAsType(source, R.id.rb_shouxu_notloan, "field 'rb_shouxu_notloan'", RadioButton.class);
    // cb_rate stands alone with no radio group, and it is followed by the unit label used
    // alongside the amount fields.
    target.cb_rate = Utils.findRequiredViewAsType(source, R.id.cb_rate, "field 'cb_rate'", CheckBox.class);
    target.tv_unit_jiarong = Utils.findRequiredViewAsType(source, R.id.tv_unit_jiarong, "field 'tv_unit_jiarong'", TextView.class);
    // The four EditTexts pair by prefix with the four TextViews bound just after them: shangpai,
    // jiazhuang, gps and shouxu.
    target.et_shangpai_jiarong = Utils.findRequiredViewAsType(source, R.id.et_shangpai_jiarong, "field 'et_shangpai_jiarong'", EditText.class);
    target.et_jiazhuang_jiarong = Utils.findRequiredViewAsType(source, R.id.et_jiazhuang_jiarong, "field 'et_jiazhuang_jiarong'", EditText.class);
    target.et_gps_jiarong = Utils.findRequiredViewAsType(source, R.id.et_gps_jiarong, "field 'et_gps_jiarong'", EditText.class);
    target.et_shouxu_jiarong = Utils.findRequiredViewAsType(source, R.id.et_shouxu_jiarong, "field 'et_shouxu_jiarong'", EditText.class);
    target.tv_shangpai_jiarong = Utils.findRequiredViewAsType(source, R.id.tv_shangpai_jiarong, "field 'tv_shangpai_jiarong'", TextView.class);
    target.tv_jiazhuang_jiarong = Utils.findRequiredViewAsType(source, R.id.tv_jiazhuang_jiarong, "field 'tv_jiazhuang_jiarong'", TextView.class);
    target.tv_gps_jiarong = Utils.findRequiredViewAsType(source, R.id.tv_gps_jiarong, "field 'tv_gps_jiarong'", TextView.class);
    target.tv_shouxu_jiarong = Utils.findRequiredViewAsType(source, R.id.tv_shouxu_jiarong, "field 'tv_shouxu_jiarong'", TextView.class);
    // The back view is only stored as a TextView field here, and no listener is set on it in this
    // binding.
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that this.target can be cleared first while the activity's
    // fields are still reachable.
    AddLoanActivity target = this.target;
    // A second unbind on the same instance fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any access to these fields from the activity meets null, so that code must not
    // run after unbind.
    target.actionbar_title = null;
    target.cb_gouzhishui = null;
    target.rg_gouzhishui = null;
    target.rb_gouzhishui_loan = null;
    target.rb_gouzhishui_notloan = null;
    target.cb_baoxian = null;
    target.rg_baoxian = null;
    target.rb_baoxian_loan = null;
    target.rb_baoxian_notloan = null;
    target.cb_shangpai = null;
    target.rg_shangpai = null;
    target.rb_shangpai_loan = null;
    target.rb_shangpai_notloan = null;
    target.cb_gps = null;
    target.rg_gps = null;
    target.rb_gps_loan = null;
    target.rb_gps_notloan = null;
    target.cb_jiazhuang = null;
    target.rg_jiazhuang = null;
    target.rb_jiazhuang_loan = null;
    target.rb_jiazhuang_notloan = null;
    target.cb_shouxu = null;
    target.rg_shouxu = null;
    target.rb_shouxu_loan = null;
    target.rb_shouxu_notloan = null;
    target.cb_rate = null;
    target.tv_unit_jiarong = null;
    target.et_shangpai_jiarong = null;
    target.et_jiazhuang_jiarong = null;
    target.et_gps_jiarong = null;
    target.et_shouxu_jiarong = null;
    target.tv_shangpai_jiarong = null;
    target.tv_jiazhuang_jiarong = null;
    target.tv_gps_jiarong = null;
    target.tv_shouxu_jiarong = null;
    target.actionbar_back = null;
  }
}
