/*
 * Connects a FastvalueFragment to its inflated layout. The constructor looks up each required view
 * by resource id, stores it in the fragment's fields, and wires click listeners that forward to
 * the fragment's viewOnclick or onViewClicked. Views that carry a listener are also kept in this
 * object's own fields, so that unbind can detach those listeners later. unbind undoes all of this:
 * it clears the fragment's view fields and every listener. It may be called once per binding,
 * after which the fragment must not touch the views until a new binding is made.
 */
package com.velratix.cardealer.model.fastvalue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the returned object and call unbind
 * when its view hierarchy goes away.
 */
public class FastvalueFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets it to null, and that null is also how a
   * second unbind call is detected.
   */
  private FastvalueFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, only so unbind can remove that
   * listener; they are assigned in the constructor and read nowhere else.
   */
  private View view7f0900fc;

  private View view7f09047b;

  private View view7f0904f4;

  private View view7f0904d2;

  private View view7f0904cd;

  private View view7f090473;

  private View view7f0904af;

  private View view7f0905a6;

  private View view7f0904d4;

  private View view7f0900c6;

  private View view7f0900c2;

  private View view7f090061;

  private View view7f0904e2;

  private View view7f0901a3;

  /**
   * source must already contain every id used here. A missing id, or a view of the wrong class,
   * makes the lookup throw IllegalStateException naming the field or method from the description
   * string, so binding fails immediately instead of leaving a null field.
   */
  public FastvalueFragment_ViewBinding(final FastvalueFragment target, View source) {
    this.target = target;

    // Reused holder for the view that is currently being assigned to a field and given a listener.
    View view;
    target.cartype_tv = Utils.findRequiredViewAsType(source, R.id.cartype_tv, "field 'cartype_tv'", TextView.class);
    target.cartime_tv = Utils.findRequiredViewAsType(source, R.id.cartime_tv, "field 'cartime_tv'", TextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mileage_et = Utils.findRequiredViewAsType(source, R.id.mileage_et, "field 'mileage_et'", EditText.class);
    target.vin_et = Utils.findRequiredViewAsType(source, R.id.et_query_vin, "field 'vin_et'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vin_cartype_lly = Utils.findRequiredViewAsType(source, R.id.vin_cartype_lly, "field 'vin_cartype_lly'", LinearLayout.class);
    target.vinbottom_lly = Utils.findRequiredViewAsType(source, R.id.vinbottom_lly, "field 'vinbottom_lly'", LinearLayout.class);
    target.history_lly = Utils.findRequiredViewAsType(source, R.id.history_lly, "field 'history_lly'", LinearLayout.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    // bottom_line is kept as a plain View, so no cast is done and any view class is accepted.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    // For views that are both a field and a click target, the lookup is done once as a plain View
    // and then cast. The same instance then gets the fragment field, the listener and the slot
    // used by unbind.
    view = Utils.findRequiredView(source, R.id.confirm_value, "field 'confirm_value' and method 'viewOnclick'");
    target.confirm_value = Utils.castView(view, R.id.confirm_value, "field 'confirm_value'", TextView.class);
    view7f0900fc = view;
    // ButterKnife's debouncing listener keeps one enabled flag shared by all such listeners and
    // resets it on the next main-thread pass. A second tap on any bound view within that window is
    // dropped, so a double tap reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // The seven views from here through mTvTransferCount all route to the single onViewClicked
    // method. The tapped view passed as p0 is the only thing that distinguishes them there.
    view = Utils.findRequiredView(source, R.id.tv_appearance, "field 'mTvAppearance' and method 'onViewClicked'");
    target.mTvAppearance = Utils.castView(view, R.id.tv_appearance, "field 'mTvAppearance'", TextView.class);
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_interiorTrim, "field 'mTvInteriorTrim' and method 'onViewClicked'");
    target.mTvInteriorTrim = Utils.castView(view, R.id.tv_interiorTrim, "field 'mTvInteriorTrim'", TextView.class);
    view7f0904f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_equipment, "field 'mTvEquipment' and method 'onViewClicked'");
    target.mTvEquipment = Utils.castView(view, R.id.tv_equipment, "field 'mTvEquipment'", TextView.class);
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_engine, "field 'mTvEngine' and method 'onViewClicked'");
    target.mTvEngine = Utils.castView(view, R.id.tv_engine, "field 'mTvEngine'", TextView.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accidentCount, "field 'mTvAccidentCount' and method 'onViewClicked'");
    target.mTvAccidentCount = Utils.castView(view, R.id.tv_accidentCount, "field 'mTvAccidentCount'", TextView.class);
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'mTvColor' and method 'onViewClicked'");
    target.mTvColor = Utils.castView(view, R.id.tv_color, "field 'mTvColor'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transferCount, "field 'mTvTransferCount' and method 'onViewClicked'");
    target.mTvTransferCount = Utils.castView(view, R.id.tv_transferCount, "field 'mTvTransferCount'", TextView.class);
    view7f0905a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound for the fragment to use but get no listener, so unbind only nulls them.
    target.tv_accurateTitle = Utils.findRequiredViewAsType(source, R.id.tv_accurateTitle, "field 'tv_accurateTitle'", TextView.class);
    target.mLlAccurate = Utils.findRequiredViewAsType(source, R.id.ll_accurate, "field 'mLlAccurate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_example, "field 'mTvExample' and method 'viewOnclick'");
    target.mTvExample = Utils.castView(view, R.id.tv_example, "field 'mTvExample'", TextView.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    // From here on, views are bound only for clicks: they get no fragment field, just a listener
    // and a slot in this class. Like confirm_value and mTvExample, they all route to viewOnclick.
    view = Utils.findRequiredView(source, R.id.cartype_lly, "method 'viewOnclick'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartime_lly, "method 'viewOnclick'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_lly, "method 'viewOnclick'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getVin, "method 'viewOnclick'");
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_shoot, "method 'viewOnclick'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. The target reference is read and cleared first, so a repeated call
   * throws instead of working on an already released fragment. Then the fragment's view fields are
   * nulled and every stored listener is removed.
   */
  @Override
  public void unbind() {
    FastvalueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be collected even if the fragment object outlives its view
    // hierarchy.
    target.cartype_tv = null;
    target.cartime_tv = null;
    target.city_tv = null;
    target.scrollView = null;
    target.mileage_et = null;
    target.vin_et = null;
    target.tablayout = null;
    target.vin_cartype_lly = null;
    target.vinbottom_lly = null;
    target.history_lly = null;
    target.ll_group = null;
    target.bottom_line = null;
    target.confirm_value = null;
    target.mTvAppearance = null;
    target.mTvInteriorTrim = null;
    target.mTvEquipment = null;
    target.mTvEngine = null;
    target.mTvAccidentCount = null;
    target.mTvColor = null;
    target.mTvTransferCount = null;
    target.tv_accurateTitle = null;
    target.mLlAccurate = null;
    target.mTvExample = null;

    // Each anonymous listener captured target, so removing it breaks the link from the view back
    // to the fragment. The slot is then nulled so this object holds no views either.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0905a6.setOnClickListener(null);
    view7f0905a6 = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
