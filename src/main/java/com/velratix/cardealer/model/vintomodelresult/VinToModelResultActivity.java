/*
 * Shows the car model found for a VIN on a given order and lets the user re-query, open a detailed
 * report page, price the car, check maintenance or buy a condition report. The order id and VIN
 * arrive as intent extras, written by goInto or getCallingIntent and read in initData. initData
 * hands them to the presenter and then asks it for the result. The presenter reports back through
 * the View methods: showResult fills the data fields, and the dialog methods collect the user's
 * choices. Each button and dialog choice only forwards to a presenter method, and leaving the
 * screen also closes any open CarModelConfigActivity.
 */
package com.velratix.cardealer.model.vintomodelresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.carmodelconfig.CarModelConfigActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.NormalAlertDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

/**
 * Vin码获取车型结果页面
 */

public class VinToModelResultActivity extends BaseActivity<VinToModelResultPresenter, VinToModelResultModel> implements VinToModelResultContract.View {

    /**
     * Every BindView field is filled from the layout by VinToModelResultActivity_ViewBinding and
     * set back to null by its unbind, so these views can be used only while the binding is live.
     */
    @BindView(R.id.actionbar_title)
    TextView tvTitle;
    @BindView(R.id.actionbar_confirm)
    TextView tvToolbarRightText;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_car_type_data)
    TextView tvCarType;
    @BindView(R.id.tv_car_structure_data)
    TextView tvCarStructure;
    @BindView(R.id.tv_engine_data)
    TextView tvEngine;
    @BindView(R.id.tv_emission_standard_data)
    TextView tvEmissionStandard;
    @BindView(R.id.tv_guide_price_data)
    TextView tvGuidePrice;

    /**
     * Stays null until the first showLoading creates it, and the same dialog is then reused;
     * dismissLoading checks for null so it is harmless before any loading was shown.
     */
    private LoadingDialog loaddingDialog;


    // intent extra key
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    /**
     * Both keys are written by goInto and getCallingIntent and read in initData; if an extra is
     * absent, getStringExtra returns null and that null is what reaches the presenter.
     */
    private static final String EXTRA_VIN = "EXTRA_VIN";

    @Override
    protected void initPresenter() {
        // Gives the presenter this activity as its View and mModel as its Model, so its later
        // callbacks land on the methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.query_result);
        // The right toolbar text is shown and labelled as re-query; its clicks reach requery
        // through the binding.
        tvToolbarRightText.setVisibility(View.VISIBLE);
        tvToolbarRightText.setText(R.string.requery);
    }

    @Override
    protected void initData() {
        // The order id and VIN are stored in the presenter before getDiffResult runs at the end of
        // this method, so the fetch happens with both values already set.
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        mPresenter.setOrderId(orderId);
        String vin = getIntent().getStringExtra(EXTRA_VIN);
        mPresenter.setVin(vin);

        // The VIN is the format argument of the result_vin string and is shown at once, before any
        // result arrives.
        tvVin.setText(getString(R.string.result_vin, vin));

        // The model fields stay empty until the presenter later calls showResult.
        mPresenter.getDiffResult();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_vin_to_model_result;
    }

    /**
     * toolbar 返回键点击
     */
    @OnClick(R.id.actionbar_back)
    public void onBackClick() {
        // Routes the toolbar back button through onBackPressed so that both ways of leaving close
        // the same screens.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // AppManager is asked for a running CarModelConfigActivity; if one is found it is finished
        // too, so going back skips it. If none is found, only this screen closes, through super.
        Activity t = AppManager.getBaseActivity(CarModelConfigActivity.class);
        if (t != null) {
            t.finish();
        }
        super.onBackPressed();
    }

    /**
     * 重新查询
     */
    @OnClick(R.id.actionbar_confirm)
    public void requery() {
        mPresenter.reConfig();
    }

    @OnClick(R.id.tv_see_more_config)
    public void seeMoreConfig() {
        // Does nothing until the presenter holds a result with a report URL, for example when
        // tapped before the fetch has returned.
        if (mPresenter.getResultEntity() != null && mPresenter.getResultEntity().getReportUrl() != null) {
            WebViewActivity.goInto(this, Constants.WebViewType.terrace_car_details_info, mPresenter.getResultEntity().getReportUrl());
        }
    }

    /**
     * 估价定价按钮
     */
    @OnClick(R.id.btn_valuation_pricing)
    public void valuationPricing() {
        mPresenter.sendModelDataToFastValue();
    }

    /**
     * 查询保养按钮
     */
    @OnClick(R.id.btn_query_maintenance)
    public void queryMaintenance() {
        mPresenter.queryMaintenance();
    }

    /**
     * 跳转VinToModelResultActivity
     *
     * @param activity 上下文
     * @param orderId  orderId
     * @param vin      vin
     */
    public static void goInto(Activity activity, String orderId, String vin) {
        // Starts the screen directly; getCallingIntent builds the same intent with the same two
        // extras and leaves it to the caller to start.
        Intent intent = new Intent(activity, VinToModelResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_VIN, vin);
        activity.startActivity(intent);
    }

    /**
     * 返回启动VinToModelResultActivity的Intent
     *
     * @param mContext    上下文
     * @param orderId     orderId
     * @param queryingVin vin
     * @return VinToModelResultActivity的启动Intent
     */
    public static Intent getCallingIntent(Context mContext, String orderId, String queryingVin) {
        Intent intent = new Intent(mContext, VinToModelResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_VIN, queryingVin);
        return intent;
    }

    @Override
    public void showErrorToast(String errMsg) {
        // Error and success toasts differ only in their icon, the fail or success mipmap.
        ToastUtil.showLong(this, errMsg, R.mipmap.icon_fail);
    }

    @Override
    public void showSuccessToast(String msg) {
        ToastUtil.showLong(this, msg, R.mipmap.icon_success);
    }

    @Override
    public void showLoading() {
        if (loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(getMyActivity(), getString(R.string.loading_msg));
        }
        // Set on every show, so a tap outside the dialog never hides the spinner while a request
        // is running.
        loaddingDialog.setCanceledOnTouchOutside(false);
        loaddingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
        }
    }

    @Override
    public void showResult(CarModelDiffResult result) {
        // Each field of the result is copied to its text view; the guide price is referPriceNew
        // with the unit_ten_thousand string appended, so 12.5 shows as "12.5" followed by that
        // unit text.
        tvCarType.setText(result.getFullName());
        tvCarStructure.setText(result.getStruct());
        tvEngine.setText(result.getEngine());
        tvEmissionStandard.setText(result.getEngineEnvirStandard());
        tvGuidePrice.setText(result.getReferPriceNew() + getString(R.string.unit_ten_thousand));
    }

    /**
     * 展示是否包含该车型的对话框
     */
    @Override
    public void showContainDialog() {
        // The dialog asks whether to query again a car that was queried recently. Two button
        // listeners are registered in order: the first asks the presenter for the buy-report
        // dialog, and the second calls onContainClickProcess(false).
        new EcarDialog(getMyActivity()).setTextModel(4369)
                .setTextFirst("该车近期已查询，是否再次查询？").setBtnModel(17476)
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View v) {
                        mPresenter.showBuyReportConfigDialog();
                        dialog.dismiss();
                    }
                })
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View v) {
                        mPresenter.onContainClickProcess(false);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showBuyReportConfigDialog(String contentMsg) {

        // Shows contentMsg with cancel and confirm buttons; cancel only dismisses, while confirm
        // dismisses and then asks the presenter to buy the condition report.
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(getMyActivity())
                .setTitleText("温馨提示")
                .setContentText(contentMsg)
                .setBtnText("取消", "确定")
                .setOnBtnClick(new NormalAlertDialog.onBtnClickListener() {
                    @Override
                    public void onBtnClick(NormalAlertDialog dialog, View btn) {
                        dialog.dismiss();
                    }
                }, new NormalAlertDialog.onBtnClickListener() {
                    @Override
                    public void onBtnClick(NormalAlertDialog dialog, View btn) {
                        dialog.dismiss();
                        // 购买车况报告
                        mPresenter.buyReport();
                    }
                }).build();

        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void showVinMoneySureDialog(String banner, String price) {
        // The message is built from banner, fixed phrases about the special brand and coupons not
        // being usable, and price, with a note on the last line that a failed query is not
        // charged; only confirm continues with continueWeiBaoCheck.
        new NormalAlertDialog.Builder(getMyActivity())
                .setContentText(SpannableHelper.start(banner)
                        .color(AppUtils.getColor(R.color.textRed))
                        .next("查询属于特殊品牌，")
                        .color(AppUtils.getColor(R.color.text_black))
                        .next("不可用券查询，").color(AppUtils.getColor(R.color.textRed))
                        .next("，查询需要").color(AppUtils.getColor(R.color.text_black))
                        .next(price).color(AppUtils.getColor(R.color.textRed))
                        .next("是否确认查询？").color(AppUtils.getColor(R.color.text_black))
                        .nextLine("").nextLine("（注：未查询成功不收取费用）")
                        .spSize(AppUtils.getApp(), 14.0F)
                        .color(AppUtils.getColor(R.color.text_gray))
                        .build().toString())
                .setBtnText(getString(R.string.cancel), "确认")
                .setOnBtnClick(new NormalAlertDialog.onBtnClickListener() {
                    @Override
                    public void onBtnClick(NormalAlertDialog dialog, View btn) {
                        dialog.dismiss();
                    }
                }, new NormalAlertDialog.onBtnClickListener() {
                    @Override
                    public void onBtnClick(NormalAlertDialog dialog, View btn) {
                        dialog.dismiss();
                        mPresenter.continueWeiBaoCheck();
                    }
                }).build().show();
    }
}
