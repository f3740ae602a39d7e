/*
 * Connects AccuratePricingSelectActivity's mRvList field to the view with id rv_list and later
 * releases it. The one-argument constructor searches the activity's decor view, and unbind clears
 * the field.
 */
package com.velratix.cardealer.model.fastvalue.accurate_pricing;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class AccuratePricingSelectActivity_ViewBinding implements Unbinder {
  private AccuratePricingSelectActivity target;

  @UiThread
  public AccuratePricingSelectActivity_ViewBinding(AccuratePricingSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccuratePricingSelectActivity_ViewBinding(AccuratePricingSelectActivity target,
      View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView, naming the field in the message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccuratePricingSelectActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
  }
}
