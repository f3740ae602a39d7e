/*
 * Shows one car loan plan and lets the user go back. goInto packs a loan string, car id and plan
 * id into the Intent, and initData hands them to the presenter before asking it to load. The
 * presenter later calls showDetail, which sets the title and price. It then shows or hides the 12,
 * 24 and 36 month blocks and fills the ones left visible, writes the other-payment list, and fills
 * three description fields. Each empty value is replaced by a placeholder text.
 */
package com.velratix.cardealer.model.loandetail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LoanDetail;

import java.util.List;

public class LoanDetailActivity extends BaseActivity<LoanDetailPresenter, LoanDetailModel>
        implements LoanDetailContract.View {

    /**
     * Intent extra keys written by goInto and read back in initData; if the two sides disagree,
     * the presenter keeps its own defaults.
     */
    private static final String EXTRA_LOAN="EXTRA_LOAN";
    private static final String EXTRA_CAR_ID="EXTRA_CAR_ID";
    private static final String EXTRA_LOAN_ID="EXTRA_LOAN_ID";

    /**
     * Blanked in initView and later set to the plan name by showDetail, so the bar shows no text
     * until the detail arrives.
     */
    @BindView(R.id.actionbar_title)
    TextView title;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    // period 12
    @BindView(R.id.tv_loan_period_value_12)
    TextView tvLoanPeriod12;
    @BindView(R.id.tv_first_pay_value_12)
    TextView tvFirstPay12;
    @BindView(R.id.tv_loan_cost_value_12)
    TextView tvLoanCost12;
    @BindView(R.id.tv_monthly_payment_value_12)
    TextView tvMonthlyPayment12;
    @BindView(R.id.divider_period_12)
    View dividerPeriod12;

    // period 24
    @BindView(R.id.tv_loan_period_value_24)
    TextView tvLoanPeriod24;
    @BindView(R.id.tv_first_pay_value_24)
    TextView tvFirstPay24;
    @BindView(R.id.tv_loan_cost_value_24)
    TextView tvLoanCost24;
    @BindView(R.id.tv_monthly_payment_value_24)
    TextView tvMonthlyPayment24;
    @BindView(R.id.divider_period_24)
    View dividerPeriod24;

    // period 36
    @BindView(R.id.tv_loan_period_value_36)
    TextView tvLoanPeriod36;
    @BindView(R.id.tv_first_pay_value_36)
    TextView tvFirstPay36;
    @BindView(R.id.tv_loan_cost_value_36)
    TextView tvLoanCost36;
    @BindView(R.id.tv_monthly_payment_value_36)
    TextView tvMonthlyPayment36;
    @BindView(R.id.divider_period_36)
    View dividerPeriod36;

    @BindView(R.id.tv_other_payment_value)
    TextView tvOtherPayment;

    @BindView(R.id.tv_apply_condition_value)
    TextView tvApplyCondition;

    @BindView(R.id.tv_material_needed_value)
    TextView tvMaterialNeeded;

    @BindView(R.id.tv_product_des_value)
    TextView tvProduceDes;

    @Override
    protected void initView() {
        title.setText("");
    }

    @Override
    protected void initData() {
        // -1 is the fallback when the extra is absent, and only positive ids reach the presenter.
        // goInto with carId 0 or -1 leaves the presenter's carId at 0, which is then sent as
        // car_id.
        int carId = getIntent().getIntExtra(EXTRA_CAR_ID, -1);
        if(carId>0){
            mPresenter.setCarId(carId);
        }
        String loanId = getIntent().getStringExtra(EXTRA_LOAN_ID);
        // loanId and loan are passed on even when null; the model drops loan when it is null or
        // empty but always puts id.
        mPresenter.setLoanId(loanId);
        String loan = getIntent().getStringExtra(EXTRA_LOAN);
        mPresenter.setLoan(loan);

        // Must come after the three setters, because the presenter reads the stored values when it
        // builds the request.
        mPresenter.getLoanDetail();
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_detail;
    }

    @OnClick(R.id.actionbar_back)
    public void back() {
        supportFinishAfterTransition();
    }

    @Override
    public void showDetail(LoanDetail loanDetail) {
        title.setText(loanDetail.getPlanName());
        tvPrice.setText(loanDetail.getActualLoan());

        // Visibility and filling use the same test, so a hidden block is never written and a shown
        // block always is.
        setupPeriodDetailVisibility(loanDetail);

        setupPeriodDetailData(loanDetail);

        setupOtherPayment(loanDetail.getExtra());

        setupDes(loanDetail);
    }

    private void setupPeriodDetailVisibility(LoanDetail loanDetail) {
        // A block shows only when its detail exists and its first-pay text is non-empty. A
        // 24-month detail with firstPay "" hides all five 24-month views, the divider included,
        // even if its monthly payment is set.
        boolean has12 = loanDetail.getLoanPeriod12Detail()!=null && !TextUtils.isEmpty(loanDetail.getLoanPeriod12Detail().getFirstPay());
        tvLoanPeriod12.setVisibility(has12? View.VISIBLE:View.GONE);
        tvFirstPay12.setVisibility(has12? View.VISIBLE:View.GONE);
        tvLoanCost12.setVisibility(has12? View.VISIBLE:View.GONE);
        tvMonthlyPayment12.setVisibility(has12? View.VISIBLE:View.GONE);
        dividerPeriod12.setVisibility(has12? View.VISIBLE:View.GONE);
        boolean has24 = loanDetail.getLoanPeriod24Detail()!=null && !TextUtils.isEmpty(loanDetail.getLoanPeriod24Detail().getFirstPay());
        tvLoanPeriod24.setVisibility(has24? View.VISIBLE:View.GONE);
        tvFirstPay24.setVisibility(has24? View.VISIBLE:View.GONE);
        tvLoanCost24.setVisibility(has24? View.VISIBLE:View.GONE);
        tvMonthlyPayment24.setVisibility(has24? View.VISIBLE:View.GONE);
        dividerPeriod24.setVisibility(has24? View.VISIBLE:View.GONE);
        boolean has36 = loanDetail.getLoanPeriod36Detail()!=null && !TextUtils.isEmpty(loanDetail.getLoanPeriod36Detail().getFirstPay());
        tvLoanPeriod36.setVisibility(has36? View.VISIBLE:View.GONE);
        tvFirstPay36.setVisibility(has36? View.VISIBLE:View.GONE);
        tvLoanCost36.setVisibility(has36? View.VISIBLE:View.GONE);
        tvMonthlyPayment36.setVisibility(has36? View.VISIBLE:View.GONE);
        dividerPeriod36.setVisibility(has36? View.VISIBLE:View.GONE);
    }

    private void setupPeriodDetailData(LoanDetail loanDetail) {
        LoanDetail.LoanPeriodDetail loanPeriod12Detail = loanDetail.getLoanPeriod12Detail();
        if(loanPeriod12Detail!=null && !TextUtils.isEmpty(loanPeriod12Detail.getFirstPay())){
            // In a shown block the first pay is known to be non-empty, but interest and monthly
            // payment may still be empty and then read "--".
            tvFirstPay12.setText(formatStr(loanPeriod12Detail.getFirstPay()));
            tvLoanCost12.setText(formatStr(loanPeriod12Detail.getLoanInterest()));
            tvMonthlyPayment12.setText(formatStr(loanPeriod12Detail.getMonthlyPayment()));
        }
        LoanDetail.LoanPeriodDetail loanPeriod24Detail = loanDetail.getLoanPeriod24Detail();
        if(loanPeriod24Detail!=null && !TextUtils.isEmpty(loanPeriod24Detail.getFirstPay())){
            tvFirstPay24.setText(formatStr(loanPeriod24Detail.getFirstPay()));
            tvLoanCost24.setText(formatStr(loanPeriod24Detail.getLoanInterest()));
            tvMonthlyPayment24.setText(formatStr(loanPeriod24Detail.getMonthlyPayment()));
        }
        LoanDetail.LoanPeriodDetail loanPeriod36Detail = loanDetail.getLoanPeriod36Detail();
        if(loanPeriod36Detail!=null && !TextUtils.isEmpty(loanPeriod36Detail.getFirstPay())){
            tvFirstPay36.setText(formatStr(loanPeriod36Detail.getFirstPay()));
            tvLoanCost36.setText(formatStr(loanPeriod36Detail.getLoanInterest()));
            tvMonthlyPayment36.setText(formatStr(loanPeriod36Detail.getMonthlyPayment()));
        }
    }

    // 不可以为空
    private String formatStr(String str){
        // Null or empty text becomes "--", so formatStr(null) gives "--" while formatStr("3000")
        // returns "3000" unchanged.
        if(TextUtils.isEmpty(str)){
            return "--";
        }
        return str;
    }

    private void setupOtherPayment(List<LoanDetail.LoanDetailExtra> extraList) {
        StringBuilder otherPayment=new StringBuilder();
        // An empty list shows the R.string.empty text rather than a blank field.
        if(extraList.size()==0){
            otherPayment.append(getString(R.string.empty));
        }else{
            for (int i=0;i<extraList.size();i++){
                // Each extra is written as name, then value, then ';', with nothing between name
                // and value. Extras (A,"100") and (B,"200") give "A100;B200;".
                otherPayment.append(extraList.get(i).getName())
                        .append(extraList.get(i).getVal())
                        .append(";");
            }
        }
        tvOtherPayment.setText(otherPayment.toString());
        // Text that spans more than one line is left-aligned and a single line is right-aligned,
        // based on the line count the TextView reports at this call.
        tvOtherPayment.setGravity(tvOtherPayment.getLineCount()>1? Gravity.LEFT:Gravity.RIGHT);
    }

    private void setupDes(LoanDetail loanDetail) {
        // Each of the three descriptions falls back to R.string.empty when it is null or empty.
        String applyCondition = TextUtils.isEmpty(loanDetail.getApplyCondition())? getString(R.string.empty):loanDetail.getApplyCondition();
        tvApplyCondition.setText(applyCondition);
        String materialNeeded = TextUtils.isEmpty(loanDetail.getMaterialNeeded())? getString(R.string.empty):loanDetail.getMaterialNeeded();
        tvMaterialNeeded.setText(materialNeeded);
        String productDes = TextUtils.isEmpty(loanDetail.getProductDes())? getString(R.string.empty):loanDetail.getProductDes();
        tvProduceDes.setText(productDes);
    }

    /**
     * Entry point for other screens. carId must be positive to be forwarded, and loan may be null
     * or empty, in which case it is left out of the request.
     */
    public static void goInto(Activity activity,String loan,int carId,String loanId){
        Intent intent = new Intent(activity, LoanDetailActivity.class);
        intent.putExtra(EXTRA_LOAN,loan);
        intent.putExtra(EXTRA_CAR_ID,carId);
        intent.putExtra(EXTRA_LOAN_ID,loanId);
        activity.startActivity(intent);
    }
}
