/*
 * Lets the user pick provinces from a list loaded over the network and hands the picked ones back
 * to the caller. A caller builds the launch intent with getCallingIntent and passes in the current
 * selection. init reads that selection back, and showProvinceList fetches the provinces, builds
 * the adapter and applies the selection once the data arrives. Tapping the right title text runs
 * clickComplete, which returns the adapter's selection as a parcelable list and finishes. Callers
 * read that list with getResultProvinces. Both extra keys are private, so the static helpers are
 * the only way shown to pass data in and out.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.NewRegionAdapter;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.modelLayer.CarTypeLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewRegionActivity extends BaseMVPActivity {

    @BindView(R.id.company_rly)
    RecyclerView company_rly;
    /**
     * Stays null until the province request delivers a result. clickComplete checks for null, so
     * tapping complete before loading shows the failure toast instead of throwing.
     */
    private NewRegionAdapter adatper;
    private List<ProvinceEntity> mProvinceEntityList;
    private CarTypeLayer mLayer;
    /**
     * Holds the initial selection from the launch intent. It is kept here because the adapter does
     * not exist yet when init runs, and only onNext can hand the selection to it.
     */
    private List<ProvinceEntity> selectList;
    private static final String PARAMS_SELECT_LIST = "select_List";
    private static final String RESULT_SELECT_LIST = "result_List";

    public static Intent getCallingIntent(Context context, ArrayList<ProvinceEntity> selectList) {
        Intent intent = new Intent(context, NewRegionActivity.class);
        intent.putParcelableArrayListExtra(PARAMS_SELECT_LIST, selectList);
        return intent;
    }

    /**
     * Returns null when the intent has no list under the result key.
     */
    public static ArrayList<ProvinceEntity> getResultProvinces(Intent data) {
        return data.getParcelableArrayListExtra(RESULT_SELECT_LIST);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_new_region;
    }

    @Override
    protected void init() {
        setTitleText("选择碰撞地");
        setTitleRightText("完成");
        isShowTitleRightText(true);
        setTitleRightTextClick(view -> clickComplete());
        company_rly.setLayoutManager(new LinearLayoutManager(this));

        // Read before the request starts, so the selection is ready whenever the asynchronous
        // response arrives.
        selectList = getIntent().getParcelableArrayListExtra(PARAMS_SELECT_LIST);
        showProvinceList();
    }

    private void clickComplete() {
        final ArrayList<ProvinceEntity> selectList = adatper == null ? null : adatper.getSelectList();
        // A missing adapter or an empty selection falls through to the toast and leaves the screen
        // open. Any non-empty selection is returned with RESULT_OK.
        if (selectList != null && selectList.size() > 0) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(RESULT_SELECT_LIST, selectList);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        ToastUtil.showShort(this, "请选择碰撞地", R.mipmap.icon_fail);
    }

    /**
     * 显示省份列表
     */
    private void showProvinceList() {
        mLayer = new CarTypeLayer();
        mLayer.getProvinceListNoToken()
                .compose(bindLife())
                .subscribe(new NextObserver<List<ProvinceEntity>>() {
                    @Override
                    public void onNext(List<ProvinceEntity> provinceEntities) {
                        mProvinceEntityList = provinceEntities;
                        // Every emission replaces the adapter. setSelectList runs after
                        // setAdapter, so the selection passed in at launch is applied to the new
                        // adapter each time.
                        adatper = new NewRegionAdapter(mProvinceEntityList);
                        company_rly.setAdapter(adatper);
                        adatper.setSelectList(selectList);
                    }
                });
    }
}
