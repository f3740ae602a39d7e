/*
 * Wires CarModelConfigActivity's annotated fields and click handlers to views in its layout. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * missing id fails at bind time with the named field or method in the message. Clicks go through
 * DebouncingOnClickListener to confirm, back and clearConfigSel, and unbind undoes all of this and
 * may run only once.
 */
package com.velratix.cardealer.model.carmodelconfig;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CarModelConfigActivity_ViewBinding implements Unbinder {
  private CarModelConfigActivity target;

  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View confirmBtnView;
  private View backView;
  private View clearSelView;

  public CarModelConfigActivity_ViewBinding(CarModelConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarModelConfigActivity_ViewBinding(final CarModelConfigActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'toolbarTitle'", TextView.class);
    target.carConfigRecycler = Utils.findRequiredViewAsType(source, R.id.car_config_recycler, "field 'carConfigRecycler'", RecyclerView.class);
    target.carTypeRecycler = Utils.findRequiredViewAsType(source, R.id.car_type_recycler, "field 'carTypeRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_car_model_confirm, "field 'confirmBtn' and method 'confirm'");
    // The confirm button is both a bound field and a click target, so a single lookup serves both.
    target.confirmBtn = Utils.castView(view, R.id.btn_car_model_confirm, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_sel, "method 'clearConfigSel'");
    clearSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearConfigSel();
      }
    });
  }

  @Override
  public void unbind() {
    CarModelConfigActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.carConfigRecycler = null;
    target.carTypeRecycler = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearSelView.setOnClickListener(null);
    clearSelView = null;
  }
}
