/*
 * Connects the activity's annotated fields to views in its layout and releases them again. The
 * one-argument constructor searches the window's decor view. Each lookup uses
 * Utils.findRequiredView or findRequiredViewAsType with a field description for its error message.
 * unbind clears the same six fields.
 */
package com.velratix.cardealer.model.modifypass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.ClearEdittext;

public class ModifyPassActivity_ViewBinding implements Unbinder {
  private ModifyPassActivity target;

  public ModifyPassActivity_ViewBinding(ModifyPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view named here must exist in the layout with the expected type, or the lookup fails
   * during construction.
   */
  public ModifyPassActivity_ViewBinding(ModifyPassActivity target, View source) {
    this.target = target;

    target.textView_confirm = Utils.findRequiredViewAsType(source, R.id.textView_confirm, "field 'textView_confirm'", TextView.class);
    target.clearEdittext_checkNewPass = Utils.findRequiredViewAsType(source, R.id.clearEdittext_checkNewPass, "field 'clearEdittext_checkNewPass'", ClearEdittext.class);
    target.clearEdittext_newPass = Utils.findRequiredViewAsType(source, R.id.clearEdittext_newPass, "field 'clearEdittext_newPass'", ClearEdittext.class);
    target.clearEdittext_oldPass = Utils.findRequiredViewAsType(source, R.id.clearEdittext_oldPass, "field 'clearEdittext_oldPass'", ClearEdittext.class);
    target.actionbar_back = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbar_back'");
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPassActivity target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_confirm = null;
    target.clearEdittext_checkNewPass = null;
    target.clearEdittext_newPass = null;
    target.clearEdittext_oldPass = null;
    target.actionbar_back = null;
    target.actionbar_title = null;
  }
}
