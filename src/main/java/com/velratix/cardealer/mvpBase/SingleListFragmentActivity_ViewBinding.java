/*
 * Butter Knife binding that fills SingleListFragmentActivity's fragment_content FrameLayout field
 * and clears it again on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must be in place first. A missing id or a view that is not a FrameLayout makes
 * findRequiredViewAsType throw.
 */
package com.velratix.cardealer.mvpBase;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SingleListFragmentActivity_ViewBinding implements Unbinder {
  private SingleListFragmentActivity target;

  @UiThread
  public SingleListFragmentActivity_ViewBinding(SingleListFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleListFragmentActivity_ViewBinding(SingleListFragmentActivity target, View source) {
    this.target = target;

    target.mFragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'mFragmentContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleListFragmentActivity target = this.target;
    // target is set to null after the first unbind, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContent = null;
  }
}
