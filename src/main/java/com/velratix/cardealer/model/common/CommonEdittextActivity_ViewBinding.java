/*
 * Connects CommonEdittextActivity to its views. The constructor looks up the edit text, tips label
 * and confirm button under a root view and sends debounced clicks on the button to onViewClicked.
 * unbind later clears those fields and the listener so the activity is no longer referenced.
 */
package com.velratix.cardealer.model.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CommonEdittextActivity_ViewBinding implements Unbinder {
  private CommonEdittextActivity target;

  /**
   * The confirm button is kept here so unbind can remove its click listener.
   */
  private View view7f0900a0;

  public CommonEdittextActivity_ViewBinding(CommonEdittextActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonEdittextActivity_ViewBinding(final CommonEdittextActivity target, View source) {
    this.target = target;

    View view;
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonEdittextActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mTvTips = null;
    target.mBtnSure = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
