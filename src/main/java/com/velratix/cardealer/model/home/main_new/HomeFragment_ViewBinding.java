/*
 * Binds HomeFragment's views from the inflated layout. Each required view is found by id and cast
 * into the fragment's field, and a missing or wrongly typed view fails with the quoted field name.
 * The check image also gets a debouncing click listener that calls onViewClicked. unbind nulls
 * every bound field and removes that listener.
 */
package com.velratix.cardealer.model.home.main_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivCheckView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mViewPager'", ViewPager.class);
    target.mLlDot = Utils.findRequiredViewAsType(source, R.id.dot_lly, "field 'mLlDot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_showList, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ry_carInfo = Utils.findRequiredViewAsType(source, R.id.ry_carInfo, "field 'ry_carInfo'", RecyclerView.class);
    target.ry_carType = Utils.findRequiredViewAsType(source, R.id.ry_carType, "field 'ry_carType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mViewPager = null;
    target.mLlDot = null;
    target.mRecyclerView = null;
    target.mIvCheck = null;
    target.ry_carInfo = null;
    target.ry_carType = null;

    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
  }
}
