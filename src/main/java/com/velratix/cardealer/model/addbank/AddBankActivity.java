/*
 * Drives a form for creating or editing a loan plan. ButterKnife binds the widgets, and the
 * presenter is wired with this view and the model. It is handed the launching intent to fill the
 * form through the set methods, and on confirm it reads the form back through the get methods.
 * Free-text sections, tags, the loan base and the extra section are edited in separate activities
 * started for a result with request codes 1000 to 1005. onActivityResult writes each returned
 * value into both its label and the backing string field that the getters return.
 */
package com.velratix.cardealer.model.addbank;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.model.addbank.bankdetail.AddLoanActivity;
import com.velratix.cardealer.model.addbank.bankdetail.LoanInputActivity;
import com.velratix.cardealer.model.addbank.bankdetail.loanbase.LoanBaseActivity;
import com.velratix.cardealer.model.addbank.bankdetail.productsign.ProductSignActivity;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 新增贷款方案
 */
public class AddBankActivity  extends BaseActivity<AddBankPresenter,AddBankModel> implements AddBankContract.View {

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    @BindView(R.id.companyName_et)
    EditText companyName_et;

    @BindView(R.id.planName_et)
    EditText planName_et;

    @BindView(R.id.yearrate12)
    EditText yearRate12;

    @BindView(R.id.yearrate24)
    EditText yearRate24;

    @BindView(R.id.yearrate36)
    EditText yearRate36;

    /**
     * Each checkbox gates the rate field above it: its listener in initListener clears that field
     * and enables it only while the box is checked.
     */
    @BindView(R.id.checkbox_12)
    CheckBox checkBox_12;

    @BindView(R.id.checkbox_24)
    CheckBox checkBox_24;

    @BindView(R.id.checkbox_36)
    CheckBox checkBox_36;

    @BindView(R.id.maxloan_et)
    EditText maxloan_et;

    @BindView(R.id.tablayout_add)
    TabLayout tablayout_add;

    @BindView(R.id.rb_zhizu)
    RadioButton rb_zhizu;

    /**
     * Fixed-size list view over titles, built in initData; tab index i shows list.get(i) + "%", so
     * the list maps a tab position to its percentage and back, e.g. index 3 is 30.
     */
    private List<Integer> list;
    @BindView(R.id.tv_daikuanjishu_add)
    TextView tv_daikuanjishu_add;
    /**
     * Eight percentages, 0 to 70 in steps of 10, one per tab.
     */
    private Integer[] titles = (new Integer[]{0, 10, 20, 30, 40, 50, 60, 70});
    /**
     * Labels indexed by the zero-based loan base position; setLoanBase subtracts one from its
     * argument before indexing.
     */
    private String[] baseType = new String[]{"车e估商家版评估价", "车辆售价", "新车指导价"};
    @BindView(R.id.ll_weikuan_add)
    LinearLayout ll_weikuan_add;
    @BindView(R.id.rb_huizu)
    RadioButton rb_huizu;
    @BindView(R.id.et_weikuan)
    EditText et_weikuan;
    @BindView(R.id.tv_shenqingtiaojian_add)
    TextView tv_shenqingtiaojian_add;
    @BindView(R.id.tv_suoxucailiao_add)
    TextView tv_suoxucailiao_add;
    @BindView(R.id.tv_canpinshuoming_add)
    TextView tv_canpinshuoming_add;
    @BindView(R.id.tv_chanpinbiaoqian_add)
    TextView tv_chanpinbiaoqian_add;
    @BindView(R.id.tv_jiarong_add)
    TextView tv_jiarong_add;
    @BindView(R.id.rb_newCar)
    RadioButton rb_newCar;
    @BindView(R.id.rb_sencondCar)
    RadioButton rb_sencondCar;
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;

