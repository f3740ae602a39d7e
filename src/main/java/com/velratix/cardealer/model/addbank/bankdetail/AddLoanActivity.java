/*
 * Lets the user pick which extra cost items apply (purchase tax, insurance, plate fee, GPS fee,
 * add-on fee, handling fee), mark each as financed or not, and enter amounts for the last four,
 * then returns the choice to the caller as JSON. goInto starts the screen for a result, and
 * initData reads the incoming JSON so initView(String) can pre-check items. onCheckedChanged shows
 * or hides each item's radio group and amount field and switches the handling fee between a whole
 * amount in yuan and a percentage. Back, whether the action-bar arrow or the system key, runs
 * inputCheck, which fills the ItemInfo fields and loanInfo; the screen finishes with RESULT_OK
 * only when that check passes.
 */
package com.velratix.cardealer.model.addbank.bankdetail;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.IsLoanInfo;
import com.velratix.cardealer.entity.ItemInfo;
import com.velratix.cardealer.listener.MoneyValueFilter;
import com.velratix.cardealer.utils.JsonUtils;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;

public class AddLoanActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.actionbar_back)
    TextView actionbar_back;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.cb_baoxian)
    CheckBox cb_baoxian;
    @BindView(R.id.cb_gouzhishui)
    CheckBox cb_gouzhishui;
    @BindView(R.id.cb_gps)
    CheckBox cb_gps;
    @BindView(R.id.cb_jiazhuang)
    CheckBox cb_jiazhuang;
    @BindView(R.id.cb_shangpai)
    CheckBox cb_shangpai;
    @BindView(R.id.cb_shouxu)
    CheckBox cb_shouxu;
    @BindView(R.id.cb_rate)
    CheckBox cb_rate;

    @BindView(R.id.rb_baoxian_loan)
    RadioButton rb_baoxian_loan;
    @BindView(R.id.rb_baoxian_notloan)
    RadioButton rb_baoxian_notloan;
    @BindView(R.id.rb_gouzhishui_loan)
    RadioButton rb_gouzhishui_loan;
    @BindView(R.id.rb_gouzhishui_notloan)
    RadioButton rb_gouzhishui_notloan;
    @BindView(R.id.rb_gps_loan)
    RadioButton rb_gps_loan;
    @BindView(R.id.rb_gps_notloan)
    RadioButton rb_gps_notloan;
    @BindView(R.id.rb_jiazhuang_loan)
    RadioButton rb_jiazhuang_loan;
    @BindView(R.id.rb_jiazhuang_notloan)
    RadioButton rb_jiazhuang_notloan;
    @BindView(R.id.rb_shangpai_loan)
    RadioButton rb_shangpai_loan;
    @BindView(R.id.rb_shangpai_notloan)
    RadioButton rb_shangpai_notloan;
    @BindView(R.id.rb_shouxu_loan)
    RadioButton rb_shouxu_loan;
    @BindView(R.id.rb_shouxu_notloan)
    RadioButton rb_shouxu_notloan;
    @BindView(R.id.rg_baoxian)
    RadioGroup rg_baoxian;
    @BindView(R.id.rg_gouzhishui)
    RadioGroup rg_gouzhishui;
    @BindView(R.id.rg_gps)
    RadioGroup rg_gps;
    @BindView(R.id.rg_jiazhuang)
    RadioGroup rg_jiazhuang;
    @BindView(R.id.rg_shangpai)
    RadioGroup rg_shangpai;
    @BindView(R.id.rg_shouxu)
    RadioGroup rg_shouxu;

    @BindView(R.id.tv_gps_jiarong)
    TextView tv_gps_jiarong;
    @BindView(R.id.tv_jiazhuang_jiarong)
    TextView tv_jiazhuang_jiarong;
    @BindView(R.id.tv_shangpai_jiarong)
    TextView tv_shangpai_jiarong;
    @BindView(R.id.tv_shouxu_jiarong)
    TextView tv_shouxu_jiarong;
    @BindView(R.id.et_gps_jiarong)
    EditText et_gps_jiarong;
    @BindView(R.id.et_jiazhuang_jiarong)
    EditText et_jiazhuang_jiarong;
    @BindView(R.id.et_shangpai_jiarong)
    EditText et_shangpai_jiarong;
    @BindView(R.id.et_shouxu_jiarong)
    EditText et_shouxu_jiarong;
    @BindView(R.id.tv_unit_jiarong)
    TextView tv_unit_jiarong;


    /**
     * Holds the result that inputCheck builds and finishAndBack serializes; it is assigned only
     * after all checks pass.
     */
    private IsLoanInfo loanInfo = new IsLoanInfo();
    /**
     * One ItemInfo per cost item. inputCheck sets a field to null when its box is unchecked and
     * recreates it when the box is checked again.
     */
    private ItemInfo gpsFee=new ItemInfo();
    private ItemInfo gzs=new ItemInfo();
    private ItemInfo insureFee=new ItemInfo();
    private ItemInfo jzx=new ItemInfo();
    private ItemInfo licenseFee=new ItemInfo();
    private ItemInfo poundage=new ItemInfo();
    /**
     * Comma-joined titles of the checked items in a fixed order, returned under the key "title".
     */
    private String backItem;
    //去掉多位数字开头的0
    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String value = s.toString();
            // Changing s inside afterTextChanged runs this watcher again, so repeated leading
            // zeros are removed one at a time: "007" becomes "07" and then "7". A lone "0" is kept
            // because its length is 1.
            if (s.toString().length() > 1 && value.startsWith("0")) {
                s.replace(0, 1, "");
            }

        }
    };

    /**
     * Starts this screen for a result, so the caller's onActivityResult gets requestCode code.
     * chekItem is the JSON of an earlier selection, or empty for a fresh form, and initData reads
     * it back under the key "jsonData".
     */
    public static void goInto(Activity myActivity, int comform, String chekItem, int code) {
        Intent intent = new Intent(myActivity, AddLoanActivity.class);
        intent.putExtra("comform", comform);
        intent.putExtra("jsonData", chekItem);
        myActivity.startActivityForResult(intent, code);

    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_addloan;
    }

    @Override
    protected void initView() {

    }

    /**
     * Sets the title, then hands the incoming JSON to the private initView(String) overload, not
     * the empty no-argument initView.
     */
    @Override
    protected void initData() {
        actionbar_title.setText("其他项目");

        String jsondData = getIntent().getStringExtra("jsonData");
        initView(jsondData);
    }

    /**
     * With no JSON, only the handling-fee field is set up, as whole digits of at most 5 characters
     * with leading zeros stripped. Otherwise the JSON is parsed, and each item present in it is
     * checked and shown through setJiaRong. When the handling fee is a rate, that field switches
     * to decimal input limited to 0.0–99.99.
     */
    private void initView(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) {
            et_shouxu_jiarong.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            et_shouxu_jiarong.addTextChangedListener(numberWatcher);
            return;
        }
        //传入了已有数据时，直接回显
        et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // If parsing gives null, nothing is pre-checked and the handling-fee field keeps only the
        // digit key listener set just above.
        IsLoanInfo info = JsonUtils.json2Object(jsonData, IsLoanInfo.class);
        if (info != null) {
            if (info.getGpsFee() != null) {
                // The box is checked before setJiaRong runs, so the loan or not-loan choice
                // restored by setJiaRong wins over any default that a checked-change callback
                // sets.
                cb_gps.setChecked(true);
                tv_gps_jiarong.setVisibility(View.GONE);
                setJiaRong(rg_gps, rb_gps_loan, rb_gps_notloan, et_gps_jiarong, info.getGpsFee().getIsloan(), info.getGpsFee().getVal());

            }
            if (info.getGzs() != null) {
                cb_gouzhishui.setChecked(true);
                setJiaRong(rg_gouzhishui, rb_gouzhishui_loan, rb_gouzhishui_notloan, null, info.getGzs().getIsloan(), null);
            }
            if (info.getInsureFee() != null) {
                cb_baoxian.setChecked(true);
                setJiaRong(rg_baoxian, rb_baoxian_loan, rb_baoxian_notloan, null, info.getInsureFee().getIsloan(), null);
            }
            if (info.getJzx() != null) {
                cb_jiazhuang.setChecked(true);
                tv_jiazhuang_jiarong.setVisibility(View.GONE);
                setJiaRong(rg_jiazhuang, rb_jiazhuang_loan, rb_jiazhuang_notloan, et_jiazhuang_jiarong, info.getJzx().getIsloan(), info.getJzx().getVal());
            }
            if (info.getLicenseFee() != null) {
                cb_shangpai.setChecked(true);
                tv_shangpai_jiarong.setVisibility(View.GONE);
                setJiaRong(rg_shangpai, rb_shangpai_loan, rb_shangpai_notloan, et_shangpai_jiarong, info.getLicenseFee().getIsloan(), info.getLicenseFee().getVal());
            }
            if (info.getPoundage() != null) {
                cb_shouxu.setChecked(true);
                tv_shouxu_jiarong.setVisibility(View.GONE);
                setJiaRong(rg_shouxu, rb_shouxu_loan, rb_shouxu_notloan, et_shouxu_jiarong, info.getPoundage().getIsloan(), info.getPoundage().getVal());
                // getIsrate is compared with "1"; any other value is treated as a fixed amount in
                // yuan.
                if (info.getPoundage().getIsrate().equalsIgnoreCase("1")) {
                    //如果设置的是利率，那么小数点保留2位，最大是99.99
                    cb_rate.setChecked(true);
                    tv_unit_jiarong.setText("%");
                    et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    et_shouxu_jiarong.setFilters(new InputFilter[]{new MoneyValueFilter()});
                    // numberWatcher would turn "0.5" into ".5" by dropping the leading zero, so it
                    // must not run while the field holds a percentage.
                    et_shouxu_jiarong.removeTextChangedListener(numberWatcher);
                    LimitInputUtils.limitInput(et_shouxu_jiarong, 99.99, 0.0, this, "请输入0.01-99.99数字");

                } else {
                    cb_rate.setChecked(false);
                    tv_unit_jiarong.setText("元");
                    et_shouxu_jiarong.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    // This removes the watcher held by LimitInputUtils, if there is one, so the
                    // percentage limit no longer applies to a yuan amount.
                    TextWatcher watcher = LimitInputUtils.getTextWatcher();
                    if (watcher != null) {
                        et_shouxu_jiarong.removeTextChangedListener(watcher);
                    }
                    et_shouxu_jiarong.addTextChangedListener(numberWatcher);
                }
            }
        }
    }

    /**
     * Shows the item's radio group and, for items that carry an amount, fills and shows the amount
     * field; et_count and val are passed as null for purchase tax and insurance, which have no
     * amount. An isloan of "1", in any letter case, checks the loan button; any other value checks
     * the not-loan button.
     */
    private void setJiaRong(RadioGroup radioGroup, RadioButton rb_loan, RadioButton rb_notloan, EditText et_count, String isloan, String val) {
        radioGroup.setVisibility(View.VISIBLE);
        if (et_count != null) {
            et_count.setText("" + val);
            et_count.setVisibility(View.VISIBLE);
        }
        if (isloan.equalsIgnoreCase("1")) {
            rb_loan.setChecked(true);
        } else {

            rb_notloan.setChecked(true);
        }

    }

    /**
     * Wires every checkbox to onCheckedChanged and the placeholder texts and back arrow to
     * onClick. Only the plate, GPS and add-on fields get numberWatcher here; the handling-fee
     * field gets it in initView or onCheckedChanged, because whether it applies depends on rate
     * mode.
     */
    @Override
    protected void initListener() {
        cb_gouzhishui.setOnCheckedChangeListener(this);
        cb_baoxian.setOnCheckedChangeListener(this);
        cb_shangpai.setOnCheckedChangeListener(this);
        cb_gps.setOnCheckedChangeListener(this);
        cb_jiazhuang.setOnCheckedChangeListener(this);
        cb_shouxu.setOnCheckedChangeListener(this);
        cb_rate.setOnCheckedChangeListener(this);

        tv_shouxu_jiarong.setOnClickListener(this);
        tv_gps_jiarong.setOnClickListener(this);
        tv_jiazhuang_jiarong.setOnClickListener(this);
        tv_shangpai_jiarong.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);


        et_shangpai_jiarong.addTextChangedListener(numberWatcher);
        et_gps_jiarong.addTextChangedListener(numberWatcher);
        et_jiazhuang_jiarong.addTextChangedListener(numberWatcher);


    }

    /**
     * Checking an item shows its radio group with "loan" selected by default, and for amount items
     * hides the placeholder text and shows the edit field. Unchecking reverses the visibility but
     * leaves any typed amount in the field; inputCheck ignores it because it reads only checked
     * items. cb_rate switches the handling-fee field between a percentage and a yuan amount.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_baoxian:
                    rg_baoxian.setVisibility(View.VISIBLE);
                    rb_baoxian_loan.setChecked(true);
                    break;

                case R.id.cb_gouzhishui:
                    rg_gouzhishui.setVisibility(View.VISIBLE);
                    rb_gouzhishui_loan.setChecked(true);
                    break;
                case R.id.cb_gps:
                    rg_gps.setVisibility(View.VISIBLE);
                    rb_gps_loan.setChecked(true);
                    et_gps_jiarong.setVisibility(View.VISIBLE);
                    tv_gps_jiarong.setVisibility(View.GONE);

                    break;
                case R.id.cb_shangpai:
                    rg_shangpai.setVisibility(View.VISIBLE);
                    rb_shangpai_loan.setChecked(true);
                    et_shangpai_jiarong.setVisibility(View.VISIBLE);
                    tv_shangpai_jiarong.setVisibility(View.GONE);
                    break;
                case R.id.cb_jiazhuang:
                    rg_jiazhuang.setVisibility(View.VISIBLE);
                    rb_jiazhuang_loan.setChecked(true);
                    tv_jiazhuang_jiarong.setVisibility(View.GONE);
                    et_jiazhuang_jiarong.setVisibility(View.VISIBLE);
                    break;
                case R.id.cb_shouxu:
                    rg_shouxu.setVisibility(View.VISIBLE);
                    rb_shouxu_loan.setChecked(true);
                    tv_shouxu_jiarong.setVisibility(View.GONE);
                    et_shouxu_jiarong.setVisibility(View.VISIBLE);

                    break;
                case R.id.cb_rate:
                    // The handling-fee field is looked up again by id before it is reconfigured
                    // for percentage input.
                    et_shouxu_jiarong = null;
                    et_shouxu_jiarong = findViewById(R.id.et_shouxu_jiarong);
                    // Text is cleared because a value typed under one unit means nothing under the
                    // other; for example, 500 yuan is outside the 0.01–99.99 percent range.
                    et_shouxu_jiarong.setText("");
                    tv_unit_jiarong.setText("%");
                    // This records rate mode on the poundage item directly; inputCheck later sets
                    // it again from cb_rate.isChecked().
                    poundage.setIsrate("1");

                    et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    et_shouxu_jiarong.setFilters(new InputFilter[]{new MoneyValueFilter()});
                    et_shouxu_jiarong.removeTextChangedListener(numberWatcher);
                    LimitInputUtils.limitInput(et_shouxu_jiarong, 99.99, 0.0, this, "请输入0.01-99.99数字");
                    break;
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.cb_baoxian:
                    rg_baoxian.setVisibility(View.GONE);
                    break;
                case R.id.cb_gouzhishui:
                    rg_gouzhishui.setVisibility(View.GONE);
                    break;
                case R.id.cb_gps:
                    rg_gps.setVisibility(View.GONE);
                    tv_gps_jiarong.setVisibility(View.VISIBLE);
                    et_gps_jiarong.setVisibility(View.GONE);

                    break;
                case R.id.cb_shangpai:
                    rg_shangpai.setVisibility(View.GONE);
                    tv_shangpai_jiarong.setVisibility(View.VISIBLE);
                    et_shangpai_jiarong.setVisibility(View.GONE);
                    break;
                case R.id.cb_jiazhuang:
                    rg_jiazhuang.setVisibility(View.GONE);
                    tv_jiazhuang_jiarong.setVisibility(View.VISIBLE);
                    et_jiazhuang_jiarong.setVisibility(View.GONE);
                    break;
                case R.id.cb_shouxu:
                    rg_shouxu.setVisibility(View.GONE);
                    tv_shouxu_jiarong.setVisibility(View.VISIBLE);
                    et_shouxu_jiarong.setVisibility(View.GONE);
                    break;
                case R.id.cb_rate:
                    // This branch undoes the rate setup in the opposite way: it restores the
                    // 5-digit whole-number input, drops the LimitInputUtils watcher and adds
                    // numberWatcher back.
                    et_shouxu_jiarong = null;
                    et_shouxu_jiarong = findViewById(R.id.et_shouxu_jiarong);
                    tv_unit_jiarong.setText("元");
                    et_shouxu_jiarong.setText("");
                    poundage.setIsrate("0");


                    et_shouxu_jiarong.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

                    et_shouxu_jiarong.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    TextWatcher watcher = LimitInputUtils.getTextWatcher();
                    if (watcher != null) {
                        et_shouxu_jiarong.removeTextChangedListener(watcher);
                    }
                    // numberWatcher is removed in rate mode, so it is added back here for the yuan
                    // amount.
                    et_shouxu_jiarong.addTextChangedListener(numberWatcher);
                    break;
            }
        }
    }

    /**
     * The placeholder texts can be clicked only while their item is unchecked, since checking
     * hides them, so every click other than back shows the hint to select the item first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finishAndBack();

                break;
            default:
                // The final argument 0 is passed to ToastUtil.showShort here and at every other
                // call in this class.
                ToastUtil.showShort(getMyActivity(), "请先选择项目", 0);
        }
    }

    /**
     * Leaves the screen only when inputCheck passes; otherwise its toast has already told the user
     * which amount is missing, and the screen stays open.
     */
    private void finishAndBack() {
        if (inputCheck()) {
            String json = JsonUtils.toJson(loanInfo);
            // Each item title in backItem except the handling fee ends with a comma, so a trailing
            // comma is dropped; for example, "购置税,保险费," becomes "购置税,保险费". When the handling fee
            // is included it comes last and adds no comma.
            if (!TextUtils.isEmpty(backItem) && backItem.endsWith(",")) {
                backItem = backItem.substring(0, backItem.length() - 1);
            }
            Intent intent = new Intent();
            intent.putExtra("title", backItem);
            intent.putExtra("dataJson", json);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private boolean inputCheck() {
        // backItem is rebuilt on every call, so a failed check followed by a retry never adds a
        // title twice.
        backItem = "";
        if (!cb_gouzhishui.isChecked()) {
            gzs = null;
        } else {
            backItem = "购置税,";
            if (gzs == null) {
                gzs = new ItemInfo();
            }
            // Item fields set to null for an unchecked box on an earlier call are recreated here;
            // isloan is stored as "1" for financed and "0" for not financed.
            gzs.setIsloan(rb_gouzhishui_loan.isChecked() ? "1" : "0").setName("购置税");
        }
        if (!cb_baoxian.isChecked()) {
            insureFee = null;
        } else {
            backItem += "保险费,";
            if (insureFee == null) {
                insureFee = new ItemInfo();
            }
            insureFee.setIsloan(rb_baoxian_loan.isChecked() ? "1" : "0").setName("保险费");
        }
        if (!cb_shangpai.isChecked()) {
            licenseFee = null;
        } else {
            String jiarong = et_shangpai_jiarong.getText().toString();
            // An empty amount stops the check at the first missing field, in the order plate fee,
            // GPS, add-on fee, handling fee. Earlier fields may already be changed, but loanInfo
            // is assigned only after all checks pass, so it keeps its previous contents on
            // failure.
            if (TextUtils.isEmpty(jiarong)) {
                ToastUtil.showShort(getMyActivity(), "请输入上牌费", 0);
                return false;
            }
            if (licenseFee == null) {
                licenseFee = new ItemInfo();
            }
            licenseFee.setIsloan(rb_shangpai_loan.isChecked() ? "1" : "0").setName("上牌费");
            licenseFee.setVal(jiarong);
            backItem += "上牌费,";
        }
        if (!cb_gps.isChecked()) {
            gpsFee = null;
        } else {
            String jiarong = et_gps_jiarong.getText().toString();
            if (TextUtils.isEmpty(jiarong)) {
                ToastUtil.showShort(getMyActivity(), "请输入GPS费用", 0);
                return false;
            }
            if (gpsFee == null) {
                gpsFee = new ItemInfo();
            }
            gpsFee.setIsloan(rb_gps_loan.isChecked() ? "1" : "0").setName("GPS费");
            gpsFee.setVal(jiarong);
            backItem += "GPS费,";
        }
        if (!cb_jiazhuang.isChecked()) {
            jzx = null;
        } else {
            String jiarong = et_jiazhuang_jiarong.getText().toString();
            if (TextUtils.isEmpty(jiarong)) {
                ToastUtil.showShort(getMyActivity(), "请输入加装费", 0);
                return false;
            }
            if (jzx == null) {
                jzx = new ItemInfo();
            }
            jzx.setIsloan(rb_jiazhuang_loan.isChecked() ? "1" : "0").setName("加装费");
            jzx.setVal(jiarong);
            backItem += "加装费,";
        }
        if (!cb_shouxu.isChecked()) {
            poundage = null;
        } else {
            // Rate mode is read from the checkbox at submit time, so the stored israte always
            // matches what the user sees.
            Boolean israte = cb_rate.isChecked() ? true : false;

            String jiarong = et_shouxu_jiarong.getText().toString();
            if (TextUtils.isEmpty(jiarong)) {
                ToastUtil.showShort(getMyActivity(), "请输入手续费用", 0);
                return false;
            }
            if (poundage == null) {
                poundage = new ItemInfo();
            }
            poundage.setIsloan(rb_shouxu_loan.isChecked() ? "1" : "0");
            poundage.setIsrate(israte ? "1" : "0");

            // Decimal input can start with a dot, so ".5" is stored as "0.5"; whole-number input
            // never starts with a dot.
            if (jiarong.startsWith(".")) {
                jiarong = "0" + jiarong;
            }

            poundage.setVal(jiarong).setName("手续费");
            backItem += "手续费";
        }
        // Unchecked items are null here, so they are set as null on loanInfo before JsonUtils
        // serializes it in finishAndBack.
        loanInfo.setLicenseFee(licenseFee).setJzx(jzx).setInsureFee(insureFee).setGzs(gzs).setGpsFee(gpsFee).setPoundage(poundage);
        return true;

    }

    /**
     * super.onBackPressed is not called, so the system back key follows the same
     * validate-and-return path as the action-bar arrow and cannot leave while a checked amount is
     * empty.
     */
    @Override
    public void onBackPressed() {
        finishAndBack();
    }
}
