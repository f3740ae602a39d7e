package com.velratix.cardealer.mvpBase.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the same four list views for a fragment, searching under a root view that the caller must
 * pass in, and unbind sets those fields back to null. Unlike the activity binding, there is no
 * constructor that finds the root itself.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here rather than when the field is first used.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
    target.mSwipeSl = Utils.findRequiredViewAsType(source, R.id.swipe_sl, "field 'mSwipeSl'", SmartRefreshLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mRvList = null;
    target.mTvEmptyView = null;
    target.mSwipeSl = null;
    target.mLlContent = null;
  }
}