    private boolean need_wei = false;
    /**
     * 车辆类型(1新车2二手车)
     */
    private int carType = 2;
    @BindView(R.id.maxLoanRate_et)
    EditText maxLoanRate_et ;
    /**
     * Taken from the "isAdd" extra in initData; setDefaultTable scrolls the tab strip only while
     * this is true and then clears it, so an edit launch never scrolls.
     */
    private boolean scollFlag = true;
    /**
     * Zero-based index sent to the loan base picker; reset to 0 whenever the car type changes and
     * overwritten by the picker's "position" result.
     */
    private int loanBasePosition = 0;
    /**
     * These strings back the getters for the text sections, so the values returned are what was
     * set or returned by a sub-screen, not what the labels currently show.
     */
    private String suoxu = "";
    private String tiaojian = "";
    private String chanpin = "";
    private String biaoqian = "";
    /**
     * Stored by setDefualtBiaoQian and forwarded with biaoqian to the tag picker.
     */
    private String serverTags = "";
    private String jiaRongJson = "";



    @Override
    protected Integer getContentId() {
        return R.layout.activity_addbank;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_confirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        actionbar_title.setText(title);
    }

    /**
     * Moves the cursor to the end of a non-empty name so typing continues after the existing text.
     */
    @Override
    public void setPlanName(String name) {
        planName_et.setText(name);
        if(name.length()>0){
            planName_et.setSelection(name.length());
        }
    }

    @Override
    public void setCompanyName(String name) {
        companyName_et.setText(name);

    }

    /**
     * The box is checked unless the rate is null, "0" or "0.00". A change of checked state makes
     * its listener clear the field, so the text is set afterwards to survive. "0" and null show an
     * empty field, while "0.00" is still written into the now disabled field.
     */
    @Override
    public void setYearRate12(String rate) {
        checkBox_12.setChecked(rate != null && !rate.equals("0") && !rate.equals("0.00"));
        yearRate12.setText((rate==null||rate.equals("0"))?"":rate);
    }

    @Override
    public void setYearRate24(String rate) {
        checkBox_24.setChecked(rate != null && !rate.equals("0") && !rate.equals("0.00"));
        yearRate24.setText((rate==null||rate.equals("0"))?"":rate);
    }

    @Override
    public void setYearRate36(String rate) {
        checkBox_36.setChecked(rate != null && !rate.equals("0") && !rate.equals("0.00"));
        yearRate36.setText((rate==null||rate.equals("0"))?"":rate);
    }

    @Override
    public void setMaxLoanRate(String rate) {
    }
    @Override
    public void setMaxLoan(String loan) {
        maxloan_et.setText(loan);
    }

    @Override
    public String getPlanName() {
        return planName_et.getText().toString().trim();
    }

    @Override
    public String getCompanyName() {
        return companyName_et.getText().toString().trim();
    }

    @Override
    public String getYearRate12() {
        return yearRate12.getText().toString().trim();
    }

    @Override
    public String getYearRate24() {
        return yearRate24.getText().toString().trim();
    }

    @Override
    public String getYearRate36() {
        return yearRate36.getText().toString().trim();
    }

    @Override
    public String getMaxLoan() {
        return maxloan_et.getText().toString().trim();
    }

    @Override
    public boolean getChecked12() {

        return checkBox_12.isChecked();
    }

    @Override
    public boolean getChecked24() {
        return checkBox_24.isChecked();
    }

    @Override
    public boolean getChecked36() {
        return checkBox_36.isChecked();
    }

    /**
     * Only 1 selects new car; any other value selects second-hand. Checking a radio runs its
     * listener, which selects a default tab and clears the loan base, so this should come before
     * setShouFuPrec and setLoanBase.
     */
    @Override
    public void setCarType(int carType) {
        if(carType==1){
            rb_newCar.setChecked(true);
        }else{
            rb_sencondCar.setChecked(true);
        }
    }

