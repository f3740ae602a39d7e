/*
 * ButterKnife binding for the reset screen. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the confirm and back views to
 * onViewClicked. unbind undoes this: it clears the fields, removes both listeners and refuses a
 * second call.
 */
package com.velratix.cardealer.model.setpwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.ClearEdittext;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View textViewConfirmView;
  private View actionbarBackView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not the expected type, so layout
    // and fields must stay in sync.
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    target.clearEdittext_phone = Utils.findRequiredViewAsType(source, R.id.clearEdittext_phone, "field 'clearEdittext_phone'", ClearEdittext.class);
    target.clearEdittext_confirm = Utils.findRequiredViewAsType(source, R.id.clearEdittext_confirm, "field 'clearEdittext_confirm'", ClearEdittext.class);
    View view = Utils.findRequiredView(source, R.id.textView_confirm, "field 'textView_confirm' and method 'onViewClicked'");
    target.textView_confirm = Utils.castView(view, R.id.textView_confirm, "field 'textView_confirm'", TextView.class);
    // Kept so unbind can remove this listener later.
    textViewConfirmView = view;
    // Debounced so a quick second tap within the same frame is ignored, which guards against
    // firing two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onViewClicked'");
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbarTitle = null;
    target.clearEdittext_phone = null;
    target.clearEdittext_confirm = null;
    target.textView_confirm = null;

    textViewConfirmView.setOnClickListener(null);
    textViewConfirmView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
  }
}
