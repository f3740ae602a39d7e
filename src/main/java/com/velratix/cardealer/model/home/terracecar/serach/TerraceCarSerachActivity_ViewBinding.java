/*
 * Wires TerraceCarSerachActivity to its layout. The constructor looks up each bound view by id,
 * assigns it to the matching activity field, and attaches click listeners to the back, search and
 * back-to-top views, all of which call viewOnclick. unbind clears those fields and listeners, and
 * a second call throws.
 */
package com.velratix.cardealer.model.home.terracecar.serach;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class TerraceCarSerachActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private TerraceCarSerachActivity target;

  /**
   * These three views are kept so unbind can detach the click listeners added here.
   */
  private View backIvView;
  private View tvSearchView;
  private View btnToTopView;

  public TerraceCarSerachActivity_ViewBinding(TerraceCarSerachActivity target) {
    // Binds against the activity window's decor view, so the lookups search the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public TerraceCarSerachActivity_ViewBinding(final TerraceCarSerachActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a wrong view type in the layout throws at bind
    // time, and the message names the field.
    target.serach_rly = Utils.findRequiredViewAsType(source, R.id.serach_rly, "field 'serach_rly'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'viewOnclick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores repeat clicks delivered in quick succession, so a double
    // tap reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.edtSearchInput = Utils.findRequiredViewAsType(source, R.id.edt_search_input, "field 'edtSearchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'viewOnclick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop' and method 'viewOnclick'");
    target.btnToTop = Utils.castView(view, R.id.btn_to_top, "field 'btnToTop'", ImageView.class);
    btnToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tvEmptView = Utils.findRequiredViewAsType(source, R.id.tv_empt_view, "field 'tvEmptView'", TextView.class);
    target.rlEmptViewItem = Utils.findRequiredViewAsType(source, R.id.rl_empt_view_item, "field 'rlEmptViewItem'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    TerraceCarSerachActivity target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serach_rly = null;
    target.backIv = null;
    target.edtSearchInput = null;
    target.tvSearch = null;
    target.swipe = null;
    target.btnToTop = null;
    target.tvEmptView = null;
    target.rlEmptViewItem = null;
    target.tvTotal = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnToTopView.setOnClickListener(null);
    btnToTopView = null;
  }
}
