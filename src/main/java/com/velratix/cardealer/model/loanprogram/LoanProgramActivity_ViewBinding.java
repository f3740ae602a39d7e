/*
 * Connects LoanProgramActivity to its layout. Each view is looked up by id into the activity's
 * fields, checked changes on the three period buttons are routed to onPeriodChange, and clicks on
 * the back view go to back. References to the listened views are kept so that unbind can detach
 * the listeners and clear the activity's fields, and unbind can run only once.
 */
package com.velratix.cardealer.model.loanprogram;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanProgramActivity_ViewBinding implements Unbinder {
  private LoanProgramActivity target;

  private View view7f09008b;

  private View view7f09008c;

  private View view7f09008d;

  private View view7f090051;

  public LoanProgramActivity_ViewBinding(LoanProgramActivity target) {
    // With only the activity given, the lookups start from its window's decor view, so the content
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoanProgramActivity_ViewBinding(final LoanProgramActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is not in the
    // layout or the view has another type.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.loan_program_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_loan_program, "field 'recyclerView'", RecyclerView.class);
    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_period_12, "method 'onPeriodChange'");
    // Kept so unbind can remove the listener; the 24 and 36 buttons follow the same pattern.
    view7f09008b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPeriodChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_period_24, "method 'onPeriodChange'");
    view7f09008c = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPeriodChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_period_36, "method 'onPeriodChange'");
    view7f09008d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPeriodChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    view7f090051 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // quick double tap on back calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LoanProgramActivity target = this.target;
    // A second unbind finds target already cleared and throws, because the first call sets
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared and each listener is removed, so the views no longer
    // hold callbacks into the activity.
    target.nestedScrollView = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvLoan = null;

    ((CompoundButton) view7f09008b).setOnCheckedChangeListener(null);
    view7f09008b = null;
    ((CompoundButton) view7f09008c).setOnCheckedChangeListener(null);
    view7f09008c = null;
    ((CompoundButton) view7f09008d).setOnCheckedChangeListener(null);
    view7f09008d = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
