/*
 * Registration screen for a dealer account. It binds the form fields, sends each tap to the
 * presenter, and offers trimmed field values through getters that the presenter reads to validate
 * and submit. Area picking launches AreaChooseActivity through OnResultUtil and hands the returned
 * LocationBean to the presenter, which writes the display text back through setCity. The code
 * button starts disabled and a text watcher on the phone field turns it on. A code request builds
 * a countdown timer on that button, which is cancelled on an early stop or when the activity is
 * destroyed.
 */
package com.velratix.cardealer.model.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.utils.CountDownTimerUtils;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseActivity<RegisterPresenter,RegisterModel>
                    implements  RegisterContract.View{
    @BindView(R.id.getcode_tv)
    TextView getcode_tv;
    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.address_et)
    EditText address_et;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.tel_et)
    EditText tel_et;
    @BindView(R.id.pwd_et)
    EditText pwd_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.old_car_type)
    TextView old_car_type;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Each startCountDown call builds a new timer here. It stays null until the first code
     * request, which is why stopCountDown and onDestroy both check it.
     */
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Created on the first city tap and reused for later picks.
     */
    private OnResultUtil mResultUtil;
    int Ciry_RequestCode = 101;
    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and to the model instance supplied by the base
        // class.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The agreement box starts ticked, and the code button stays disabled until the phone
        // field reaches 11 characters.
        checkbox.setChecked(true);
        getcode_tv.setEnabled(false);
        title.setText("注册");
    }

    @Override
    protected  void initListener(){
        tel_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the length is checked, not whether the characters are digits. With 10
                // characters the button stays disabled and with 11 or more it is enabled; deleting
                // back below 11 disables it again.
                if (charSequence.length()>=11){
                    getcode_tv.setEnabled(true);
                }else{
                    getcode_tv.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Emoji filtering covers the free-text company, address and contact-name fields. The
        // phone, password and code fields are not filtered.
        LimitInputUtils.limitEmoji(company_name);
        LimitInputUtils.limitEmoji(address_et);
        LimitInputUtils.limitEmoji(name_et);
    }

    /**
     * One handler serves six clickable views; the view id picks the branch, and an id without a
     * case does nothing.
     */
    @OnClick({R.id.actionbar_back,R.id.register,R.id.city_tv,R.id.getcode_tv,R.id.old_car_type,R.id.xieyi})
    public void viewOnclick(View v) {
        switch (v.getId()){
            case R.id.actionbar_back :
                finish();
                break;
            case R.id.city_tv :
                if(mResultUtil == null){
                    mResultUtil = new OnResultUtil(this);
                }
                // Opens the area picker and keeps only OK results. A cancelled pick is dropped by
                // the filter, so the current area and text stay as they were; an OK result is
                // parsed into a LocationBean and passed to the presenter.
                mResultUtil.call(AreaChooseActivity.getCallingIntent(RegisterActivity.this,2))
                        .filter(OnResultUtil::isOk)
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo result) throws Exception {
                                LocationBean bean = AreaChooseActivity.getLocationResult(result.getData());
                                mPresenter.setArea(bean);
                            }
                        });
                break;
            case R.id.getcode_tv :
                // The presenter sends the code request and starts a 60-second countdown on the
                // button.
                mPresenter.getCode();
                break;
            case R.id.old_car_type :
                showCarManagerTypeDialog();
                break;
            case R.id.register:
                mPresenter.handlerRegister();
                break;
            case R.id.xieyi :
                mPresenter.getAgreement();
                break;
        }
    }
    /**
     * Shows a titled action sheet with two options and closes it after any item tap. The presenter
     * maps position 0 or 1 to the type text written into old_car_type.
     */
    public void showCarManagerTypeDialog() {
        final String[] stringItems = {"新车销售", "二手车销售"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getMyActivity(), stringItems, null);
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13f);
        dialog.itemTextSize(18f);
        dialog.setOnOpenItemClickL((parent, view, position, id) -> {
            mPresenter.onCarManTypeClick(parent,view,position,id);
            dialog.dismiss();
        });
    }

    @Override
    public void startCountDown(int millisInFuture) {
        // Uses a 1000 ms tick; with the 60*1000 passed by the presenter, the timer runs for 60
        // one-second ticks.
        countDownTimerUtils = new CountDownTimerUtils(getcode_tv, millisInFuture, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void stopCountDown(){
        if (countDownTimerUtils != null){
            countDownTimerUtils.cancel();
            // onFinish is called right after cancel, so an early stop gets the same end handling
            // as a timer that runs out.
            countDownTimerUtils.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so it does not keep ticking against the button after the
        // screen is destroyed.
        if (countDownTimerUtils != null){
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String getCompanyname() {
        // Every getter trims its text, so a field holding only spaces reads as an empty string and
        // fails the presenter's blank checks.
        return company_name.getText().toString().trim();
    }

    @Override
    public String getAddress() {
        return address_et.getText().toString().trim();
    }

    @Override
    public void setCity(String city) {
        city_tv.setText(city);
    }

    @Override
    public String getName() {
        return name_et.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return tel_et.getText().toString().trim();
    }

    @Override
    public String getPwd() {
        return pwd_et.getText().toString().trim();
    }

    @Override
    public String getPhoneCode() {
        return code_et.getText().toString().trim();
    }

    @Override
    public String getItype() {
        // Returns the shown type text, which setItype writes after a sheet choice; the presenter
        // treats blank as not chosen.
        return old_car_type.getText().toString().trim();
    }

    @Override
    public void setItype(String itype) {
        old_car_type.setText(itype);
    }

    @Override
    public void showToast(String text, int imgId) {
        ToastUtil.showLong(this,text,imgId);
    }

    @Override
    public boolean getAgreeChecked() {
        return checkbox.isChecked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results still pass through to the presenter after the superclass has handled them.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts this screen from any Context with a plain intent that carries no extras.
     */
    public static void goInto(Context context){
        context.startActivity(new Intent(context,RegisterActivity.class));
    }
}
