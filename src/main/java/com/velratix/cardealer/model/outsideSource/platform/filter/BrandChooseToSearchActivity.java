/*
 * Lets the user pick one brand from a list and returns it to the caller as an activity result.
 * getCallingIntent stores an int type in the intent, and initPresenter reads it back so the
 * presenter knows which brand source to load. The title bar's right text acts as a confirm button.
 * It reads the presenter's current selection and returns it under RESULT_PARCEL_LOCATION with
 * RESULT_OK, or shows a toast and stays open when nothing is selected.
 */
package com.velratix.cardealer.model.outsideSource.platform.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.AbsMultilevelChooseActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.AbsLevelDialog;

import java.util.List;

public class BrandChooseToSearchActivity extends AbsMultilevelChooseActivity<BrandEntity> {
    public static final String PARAMS_TYPE = "params_type_normal";
    public static final String RESULT_PARCEL_LOCATION = "result_parcel_location";

    @Override
    public void setOnClickResultData(BrandEntity data) {

    }

    /**
     * The type must be 0 to 3, because BrandChooseToSearchPresenter.getSource throws a
     * RuntimeException for any other value.
     */
    public static Intent getCallingIntent(Context context, int type){
        Intent intent = new Intent(context, BrandChooseToSearchActivity.class);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }

    @Override
    protected MultilevelChooseContract.IPresenter<BrandEntity> initPresenter() {
        BrandChooseToSearchPresenter presenter = new BrandChooseToSearchPresenter(this);
       // A missing extra defaults to 0, which the presenter maps to getBrandOnSearch(2).
       presenter.setSourceType(getIntent().getIntExtra(PARAMS_TYPE,0));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择品牌");
        isShowTitleRightText(true);
        TextView titleRightText = getTitleRightText();
        titleRightText.setText("确定");
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stays null until onClickLevelOneItem has stored a brand, so pressing
                // confirm first only shows the toast.
                BrandEntity selected = getPresenter().getSelected();
                if (selected != null) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_PARCEL_LOCATION, selected);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    ToastUtil.showFault(BrandChooseToSearchActivity.this,"请选择品牌",300);
                }
            }
        });
    }

    @Override
    protected BaseListAdapter<BrandEntity> initAdapter() {
        // The adapter is created without data, and the brand list is supplied once the presenter's
        // request completes.
        return new BrandListAdapter(null);
    }

    /**
     * Returning null here and for level three keeps the picker at one level, and the presenter's
     * level-two and level-three click handlers are empty.
     */
    @Override
    protected AbsLevelDialog<BrandEntity> initLevelTwoDialog(List<BrandEntity> data) {
        return null;
    }

    @Override
    protected AbsLevelDialog<BrandEntity> initLevelThreeDialog(List<BrandEntity> data) {
        return null;
    }


}
