/*
 * Wires a TagDialog to its layout: it finds the edit field, title and two text views by resource
 * id inside a source view and stores them in the dialog's fields. It routes clicks on the delete,
 * cancel and confirm views to viewOnclick through DebouncingOnClickListener. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind also nulls the dialog's
 * fields and may run only once.
 */
package com.velratix.cardealer.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class TagDialog_ViewBinding implements Unbinder {
  private TagDialog target;

  private View view2131297473;

  private View view2131296435;

  private View view2131296506;

  public TagDialog_ViewBinding(TagDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TagDialog_ViewBinding(final TagDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when no view with that id exists under source, naming the field
    // or method in the message.
    target.store_et = Utils.findRequiredViewAsType(source, R.id.store_et, "field 'store_et'", EditText.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // tv_delete is both stored in tvDelete and made clickable, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'viewOnclick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297473 = view;
    // The debouncing listener filters rapid repeated clicks before calling viewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'viewOnclick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'viewOnclick'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.store_et = null;
    target.title_tv = null;
    target.tvDelete = null;
    target.tvTag = null;

    // Removing the listeners drops the views' references to the dialog held by the anonymous
    // listener classes.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
