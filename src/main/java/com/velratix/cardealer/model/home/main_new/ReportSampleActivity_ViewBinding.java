/*
 * Assigns ReportSampleActivity's image field the view with id iv_sample, searched in the window's
 * decor view when no root is given, and clears the field again on unbind.
 */
package com.velratix.cardealer.model.home.main_new;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class ReportSampleActivity_ViewBinding implements Unbinder {
  private ReportSampleActivity target;

  public ReportSampleActivity_ViewBinding(ReportSampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportSampleActivity_ViewBinding(ReportSampleActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has a different type.
    target.mIvSample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'mIvSample'", SubsamplingScaleImageView.class);
  }

  @Override
  public void unbind() {
    ReportSampleActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSample = null;
  }
}
