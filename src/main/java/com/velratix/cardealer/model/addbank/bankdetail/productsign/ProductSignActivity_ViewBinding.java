/*
 * Binds ProductSignActivity's annotated fields and click handlers when constructed, and clears
 * them in unbind. actionbar_title and flowlayout are looked up as required views of their types.
 * tv_addsign_product is both a field and a click source, so it is found once, cast, and given a
 * debouncing listener, and actionbar_back gets the same kind of listener. Both listeners call
 * viewOnclick, which tells them apart by view id.
 */
package com.velratix.cardealer.model.addbank.bankdetail.productsign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductSignActivity_ViewBinding implements Unbinder {
  private ProductSignActivity target;

  private View view7f090479;

  private View view7f090051;

  public ProductSignActivity_ViewBinding(ProductSignActivity target) {
    // The one-argument form searches the activity's decor view, so the layout must already be set,
    // or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSignActivity_ViewBinding(final ProductSignActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addsign_product, "field 'tv_addsign_product' and method 'viewOnclick'");
    target.tv_addsign_product = Utils.castView(view, R.id.tv_addsign_product, "field 'tv_addsign_product'", TextView.class);
    view7f090479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'viewOnclick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw; the three fields are then cleared and both
    // click listeners detached.
    ProductSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar_title = null;
    target.tv_addsign_product = null;
    target.flowlayout = null;

    view7f090479.setOnClickListener(null);
    view7f090479 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
  }
}
