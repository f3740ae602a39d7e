/*
 * Binds the closer text view into the dialog's mCloser field and routes its clicks to
 * onViewClicked; unbind undoes both, and may run only once.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

/**
 * Also serves the subclasses, which have no binding of their own.
 */
public class AbsLevelDialog_ViewBinding implements Unbinder {
  private AbsLevelDialog target;

  private View closerView;

  public AbsLevelDialog_ViewBinding(AbsLevelDialog target) {
    // Looks the views up in the dialog window's decor view, so the dialog's content must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AbsLevelDialog_ViewBinding(final AbsLevelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closer, "field 'mCloser' and method 'onViewClicked'");
    target.mCloser = Utils.castView(view, R.id.closer, "field 'mCloser'", TextView.class);
    closerView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked does not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AbsLevelDialog target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloser = null;

    closerView.setOnClickListener(null);
    closerView = null;
  }
}
