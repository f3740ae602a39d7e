/*
 * Looks up the expandable list and the progress bar in the source view and stores them in the
 * dialog's fields; unbind clears both, and a second unbind throws.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.FullExpandableListView;

public class ConditionDialog_ViewBinding implements Unbinder {
  private ConditionDialog target;

  public ConditionDialog_ViewBinding(ConditionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and field must agree.
    target.mFeList = Utils.findRequiredViewAsType(source, R.id.fe_list, "field 'mFeList'", FullExpandableListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ConditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeList = null;
    target.mProgressBar = null;
  }
}
