/*
 * Looks up each widget of the car info screen by resource id and stores it in the matching field
 * of a CarInfoActivity, then clears those fields when unbind is called. Both constructors end in
 * the two-argument one, which does all the lookups against a given root view. unbind hands the
 * activity's references back and may run only once per binding. The field list in the constructor
 * and the one in unbind must stay in step, or a view reference survives unbinding.
 */
package com.velratix.cardealer.model.home.subfunction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratix.cardealer.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CarInfoActivity target;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up across the
   * whole window content. The window must already hold its content, or the required lookups fail.
   */
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws if the id is absent from source or if the view
   * cannot be cast to the given class. The quoted field name appears in that error message.
   */
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.actionbar_confirm = Utils.findRequiredViewAsType(source, R.id.actionbar_confirm, "field 'actionbar_confirm'", TextView.class);
    target.iv_shoot = Utils.findRequiredViewAsType(source, R.id.iv_shoot, "field 'iv_shoot'", ImageView.class);
    target.edt_vin_mq = Utils.findRequiredViewAsType(source, R.id.edt_vin_mq, "field 'edt_vin_mq'", EditText.class);
    target.textView_Count = Utils.findRequiredViewAsType(source, R.id.textView_Count, "field 'textView_Count'", TextView.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.gp_collsion = Utils.findRequiredViewAsType(source, R.id.gp_collsion, "field 'gp_collsion'", Group.class);
    target.btn_province_il = Utils.findRequiredViewAsType(source, R.id.btn_province_il, "field 'btn_province_il'", TextView.class);
    target.tv_SelectPlace = Utils.findRequiredViewAsType(source, R.id.tv_SelectPlace, "field 'tv_SelectPlace'", TextView.class);
    // root is bound as a plain View without a cast, so any widget type under that id is accepted.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.gp_up = Utils.findRequiredViewAsType(source, R.id.gp_up, "field 'gp_up'", Group.class);
    target.iv_vlc = Utils.findRequiredViewAsType(source, R.id.iv_vlc, "field 'iv_vlc'", ImageView.class);
    target.iv_45c = Utils.findRequiredViewAsType(source, R.id.iv_45c, "field 'iv_45c'", ImageView.class);
    target.iv_delete_vlc = Utils.findRequiredViewAsType(source, R.id.iv_delete_vlc, "field 'iv_delete_vlc'", ImageView.class);
    target.iv_delete_45c = Utils.findRequiredViewAsType(source, R.id.iv_delete_45c, "field 'iv_delete_45c'", ImageView.class);
    target.gp_collsion_speed = Utils.findRequiredViewAsType(source, R.id.gp_collsion_speed, "field 'gp_collsion_speed'", Group.class);
    target.tv_selectCarModel = Utils.findRequiredViewAsType(source, R.id.tv_selectCarModel, "field 'tv_selectCarModel'", TextView.class);
    target.tv_selectCarRegist = Utils.findRequiredViewAsType(source, R.id.tv_selectCarRegist, "field 'tv_selectCarRegist'", TextView.class);
    target.tv_selectCarAddre = Utils.findRequiredViewAsType(source, R.id.tv_selectCarAddre, "field 'tv_selectCarAddre'", TextView.class);
    target.et_mileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'et_mileage'", EditText.class);
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object stays
    // referenced. Each field set in the constructor has a matching line here.
    target.actionbar_title = null;
    target.actionbar_confirm = null;
    target.iv_shoot = null;
    target.edt_vin_mq = null;
    target.textView_Count = null;
    target.tv_query = null;
    target.tv_example = null;
    target.tv_tips = null;
    target.gp_collsion = null;
    target.btn_province_il = null;
    target.tv_SelectPlace = null;
    target.root = null;
    target.gp_up = null;
    target.iv_vlc = null;
    target.iv_45c = null;
    target.iv_delete_vlc = null;
    target.iv_delete_45c = null;
    target.gp_collsion_speed = null;
    target.tv_selectCarModel = null;
    target.tv_selectCarRegist = null;
    target.tv_selectCarAddre = null;
    target.et_mileage = null;
  }
}
