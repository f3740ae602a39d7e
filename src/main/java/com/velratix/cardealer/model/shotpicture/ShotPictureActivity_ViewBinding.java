/*
 * Binds every annotated view field of ShotPictureActivity by id from a root view, and unbind sets
 * each of those fields to null again. The one-argument constructor uses the activity's decor view
 * as the root, so any id in the window's layout can be found. Each lookup is required: a missing
 * view, or one of the wrong type, stops construction with an exception that names the quoted
 * field. After unbind the activity's null checks make late presenter calls do nothing.
 */
package com.velratix.cardealer.model.shotpicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.lanlato.common.widget.camera.CameraView;

public class ShotPictureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShotPictureActivity target;

  public ShotPictureActivity_ViewBinding(ShotPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShotPictureActivity_ViewBinding(ShotPictureActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the field's class; a mismatch fails here instead of later at use.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    target.imageView_Take = Utils.findRequiredViewAsType(source, R.id.imageView_Take, "field 'imageView_Take'", ImageView.class);
    // Fields declared as plain View use findRequiredView without a cast.
    target.linearLayout_Back = Utils.findRequiredView(source, R.id.linearLayout_Back, "field 'linearLayout_Back'");
    target.linaerLayout_PictureShow = Utils.findRequiredViewAsType(source, R.id.linaerLayout_PictureShow, "field 'linaerLayout_PictureShow'", LinearLayout.class);
    target.linearLayout_PictureTake = Utils.findRequiredViewAsType(source, R.id.linearLayout_PictureTake, "field 'linearLayout_PictureTake'", LinearLayout.class);
    target.pinchImageView_Previse = Utils.findRequiredViewAsType(source, R.id.pinchImageView_Previse, "field 'pinchImageView_Previse'", ImageView.class);
    target.textView_Title = Utils.findRequiredViewAsType(source, R.id.textView_Title, "field 'textView_Title'", TextView.class);
    target.linearLayout_ReTake = Utils.findRequiredView(source, R.id.linearLayout_ReTake, "field 'linearLayout_ReTake'");
    target.imageView_Ok = Utils.findRequiredView(source, R.id.imageView_Ok, "field 'imageView_Ok'");
    target.linearLayout_Next = Utils.findRequiredView(source, R.id.linearLayout_Next, "field 'linearLayout_Next'");
    target.textView_Nextpro = Utils.findRequiredViewAsType(source, R.id.textView_Nextpro, "field 'textView_Nextpro'", TextView.class);
    target.textView_Legend = Utils.findRequiredViewAsType(source, R.id.textView_Legend, "field 'textView_Legend'", TextView.class);
    target.relativeLayout_ActionBar = Utils.findRequiredViewAsType(source, R.id.relativeLayout_ActionBar, "field 'relativeLayout_ActionBar'", RelativeLayout.class);
    target.relativeLayout_ShotBack = Utils.findRequiredViewAsType(source, R.id.relativeLayout_ShotBack, "field 'relativeLayout_ShotBack'", RelativeLayout.class);
    target.imageView_Flash = Utils.findRequiredViewAsType(source, R.id.imageView_Flash, "field 'imageView_Flash'", ImageView.class);
    target.linearLayout_Flash = Utils.findRequiredView(source, R.id.linearLayout_Flash, "field 'linearLayout_Flash'");
    target.relativeLayout_FocusFrame = Utils.findRequiredViewAsType(source, R.id.relativeLayout_FocusFrame, "field 'relativeLayout_FocusFrame'", RelativeLayout.class);
    target.txt_video_time = Utils.findRequiredViewAsType(source, R.id.txt_video_time, "field 'txt_video_time'", TextView.class);
  }

  @Override
  public void unbind() {
    ShotPictureActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the views, so the activity's null-guarded methods
    // skip their work after unbinding.
    target.camera = null;
    target.imageView_Take = null;
    target.linearLayout_Back = null;
    target.linaerLayout_PictureShow = null;
    target.linearLayout_PictureTake = null;
    target.pinchImageView_Previse = null;
    target.textView_Title = null;
    target.linearLayout_ReTake = null;
    target.imageView_Ok = null;
    target.linearLayout_Next = null;
    target.textView_Nextpro = null;
    target.textView_Legend = null;
    target.relativeLayout_ActionBar = null;
    target.relativeLayout_ShotBack = null;
    target.imageView_Flash = null;
    target.linearLayout_Flash = null;
    target.relativeLayout_FocusFrame = null;
    target.txt_video_time = null;
  }
}
