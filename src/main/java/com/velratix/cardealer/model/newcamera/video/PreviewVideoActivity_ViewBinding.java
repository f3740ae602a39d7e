/*
 * Connects each annotated view field of PreviewVideoActivity to its view by id and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one accepts any root view. Each lookup is required, so a missing id or a view
 * of the wrong type raises an error naming the field.
 */
package com.velratix.cardealer.model.newcamera.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.CommonVideoView;
import com.velratix.cardealer.widget.IconTextView;

public class PreviewVideoActivity_ViewBinding implements Unbinder {
  private PreviewVideoActivity target;

  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target) {
    // The decor view holds the whole window hierarchy, so every id from the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewVideoActivity_ViewBinding(PreviewVideoActivity target, View source) {
    this.target = target;

    target.btn_previous_play = Utils.findRequiredViewAsType(source, R.id.btn_previous_play, "field 'btn_previous_play'", ImageView.class);
    target.btn_previous_ok = Utils.findRequiredViewAsType(source, R.id.btn_previous_ok, "field 'btn_previous_ok'", TextView.class);
    target.btn_previous_retake = Utils.findRequiredViewAsType(source, R.id.btn_previous_retake, "field 'btn_previous_retake'", TextView.class);
    target.common_videoView = Utils.findRequiredViewAsType(source, R.id.common_videoView, "field 'common_videoView'", CommonVideoView.class);
    target.textView_videoPlayerTime = Utils.findRequiredViewAsType(source, R.id.textView_videoPlayerTime, "field 'textView_videoPlayerTime'", TextView.class);
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    // This field is a plain View, so the untyped lookup is used and no cast is needed.
    target.relativeLayout_VideoLegend = Utils.findRequiredView(source, R.id.relativeLayout_VideoLegend, "field 'relativeLayout_VideoLegend'");
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", IconTextView.class);
    target.textView_Legend = Utils.findRequiredViewAsType(source, R.id.textView_Legend, "field 'textView_Legend'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewVideoActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fields are null, so any code touching them later must check, as
    // setVideoPlayTime does.
    target.btn_previous_play = null;
    target.btn_previous_ok = null;
    target.btn_previous_retake = null;
    target.common_videoView = null;
    target.textView_videoPlayerTime = null;
    target.actionbar_title = null;
    target.relativeLayout_VideoLegend = null;
    target.actionbar_back = null;
    target.textView_Legend = null;
  }
}
