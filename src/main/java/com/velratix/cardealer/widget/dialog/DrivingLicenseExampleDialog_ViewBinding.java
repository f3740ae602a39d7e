/*
 * Links a DrivingLicenseExampleDialog's confirm button to its onViewClicked method, and removes
 * that link in unbind.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class DrivingLicenseExampleDialog_ViewBinding implements Unbinder {
  private DrivingLicenseExampleDialog target;

  private View viewBtnConfirm;

  public DrivingLicenseExampleDialog_ViewBinding(final DrivingLicenseExampleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no view with this id; the text names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
