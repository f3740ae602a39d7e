/*
 * Connects IntegratedPwdLoginFragment to its layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields. It also routes clicks on the forget-password text
 * and the login button to onViewClicked through debouncing listeners. unbind undoes this by
 * clearing the fields and listeners; a second unbind throws IllegalStateException because target
 * is already null.
 */
package com.velratix.cardealer.model.login.old;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DeleteEditText;

public class IntegratedPwdLoginFragment_ViewBinding implements Unbinder {
    private IntegratedPwdLoginFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View viewForgetPwd;
    private View viewLogin;

    public IntegratedPwdLoginFragment_ViewBinding(final IntegratedPwdLoginFragment target, View source) {
        this.target = target;

        target.mEdKey = Utils.findRequiredViewAsType(source, R.id.ed_key, "field 'mEdKey'", DeleteEditText.class);
        target.mEdValue = Utils.findRequiredViewAsType(source, R.id.ed_value, "field 'mEdValue'", DeleteEditText.class);
        // The view is looked up as a plain View first, because it gets a click listener as well as
        // being cast into the field.
        View forgetPwd = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
        target.mTvForgetPwd = Utils.castView(forgetPwd, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
        viewForgetPwd = forgetPwd;
        forgetPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View login = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(login, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        viewLogin = login;
        login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvSeePsw = Utils.findRequiredViewAsType(source, R.id.iv_seePsw, "field 'mIvSeePsw'", CheckBox.class);
    }

    @Override
    public void unbind() {
        IntegratedPwdLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdKey = null;
        target.mEdValue = null;
        target.mTvForgetPwd = null;
        target.mBtnLogin = null;
        target.mIvSeePsw = null;

        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
