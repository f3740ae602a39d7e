/*
 * Connects ForgetPassActivity's annotated fields and its click handler to views in its layout. The
 * constructor looks up each required view by id, assigns it to the activity, and routes clicks on
 * the get-code, confirm and back views to onViewClicked. It also keeps those three clicked views
 * so that unbind can remove their listeners and null every reference.
 */
package com.velratix.cardealer.model.forget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.ClearEdittext;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View view7f0800be;

  private View view7f0800bd;

  private View view7f0800b3;

  /**
   * Uses the window's decor view as the root for every lookup, so the content view must already be
   * set when this runs.
   */
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception if the id is missing or has the wrong type, and
   * the quoted text names the field in that error.
   */
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    target.clearEdittext_phone = Utils.findRequiredViewAsType(source, R.id.clearEdittext_phone, "field 'clearEdittext_phone'", ClearEdittext.class);
    target.clearEdittext_code = Utils.findRequiredViewAsType(source, R.id.clearEdittext_code, "field 'clearEdittext_code'", ClearEdittext.class);
    view = Utils.findRequiredView(source, R.id.textView_getCode, "field 'textView_getCode' and method 'onViewClicked'");
    target.textView_getCode = Utils.castView(view, R.id.textView_getCode, "field 'textView_getCode'", TextView.class);
    view7f0800bd = view;
    // A debouncing listener suppresses repeated clicks in quick succession, so one tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_confirm, "field 'textView_confirm' and method 'onViewClicked'");
    target.textView_confirm = Utils.castView(view, R.id.textView_confirm, "field 'textView_confirm'", TextView.class);
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is kept only as a listener holder, not as an activity field.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind is rejected because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.clearEdittext_phone = null;
    target.clearEdittext_code = null;
    target.textView_getCode = null;
    target.textView_confirm = null;

    // Clearing the listeners stops them from holding on to the activity through the captured
    // target.
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
