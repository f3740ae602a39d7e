/*
 * Backs a screen for adding or editing a financial plan. handleIntent picks the mode from the
 * intent. In edit mode it loads the existing plan, and handleInfo copies it into the view.
 * handleConfirm checks the form fields in order and sends them through the model.
 * onRequestCallBack receives both the load result (code 100) and the save result (code 101). The
 * add/edit flag, the plan id and the account are kept as fields and shared between these steps.
 */
package com.velratix.cardealer.model.addbank;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.FinancialPlanInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.carmanager.CarManagerActivity;
import com.velratix.cardealer.utils.DoubleUtil;
import com.velratix.cardealer.utils.LoadDialogUtils;

public class AddBankPresenter extends AddBankContract.Presenter implements RequestListener {

    /**
     * Set from the intent in handleIntent and read again when saving, so the mode chosen at start
     * also decides the save call and the success message.
     */
    private boolean isAdd;
    private String id;
    private Account account;
    private FinancialPlanInfo planInfo;

    @Override
    protected void onStart() {
        // In edit mode, handleIntent passes this account to the model, so it relies on onStart
        // having stored it first; otherwise null is passed.
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing "isAdd" extra defaults to false, which means edit mode, where the plan id is
        // read from the "id" extra.
        isAdd = intent.getBooleanExtra("isAdd", false);
        if (isAdd) {
            mView.setTitle("添加金融方案");
        } else {
            // The loading dialog opened here is closed at the top of onRequestCallBack when the
            // plan details arrive.
            LoadDialogUtils.showDialog(mView.getMyActivity(), "加载中...");
            mView.setTitle("编辑金融方案");
            id = intent.getStringExtra("id");
            mModel.getFinancialPlanInfo(account, id, this);
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String errorMsg, Object result) {
        // The dialog is dismissed before the switch, so it closes for every callback, including
        // failures and request codes not listed below.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        switch (requestCode) {
            case 100:
                if (isSuccess) {
                    handleInfo(result);
                } else {
                    mView.showToast(errorMsg, R.mipmap.icon_fail);
                }
                break;

            case 101:
                if (isSuccess) {
                    String msg = isAdd ? "添加成功" : "编辑成功";
                    mView.showToast(msg, R.mipmap.icon_success);
                    // The Handler posts to the current thread's Looper. Navigation runs 1000 ms
                    // later, after the success toast has been shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Car type 1 maps to 1 and any other value maps to 0, and this value
                            // goes to goInto along with the fixed 2.
                            int i = 0;
                            if (mView.getCarType() == 1) {
                                i = 1;
                            }
                            CarManagerActivity.goInto(mView.getMyActivity(), 2, i);
                        }
                    }, 1000);
                } else {
                    mView.showToast(errorMsg, R.mipmap.icon_fail);
                }
                break;
        }
    }

    /**
     * 处理 方案信息
     */
    private void handleInfo(Object result) {
        // The cast assumes the result for code 100 is a FinancialPlanInfo; any other type throws
        // ClassCastException.
        planInfo = (FinancialPlanInfo) result;
        Log.i("TAG", "--------" + planInfo.toString());
        mView.setPlanName(planInfo.get_name());//方案名称
        mView.setCompanyName(planInfo.getCompany());//公司名称
        // The stored H_rate is passed through showMaxLoanRateStr before display, not shown as it
        // is.
        mView.setMaxLoanRate(showMaxLoanRateStr(planInfo.getH_rate()));//最高可贷比例
        mView.setMaxLoan(planInfo.get_limit());//最高可贷金额
        mView.setYearRate12(planInfo.getRate12());//12期年利率
        mView.setYearRate24(planInfo.getRate24());//24期年利率
        mView.setYearRate36(planInfo.getRate36());//36期年利率
        mView.setChanPinBiaoQian(planInfo.getTags());
        mView.setCarType(planInfo.getCar_type());
        mView.setChanPinShuoMing(planInfo.getDes());
        mView.setLoanBase(planInfo.getBase_itype());
        mView.setRentType(planInfo.getFinance_type());
        mView.setShenQinTiaoJian(planInfo.getSqtj());
        mView.setShenQinCaiLiao(planInfo.getSxcl());
        mView.setShouFuPrec(planInfo.getFirstPay_int());

        // getExtra() is dereferenced twice, so a plan without extra data throws
        // NullPointerException here.
        mView.setJiaRongJson(planInfo.getExtra().getJsonStr());
        mView.setJiaRong(planInfo.getExtra().toString());
        mView.setWeiKuanPrec(planInfo.getEnd_rate());

    }

    @Override
    public void handleConfirm() {//确认按钮
        // The checks run in order. The first one that fails shows a toast and returns, so no
        // request is sent and no dialog is opened.
        if (StringUtils.isBlank(mView.getPlanName())) {
            mView.showToast("请填方案名称", R.mipmap.icon_fail);
            return;
        }
        if (StringUtils.isBlank(mView.getCompanyName())) {
            mView.showToast("请填写银行/机构", R.mipmap.icon_fail);
            return;
        }
        if (StringUtils.isBlank(mView.getLoanBase())) {
            mView.showToast("请选择贷款基数", R.mipmap.icon_fail);
            return;
        }
        // The final-payment ratio is required only when rent type is 1.
        if (mView.getRentType() == 1 && StringUtils.isBlank(mView.getWeiKuanPrec())) {
            mView.showToast("请输入尾款比例", R.mipmap.icon_fail);
            return;
        }

        if (!mView.getChecked12() && !mView.getChecked24() && !mView.getChecked36()) {
            mView.showToast("至少勾选一个年利率", R.mipmap.icon_fail);
            return;
        }
        if ((mView.getChecked12() && StringUtils.isBlank(mView.getYearRate12())) ||
                (mView.getChecked24() && StringUtils.isBlank(mView.getYearRate24())) ||
                (mView.getChecked36() && StringUtils.isBlank(mView.getYearRate36()))) {
            mView.showToast("请设置年利率", R.mipmap.icon_fail);
            return;
        }
        // These checks read only the rate fields whose box is checked. They compare
        // exact strings, so only a lone "." or "0" is rejected.
        if ((mView.getChecked12() && mView.getYearRate12().equals(".")) ||
                (mView.getChecked24() && mView.getYearRate24().equals(".")) ||
                (mView.getChecked36() && mView.getYearRate36().equals("."))) {
            mView.showToast("请输入正确的数字", R.mipmap.icon_fail);
            return;
        }
        if ((mView.getChecked12() && mView.getYearRate12().equals("0")) ||
                (mView.getChecked24() && mView.getYearRate24().equals("0")) ||
                (mView.getChecked36() && mView.getYearRate36().equals("0"))) {
            mView.showToast("请输入大于0的年利率", R.mipmap.icon_fail);
            return;
        }
        // The selected loan-base index is converted to a 1-based code: index 0 is sent as "1".
        int position = mView.getLoanBasePosition() + 1;
        LoadDialogUtils.showDialog(mView.getMyActivity(), "加载中...");
        // The two calls differ only in two arguments. The add call passes "0" where the edit call
        // passes the plan id, and "1" where the edit call passes "0". Both report back through
        // onRequestCallBack.
        if (isAdd) {
            mModel.editFinancialPlan(
                    account,
                    mView.getPlanName(),//方案名称
                    mView.getCompanyName(),//公司名称
                    "0",
                    mView.getYearRate12(),//12利率
                    mView.getYearRate24(),//24利率
                    mView.getYearRate36(),//36利率
                    mView.getMaxLoan(),//最高可贷金额
                    "0",
                    "1",
                    "0",
                    mView.getCarType() + "",//车辆类型
                    mView.getRentType() + "",//租约类型
                    position + "",//贷款基数
                    mView.getShouFuPrc(),
                    mView.getWeiKuanPrec(),
                    mView.getJiaRong(),
                    mView.getShenQinTiaoJian(),
                    mView.getShenQinCaiLiao(),
                    mView.getChanPinShuoMing(),
                    mView.getChanPinBiaoQian(),
                    this
            );
        } else {
            mModel.editFinancialPlan(
                    account,
                    mView.getPlanName(),//方案名称
                    mView.getCompanyName(),//公司名称
                    "0",
                    mView.getYearRate12(),//12利率
                    mView.getYearRate24(),//24利率
                    mView.getYearRate36(),//36利率
                    mView.getMaxLoan(),
                    id,
                    "0",
                    "0",
                    mView.getCarType() + "",//车辆类型
                    mView.getRentType() + "",//租约类型
                    position + "",//贷款基数
                    mView.getShouFuPrc(),
                    mView.getWeiKuanPrec(),
                    mView.getJiaRong(),
                    mView.getShenQinTiaoJian(),
                    mView.getShenQinCaiLiao(),
                    mView.getChanPinShuoMing(),
                    mView.getChanPinBiaoQian(),
                    this
            );
        }
    }

    /**
     * 计算比例
     */
    private String getMaxLoanRateStr(String maxLoanRateStr) {
        // An empty string or a lone "." becomes "0", so it parses to 0.0. A null argument throws
        // at equals, and other non-numeric text throws NumberFormatException in parseDouble.
        if (maxLoanRateStr.equals("") || maxLoanRateStr.equals(".")) {
            maxLoanRateStr = "0";
        }
        // The parsed value and 100.0 go to DoubleUtil.divide. The result is turned into text by
        // string concatenation, so a Double always prints with a decimal point or an exponent.
        Double d = DoubleUtil.divide(Double.valueOf(Double.parseDouble(maxLoanRateStr)), Double.valueOf(100.0));
        Log.e("最高可贷比例", d + "");
        return d + "";

    }

    /**
     * 展示比例
     */
    private String showMaxLoanRateStr(String maxLoanRateStr) {
        // A null rate or exactly "0" yields an empty string, so the view shows nothing rather than
        // zero. Text such as "0.0" does not match and still goes through the multiplication below.
        if (maxLoanRateStr == null || maxLoanRateStr.equals("0")) {
            return "";
        }
        // An empty string or a lone "." is treated as "0", so it reaches DoubleUtil.mul as 0.0 and
        // is returned as "0.0".
        if (maxLoanRateStr.equals("") || maxLoanRateStr.equals(".")) {
            maxLoanRateStr = "0";
        }
        // The parsed rate and 100.0 are passed to DoubleUtil.mul. The returned Double is turned
        // into text by concatenation, so the result always carries a decimal part.
        Double d = DoubleUtil.mul(Double.parseDouble(maxLoanRateStr), 100.0);
        Log.e("最高可贷比例", d + "");
        return d + "";
    }

}
