/*
 * Wires three views to the dialog's single onViewClicked(View), passing the clicked view so the
 * handler can tell them apart by id. Only the "no more" text is also stored as a field.
 */
package com.velratix.cardealer.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class NotificationTipsDialog_ViewBinding implements Unbinder {
  private NotificationTipsDialog target;

  /**
   * These three references exist only so that unbind can detach the click listeners.
   */
  private View tvNoMoreView;
  private View btnOpenView;
  private View ivCloseView;

  public NotificationTipsDialog_ViewBinding(final NotificationTipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_noMore, "field 'mTvNoMore' and method 'onViewClicked'");
    target.mTvNoMore = Utils.castView(view, R.id.tv_noMore, "field 'mTvNoMore'", TextView.class);
    tvNoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_open and iv_close are bound only for clicks, with no field in the dialog.
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    btnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon goes to the same handler as the other two views.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mTvNoMore is the only field to clear; the click views are released below.
    target.mTvNoMore = null;

    tvNoMoreView.setOnClickListener(null);
    tvNoMoreView = null;
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