    @Override
    public int getCarType() {
        if(rb_newCar.isChecked()){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public void setRentType(int rentType) {
        if(rentType==1){
            rb_zhizu.setChecked(true);
        }else{
            rb_huizu.setChecked(true);
        }
    }

    /**
     * Reads the radios: 1 when rb_zhizu is checked, otherwise 2.
     */
    @Override
    public int getRentType() {
        if(rb_zhizu.isChecked()){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Expects a one-based position from 1 to 3, e.g. 2 shows baseType[1] and stores 1; other
     * values are outside baseType.
     */
    @Override
    public void setLoanBase(int position) {
        tv_daikuanjishu_add.setText(baseType[position-1]);
        loanBasePosition = position - 1;
    }

    /**
     * Returns the label text, which the car-type listeners blank, so it is empty after a car-type
     * change until the picker returns.
     */
    @Override
    public String getLoanBase() {
        return tv_daikuanjishu_add.getText().toString();
    }

    @Override
    public int getLoanBasePosition() {
        return loanBasePosition;
    }

    /**
     * The argument is a percentage, not a tab index: 40 maps to index 4. A value not in list, such
     * as 35, gives -1 and falls back to tab 0 (0%).
     */
    @Override
    public void setShouFuPrec(int position) {
        int i = list.indexOf(position);
        setDefaultTable(-1==i?0:i,true);
    }

    /**
     * Converts the selected tab back to its percentage, e.g. tab 3 returns "30".
     */
    @Override
    public String getShouFuPrc() {
        int i = tablayout_add.getSelectedTabPosition();
        return "" + String.valueOf(list.get(i));
    }

    /**
     * Null or empty input is shown as an empty field.
     */
    @Override
    public void setWeiKuanPrec(String num) {
        num = TextUtils.isEmpty(num)?"":num;
        et_weikuan.setText(num);
    }

    @Override
    public String getWeiKuanPrec() {
        return et_weikuan.getText().toString();
    }

    /**
     * Null or empty text is normalised to "" before being stored in the backing field and shown.
     */
    @Override
    public void setShenQinTiaoJian(String tiaoJian) {
        tiaoJian = TextUtils.isEmpty(tiaoJian) ? "" : tiaoJian;
        tiaojian = tiaoJian;
        tv_shenqingtiaojian_add.setText(tiaoJian);
    }

    @Override
    public String getShenQinTiaoJian() {
        return tiaojian;
    }

    @Override
    public void setShenQinCaiLiao(String caiLiao) {
        caiLiao = TextUtils.isEmpty(caiLiao) ? "" : caiLiao;
        suoxu = caiLiao;
        tv_suoxucailiao_add.setText(caiLiao);
    }

    @Override
    public String getShenQinCaiLiao() {
        return suoxu;
    }

    @Override
    public void setChanPinShuoMing(String shuoMing) {
        shuoMing = TextUtils.isEmpty(shuoMing) ? "" : shuoMing;
        chanpin = shuoMing;
        tv_canpinshuoming_add.setText(shuoMing);
    }

    @Override
    public String getChanPinShuoMing() {
        return chanpin;
    }

    @Override
    public void setChanPinBiaoQian(String biaoQian) {
        biaoQian = TextUtils.isEmpty(biaoQian) ? "" : biaoQian;
        biaoqian = biaoQian;
        tv_chanpinbiaoqian_add.setText(biaoQian);
    }

    /**
     * Only stored, not displayed; it reaches the tag picker through viewOnclick.
     */
    @Override
    public void setDefualtBiaoQian(String serverTags) {
        this.serverTags = serverTags;
    }

    @Override
    public String getChanPinBiaoQian() {
        return biaoqian;
    }


    /**
     * The title is only displayed; the data the presenter gets back from getJiaRong is the JSON
     * kept by setJiaRongJson.
     */
    @Override
    public void setJiaRong(String title) {
        tv_jiarong_add.setText(title);
    }

    @Override
    public void setJiaRongJson(String jsonData) {
        this.jiaRongJson = jsonData;
    }

    @Override
    public String getJiaRong() {
        return jiaRongJson;
    }

    /**
     * list and the tabs are built before the intent goes to the presenter, so any setter it calls
     * that uses them, such as setShouFuPrec, finds them ready.
     */
    @Override
    protected void initData() {
        list = Arrays.asList(titles);
        scollFlag = getIntent().getBooleanExtra("isAdd",true);
        initTabelayout();

        mPresenter.handleIntent(getIntent());

    }
    /**
     * Adds one tab per list entry with a custom view labelled "N%", then selects index 3 (30%) as
     * the default. The tail-payment row starts hidden until rb_zhizu is checked.
     */
    private void initTabelayout() {
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab = tablayout_add.newTab();
            tab.setCustomView(R.layout.item_tab_addrat);
            TextView value = tab.getCustomView().findViewById(R.id.title_value);
            value.setGravity(Gravity.CENTER);
            value.setText(String.valueOf(list.get(i)) + "%");
            tablayout_add.addTab(tab);
        }

        setDefaultTable(3,true);
        ll_weikuan_add.setVisibility(View.GONE);
    }

    /**
     * Styles the tab directly as well as selecting it, because selecting an already selected tab
     * only reaches onTabReselected, which does nothing. The cast assumes the tab's custom view
     * root is a TextView.
     */
    public void setDefaultTable(int selectPosition, boolean scollSelectd) {
        tablayout_add.getTabAt(selectPosition).select();
        if (tablayout_add.getTabAt(selectPosition).isSelected()) {
            TextView view = (TextView) tablayout_add.getTabAt(selectPosition).getCustomView();
            view.setBackground(getResources().getDrawable(R.drawable.shape_blue_coner5_selected));
            view.setTextColor(getResources().getColor(R.color.blue_0294F5));
            view.setGravity(Gravity.CENTER);

            // only the first selection scrolls the tab strip
            if(scollFlag){
                scollFlag = false;
                // UNSPECIFIED specs let the tab report its natural width even before it has been
                // laid out.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
                int itemWidth = view.getMeasuredWidth();
                recomputeTlOffset1(selectPosition,itemWidth);
            }

        }
    }

    /**
     * Car-type changes pick a default tab (index 1, 10%, for new; index 3, 30%, for second-hand)
     * and clear the loan base, since the picker is opened with the car type. Rent-type changes
     * show or hide the tail-payment row, and switching to rb_huizu also empties it.
     */
    @Override
    protected void initListener() {
        checkBox_12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                yearRate12.setText("");
                yearRate12.setEnabled(b);
            }
        });
        checkBox_24.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                yearRate24.setText("");
                yearRate24.setEnabled(b);
            }
        });
        checkBox_36.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                yearRate36.setText("");
                yearRate36.setEnabled(b);
            }
        });

        rb_newCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    carType = 1;
                    setDefaultTable(1,false);
                    tv_daikuanjishu_add.setText("");
                    loanBasePosition = 0;

                }
            }
        });
        rb_sencondCar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    carType = 2;
                    setDefaultTable(3,false);
                    tv_daikuanjishu_add.setText("");
                    loanBasePosition = 0;

                }
            }
        });

        rb_zhizu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ll_weikuan_add.setVisibility(View.VISIBLE);
                    need_wei = b;
            }
            }
        });
        rb_huizu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ll_weikuan_add.setVisibility(View.GONE);
                    et_weikuan.setText("");
                    need_wei = b;
                }
            }
        });

        // Keeps tab styling in step with selection: blue background and text for the selected tab,
        // the unselected shape and invalid-text colour for the one left.
        tablayout_add.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setGravity(Gravity.CENTER);
                view.setBackground(getResources().getDrawable(R.drawable.shape_blue_coner5_selected));
                view.setTextColor(getResources().getColor(R.color.blue_0294F5));

            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView view = (TextView) tab.getCustomView();
                view.setGravity(Gravity.CENTER);
                view.setBackground(getResources().getDrawable(R.drawable.shape_blue_coner5_unselected));
                view.setTextColor(getResources().getColor(R.color.txt_invalid));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Emoji filtering on the two free-text name fields.
        LimitInputUtils.limitEmoji(companyName_et);
        LimitInputUtils.limitEmoji(planName_et);

        // All six numeric fields share the same bounds and prompt message through LimitInputUtils.
        LimitInputUtils.limitInput(yearRate12,99.99,0,this,"请输入0.01-99.99数字");
        LimitInputUtils.limitInput(yearRate24,99.99,0,this,"请输入0.01-99.99数字");
        LimitInputUtils.limitInput(yearRate36,99.99,0,this,"请输入0.01-99.99数字");
        LimitInputUtils.limitInput(maxLoanRate_et,99.99,0,this,"请输入0.01-99.99数字");
        LimitInputUtils.limitInput(maxloan_et,99.99,0,this,"请输入0.01-99.99数字");
        LimitInputUtils.limitInput(et_weikuan,99.99,0,this,"请输入0.01-99.99数字");

    }
    /**
     * Scroll offset is one and a half tab widths per position, e.g. width 100 at position 3 gives
     * 450. itemWidth/2 truncates, so 101 also gives 50 per half. The scroll is posted so it runs
     * later on the UI thread rather than during the current selection call.
     */
    private void recomputeTlOffset1(final int selectPosition, int itemWidth) {

        if (tablayout_add.getTabAt(selectPosition)!=null) {
            tablayout_add.getTabAt(selectPosition).select();
        }
        final int width = (itemWidth + itemWidth/2)*selectPosition;

        tablayout_add.post(new Runnable() {
            @Override
            public void run() {
                tablayout_add.smoothScrollTo(width,0);
                ((TextView)tablayout_add.getTabAt(selectPosition).getCustomView()).setGravity(Gravity.CENTER);
            }
        });


    }
    /**
     * "isAdd" decides in initData whether the first tab selection scrolls; both extras are also
     * available to the presenter through handleIntent.
     */
    public static void goInto(Activity activity , boolean isAdd , String id){
        Intent intent = new Intent(activity,AddBankActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    @Override
    public void showToast(String des,int code) {
        ToastUtil.showShort(this,des,code);
    }

    /**
     * Each row opens its editor with the current value and a request code that onActivityResult
     * matches. LoanInputActivity gets type 1, 2 or 3 for the three text sections, and the extra
     * section opens AddLoanActivity with type 2 and the stored JSON. Confirm leaves checking and
     * saving to the presenter.
     */
    @OnClick({R.id.actionbar_back,R.id.rl_daikuanjishu_add,R.id.rl_shengqingtiaojian_add,
            R.id.rl_suoxucailiao_add,R.id.rl_canpinshuoming_add,R.id.rl_chanpinbiaoqian_add,
            R.id.rl_jiarong_add ,R.id.actionbar_confirm})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.rl_shengqingtiaojian_add:
                LoanInputActivity.goInto(activity, 1,tiaojian, 1001);
                break;
            case R.id.rl_suoxucailiao_add:
                LoanInputActivity.goInto(activity, 2,suoxu, 1002);
                break;
            case R.id.rl_canpinshuoming_add:
                LoanInputActivity.goInto(activity, 3,chanpin, 1003);
                break;

            case R.id.rl_chanpinbiaoqian_add:
                ProductSignActivity.goInto(activity, biaoqian,serverTags, 1004);
                break;

            case R.id.rl_daikuanjishu_add:
                LoanBaseActivity.goInto(activity,carType,loanBasePosition, 1000);
                break;
            case R.id.rl_jiarong_add:
                AddLoanActivity.goInto(activity,2,jiaRongJson,1005);
                break;
            case R.id.actionbar_confirm:
                mPresenter.handleConfirm();
                break;
            case R.id.actionbar_back:
                finish();
                break;
        }
    }

    /**
     * Returns true when called within 800 ms of the previous call. The time is updated on every
     * call, so taps spaced 500 ms apart keep returning true, while a gap of 900 ms returns false.
     */
    long lastClickTime;
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime <= 800) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
    /**
     * Only RESULT_OK results are applied, and the request codes must match those in viewOnclick.
     * For 1000 a missing "position" becomes 0. For 1005 a missing title shows as empty, while the
     * JSON is stored as returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 1000:
                    String result = data.getStringExtra("result");
                    loanBasePosition = data.getIntExtra("position",0);
                    tv_daikuanjishu_add.setText(result);
                    break;
                case 1001:
                    tiaojian = data.getStringExtra("result");
                    tv_shenqingtiaojian_add.setText(tiaojian);
                    break;
                case 1002:
                    suoxu = data.getStringExtra("result");
                    tv_suoxucailiao_add.setText(suoxu);
                    break;
                case 1003:
                    chanpin = data.getStringExtra("result");
                    tv_canpinshuoming_add.setText(chanpin);
                    break;
                case 1004:
                    biaoqian = data.getStringExtra("result");
                    tv_chanpinbiaoqian_add.setText(biaoqian);
                    break;
                case 1005:
                    String title = data.getStringExtra("title");
                    tv_jiarong_add.setText(TextUtils.isEmpty(title) ? "" : title);
                    jiaRongJson = data.getStringExtra("dataJson");
                    break;
            }


        }
    }
}
