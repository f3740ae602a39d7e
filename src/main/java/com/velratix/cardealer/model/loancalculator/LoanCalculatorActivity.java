/*
 * Presents a car-loan calculator form: car type, loan type, down-payment percent and repayment
 * period are single-choice horizontal lists, while car price, interest rate and tail percent are
 * typed in. The presenter pulls the form through the View getters and pushes results back through
 * showPurchaseTax, showInsurance and showOtherProgramDetail into the program-detail list. Closing
 * the soft keyboard with a price entered, or changing the down-payment choice, triggers
 * recalculation. The insurance and other-program screens are opened for a result that
 * onActivityResult hands to the presenter. Text watchers keep the price a positive integer and
 * rewrite decimal fields whose parts exceed two characters.
 */
package com.velratix.cardealer.model.loancalculator;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.LoanCalculatorSingleItemAdapter;
import com.velratix.cardealer.adapter.OtherProgramDetailAdapter;
import com.velratix.cardealer.adapter.SingleChoiceAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.IsLoanInfo;
import com.velratix.cardealer.model.addbank.bankdetail.AddLoanActivity;
import com.velratix.cardealer.model.loancalculatorresult.CalcuInsuranceActivity;
import com.velratix.cardealer.utils.EmptyTextWatcher;
import com.velratix.cardealer.utils.FormatUtils;
import com.velratix.cardealer.utils.KeyboardWatcher;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.Arrays;

