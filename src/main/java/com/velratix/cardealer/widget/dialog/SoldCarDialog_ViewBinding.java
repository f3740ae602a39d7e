/*
 * Assigns mEtCount from the inflated view when SoldCarDialog calls ButterKnife.bind, and clears it
 * again on unbind.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SoldCarDialog_ViewBinding implements Unbinder {
  private SoldCarDialog target;

  public SoldCarDialog_ViewBinding(SoldCarDialog target, View source) {
    this.target = target;

    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
  }

  @Override
  public void unbind() {
    SoldCarDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCount = null;
  }
}
