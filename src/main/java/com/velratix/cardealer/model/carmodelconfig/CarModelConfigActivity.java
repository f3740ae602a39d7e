/*
 * Lets the user narrow a vehicle down to one model by picking configuration options, then submits
 * that model for the order. initView binds a four-column grid of options and a list of candidate
 * models, and initData passes the order id and VIN extras to the presenter and requests the data,
 * which comes back through setDiffConfig and setDiffModel. Picking options updates the set of
 * possible models in the result adapter. When exactly one model remains the confirm button is
 * enabled, and confirm sends that model's id through the presenter.
 */
package com.velratix.cardealer.model.carmodelconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.CarConfigAdapter;
import com.velratix.cardealer.adapter.CarModelResultAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.CarDiffConfig;
import com.velratix.cardealer.entity.CarDiffModel;
import com.velratix.cardealer.widget.NoScrollGridLayoutManager;
import com.velratix.cardealer.widget.NoScrollLinearLayoutManager;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import java.util.List;
import java.util.Set;

public class CarModelConfigActivity extends BaseActivity<CarModelConfigPresenter, CarModelConfigModel>implements CarModelConfigContract.View {

    /**
     * Extra keys written by getCallingIntent and read in initData; a missing extra reaches the
     * presenter as null.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    public static final String EXTRA_VIN = "EXTRA_VIN";

    @BindView(R.id.car_config_recycler)
    RecyclerView carConfigRecycler;

    @BindView(R.id.car_type_recycler)
    RecyclerView carTypeRecycler;

    @BindView(R.id.btn_car_model_confirm)
    Button confirmBtn;

    @BindView(R.id.actionbar_title)
    TextView toolbarTitle;

    private CarConfigAdapter carConfigAdapter;
    private CarModelResultAdapter carModelResultAdapter;

    private LoadingDialog loaddingDialog;


    @Override
    protected Integer getContentId() {
        return R.layout.activity_car_model_config;
    }

    public static void goInto(Activity activity, String orderId, String queryingVin) {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText(R.string.choose_car_configuration);
        carConfigRecycler.setLayoutManager(new NoScrollGridLayoutManager(this, 4));
        carConfigAdapter = new CarConfigAdapter();
        carConfigAdapter.bindToRecyclerView(carConfigRecycler);


        carTypeRecycler.setLayoutManager(new NoScrollLinearLayoutManager(this));
        carModelResultAdapter = new CarModelResultAdapter();
        carModelResultAdapter.bindToRecyclerView(carTypeRecycler);
    }

    @Override
    protected void initData() {
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        String vin = getIntent().getStringExtra(EXTRA_VIN);
        mPresenter.setOrderId(orderId);
        mPresenter.setVin(vin);
        mPresenter.getCarDiffModelData();
    }

    @Override
    protected void initListener() {
        mPresenter.setVM(this, mModel);
        // Each option pick produces a new set of possible model ids, which the result adapter
        // applies to its model list.
        carConfigAdapter.setListener(new CarConfigAdapter.OnPossibleModelChangeListener() {
            @Override
            public void onPossibleModelChange(Set<String> newPossibleModelSet) {
                carModelResultAdapter.setPossibleModel(newPossibleModelSet);
            }
        });
        // The result adapter reports whether one or several models remain, so confirm is enabled
        // only in the one-model case. When that single model came from picking it in the list
        // (triggerFromPick), the option grid is set to match that model.
        carModelResultAdapter.setListener(new CarModelResultAdapter.OnOneModelRemainListener() {
            @Override
            public void onOneModelRemain(boolean triggerFromPick) {
                confirmBtn.setEnabled(true);
                if (triggerFromPick) {
                    carConfigAdapter.setupConfigByModel(carModelResultAdapter.getSelectedModelId());
                }
                //如果通过选择型号选择，则选择对应的配置
            }

            @Override
            public void onMoreModelRemain() {
                confirmBtn.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.actionbar_back)
    public void back() {
        supportFinishAfterTransition();
    }

    @OnClick(R.id.tv_clear_sel)
    public void clearConfigSel() {
        // Resets both the option picks and the chosen model.
        carConfigAdapter.clearAllSel();
        carModelResultAdapter.clearSelection();
    }

    @OnClick(R.id.btn_car_model_confirm)
    public void confirm() {

        // A null or empty id does nothing. RESULT_OK is set before the request is sent, so it
        // stands whatever the request returns; navigation on success is done by the presenter.
        String modelId = carModelResultAdapter.getSelectedModelId();
        if (!TextUtils.isEmpty(modelId)) {
            setResult(RESULT_OK);
            mPresenter.chooseDiffModel(modelId);
        }
    }


    @Override
    public void setDiffConfig(List<CarDiffConfig> configItemList, List<CarDiffModel> carModelSet) {
        // The option adapter gets the model list along with the option items.
        carConfigAdapter.setConfigData(configItemList, carModelSet);
    }

    @Override
    public void setDiffModel(List<CarDiffModel> diffModelList) {
        carModelResultAdapter.setConfigData(diffModelList);

    }

    /**
     * Builds the launch intent that initData reads back, with both values stored under the extra
     * keys above.
     */
    public static Intent getCallingIntent(Context context, String orderId, String queryingVin){
        Intent intent = new Intent(context, CarModelConfigActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_VIN, queryingVin);
        return intent;
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(this, msg,R.mipmap.icon_fail);
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused; later calls only reapply the outside-touch setting
        // and show it.
        if (loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(getMyActivity(), getString(R.string.loading_msg));
        }
        loaddingDialog.setCanceledOnTouchOutside(false);
        loaddingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if showLoading has never run.
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
        }
    }


}
