/*
 * Connects the views of IllegalActivity's layout to fields on the activity and routes their clicks
 * back to it. The constructor looks up each required id under a root view, casts it to the field's
 * type and stores it on the activity. Seven views also get a debounced listener that calls the
 * activity's single onViewClicked(View). Those seven views are also kept here, so unbind can
 * detach their listeners. unbind may run only once, and after it the activity's bound fields are
 * null.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class IllegalActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks. unbind sets it to null, and that null is
   * how a second unbind is detected.
   */
  private IllegalActivity target;

  /**
   * Each ...View field holds a view that got a click listener, so unbind can remove the listener
   * without another lookup.
   */
  private View actionbarBackView;

  private View actionbarConfirmView;

  private View btnProvinceIlView;

  private View edtVinIlView;

  private View btnQueryIlView;

  private View btnExampleMqView;

  private View shootView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public IllegalActivity_ViewBinding(IllegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType fail if an id is absent or has the wrong type,
   * naming the field from the description string. A layout change that drops one of these ids
   * therefore breaks binding at construction, not at first use.
   */
  public IllegalActivity_ViewBinding(final IllegalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    actionbarBackView = view;
    // Every listener calls the same onViewClicked, so the activity must tell the clicks apart by
    // the view passed in. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbarConfirm' and method 'onViewClicked'");
    target.actionbarConfirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbarConfirm'", TextView.class);
    actionbarConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customActionbarTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_actionbar_title, "field 'customActionbarTitle'", RelativeLayout.class);
    target.imgIl = Utils.findRequiredViewAsType(source, R.id.img_il, "field 'imgIl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_province_il, "field 'btnProvinceIl' and method 'onViewClicked'");
    target.btnProvinceIl = Utils.castView(view, R.id.btn_province_il, "field 'btnProvinceIl'", TextView.class);
    btnProvinceIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCarNumIl = Utils.findRequiredViewAsType(source, R.id.edt_car_num_il, "field 'edtCarNumIl'", EditText.class);
    // The VIN EditText is both a field and a click target, so taps on the input box also reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.edt_vin_il, "field 'edtVinIl' and method 'onViewClicked'");
    target.edtVinIl = Utils.castView(view, R.id.edt_vin_il, "field 'edtVinIl'", EditText.class);
    edtVinIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVinInputCountIl = Utils.findRequiredViewAsType(source, R.id.tv_vin_input_count_il, "field 'tvVinInputCountIl'", TextView.class);
    target.edtEngineNumIl = Utils.findRequiredViewAsType(source, R.id.edt_engine_num_il, "field 'edtEngineNumIl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_query_il, "field 'btnQueryIl' and method 'onViewClicked'");
    target.btnQueryIl = Utils.castView(view, R.id.btn_query_il, "field 'btnQueryIl'", TextView.class);
    btnQueryIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_example_mq, "field 'btnExampleMq' and method 'onViewClicked'");
    target.btnExampleMq = Utils.castView(view, R.id.btn_example_mq, "field 'btnExampleMq'", TextView.class);
    btnExampleMqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.mItemExampleMq = Utils.findRequiredViewAsType(source, R.id.item_example_mq, "field 'mItemExampleMq'", Group.class);
    // iv_shoot is bound only for its click, with no activity field, so shootView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_shoot, "method 'onViewClicked'");
    shootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IllegalActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before touching fields, so the binding no longer refers to the
    // activity even if a later step throws.
    this.target = null;

    target.actionbarBack = null;
    target.actionbarTitle = null;
    target.actionbarConfirm = null;
    target.customActionbarTitle = null;
    target.imgIl = null;
    target.btnProvinceIl = null;
    target.edtCarNumIl = null;
    target.edtVinIl = null;
    target.tvVinInputCountIl = null;
    target.edtEngineNumIl = null;
    target.btnQueryIl = null;
    target.btnExampleMq = null;
    target.root = null;
    target.tvExplain = null;
    target.mItemExampleMq = null;

    // Detaching listeners drops the anonymous listeners' references to the activity, which views
    // that outlive it would otherwise keep.
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
    btnProvinceIlView.setOnClickListener(null);
    btnProvinceIlView = null;
    edtVinIlView.setOnClickListener(null);
    edtVinIlView = null;
    btnQueryIlView.setOnClickListener(null);
    btnQueryIlView = null;
    btnExampleMqView.setOnClickListener(null);
    btnExampleMqView = null;
    shootView.setOnClickListener(null);
    shootView = null;
  }
}
