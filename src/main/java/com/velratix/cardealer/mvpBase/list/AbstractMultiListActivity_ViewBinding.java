/*
 * Fills the activity's tab layout and view pager fields from its view tree, ButterKnife style, and
 * sets them back to null on unbind. Each binding instance can be unbound only once.
 */
package com.velratix.cardealer.mvpBase.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

public class AbstractMultiListActivity_ViewBinding implements Unbinder {
  private AbstractMultiListActivity target;

  public AbstractMultiListActivity_ViewBinding(AbstractMultiListActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view, so the
    // content view must be set before this binding is created or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractMultiListActivity_ViewBinding(AbstractMultiListActivity target, View source) {
    this.target = target;

    target.mTbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'mTbLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AbstractMultiListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLayout = null;
    target.mViewPager = null;
  }
}
