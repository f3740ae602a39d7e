/*
 * ButterKnife binding for AddStoreDialog. The constructor looks up store_et and title_tv and
 * routes clicks on the cancel and confirm views to viewOnclick; unbind undoes all of it. Every
 * lookup is required, so a layout lacking one of these ids fails at bind time.
 */
package com.velratix.cardealer.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class AddStoreDialog_ViewBinding implements Unbinder {
  private AddStoreDialog target;

  private View view7f0900b3;

  private View view7f0900fa;

  public AddStoreDialog_ViewBinding(AddStoreDialog target) {
    // The single-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddStoreDialog_ViewBinding(final AddStoreDialog target, View source) {
    this.target = target;

    View view;
    target.store_et = Utils.findRequiredViewAsType(source, R.id.store_et, "field 'store_et'", EditText.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'viewOnclick'");
    view7f0900b3 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'viewOnclick'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStoreDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_et = null;
    target.title_tv = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
  }
}
