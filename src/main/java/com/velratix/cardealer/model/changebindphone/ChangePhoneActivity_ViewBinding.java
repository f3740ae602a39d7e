/*
 * Assigns ChangePhoneActivity's annotated fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form searches the given view. A missing id or a wrong view type fails inside the
 * Utils lookup, with the field name in the message.
 */
package com.velratix.cardealer.model.changebindphone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.ClearEdittext;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // actionbar_back is declared as a plain View, so this lookup makes no type check.
    target.actionbar_back = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbar_back'");
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.textView_tel = Utils.findRequiredViewAsType(source, R.id.textView_tel, "field 'textView_tel'", TextView.class);
    target.textView_getCode = Utils.findRequiredViewAsType(source, R.id.textView_getCode, "field 'textView_getCode'", TextView.class);
    target.clearEdittext_phone = Utils.findRequiredViewAsType(source, R.id.clearEdittext_phone, "field 'clearEdittext_phone'", ClearEdittext.class);
    target.clearEdittext_code = Utils.findRequiredViewAsType(source, R.id.clearEdittext_code, "field 'clearEdittext_code'", ClearEdittext.class);
    target.textView_confirm = Utils.findRequiredViewAsType(source, R.id.textView_confirm, "field 'textView_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding holds no reference to the activity afterwards.
    this.target = null;

    target.actionbar_back = null;
    target.actionbar_title = null;
    target.textView_tel = null;
    target.textView_getCode = null;
    target.clearEdittext_phone = null;
    target.clearEdittext_code = null;
    target.textView_confirm = null;
  }
}
