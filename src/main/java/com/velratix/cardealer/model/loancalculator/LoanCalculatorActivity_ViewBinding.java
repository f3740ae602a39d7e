/*
 * Binds a LoanCalculatorActivity's layout views to its fields and wires click handlers to its
 * methods, then undoes both. The constructor searches the given root view for each required id,
 * stores typed views in the activity's fields and attaches debouncing listeners that call
 * clearSelection, selectOtherProgram, back and calculate. Views that get a listener are also kept
 * in private fields so unbind can detach them. unbind works once per binding, and a second call
 * throws IllegalStateException.
 */
package com.velratix.cardealer.model.loancalculator;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanCalculatorActivity_ViewBinding implements Unbinder {
  private LoanCalculatorActivity target;

  /**
   * Keeps the clear view so unbind can remove its listener. The four view fields below do the same
   * for their own click targets.
   */
  private View view7f090053;

  private View view7f090536;

  private View view7f090051;

  private View view7f0901d0;

  private View view7f09007a;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public LoanCalculatorActivity_ViewBinding(LoanCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCalculatorActivity_ViewBinding(final LoanCalculatorActivity target, View source) {
    this.target = target;

    View view;
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'tvTitle'", TextView.class);
    // One view serves as both a field and a click target, so it is fetched untyped, then cast, and
    // the description names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'tvClear' and method 'clearSelection'");
    target.tvClear = Utils.castView(view, R.id.actionbar_confirm, "field 'tvClear'", TextView.class);
    view7f090053 = view;
    // The debouncing listener drops a click that follows too closely on one already accepted, so a
    // quick double tap does not run clearSelection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelection();
      }
    });
    target.recyclerCarType = Utils.findRequiredViewAsType(source, R.id.recycler_car_type_content, "field 'recyclerCarType'", RecyclerView.class);
    target.recyclerLoanType = Utils.findRequiredViewAsType(source, R.id.recycler_loan_type, "field 'recyclerLoanType'", RecyclerView.class);
    target.recyclerFirstPayPercent = Utils.findRequiredViewAsType(source, R.id.recycler_first_pay_percent, "field 'recyclerFirstPayPercent'", RecyclerView.class);
    target.recyclerRepayPeriod = Utils.findRequiredViewAsType(source, R.id.recycler_repay_period, "field 'recyclerRepayPeriod'", RecyclerView.class);
    target.editCarPrice = Utils.findRequiredViewAsType(source, R.id.edit_car_price, "field 'editCarPrice'", EditText.class);
    target.editInterestRate = Utils.findRequiredViewAsType(source, R.id.edit_interest_rate, "field 'editInterestRate'", EditText.class);
    target.dividerRepayPeriod = Utils.findRequiredView(source, R.id.divider_4, "field 'dividerRepayPeriod'");
    target.tvTailPercentTitle = Utils.findRequiredViewAsType(source, R.id.tv_tail_percent_title, "field 'tvTailPercentTitle'", TextView.class);
    target.tvTailPercentUnit = Utils.findRequiredViewAsType(source, R.id.tv_tail_percent_unit, "field 'tvTailPercentUnit'", TextView.class);
    target.editTailPercent = Utils.findRequiredViewAsType(source, R.id.edit_tail_percent, "field 'editTailPercent'", EditText.class);
    // This text view and the jump image bound further down both call selectOtherProgram, so either
    // one opens the other-program choice.
    view = Utils.findRequiredView(source, R.id.tv_other_program_content, "field 'tvOtherProgram' and method 'selectOtherProgram'");
    target.tvOtherProgram = Utils.castView(view, R.id.tv_other_program_content, "field 'tvOtherProgram'", TextView.class);
    view7f090536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherProgram();
      }
    });
    target.tvProgramDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_program_detail_title, "field 'tvProgramDetailTitle'", TextView.class);
    target.recyclerProgramDetail = Utils.findRequiredViewAsType(source, R.id.recycler_program_detail_content, "field 'recyclerProgramDetail'", RecyclerView.class);
    // Back needs only a click handler, so no activity field is set and the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_other_program_jump, "method 'selectOtherProgram'");
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherProgram();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calculate, "method 'calculate'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calculate();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets target be nulled first, so a repeated unbind hits the null check and
    // throws instead of touching cleared fields.
    LoanCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind.
    target.layoutRoot = null;
    target.tvTitle = null;
    target.tvClear = null;
    target.recyclerCarType = null;
    target.recyclerLoanType = null;
    target.recyclerFirstPayPercent = null;
    target.recyclerRepayPeriod = null;
    target.editCarPrice = null;
    target.editInterestRate = null;
    target.dividerRepayPeriod = null;
    target.tvTailPercentTitle = null;
    target.tvTailPercentUnit = null;
    target.editTailPercent = null;
    target.tvOtherProgram = null;
    target.tvProgramDetailTitle = null;
    target.recyclerProgramDetail = null;

    // Each anonymous listener holds the activity, so listeners are removed before the stored views
    // are dropped.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090536.setOnClickListener(null);
    view7f090536 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
