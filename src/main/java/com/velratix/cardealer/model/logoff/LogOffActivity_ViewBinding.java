/*
 * Binds LogOffActivity's tv_logOff field to the required view with that id and clears it on
 * unbind; with one argument, the activity's decor view is searched.
 */
package com.velratix.cardealer.model.logoff;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  public LogOffActivity_ViewBinding(LogOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
    this.target = target;

    target.tv_logOff = Utils.findRequiredViewAsType(source, R.id.tv_logOff, "field 'tv_logOff'", TextView.class);
  }

  @Override
  public void unbind() {
    LogOffActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logOff = null;
  }
}
