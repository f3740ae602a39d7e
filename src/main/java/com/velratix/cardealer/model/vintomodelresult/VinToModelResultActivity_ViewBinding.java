/*
 * Links the activity's views and click handlers to the layout and releases them again. The
 * constructor looks up each required id under the source view, stores the matching TextViews in
 * the activity's fields and attaches a click listener to five views. Each listener calls one
 * activity method, for example actionbar_confirm calls requery. The clickable views are also kept
 * here so that unbind can remove their listeners. unbind clears the target first and can be called
 * only once.
 */
package com.velratix.cardealer.model.vintomodelresult;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class VinToModelResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private VinToModelResultActivity target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can detach its listener, in
   * the order the views were bound.
   */
  private View view7f090053;

  private View view7f090051;

  private View view7f090575;

  private View view7f0900a5;

  private View view7f090097;

  public VinToModelResultActivity_ViewBinding(VinToModelResultActivity target) {
    // Uses the window's decor view as the root, so ids are searched for across the whole window,
    // including the custom action bar.
    this(target, target.getWindow().getDecorView());
  }

  public VinToModelResultActivity_ViewBinding(final VinToModelResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'tvTitle'", TextView.class);
    // actionbar_confirm is looked up once and serves both as the tvToolbarRightText field, which
    // castView checks is a TextView, and as the source of requery clicks.
    view = Utils.findRequiredView(source, R.id.actionbar_confirm, "field 'tvToolbarRightText' and method 'requery'");
    target.tvToolbarRightText = Utils.castView(view, R.id.actionbar_confirm, "field 'tvToolbarRightText'", TextView.class);
    view7f090053 = view;
    // DebouncingOnClickListener forwards the click to the activity but drops further clicks that
    // arrive while one is still pending, which blocks double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requery();
      }
    });
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type_data, "field 'tvCarType'", TextView.class);
    target.tvCarStructure = Utils.findRequiredViewAsType(source, R.id.tv_car_structure_data, "field 'tvCarStructure'", TextView.class);
    target.tvEngine = Utils.findRequiredViewAsType(source, R.id.tv_engine_data, "field 'tvEngine'", TextView.class);
    target.tvEmissionStandard = Utils.findRequiredViewAsType(source, R.id.tv_emission_standard_data, "field 'tvEmissionStandard'", TextView.class);
    target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price_data, "field 'tvGuidePrice'", TextView.class);
    // The back, see-more, valuation and maintenance views are bound only for clicks and are not
    // stored in activity fields.
    view = Utils.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
    view7f090051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more_config, "method 'seeMoreConfig'");
    view7f090575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMoreConfig();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_valuation_pricing, "method 'valuationPricing'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.valuationPricing();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_maintenance, "method 'queryMaintenance'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryMaintenance();
      }
    });
  }

  @Override
  public void unbind() {
    VinToModelResultActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvToolbarRightText = null;
    target.tvVin = null;
    target.tvCarType = null;
    target.tvCarStructure = null;
    target.tvEngine = null;
    target.tvEmissionStandard = null;
    target.tvGuidePrice = null;

    // Removing the listeners keeps the views from holding on to the unbound activity through the
    // anonymous classes.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
    view7f090051.setOnClickListener(null);
    view7f090051 = null;
    view7f090575.setOnClickListener(null);
    view7f090575 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
