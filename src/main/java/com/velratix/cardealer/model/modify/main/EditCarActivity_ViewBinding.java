/*
 * Connects EditCarActivity's widget fields to views in a layout and sends clicks on ten views to
 * the activity's single viewOnclick handler. The constructor looks up every required view under
 * one root view. It stores each clickable view in a private field so that unbind can later remove
 * its listener. Create one instance per activity and call unbind only once; a second call throws.
 */
package com.velratix.cardealer.model.modify.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class EditCarActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  private EditCarActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the last five have no matching
   * field on the activity.
   */
  private View tvColorView;
  private View tvDescView;
  private View tvCarInfoView;
  private View tvSaveView;
  private View tvPutawayView;
  private View carTypeView;
  private View carTimeView;
  private View areaView;
  private View modifyPicView;
  private View shootView;

  public EditCarActivity_ViewBinding(EditCarActivity target) {
    // Uses the window's decor view as the root, so the activity must have its content view set
    // first or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditCarActivity_ViewBinding(final EditCarActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.fullname_tv = Utils.findRequiredViewAsType(source, R.id.fullname_tv, "field 'fullname_tv'", TextView.class);
    target.cartime_tv = Utils.findRequiredViewAsType(source, R.id.cartime_tv, "field 'cartime_tv'", TextView.class);
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    target.vin_tv = Utils.findRequiredViewAsType(source, R.id.vin_tv, "field 'vin_tv'", EditText.class);
    target.mileage_et = Utils.findRequiredViewAsType(source, R.id.mileage_et, "field 'mileage_et'", EditText.class);
    target.carno_et = Utils.findRequiredViewAsType(source, R.id.carno_et, "field 'carno_et'", EditText.class);
    target.show_price_et = Utils.findRequiredViewAsType(source, R.id.show_price_et, "field 'show_price_et'", EditText.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.mTvImgTips = Utils.findRequiredViewAsType(source, R.id.tv_imgTips, "field 'mTvImgTips'", TextView.class);
    // Reused for each clickable id in turn, so each find result is copied to its own field before
    // the next lookup.
    View view;
    // Finding and casting are separate steps so one view can both fill the activity field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'mTvColor' and method 'viewOnclick'");
    target.mTvColor = Utils.castView(view, R.id.tv_color, "field 'mTvColor'", TextView.class);
    tvColorView = view;
    // The debouncing listener suppresses rapid repeat clicks, and every clickable view calls the
    // same viewOnclick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'viewOnclick'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carInfo, "field 'mTvCarInfo' and method 'viewOnclick'");
    target.mTvCarInfo = Utils.castView(view, R.id.tv_carInfo, "field 'mTvCarInfo'", TextView.class);
    tvCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    // Bound as a plain ViewGroup with no click handling.
    target.mTlTable = Utils.findRequiredViewAsType(source, R.id.tl_table, "field 'mTlTable'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'viewOnclick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_putaway, "field 'mTvPutaway' and method 'viewOnclick'");
    target.mTvPutaway = Utils.castView(view, R.id.tv_putaway, "field 'mTvPutaway'", TextView.class);
    tvPutawayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    // No activity field for this view, only the click forwarding.
    view = Utils.findRequiredView(source, R.id.cartype, "method 'viewOnclick'");
    carTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartime, "method 'viewOnclick'");
    carTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "method 'viewOnclick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pic, "method 'viewOnclick'");
    modifyPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shoot, "method 'viewOnclick'");
    shootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditCarActivity target = this.target;
    // The field is read into a local and cleared before any other step, so a second call throws
    // here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets its views be released after unbinding.
    target.fullname_tv = null;
    target.cartime_tv = null;
    target.city_tv = null;
    target.vin_tv = null;
    target.mileage_et = null;
    target.carno_et = null;
    target.show_price_et = null;
    target.pic = null;
    target.mTvImgTips = null;
    target.mTvColor = null;
    target.mTvDesc = null;
    target.mTvCarInfo = null;
    target.mTlTable = null;
    target.mTvSave = null;
    target.mTvPutaway = null;

    // Each anonymous listener captures target, so removing it from the view drops that reference
    // from the view side too.
    tvColorView.setOnClickListener(null);
    tvColorView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvCarInfoView.setOnClickListener(null);
    tvCarInfoView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvPutawayView.setOnClickListener(null);
    tvPutawayView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    carTimeView.setOnClickListener(null);
    carTimeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    modifyPicView.setOnClickListener(null);
    modifyPicView = null;
    shootView.setOnClickListener(null);
    shootView = null;
  }
}
