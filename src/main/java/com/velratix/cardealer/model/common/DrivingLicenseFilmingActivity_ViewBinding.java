/*
 * Connects the filming activity's layout to its fields and click handler using ButterKnife's
 * internal helpers. The constructor looks up each required view under the given root, stores it on
 * the target, and routes clicks on four views to the single onViewClicked method. The four
 * clickable views are also kept in this object so that unbind can detach their listeners. After
 * unbind, the target's view fields are null, and a second call throws.
 */
package com.velratix.cardealer.model.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.velratix.cardealer.R;

public class DrivingLicenseFilmingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DrivingLicenseFilmingActivity target;

  /**
   * Clickable views are held only so unbind can clear their listeners. The album and back views
   * have no matching field on the target.
   */
  private View viewTvExample;

  private View viewIvShoot;

  private View viewTvFromPhotoAlbum;

  private View viewIvBack;

  public DrivingLicenseFilmingActivity_ViewBinding(DrivingLicenseFilmingActivity target) {
    // The window's decor view is the lookup root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DrivingLicenseFilmingActivity_ViewBinding(final DrivingLicenseFilmingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // This view is both stored on the target and wired for clicks, so it is found untyped first
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_example, "field 'mTvExample' and method 'onViewClicked'");
    target.mTvExample = Utils.castView(view, R.id.tv_example, "field 'mTvExample'", TextView.class);
    viewTvExample = view;
    // The debouncing listener drops clicks that come too soon after the previous one and passes
    // the pressed view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoot, "field 'mIvShoot' and method 'onViewClicked'");
    target.mIvShoot = Utils.castView(view, R.id.iv_shoot, "field 'mIvShoot'", ImageView.class);
    viewIvShoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mIvPerview = Utils.findRequiredViewAsType(source, R.id.iv_perView, "field 'mIvPerview'", ImageView.class);
    // The album and back views are wired for clicks only and are never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.tv_fromPhotoAlbum, "method 'onViewClicked'");
    viewTvFromPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrivingLicenseFilmingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mTvExample = null;
    target.mIvShoot = null;
    target.mCameraView = null;
    target.mIvPerview = null;

    // Listeners are removed from the held views so those views no longer reference the target
    // after it is released.
    viewTvExample.setOnClickListener(null);
    viewTvExample = null;
    viewIvShoot.setOnClickListener(null);
    viewIvShoot = null;
    viewTvFromPhotoAlbum.setOnClickListener(null);
    viewTvFromPhotoAlbum = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
