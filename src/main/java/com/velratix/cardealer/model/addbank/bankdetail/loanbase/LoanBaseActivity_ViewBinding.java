/*
 * Binds LoanBaseActivity's annotated views and its back-button click when constructed, and
 * releases them in unbind. The one-argument constructor searches the window's decor view.
 * actionbar_title and recy are looked up as required views of their types, and actionbar_back
 * clicks reach viewOnclick through a debouncing listener.
 */
package com.velratix.cardealer.model.addbank.bankdetail.loanbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoanBaseActivity_ViewBinding implements Unbinder {
  private LoanBaseActivity target;

  private View view7f090051;

  public LoanBaseActivity_ViewBinding(LoanBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanBaseActivity_ViewBinding(final LoanBaseActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // The back view is kept in a field so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanBaseActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.recy = null;

    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
