/*
 * Looks up the three views the activity declares with BindView and writes them into its fields,
 * failing if any of them is missing from the layout. unbind nulls the same fields and the stored
 * target, so a second unbind throws.
 */
package com.velratix.cardealer.model.login.old;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class LoginRegisterMixActivity_ViewBinding implements Unbinder {
  private LoginRegisterMixActivity target;
  
  @UiThread
  public LoginRegisterMixActivity_ViewBinding(LoginRegisterMixActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public LoginRegisterMixActivity_ViewBinding(LoginRegisterMixActivity target, View source) {
    this.target = target;
    
    // findRequiredViewAsType checks both that the id exists and that the view has the given class,
    // naming the field in any error.
    target.mFlFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContent, "field 'mFlFragmentContent'", FrameLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.cb_accept = Utils.findRequiredViewAsType(source, R.id.cb_accept, "field 'cb_accept'", CheckBox.class);
  }
  
  @Override
  public void unbind() {
    LoginRegisterMixActivity target = this.target;
    if (target == null) {
      // A target already set to null means unbind has run once before.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mFlFragmentContent = null;
    target.mTvRule = null;
    target.cb_accept = null;
  }
}
