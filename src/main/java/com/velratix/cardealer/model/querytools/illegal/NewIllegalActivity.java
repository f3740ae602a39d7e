/*
 * Drives a traffic-violation query screen. The layout's views are injected into the annotated
 * fields, and the presenter is created through initPresenter. onCreate sets the action bar text
 * and attaches the VIN watcher and keyboard manager. Every bound click lands in onViewClicked,
 * which finishes, opens the query history, records a throttled query statistic, or launches
 * license capture. The capture result is copied back into the VIN, province, plate and engine
 * fields.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.common.DrivingLicenseFilmingActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.AllCapTransformationMethod;
import com.velratix.cardealer.utils.InputMethodUtils;

/**
 * 违章查询
 */
public class NewIllegalActivity extends BaseMVPActivity<NewIllegalContract.iPresenter> implements NewIllegalContract.IView {

    @BindView(R.id.actionbar_back) TextView actionbarBack;
    @BindView(R.id.actionbar_title) TextView actionbarTitle;
    @BindView(R.id.actionbar_confirm) TextView actionbarConfirm;
    @BindView(R.id.rl_custom_actionbar_title) RelativeLayout customActionbarTitle;
    @BindView(R.id.img_il) ImageView imgIl;
    @BindView(R.id.btn_province_il) TextView btnProvinceIl;
    @BindView(R.id.edt_car_num_il) EditText edtCarNumIl;
    @BindView(R.id.edt_vin_il) EditText edtVinIl;
    @BindView(R.id.tv_vin_input_count_il) TextView tvVinInputCountIl;
    @BindView(R.id.edt_engine_num_il) EditText edtEngineNumIl;
    @BindView(R.id.btn_query_il) TextView btnQueryIl;
    @BindView(R.id.btn_example_mq) TextView btnExampleMq;
    @BindView(R.id.root) ViewGroup root;

    /**
     * Created in initListener and bound to the VIN field only; the plate and engine fields keep
     * their default input.
     */
    private DiyKeyboardManager mDiyKeyboardManager;
    @BindView(R.id.tv_explain) TextView tvExplain;
    @BindView(R.id.item_example_mq) Group mItemExampleMq;
    /**
     * Created lazily on the first capture click and then reused for later captures.
     */
    private OnResultUtil mResultUtil;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_illegal_rewrite;
    }

    @Override
    protected void init() {

    }

    @Override
    protected NewIllegalContract.iPresenter initPresenter() {
        return new NewIllegalPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionbarTitle.setText("违章查询");
        actionbarConfirm.setText("查询列表");
        actionbarConfirm.setVisibility(View.VISIBLE);
        InputMethodUtils.hideSoftInput(edtVinIl);
        // A TransformationMethod changes only the displayed text, so the plate and engine strings
        // stored in the fields keep the case the user typed.
        edtCarNumIl.setTransformationMethod(new AllCapTransformationMethod());
        edtEngineNumIl.setTransformationMethod(new AllCapTransformationMethod());
        initListener();
    }

    private void initListener() {
        mDiyKeyboardManager = new DiyKeyboardManager(this);
        mDiyKeyboardManager.bindEditText(edtVinIl);
        edtVinIl.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts the whole field after every edit, so pasting, deleting and setting text
                // from a capture all refresh it; five characters show as "(5/17)", and this code
                // does not cap the length at 17.
                tvVinInputCountIl.setText(String.format("(%s/17)", edtVinIl.getText().toString().length()));
            }
        });
    }

    /**
     * Time of the last accepted query tap, in epoch milliseconds; starting at 0 lets the first tap
     * pass the 1500 ms check.
     */
    private Long lastClickTime = 0L;

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.btn_query_il, R.id.iv_shoot, R.id.btn_province_il, R.id.edt_vin_il, R.id.btn_example_mq})
    public void onViewClicked(View view) {
        // Taps on the province button, VIN field and example button reach the default branch and
        // do nothing here.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                statistics("app_violation_history");
                Navigation.getInstance(this).toIllegalHistory();
                break;
            case R.id.btn_query_il:
                // Taps closer than 1500 ms to the last accepted one are ignored, and the timestamp
                // moves only when a tap is accepted, so steady tapping every second passes only
                // every other tap.
                if ((System.currentTimeMillis() - lastClickTime) > 1500) {
                    lastClickTime = System.currentTimeMillis();
                    statistics("app_violation_query");

                }
                break;
            case R.id.iv_shoot:
                if (mResultUtil == null) {
                    mResultUtil = new OnResultUtil(this);
                }
                mResultUtil.call(DrivingLicenseFilmingActivity.getCallingIntent(NewIllegalActivity.this, 7))
                        .filter(OnResultUtil::isOk)
                        .subscribe(info -> {
                        Intent data = info.getData();
                        // 取VIN码
                        String vin = DrivingLicenseFilmingActivity.getResultVin(data);
                        // The VIN is written even when it is empty, which overwrites whatever the
                        // user had typed.
                        edtVinIl.setText(vin);
                        String plateNumber = DrivingLicenseFilmingActivity.getResultPlateNumber(data);
                        // 取车牌归属省份和车牌号
                        if (!StringUtils.isEmpty(plateNumber)) {
                            // Splits the plate after its first character, so "XA12345" gives
                            // province "X" and number "A12345"; an empty or missing plate skips
                            // this and leaves both fields unchanged.
                            String province = plateNumber.substring(0, 1);
                            String carNum = plateNumber.substring(1);
                            btnProvinceIl.setText(province);
                            edtCarNumIl.setText(carNum);
                        }
                        // 取发动机号码
                        String engineNumber = DrivingLicenseFilmingActivity.getResultEngineNumber(data);
                        edtEngineNumIl.setText(engineNumber);
                    });
                    break;
            default:
                break;
        }
    }
}
