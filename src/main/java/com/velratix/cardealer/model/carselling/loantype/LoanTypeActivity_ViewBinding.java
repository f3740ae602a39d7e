/*
 * Binds the activity's annotated fields to views found by id and wires the back and confirm views
 * to onViewClicked, then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup uses ButterKnife's required-view helpers, which throw if the id
 * is absent or the view has the wrong type, naming the field or method in the message.
 */
package com.velratix.cardealer.model.carselling.loantype;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanTypeActivity_ViewBinding implements Unbinder {
  private LoanTypeActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view; the next field does the same
   * for confirm.
   */
  private View view7f090051;

  private View view7f090053;

  public LoanTypeActivity_ViewBinding(LoanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanTypeActivity_ViewBinding(final LoanTypeActivity target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RecyclerView.class);
    target.rgp_loan = Utils.findRequiredViewAsType(source, R.id.rgp_loan, "field 'rgp_loan'", RadioGroup.class);
    target.rbtn_12 = Utils.findRequiredViewAsType(source, R.id.rbtn_12, "field 'rbtn_12'", RadioButton.class);
    target.rbtn_24 = Utils.findRequiredViewAsType(source, R.id.rbtn_24, "field 'rbtn_24'", RadioButton.class);
    target.rbtn_36 = Utils.findRequiredViewAsType(source, R.id.rbtn_36, "field 'rbtn_36'", RadioButton.class);
    target.loan_et = Utils.findRequiredViewAsType(source, R.id.loan_et, "field 'loan_et'", EditText.class);
    target.root_lly = Utils.findRequiredViewAsType(source, R.id.root_lly, "field 'root_lly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view7f090051 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "method 'onViewClicked'");
    view7f090053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanTypeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.rly = null;
    target.rgp_loan = null;
    target.rbtn_12 = null;
    target.rbtn_24 = null;
    target.rbtn_36 = null;
    target.loan_et = null;
    target.root_lly = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
