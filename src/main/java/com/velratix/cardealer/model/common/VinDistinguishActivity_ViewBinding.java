/*
 * Binds views of a VinDistinguishActivity layout to fields on that activity, and sends clicks from
 * seven of them to its single onViewClicked method, which tells them apart by the clicked View.
 * The two-argument constructor does every lookup against a root view. The one-argument form uses
 * the activity window's decor view as that root. Each clickable view is also kept in a private
 * field here so unbind can detach its listener. Both constructors and unbind are marked for the UI
 * thread, and unbind may run only once per instance.
 */
package com.velratix.cardealer.model.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.velratix.cardealer.R;

public class VinDistinguishActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind nulls it and uses that null to spot a second call.
   */
  private VinDistinguishActivity target;

  /**
   * Each of these seven View fields keeps a view that received a click listener, so unbind can
   * remove that listener. They stay set until unbind runs.
   */
  private View selectPhotoView;

  private View shootView;

  private View backView;

  private View flashlightView;

  private View copyVinView;

  private View reTakePhotoView;

  private View useCameraView;

  @UiThread
  public VinDistinguishActivity_ViewBinding(VinDistinguishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VinDistinguishActivity_ViewBinding(final VinDistinguishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // under source or the view has another type, so a layout mismatch fails at bind time rather
    // than as a later null.
    target.mLlVinTip = Utils.findRequiredViewAsType(source, R.id.ll_vin_tip, "field 'mLlVinTip'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_selectPhoto, "field 'mTvSelectPhoto' and method 'onViewClicked'");
    target.mTvSelectPhoto = Utils.castView(view, R.id.tv_selectPhoto, "field 'mTvSelectPhoto'", TextView.class);
    selectPhotoView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a
    // later main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoot, "field 'mIvShoot' and method 'onViewClicked'");
    target.mIvShoot = Utils.castView(view, R.id.iv_shoot, "field 'mIvShoot'", ImageView.class);
    shootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera and preview views get no click handler, so they are only assigned to the target
    // and need no private reference here.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mIvPerView = Utils.findRequiredViewAsType(source, R.id.iv_perView, "field 'mIvPerView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'mIvFlashlight' and method 'onViewClicked'");
    target.mIvFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'mIvFlashlight'", ImageView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy_vin, "field 'mIvCopyVin' and method 'onViewClicked'");
    target.mIvCopyVin = Utils.castView(view, R.id.iv_copy_vin, "field 'mIvCopyVin'", ImageView.class);
    copyVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_tackPhoto, "field 'mTvReTackPhoto' and method 'onViewClicked'");
    target.mTvReTackPhoto = Utils.castView(view, R.id.tv_re_tackPhoto, "field 'mTvReTackPhoto'", TextView.class);
    reTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_camera, "field 'mTvUseCamera' and method 'onViewClicked'");
    target.mTvUseCamera = Utils.castView(view, R.id.tv_use_camera, "field 'mTvUseCamera'", TextView.class);
    useCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only. Both VIN displays are bound as EditText, so their text
    // can be edited as well as shown.
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", ConstraintLayout.class);
    target.mTvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'mTvVin'", EditText.class);
    target.mLlVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'mLlVin'", LinearLayout.class);
    target.mTvVinForPic = Utils.findRequiredViewAsType(source, R.id.tv_vin_forPic, "field 'mTvVinForPic'", EditText.class);
    target.mLlVinForPic = Utils.findRequiredViewAsType(source, R.id.ll_vin_forPic, "field 'mLlVinForPic'", LinearLayout.class);
    target.mRlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'mRlScan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinDistinguishActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from holding views of a torn-down layout.
    target.mLlVinTip = null;
    target.mTvSelectPhoto = null;
    target.mIvShoot = null;
    target.mCameraView = null;
    target.mIvPerView = null;
    target.mIvBack = null;
    target.mIvFlashlight = null;
    target.mIvCopyVin = null;
    target.mTvReTackPhoto = null;
    target.mTvUseCamera = null;
    target.mRlBottom = null;
    target.mTvVin = null;
    target.mLlVin = null;
    target.mTvVinForPic = null;
    target.mLlVinForPic = null;
    target.mRlScan = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view.
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
    shootView.setOnClickListener(null);
    shootView = null;
    backView.setOnClickListener(null);
    backView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    copyVinView.setOnClickListener(null);
    copyVinView = null;
    reTakePhotoView.setOnClickListener(null);
    reTakePhotoView = null;
    useCameraView.setOnClickListener(null);
    useCameraView = null;
  }
}
