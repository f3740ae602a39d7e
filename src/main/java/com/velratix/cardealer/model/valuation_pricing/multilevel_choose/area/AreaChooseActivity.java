/*
 * Screen for picking a location in up to three levels (province, city, area) and returning it to
 * the caller. Callers build the launch intent with one of the static factories, and initPresenter
 * reads those extras to choose a plain or a filtered presenter and its depth. Level-two and
 * level-three items are chosen in drop-down dialogs whose click handlers mark one item selected
 * and pass it to the presenter. The confirm button asks the presenter for the finished selection
 * and returns it as a parcelable result.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.AbsMultilevelChooseActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.MultilevelChooseContract;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.AbsLevelDialog;

import java.util.List;

/**
 * @Desc: 地区选择三级联动
 */
public class AreaChooseActivity extends AbsMultilevelChooseActivity<LocationBean> {

    /**
     * Source types for the filtered presenter, passed under PARAMS_TYPE; FilterAreaChoosePresenter
     * maps each one to a different TaskLayer query.
     */
    public static final int TYPE_OLD = 0;
    public static final int TYPE_NEW = 1;
    public static final int TYPE_SAME = 2;
    public static final int TYPE_DISPOSE = 3;

    public static final String RESULT_PARCEL_LOCATION = "result_parcel_location";

    public static final String PARAMS_TYPE = "params_type_normal";
    public static final String PARAMS_TARGET = "params_target";
    public static final String PARAMS_FILTER = "params_filter";

    /**
     * Intent for the unfiltered chooser; targetType should be one of the AreaChooseContract levels
     * and becomes the presenter's maximum level.
     */
    public static Intent getCallingIntent(Context context, int targetType) {
        Intent intent = new Intent(context, AreaChooseActivity.class);
        intent.putExtra(PARAMS_TARGET,
                targetType);
        return intent;
    }

    /**
     * Intent for the filtered chooser, always limited to city level; type picks the data source,
     * e.g. TYPE_SAME makes the filtered presenter load the peer-search city list.
     */
    public static Intent getFilterCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, AreaChooseActivity.class);
        intent.putExtra(PARAMS_TARGET,
                AreaChooseContract.TARGET_CITY);
        intent.putExtra(PARAMS_FILTER, true);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }

    /**
     * Reads the chosen location from a result intent; null when the extra is absent.
     */
    public static LocationBean getLocationResult(Intent intent) {
        return intent.getParcelableExtra(RESULT_PARCEL_LOCATION);
    }

    @Override
    protected MultilevelChooseContract.IPresenter<LocationBean> initPresenter() {
        Intent intent = getIntent();
        // A missing target defaults to city level, so getSelected then needs both a province and a
        // city.
        int target = intent.getIntExtra(AreaChooseActivity.PARAMS_TARGET,
                AreaChooseContract.TARGET_CITY);
        boolean isFilter = intent.getBooleanExtra(PARAMS_FILTER, false);
        // The filter flag alone decides the presenter class; the type extra is read only in this
        // branch and defaults to TYPE_OLD.
        if (isFilter) {
            int type = intent.getIntExtra(PARAMS_TYPE, TYPE_OLD);
            FilterAreaChoosePresenter p = new FilterAreaChoosePresenter(this);
            p.setMaxLevel(target);
            p.setType(type);
            return p;
        } else {
            AreaChoosePresenter p = new AreaChoosePresenter(this);
            p.setMaxLevel(target);
            return p;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择地区");
        isShowTitleRightText(true);
        TextView btn = getTitleRightText();
        btn.setText("确定");
        // The result is taken only on confirm: getSelected returns null until every level up to
        // the target is chosen, so an incomplete pick shows a toast and keeps the screen open.
        btn.setOnClickListener(view -> {

            LocationBean bean = getPresenter().getSelected();
            if (bean != null) {
                Intent data = new Intent();
                data.putExtra(RESULT_PARCEL_LOCATION,
                        bean);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                ToastUtil.showFault((Activity) getContext(), "请选择完整的地区", 300);
            }
        });
    }

    @Override
    protected BaseListAdapter<LocationBean> initAdapter() {
        // Starts with no data; the level-one list is supplied later through the view callbacks.
        return new AreaListAdapter(null);
    }

    /**
     * Left empty, so the presenter's per-click result calls have no effect here; the result is
     * sent only from the confirm button.
     */
    @Override
    public void setOnClickResultData(LocationBean result) {

    }

    /**
     * Item currently highlighted in the level-two dialog, kept so the next click can clear its
     * flag.
     */
    LocationBean mTwo;

    @Override
    protected AbsLevelDialog<LocationBean> initLevelTwoDialog(List<LocationBean> data) {

        return new AreaLevelDialog(this,
                .66f,
                getHeadBar(),
                data,
                null,
                (adapter, view1, position) -> {

                    // Clearing the old flag and redrawing its row keeps only one row highlighted,
                    // since AreaListAdapter colours rows from isSelected.
                    if (mTwo != null) {
                        mTwo.setIsSelected(false);
                        int oldIndex = adapter.getData()
                                .indexOf(mTwo);
                        adapter.notifyItemChanged(oldIndex);
                    }

                    mTwo = (LocationBean) adapter.getData().get(position);
                    mTwo.setIsSelected(true);
                    adapter.notifyItemChanged(position);
                    // The presenter records the city and, when the target is below city level,
                    // loads the third level.
                    getPresenter().onClickLevelTwoItem(mTwo);
                });
    }

    LocationBean mThree;

    @Override
    protected AbsLevelDialog<LocationBean> initLevelThreeDialog(List<LocationBean> data) {
        // Same single-selection handling as the level-two dialog, with a different scale passed to
        // the dialog.
        return new AreaLevelDialog(this,
                .33f,
                getHeadBar(),
                data,
                null,
                (adapter, view1, position) -> {

                    if (mThree != null) {
                        mThree.setIsSelected(false);
                        int oldIndex = adapter.getData().indexOf(mThree);
                        adapter.notifyItemChanged(oldIndex);
                    }

                    mThree = (LocationBean) adapter.getData().get(position);
                    mThree.setIsSelected(true);
                    adapter.notifyItemChanged(position);
                    // At level three the presenter stores the area, which completes a TARGET_AREA
                    // selection.
                    getPresenter().onClickLevelThreeItem(mThree);
                });
    }
}