public class LoanCalculatorActivity extends BaseActivity<LoanCalculatorPresenter, LoanCalculatorModel>
        implements LoanCalculatorContract.View {
    /**
     * These codes tell the two launched screens' results apart in onActivityResult.
     */
    private static final int REQUEST_CALC_INSURANCE_CODE = 1000;
    private static final int REQUEST_OTHER_PROGRAM_CODE = 1005;

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.actionbar_title)
    TextView tvTitle;
    @BindView(R.id.actionbar_confirm)
    TextView tvClear;
    @BindView(R.id.recycler_car_type_content)
    RecyclerView recyclerCarType;
    @BindView(R.id.recycler_loan_type)
    RecyclerView recyclerLoanType;
    @BindView(R.id.edit_car_price)
    EditText editCarPrice;
    @BindView(R.id.recycler_first_pay_percent)
    RecyclerView recyclerFirstPayPercent;
    @BindView(R.id.tv_tail_percent_title)
    TextView tvTailPercentTitle;
    @BindView(R.id.edit_tail_percent)
    EditText editTailPercent;
    @BindView(R.id.tv_tail_percent_unit)
    TextView tvTailPercentUnit;
    @BindView(R.id.divider_4)
    View dividerRepayPeriod;
    @BindView(R.id.edit_interest_rate)
    EditText editInterestRate;
    @BindView(R.id.recycler_repay_period)
    RecyclerView recyclerRepayPeriod;
    @BindView(R.id.recycler_program_detail_content)
    RecyclerView recyclerProgramDetail;
    @BindView(R.id.tv_other_program_content)
    TextView tvOtherProgram;
    @BindView(R.id.tv_program_detail_title)
    TextView tvProgramDetailTitle;

    private LoanCalculatorSingleItemAdapter carTypeAdapter;
    private LoanCalculatorSingleItemAdapter loanTypeAdapter;
    private LoanCalculatorSingleItemAdapter firstPayPercentAdapter;
    private LoanCalculatorSingleItemAdapter repayPeriodAdapter;

    private OtherProgramDetailAdapter otherProgramDetailAdapter;

    /**
     * Price used by the last recalculation on keyboard close; the insurance item falls back to it
     * when the field is empty, and reset clears it.
     */
    private String lastCalCarPrice = "";

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_calculator;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model; every mPresenter call from the
        // listeners relies on it.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.loan_calculator);
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText(R.string.clear);
        // initListener dereferences these four adapters and otherProgramDetailAdapter, so it
        // depends on initView having run first.
        carTypeAdapter = setupRecyclerViewWithData(recyclerCarType, R.array.car_type);
        loanTypeAdapter = setupRecyclerViewWithData(recyclerLoanType, R.array.loan_type);
        firstPayPercentAdapter = setupRecyclerViewWithData(recyclerFirstPayPercent, R.array.first_pay_percent);
        repayPeriodAdapter = setupRecyclerViewWithData(recyclerRepayPeriod, R.array.repay_period);
        setupOtherProgramDetailRecycler();
        //设置默认选中项
        carTypeAdapter.setItemSelectedAndScrollTo(0);
        loanTypeAdapter.setItemSelectedAndScrollTo(0);
        firstPayPercentAdapter.setItemSelectedAndScrollTo(4);
        repayPeriodAdapter.setItemSelectedAndScrollTo(2);
        // The tail-percent row starts hidden, so getTailPercentStr returns null until a
        // non-leaseback loan type is selected.
        setTailPercentAboutViewVisibility(false);
        // DigitsKeyListener(false, true) accepts digits and a decimal point but no sign.
        editInterestRate.setKeyListener(new DigitsKeyListener(false,true));
        editTailPercent.setKeyListener(new DigitsKeyListener(false,true));
        setupTextWatcher();
    }

    @Override
    public void showOtherProgramDetail(IsLoanInfo isLoanInfo) {
        otherProgramDetailAdapter.setDetailData(isLoanInfo);
    }

    private LoanCalculatorSingleItemAdapter setupRecyclerViewWithData(
            RecyclerView recyclerView, int arrayResId) {
        // The third argument reverses the layout, so items are laid out from the end of the
        // horizontal row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        LoanCalculatorSingleItemAdapter adapter = new LoanCalculatorSingleItemAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Choices come from a string-array resource, and the indices passed to
        // setItemSelectedAndScrollTo refer to that array's order.
        adapter.setSingleChoiceData(Arrays.asList(getResources().getStringArray(arrayResId)));
        return adapter;
    }

    private void setupOtherProgramDetailRecycler() {
        recyclerProgramDetail.setLayoutManager(new LinearLayoutManager(this));
        otherProgramDetailAdapter = new OtherProgramDetailAdapter();
        otherProgramDetailAdapter.bindToRecyclerView(recyclerProgramDetail);
    }

    private void setupTextWatcher() {
        editCarPrice.addTextChangedListener(new NumberTextWatcher(editCarPrice));
        editInterestRate.addTextChangedListener(new DecimalTextWatcher(editInterestRate));
        editTailPercent.addTextChangedListener(new DecimalTextWatcher(editTailPercent));
    }

    @Override
    protected void initListener() {
        // KeyboardWatcher observes the root's global layout to detect the soft keyboard opening
        // and closing.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(layoutRoot);
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        keyboardWatcher.addSoftKeyboardStateListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                // Recalculation runs only when the keyboard closes with a non-empty price, and
                // that is the only place lastCalCarPrice is updated from the field.
                if (!TextUtils.isEmpty(editCarPrice.getText().toString())) {
                    lastCalCarPrice = editCarPrice.getText().toString();
                    mPresenter.reCalculatePurchaseTax(lastCalCarPrice);
                    mPresenter.reCalculateInsurance(lastCalCarPrice);
                    mPresenter.reCalculatePoundage();
                }
            }
        });
        carTypeAdapter.setOnItemSelectListener(new SingleChoiceAdapter.OnItemSelectListener<String>() {
            @Override
            public void onSelected(View selectableView, String data) {
                //选择新车时，重新设置贷款类型、贷款成数和贷款期数的选中项
                if (data.equals(getString(R.string.calculator_new_car))) {
                    // Picking the new-car type forces loan type index 1, down payment index 6 and
                    // period index 2; other car types leave the choices as they are.
                    loanTypeAdapter.setItemSelectedAndScrollTo(1);
                    firstPayPercentAdapter.setItemSelectedAndScrollTo(6);
                    repayPeriodAdapter.setItemSelectedAndScrollTo(2);
                }
            }

            @Override
            public void onCancelSelected(View selectableView, String data) {

            }
        });

        loanTypeAdapter.setOnItemSelectListener(new SingleChoiceAdapter.OnItemSelectListener<String>() {
            @Override
            public void onSelected(View selectableView, String data) {
                // The tail-percent controls show for every loan type except leaseback.
                setTailPercentAboutViewVisibility(
                        !data.equals(getString(R.string.calculator_leaseback)));
            }

            @Override
            public void onCancelSelected(View selectableView, String data) {

            }
        });

        otherProgramDetailAdapter.setOnCanClickItemClickListener(new OtherProgramDetailAdapter.OnCanClickItemClickListener() {
            @Override
            public void onClick(String title) {
                String carPriceStr = editCarPrice.getText().toString();
                // Falls back to the last calculated price. parseInt throws on an empty string or a
                // value beyond int range, such as "3000000000", and the catch then skips opening
                // the insurance screen.
                if (TextUtils.isEmpty(carPriceStr)) {
                    carPriceStr = lastCalCarPrice;
                }
                try {
                    int insurancePrice = Integer.parseInt(carPriceStr);
                    CalcuInsuranceActivity.goTo(activity,
                            1,
                            mPresenter.getInsuranceInfoStr(),
                            insurancePrice,
                            REQUEST_CALC_INSURANCE_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        firstPayPercentAdapter.setOnItemSelectListener(new SingleChoiceAdapter.OnItemSelectListener<String>() {
            @Override
            public void onSelected(View selectableView, String data) {
                // A down-payment change recomputes only the poundage; purchase tax and insurance
                // are recomputed on keyboard close.
                mPresenter.reCalculatePoundage();
            }

            @Override
            public void onCancelSelected(View selectableView, String data) {
            }
        });
    }

    /**
     * 设置尾款相关控件的显示状态
     *
     * @param isVisible 是否显示
     */
    private void setTailPercentAboutViewVisibility(boolean isVisible) {
        // The divider, title, unit and field switch together; GONE makes them take no space.
        dividerRepayPeriod.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvTailPercentTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvTailPercentUnit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        editTailPercent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCarPriceStr() {
        return editCarPrice.getText().toString();
    }

    @Override
    public String getFirstPayPercentStr() {
        return firstPayPercentAdapter.getSelectedData();
    }

    @Override
    public String getTailPercentStr() {
        // A hidden field yields null rather than its text, so a value left in the hidden field,
        // including the "0" from autoFillTailPercent, is not passed on.
        return editTailPercent.getVisibility() == View.VISIBLE ?
                editTailPercent.getText().toString() : null;
    }

    @Override
    public String getYearInterestRateStr() {
        return editInterestRate.getText().toString();
    }

    @Override
    public String getRepayPeriodStr() {
        return repayPeriodAdapter.getSelectedData();
    }

    @Override
    public void showPurchaseTax(String purchaseTax) {
        otherProgramDetailAdapter.updatePurchaseTax(purchaseTax);
    }

    @Override
    public void showInsurance(String insurance) {
        otherProgramDetailAdapter.updateInsurance(insurance);
    }

    @OnClick(R.id.actionbar_back_image)
    public void back() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard against the focused view's window before leaving; both checks avoid
        // dereferencing null.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        onBackPressed();
    }

    @OnClick({R.id.btn_other_program, R.id.layout_other_program})
    public void selectOtherProgram() {
        // Only the car price is required before choosing another program.
        if (checkCarPrice()) {
            AddLoanActivity.goInto(activity,
                    2,
                    mPresenter.getIsLoanInfoStr(),
                    REQUEST_OTHER_PROGRAM_CODE);
        }
    }

    @OnClick(R.id.actionbar_confirm)
    public void clearSelection() {
        reset();
    }

    /**
     * Restores the same defaults as initView, empties the inputs and program title, hides the
     * detail section and has the presenter reset its own state.
     */
    public void reset() {
        carTypeAdapter.setItemSelectedAndScrollTo(0);
        loanTypeAdapter.setItemSelectedAndScrollTo(0);
        firstPayPercentAdapter.setItemSelectedAndScrollTo(4);
        repayPeriodAdapter.setItemSelectedAndScrollTo(2);
        setTailPercentAboutViewVisibility(false);
        editCarPrice.setText("");
        editInterestRate.setText("");
        editTailPercent.setText("");
        lastCalCarPrice = "";
        tvOtherProgram.setText("");
        setupProgramDetailVisibility(false);
        mPresenter.reset();
    }

    @OnClick(R.id.btn_calculate_loan)
    public void calculate() {
        if (checkInput()) {
            // An empty tail field becomes "0" before the presenter reads it; checkInput has
            // already required a price and an interest rate.
            autoFillTailPercent();
            mPresenter.calculate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as the user backing out, go straight to the
        // superclass and leave the presenter untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CALC_INSURANCE_CODE:
                    String jsonStr = data.getStringExtra("jsonStr");
                    mPresenter.handleInsuranceResult(jsonStr);
                    break;
                case REQUEST_OTHER_PROGRAM_CODE:
                    String title = data.getStringExtra("title");
                    tvOtherProgram.setText(title);
                    mPresenter.handleOtherProgramResult(data.getStringExtra("dataJson"));
                    // The program-detail section shows only when the returned title is non-empty.
                    setupProgramDetailVisibility(!TextUtils.isEmpty(title));
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupProgramDetailVisibility(boolean isVisible) {
        tvProgramDetailTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        recyclerProgramDetail.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private boolean checkInput() {
        if (!checkCarPrice()) {
            return false;
        }

        if (TextUtils.isEmpty(editInterestRate.getText().toString())) {
            showToast(getString(R.string.calculator_hint_please_input_interest_rate));
            return false;
        }
        return true;
    }

    private boolean checkCarPrice() {
        if (TextUtils.isEmpty(editCarPrice.getText().toString())) {
            showToast(getString(R.string.calculator_hint_please_input_car_price));
            return false;
        }
        return true;
    }

    /**
     * 当尾款数目为空时自动填0
     */
    private void autoFillTailPercent() {
        // This also runs when the tail row is hidden; getTailPercentStr then ignores the field.
        if (TextUtils.isEmpty(editTailPercent.getText().toString())) {
            editTailPercent.setText("0");
        }
    }

    private void showToast(String msg) {
        ToastUtil.showShort(this, msg, R.mipmap.icon_fail);
    }

    /**
     * Clears the price field whenever it holds zero, a negative number or text that does not parse
     * as an int, e.g. "0" or "3000000000".
     */
    private static class NumberTextWatcher extends EmptyTextWatcher{

        private EditText changeEdit;

        private NumberTextWatcher(EditText changeEdit) {
            this.changeEdit = changeEdit;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field re-enters this method with empty text, and this early return ends
            // that second pass.
            if (s.toString().equals("")) {
                return;
            }

            try {
                int number = Integer.parseInt(s.toString());
                if (number <= 0) {
                    changeEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                changeEdit.setText("");
            }
        }
    }

    private static class DecimalTextWatcher extends EmptyTextWatcher {
        private EditText changeEdit;

        private DecimalTextWatcher(EditText changeEdit) {
            this.changeEdit = changeEdit;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String numberStr = s.toString();
            if (numberStr.equals("")) {
                return;
            }

            // split drops trailing empty strings, so "12." gives one part and ".5" gives two, and
            // both are accepted unchanged. Two or more points, as in "6..7" or "1.2.3", give three
            // parts and clear the field.
            String[] split = numberStr.split("\\.");
            if (split.length == 1) {
                //没有小数点
                //例：12
                if (split[0].length() <= 2) {
                    return;
                }
                //例：长度超过2的12345
                changeEdit.setText(FormatUtils.formatStrLen(split[0], 2, true));
            } else if (split.length == 2) {
                //含小数点
                //例：1.5或2.96
                if (split[0].length() <= 2 && split[1].length() <= 2) {
                    return;
                }
                //例：长度超过2的123.456
                String intStr = FormatUtils.formatStrLen(
                        FormatUtils.formatNullStr(split[0], "0"),
                        2,
                        true);
                String decimalPartStr = FormatUtils.formatStrLen(split[1], 2, true);
                // setText re-enters this watcher with the rewritten text.
                changeEdit.setText(String.format("%s.%s", intStr, decimalPartStr));
            } else {
                //例：.2.4或6..7
                changeEdit.setText("");
            }
            // Rewriting the text moves the cursor, so it is put back at the end; this line is
            // reached only after a rewrite or a clear.
            changeEdit.setSelection(changeEdit.getText().length());
        }
    }

    /**
     * Starts the calculator with no extras; every field begins at its defaults.
     */
    public static void goInto(Activity activity) {
        Intent intent = new Intent(activity, LoanCalculatorActivity.class);
        activity.startActivity(intent);
    }
}
