/*
 * Connects the views of a SecureActivty layout to the activity's fields and sends clicks on eight
 * views to its single viewOnclick handler, using Butter Knife's Unbinder pattern. The constructor
 * finds each view by resource id under the source view, casts it to the field's type and stores it
 * on the target. The clickable views are also kept in private fields so that unbind can later
 * detach their listeners. unbind undoes the binding: it clears the target's fields, removes each
 * stored listener and drops the references, and it can run only once for each binding.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class SecureActivty_ViewBinding implements Unbinder {
  private SecureActivty target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener;
   * ivShootView has no matching field on the target.
   */
  private View actionbarConfirmView;

  private View actionbarBackView;

  private View edtVinSView;

  private View btnQueryIlView;

  private View btnExampleMqView;

  private View textViewChooseRegionView;

  private View btnProvinceIlView;

  private View ivShootView;

  /**
   * Uses the activity window's decor view as the lookup root, so every bound id must be somewhere
   * in the activity's view tree.
   */
  public SecureActivty_ViewBinding(SecureActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired and castView calls fail with an exception naming the described field when an
   * id is missing or has the wrong type, so the layout must contain all of these views.
   */
  public SecureActivty_ViewBinding(final SecureActivty target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'actionbar_confirm' and method 'viewOnclick'");
    target.actionbar_confirm = Utils.castView(view, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
    actionbarConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it, so
    // a burst of taps in one frame reaches viewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares viewOnclick, so the passed view is the only way the handler
        // can tell which one was pressed.
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'viewOnclick'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    actionbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.customActionbarTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_actionbar_title, "field 'customActionbarTitle'", RelativeLayout.class);
    target.imgIl = Utils.findRequiredViewAsType(source, R.id.img_il, "field 'imgIl'", ImageView.class);
    // The VIN EditText also gets a click listener, so a tap on it reaches viewOnclick as well as
    // focusing the field.
    view = Utils.findRequiredView(source, R.id.edt_vin_s, "field 'edtVinS' and method 'viewOnclick'");
    target.edtVinS = Utils.castView(view, R.id.edt_vin_s, "field 'edtVinS'", EditText.class);
    edtVinSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.tvVinInputCountIl = Utils.findRequiredViewAsType(source, R.id.tv_vin_input_count_il, "field 'tvVinInputCountIl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_query_il, "field 'btnQueryIl' and method 'viewOnclick'");
    target.btnQueryIl = Utils.castView(view, R.id.btn_query_il, "field 'btnQueryIl'", TextView.class);
    btnQueryIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_example_mq, "field 'btnExampleMq' and method 'viewOnclick'");
    target.btnExampleMq = Utils.castView(view, R.id.btn_example_mq, "field 'btnExampleMq'", TextView.class);
    btnExampleMqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.editText_EngineNo = Utils.findRequiredViewAsType(source, R.id.editText_EngineNo, "field 'editText_EngineNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textView_ChooseRegion, "field 'textView_ChooseRegion' and method 'viewOnclick'");
    target.textView_ChooseRegion = Utils.castView(view, R.id.textView_ChooseRegion, "field 'textView_ChooseRegion'", TextView.class);
    textViewChooseRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_province_il, "field 'btnProvinceIl' and method 'viewOnclick'");
    target.btnProvinceIl = Utils.castView(view, R.id.btn_province_il, "field 'btnProvinceIl'", TextView.class);
    btnProvinceIlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    target.itemExample = Utils.findRequiredViewAsType(source, R.id.item_example_mq, "field 'itemExample'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.edt_car_num_il = Utils.findRequiredViewAsType(source, R.id.edt_car_num_il, "field 'edt_car_num_il'", EditText.class);
    // iv_shoot is bound only for its click; no target field receives it, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.iv_shoot, "method 'viewOnclick'");
    ivShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then nulling the field makes a second call to unbind throw
    // IllegalStateException rather than clear things twice.
    SecureActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
    target.title = null;
    target.actionbar_confirm = null;
    target.actionbarBack = null;
    target.customActionbarTitle = null;
    target.imgIl = null;
    target.edtVinS = null;
    target.tvVinInputCountIl = null;
    target.btnQueryIl = null;
    target.btnExampleMq = null;
    target.editText_EngineNo = null;
    target.textView_ChooseRegion = null;
    target.btnProvinceIl = null;
    target.itemExample = null;
    target.tvCount = null;
    target.tvExplain = null;
    target.root = null;
    target.edt_car_num_il = null;

    // The anonymous listeners capture target, so removing them cuts the path from each view back
    // to the activity.
    actionbarConfirmView.setOnClickListener(null);
    actionbarConfirmView = null;
    actionbarBackView.setOnClickListener(null);
    actionbarBackView = null;
    edtVinSView.setOnClickListener(null);
    edtVinSView = null;
    btnQueryIlView.setOnClickListener(null);
    btnQueryIlView = null;
    btnExampleMqView.setOnClickListener(null);
    btnExampleMqView = null;
    textViewChooseRegionView.setOnClickListener(null);
    textViewChooseRegionView = null;
    btnProvinceIlView.setOnClickListener(null);
    btnProvinceIlView = null;
    ivShootView.setOnClickListener(null);
    ivShootView = null;
  }
}
