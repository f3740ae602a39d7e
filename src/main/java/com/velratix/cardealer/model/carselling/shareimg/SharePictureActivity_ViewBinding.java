/*
 * Connects SharePictureActivity's annotated fields to the views in its layout, and sends clicks on
 * the back and confirm views to onViewClicked. The one-argument constructor looks the views up in
 * the window's decor view. The two-argument constructor does the lookups, fails if a required view
 * is absent or of the wrong type, and keeps the two clickable views so that their listeners can be
 * removed later. unbind reverses all of this and may run only once.
 */
package com.velratix.cardealer.model.carselling.shareimg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SharePictureActivity_ViewBinding implements Unbinder {
  private SharePictureActivity target;

  /**
   * Kept only so that unbind can detach the click listener installed on this view;
   * actionbarConfirmView serves the same purpose.
   */
  private View actionbarBackView;

  private View actionbarConfirmView;

  public SharePictureActivity_ViewBinding(SharePictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePictureActivity_ViewBinding(final SharePictureActivity target, View source) {
    this.target = target;

    View view;
    target.actionbarTitle =
        Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'",
            TextView.class);
    target.customActionbarTitle =
        Utils.findRequiredViewAsType(source, R.id.rl_custom_actionbar_title,
            "field 'customActionbarTitle'", RelativeLayout.class);
    target.recvSharePriture =
        Utils.findRequiredViewAsType(source, R.id.recv_share_priture, "field 'recvSharePriture'",
            RecyclerView.class);
    // One lookup both fills the field and supplies the view for the click listener, which is why
    // the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    actionbarBackView = view;
    // The debouncing listener passes the clicked view along, and onViewClicked switches on that
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbarConfirm' and method 'onViewClicked'");
    target.actionbarConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbarConfirm'", TextView.class);
    actionbarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePictureActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.actionbarBack = null;
    target.actionbarTitle = null;
    target.actionbarConfirm = null;
    target.customActionbarTitle = null;
    target.recvSharePriture = null;

    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
  }
}
