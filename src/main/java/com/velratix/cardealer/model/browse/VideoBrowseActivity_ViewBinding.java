/*
 * Connects VideoBrowseActivity's annotated view fields to the views in its layout and clears them
 * again on unbind.
 */
package com.velratix.cardealer.model.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.CommonVideoView;

public class VideoBrowseActivity_ViewBinding implements Unbinder {
  private VideoBrowseActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public VideoBrowseActivity_ViewBinding(VideoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type. It fails with the quoted
   * field name if the view is missing or of the wrong type.
   */
  public VideoBrowseActivity_ViewBinding(VideoBrowseActivity target, View source) {
    this.target = target;

    target.btn_previous_play = Utils.findRequiredViewAsType(source, R.id.btn_previous_play, "field 'btn_previous_play'", ImageView.class);
    target.btn_previous_ok = Utils.findRequiredViewAsType(source, R.id.btn_previous_ok, "field 'btn_previous_ok'", TextView.class);
    target.btn_previous_retake = Utils.findRequiredViewAsType(source, R.id.btn_previous_retake, "field 'btn_previous_retake'", TextView.class);
    target.common_videoView = Utils.findRequiredViewAsType(source, R.id.common_videoView, "field 'common_videoView'", CommonVideoView.class);
    target.textView_videoPlayerTime = Utils.findRequiredViewAsType(source, R.id.textView_videoPlayerTime, "field 'textView_videoPlayerTime'", TextView.class);
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.actionbar_back = Utils.findRequiredViewAsType(source, R.id.actionbar_back, "field 'actionbar_back'", TextView.class);
    target.textView_Legend = Utils.findRequiredViewAsType(source, R.id.textView_Legend, "field 'textView_Legend'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoBrowseActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_previous_play = null;
    target.btn_previous_ok = null;
    target.btn_previous_retake = null;
    target.common_videoView = null;
    target.textView_videoPlayerTime = null;
    target.actionbar_title = null;
    target.actionbar_back = null;
    target.textView_Legend = null;
  }
}
