/*
 * Binds the fragment's annotated fields to views in the layout and routes clicks on the code,
 * login and next views to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. It also keeps the three clickable views so that unbind can detach
 * their listeners. unbind clears every field and listener and can run only once.
 */
package com.velratix.cardealer.model.login.old;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DeleteEditText;

public class IntegratedPhoneLoginFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private IntegratedPhoneLoginFragment target;

  /**
   * Holds the code view so that unbind can remove its click listener.
   */
  private View view2131297392;

  private View view2131296391;

  private View view2131296393;

  public IntegratedPhoneLoginFragment_ViewBinding(final IntegratedPhoneLoginFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: a missing or wrongly typed view throws, and the string is the text used
    // in that error.
    target.mEdKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'mEdKey'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Vcode, "field 'mTvVcode' and method 'onViewClicked'");
    target.mTvVcode = Utils.castView(view, R.id.tv_Vcode, "field 'mTvVcode'", TextView.class);
    view2131297392 = view;
    // All three clickable views call onViewClicked; the debouncing listener drops rapid repeat
    // taps before the fragment's own 2000 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdValue = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'mEdValue'", DeleteEditText.class);
    // One lookup serves both the field and the click binding, so the listener goes on the same
    // view the field holds.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password, new-user, eye-toggle and password-group views get fields only, with no click
    // handler.
    target.mEdPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'mEdPwd'", DeleteEditText.class);
    target.mTvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'mTvNewUser'", TextView.class);
    target.mIvSeePsw = Utils.findRequiredViewAsType(source, R.id.iv_seePsw, "field 'mIvSeePsw'", CheckBox.class);
    target.mRlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntegratedPhoneLoginFragment target = this.target;
    // A second unbind call fails here rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind hits the check above.
    this.target = null;

    target.mEdKey = null;
    target.mTvVcode = null;
    target.mEdValue = null;
    target.mBtnLogin = null;
    target.mBtnNext = null;
    target.mEdPwd = null;
    target.mTvNewUser = null;
    target.mIvSeePsw = null;
    target.mRlPwd = null;

    // Removing each listener drops its reference to the fragment, and the view field is then
    // cleared.
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
