/*
 * Binds TxtActivity.tv_txt to its view and clears it again in ButterKnife's Unbinder style. It
 * looks the view up by id in the given source view.
 */
package com.velratix.cardealer.model.privacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class TxtActivity_ViewBinding implements Unbinder {
  private TxtActivity target;

  public TxtActivity_ViewBinding(TxtActivity target) {
    // With no source given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TxtActivity_ViewBinding(TxtActivity target, View source) {
    this.target = target;

    target.tv_txt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tv_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    TxtActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_txt = null;
  }
}
