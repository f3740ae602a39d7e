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

/**
 * Wires the activity's views and clicks: it resolves each id from the source view and assigns the
 * activity's fields. Seven views have their clicks routed to onViewClicked. The clickable views
 * are kept in fields so unbind can detach their listeners. unbind clears everything and works only
 * once per binding.
 */
public class NewIllegalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on it blocks a second unbind.
   */
  private NewIllegalActivity target;

  private View actionbarBackView;

  private View actionbarConfirmView;

  private View btnProvinceIlView;

  private View edtVinIlView;

  private View btnQueryIlView;

  private View btnExampleMqView;

  private View ivShootView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's inflated hierarchy.
   */
  public NewIllegalActivity_ViewBinding(NewIllegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewIllegalActivity_ViewBinding(final NewIllegalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack' and method 'onViewClicked'");
    target.actionbarBack = Utils.castView(view, R.id.actionbar_back, "field 'actionbarBack'", TextView.class);
    actionbarBackView = view;
    // ButterKnife's debouncing wrapper drops a click that arrives before the previous one has been
    // re-enabled on the main thread; this is separate from the 1500 ms query throttle in the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one step and are not kept locally, since
    // unbind has no listener to remove from them.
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
    // The VIN EditText gets a click listener too, so taps on it also enter onViewClicked.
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
    // The shoot icon has a click binding but no field, so only the local reference below keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shoot, "method 'onViewClicked'");
    ivShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewIllegalActivity target = this.target;
    // A second unbind, or one after clearing, fails fast here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every injected field so the activity stops referencing its views after unbind.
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

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener.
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
    ivShootView.setOnClickListener(null);
    ivShootView = null;
  }
}
