/*
 * Sets up the shared multilevel chooser for picking an area. It sets the title, gives it an area
 * list adapter that starts with no data, and pairs it with an area presenter. setParams passes a
 * type and a maximum level on only when the current presenter is a FilterAreaChoosePresenter;
 * otherwise it does nothing.
 */
package com.velratix.cardealer.widget.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaListAdapter;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.FilterAreaChoosePresenter;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

public class AreaChooseDialog extends MultilevelChooseDialog<LocationBean> {

  public AreaChooseDialog(Context context, FragmentManager manager) {
    super(context, manager);
  }

  @Override
  protected void setMore(BaseDialog dialog) {
    super.setMore(dialog);
    setTitle("选择地区");
  }

  @Override
  protected BaseListAdapter<LocationBean> initAdapter() {
    return new AreaListAdapter(null);
  }

  @Override
  protected Presenter initPresenter() {
    return new FilterAreaChoosePresenter(this);
  }

  public void setParams(Params params) {
    MultilevelChooseContract.IPresenter presenter = getPresenter();
    if (presenter instanceof FilterAreaChoosePresenter) {
      // params.target becomes the presenter's maximum level.
      presenter.setMaxLevel(params.target);
      ((FilterAreaChoosePresenter) presenter).setType(params.type);
    }
  }

  @Override
  public Activity getActivity() {
    // Returns null rather than an activity, so callers must not rely on getting one from this
    // dialog.
    return null;
  }

  /**
   * Values read only by setParams; the fields are package-private and set once in the constructor.
   */
  public static class Params {
    int type;
    int target;

    public Params(int type, int target) {
      this.type = type;
      this.target = target;
    }
  }
}
