/*
 * Butter Knife binding for PreviewPictureActivity: it looks up each annotated view id in a source
 * view and assigns it to the matching package-visible field, and unbind later sets those fields
 * back to null. Every lookup uses a required-view helper, so a layout missing any of these ids
 * fails at bind time instead of leaving a null field. The field list here must match the @BindView
 * fields in the activity.
 */
package com.velratix.cardealer.model.newcamera.picture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.IconTextView;
import com.lanlato.common.widget.image.PinchImageView;

public class PreviewPictureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null on unbind so a second unbind can be detected.
   */
  private PreviewPictureActivity target;

  /**
   * Binds against the window's decor view, which contains the activity's whole inflated layout.
   */
  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target, View source) {
    this.target = target;

    // These three are kept as plain View, so no type check is done, while the rest are cast to
    // their declared widget types.
    target.btn_previous_ok = Utils.findRequiredView(source, R.id.btn_previous_ok, "field \'btn_previous_ok\'");
    target.btn_previous_next = Utils.findRequiredView(source, R.id.btn_previous_next, "field \'btn_previous_next\'");
    target.btn_previous_retake = Utils.findRequiredView(source, R.id.btn_previous_retake, "field \'btn_previous_retake\'");
    target.actionbar_back_top = Utils.findRequiredViewAsType(source, R.id.actionbar_back_top, "field \'actionbar_back_top\'", IconTextView.class);
    target.relativeLayout_Legend = Utils.findRequiredViewAsType(source, R.id.relativeLayout_Legend, "field \'relativeLayout_Legend\'", RelativeLayout.class);
    target.img_previse = Utils.findRequiredViewAsType(source, R.id.img_previse, "field \'img_previse\'", PinchImageView.class);
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field \'actionbar_title\'", TextView.class);
    target.textView_Legend = Utils.findRequiredViewAsType(source, R.id.textView_Legend, "field \'textView_Legend\'", TextView.class);
    target.textView_NextName = Utils.findRequiredViewAsType(source, R.id.textView_NextName, "field \'textView_NextName\'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewPictureActivity target = this.target;
    // Throws if unbind is called twice. The target reference is cleared before the fields so the
    // guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_previous_ok = null;
    target.btn_previous_next = null;
    target.btn_previous_retake = null;
    target.actionbar_back_top = null;
    target.relativeLayout_Legend = null;
    target.img_previse = null;
    target.actionbar_title = null;
    target.textView_Legend = null;
    target.textView_NextName = null;
  }
}
