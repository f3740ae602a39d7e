/*
 * Looks up iv_example in the given root, or in the activity's decor view by default, assigns it to
 * ReportExampleActivity.iv_example, and sets the field back to null on unbind.
 */
package com.velratix.cardealer.model.home.reportexample;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class ReportExampleActivity_ViewBinding implements Unbinder {
  private ReportExampleActivity target;

  public ReportExampleActivity_ViewBinding(ReportExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportExampleActivity_ViewBinding(ReportExampleActivity target, View source) {
    this.target = target;

    target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportExampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw at the check above.
    this.target = null;

    target.iv_example = null;
  }
}
