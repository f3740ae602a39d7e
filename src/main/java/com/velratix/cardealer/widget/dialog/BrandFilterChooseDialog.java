/*
 * Sets up the shared multilevel chooser for picking a car brand. It sets the title, gives it a
 * brand list adapter that starts with no data, and creates a BrandChooseToSearchDialogPresenter.
 * setParams passes a source type on only when the current presenter is a
 * BrandChooseToSearchPresenter; with any other presenter the call does nothing.
 */
package com.velratix.cardealer.widget.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.model.outsideSource.platform.filter.BrandChooseToSearchDialogPresenter;
import com.velratix.cardealer.model.outsideSource.platform.filter.BrandChooseToSearchPresenter;
import com.velratix.cardealer.model.outsideSource.platform.filter.BrandListCharAdapter;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.mvpBase.Presenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;

public class BrandFilterChooseDialog extends MultilevelChooseDialog<BrandEntity> {

  public BrandFilterChooseDialog(Context context, FragmentManager manager) {
    super(context, manager);
  }

  @Override
  protected void setMore(BaseDialog dialog) {
    super.setMore(dialog);
    setTitle("选择品牌");
  }

  @Override
  protected BaseListAdapter<BrandEntity> initAdapter() {
    return new BrandListCharAdapter(null);
  }

  @Override
  protected Presenter initPresenter() {
    return new BrandChooseToSearchDialogPresenter(this);
  }

  public void setParams(int type) {
    MultilevelChooseContract.IPresenter presenter = getPresenter();
    // Because of the instanceof check, a presenter of any other type never receives the type.
    if (presenter instanceof BrandChooseToSearchPresenter) {
      ((BrandChooseToSearchPresenter) presenter).setSourceType(type);
    }
  }


  @Override
  public Activity getActivity() {
    // Returns null rather than an activity.
    return null;
  }
}
