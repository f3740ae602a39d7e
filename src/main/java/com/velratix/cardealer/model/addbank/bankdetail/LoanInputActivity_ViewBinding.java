/*
 * Finds the text box and title for LoanInputActivity under a root view and stores them in its
 * fields. It also attaches a debouncing click listener to the back view that forwards to
 * viewOnclick. unbind clears both fields and detaches that listener, and it may run only once.
 */
package com.velratix.cardealer.model.addbank.bankdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanInputActivity_ViewBinding implements Unbinder {
  private LoanInputActivity target;

  /**
   * Kept so that unbind can remove the listener it installed.
   */
  private View actionbarBackView;

  public LoanInputActivity_ViewBinding(LoanInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanInputActivity_ViewBinding(final LoanInputActivity target, View source) {
    this.target = target;

    View view;
    target.et_text_inputs = Utils.findRequiredViewAsType(source, R.id.et_text_inputs, "field 'et_text_inputs'", EditText.class);
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    actionbarBackView = view;
    // Debouncing drops rapid repeat clicks, so viewOnclick, which finishes the activity, is not
    // run twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanInputActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_text_inputs = null;
    target.actionbar_title = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
