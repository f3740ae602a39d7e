/*
 * Binds the fragment's annotated view fields and its click handler. The constructor looks up each
 * view in the source layout and casts it to the field's type. For the back, download and two
 * rotate views, it also attaches a DebouncingOnClickListener that forwards to onClick. unbind
 * undoes this by clearing every field and listener, so the fragment holds no views afterwards.
 */
package com.velratix.cardealer.model.carselling.preview.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.lanlato.common.widget.image.PinchImageViewPager;

public class PreviewPictureFragment_ViewBinding implements Unbinder {
  private PreviewPictureFragment target;

  private View actionbarBackView;

  private View actionbarConfirmView;

  private View ivCcwView;

  private View ivCwView;

  public PreviewPictureFragment_ViewBinding(final PreviewPictureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the source, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onClick'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    // The view is kept so that unbind can detach its listener.
    actionbarBackView = view;
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a quick
    // double tap reaches onClick once. The fragment's one-second download limit still applies on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbarConfirm' and method 'onClick'");
    target.actionbarConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbarConfirm'", TextView.class);
    actionbarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", PinchImageViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.customActionbarTitle = Utils.findRequiredViewAsType(source, R.id.custom_actionbar_title, "field 'customActionbarTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ccw, "field 'mIvCcw' and method 'onClick'");
    target.mIvCcw = Utils.castView(view, R.id.iv_ccw, "field 'mIvCcw'", ImageView.class);
    ivCcwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cw, "field 'mIvCw' and method 'onClick'");
    target.mIvCw = Utils.castView(view, R.id.iv_cw, "field 'mIvCw'", ImageView.class);
    ivCwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPictureFragment target = this.target;
    // After a first unbind the target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarBack = null;
    target.actionbarTitle = null;
    target.actionbarConfirm = null;
    target.pager = null;
    target.progressBar = null;
    target.customActionbarTitle = null;
    target.mIvCcw = null;
    target.mIvCw = null;

    // Listeners are removed as well, because each anonymous listener holds the fragment.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
    ivCcwView.setOnClickListener(null);
    ivCcwView = null;
    ivCwView.setOnClickListener(null);
    ivCwView = null;
  }
}
