/*
 * Connects LoanDetailActivity's annotated view fields to views found by id, and routes clicks on
 * actionbar_back to the activity's back method. The constructor assigns each field from the source
 * view and keeps the back button in view2131296337. unbind clears the target, every field and the
 * click listener, and may run only once per instance.
 */
package com.velratix.cardealer.model.loandetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanDetailActivity_ViewBinding implements Unbinder {
  private LoanDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view2131296337;

  /**
   * Searches the activity's whole window, so each id below must exist somewhere in its content.
   */
  public LoanDetailActivity_ViewBinding(LoanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanDetailActivity_ViewBinding(final LoanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view is not a TextView. The quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLoanPeriod12 = Utils.findRequiredViewAsType(source, R.id.tv_loan_period_value_12, "field 'tvLoanPeriod12'", TextView.class);
    target.tvFirstPay12 = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_value_12, "field 'tvFirstPay12'", TextView.class);
    target.tvLoanCost12 = Utils.findRequiredViewAsType(source, R.id.tv_loan_cost_value_12, "field 'tvLoanCost12'", TextView.class);
    target.tvMonthlyPayment12 = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment_value_12, "field 'tvMonthlyPayment12'", TextView.class);
    // Dividers only have their visibility toggled, so they are looked up as plain View without a
    // type check.
    target.dividerPeriod12 = Utils.findRequiredView(source, R.id.divider_period_12, "field 'dividerPeriod12'");
    target.tvLoanPeriod24 = Utils.findRequiredViewAsType(source, R.id.tv_loan_period_value_24, "field 'tvLoanPeriod24'", TextView.class);
    target.tvFirstPay24 = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_value_24, "field 'tvFirstPay24'", TextView.class);
    target.tvLoanCost24 = Utils.findRequiredViewAsType(source, R.id.tv_loan_cost_value_24, "field 'tvLoanCost24'", TextView.class);
    target.tvMonthlyPayment24 = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment_value_24, "field 'tvMonthlyPayment24'", TextView.class);
    target.dividerPeriod24 = Utils.findRequiredView(source, R.id.divider_period_24, "field 'dividerPeriod24'");
    target.tvLoanPeriod36 = Utils.findRequiredViewAsType(source, R.id.tv_loan_period_value_36, "field 'tvLoanPeriod36'", TextView.class);
    target.tvFirstPay36 = Utils.findRequiredViewAsType(source, R.id.tv_first_pay_value_36, "field 'tvFirstPay36'", TextView.class);
    target.tvLoanCost36 = Utils.findRequiredViewAsType(source, R.id.tv_loan_cost_value_36, "field 'tvLoanCost36'", TextView.class);
    target.tvMonthlyPayment36 = Utils.findRequiredViewAsType(source, R.id.tv_monthly_payment_value_36, "field 'tvMonthlyPayment36'", TextView.class);
    target.dividerPeriod36 = Utils.findRequiredView(source, R.id.divider_period_36, "field 'dividerPeriod36'");
    target.tvOtherPayment = Utils.findRequiredViewAsType(source, R.id.tv_other_payment_value, "field 'tvOtherPayment'", TextView.class);
    target.tvApplyCondition = Utils.findRequiredViewAsType(source, R.id.tv_apply_condition_value, "field 'tvApplyCondition'", TextView.class);
    target.tvMaterialNeeded = Utils.findRequiredViewAsType(source, R.id.tv_material_needed_value, "field 'tvMaterialNeeded'", TextView.class);
    target.tvProduceDes = Utils.findRequiredViewAsType(source, R.id.tv_product_des_value, "field 'tvProduceDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view2131296337 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LoanDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so nothing may call showDetail on it again.
    target.title = null;
    target.tvPrice = null;
    target.tvLoanPeriod12 = null;
    target.tvFirstPay12 = null;
    target.tvLoanCost12 = null;
    target.tvMonthlyPayment12 = null;
    target.dividerPeriod12 = null;
    target.tvLoanPeriod24 = null;
    target.tvFirstPay24 = null;
    target.tvLoanCost24 = null;
    target.tvMonthlyPayment24 = null;
    target.dividerPeriod24 = null;
    target.tvLoanPeriod36 = null;
    target.tvFirstPay36 = null;
    target.tvLoanCost36 = null;
    target.tvMonthlyPayment36 = null;
    target.dividerPeriod36 = null;
    target.tvOtherPayment = null;
    target.tvApplyCondition = null;
    target.tvMaterialNeeded = null;
    target.tvProduceDes = null;

    // Removing the listener stops the button from reaching a cleared target.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
