/*
 * Form screen for creating or editing a car-dealer account: company name, type, city, address,
 * contact name, phone, password and account state. The activity only moves values between widgets
 * and the presenter. initView hands the launch intent to the presenter, which fills the fields
 * through the setters, and the confirm button calls save, which reads them back through the
 * trimmed getters. The city comes from a separate area picker whose result goes to setArea. Type
 * and state are picked from action-sheet dialogs, and the clicked item is passed on to the
 * presenter.
 */
package com.velratix.cardealer.model.addcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.functions.Consumer;

public class AddCarActivity extends BaseActivity<AddCarPresenter,AddCarModel> implements AddCarContract.View {



    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;
    @BindView(R.id.company_name)
    EditText company_name;
    @BindView(R.id.old_car_type)
    TextView old_car_type;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.istate_tv)
    TextView istate_tv;

    @BindView(R.id._name)
    EditText _name;
    /**
     * Bound to the view with id username, but holds the phone number that gettel returns.
     */
    @BindView(R.id.username)
    EditText mTel;

    @BindView(R.id.userpass)
    EditText userpass;




    @Override
    protected Integer getContentId() {
        return R.layout.activity_modify_carmanager;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and to the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_confirm.setVisibility(View.VISIBLE);
        // Lets the presenter read the launch extras and fill the title and form.
        mPresenter.handleIntent(getIntent());
    }


    @Override
    public void setTitle(String title) {
        actionbar_title.setText(title);
    }

    @Override
    public void setCompanyName(String name) {
        company_name.setText(name);
        // Puts the cursor after the text so editing continues at the end; skipped for null or
        // empty names.
        if(name!=null&&name.length()>0) company_name.setSelection(name.length());
    }

    @Override
    public void setItype(String type) {
        old_car_type.setText(type);
    }

    @Override
    public void setCity(String city) {
        this.city.setText(city);
    }
    @Override
    public void setAddress(String address) {
        this.address.setText(address);
    }
    @Override
    public void setName(String name) {
        this._name.setText(name);
    }
    @Override
    public void setUserName(String userName) {
        this.mTel.setText(userName);
    }



    @Override
    public void setPassWord(String password) {
        this.userpass.setText(password);
    }

    @Override
    public void setUserState(String userState) {
        this.istate_tv.setText(userState);
    }

    /**
     * Getters return trimmed text, so whitespace-only input reads as empty.
     */
    @Override
    public String getCompanyName() {
        return company_name.getText().toString().trim();
    }

    @Override
    public String getItype() {
        return old_car_type.getText().toString().trim();
    }

    @Override
    public String getCity() {
        return city.getText().toString().trim();
    }
    @Override
    public String getAddress() {
        return address.getText().toString().trim();
    }

    @Override
    public String getName() {
        return _name.getText().toString().trim();
    }

    @Override
    public String gettel() {
        return mTel.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return userpass.getText().toString().trim();
    }

    @Override
    public String getUserState() {
        return istate_tv.getText().toString().trim();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Blocks emoji in the free-text fields.
        LimitInputUtils.limitEmoji(company_name);
        LimitInputUtils.limitEmoji(address);
        LimitInputUtils.limitEmoji(_name);
        LimitInputUtils.limitEmoji(userpass);
        LimitInputUtils.limitEmoji(userpass);

    }

    /**
     * Starts this screen; isAdd, company_id and userid travel as extras under these keys, so
     * whatever reads the intent must use the same names.
     */
    public static void goInto(Activity activity,boolean isAdd,String company_id,String userid){
        Intent intent = new Intent(activity,AddCarActivity.class);
        intent.putExtra("isAdd",isAdd);
        intent.putExtra("company_id",company_id);
        intent.putExtra("userid",userid);
        activity.startActivity(intent);
    }


    @Override
    public void showToast(String message, int type) {
        ToastUtil.showShort(this, message, type);
    }

    /**
     * One handler for every clickable view; the bindings route the back button, the confirm button
     * and the three row taps here.
     */
    @OnClick({R.id.actionbar_back,R.id.actionbar_confirm,R.id.city_lly,R.id.istate_lly,R.id.old_car_type_lly})
    public void viewOnclick(View view){
        switch (view.getId()){

            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                mPresenter.save();
                break;
            case R.id.city_lly:
                // Created on the first city tap and reused afterwards.
                if(mUtil == null) mUtil = new OnResultUtil(this);
                final Intent intent = AreaChooseActivity.getCallingIntent(this,2);
                // Results that fail OnResultUtil.isOk are dropped, so setArea runs only for
                // accepted picker results.
                mUtil.call(intent).filter(info -> OnResultUtil.isOk(info)).subscribe(new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo info) throws Exception {
                        LocationBean location = AreaChooseActivity.getLocationResult(info.getData());
                        mPresenter.setArea(location);
                    }
                });
                break;
            case R.id.old_car_type_lly:

                showCarManagerTypeDialog();
                break;
            case R.id.istate_lly:
                showUserStateDialog();


                break;

            default:
                break;

        }
    }

    int Ciry_RequestCode=100;

    private OnResultUtil mUtil;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result, with its request and result codes, to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The presenter receives the item position, 0 or 1, so reordering this array changes which
     * type a tap selects.
     */
    public void showCarManagerTypeDialog() {
        String[] data = {"新车销售","二手车销售"};
        ActionSheetDialog dialog =  new ActionSheetDialog(getMyActivity(),data,null);
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onCarManTypeClick(parent,view,position,id);
                // Closes the sheet after the presenter has handled the choice.
                dialog.dismiss();
            }
        });
    }

    public void showUserStateDialog() {
        // As with the type sheet, the presenter gets only the position, so the order of these two
        // states matters.
        String[] data = {"正常", "注销"};
        ActionSheetDialog dialog = new ActionSheetDialog(getMyActivity(), data, null);
        dialog.isTitleShow(true).show();
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.onUserStateClick(parent, view, position, id);
                dialog.dismiss();
            }
        });
    }



    long lastClickTime; //重复点击

    /**
     * Returns true when called within 800 ms of the previous call and records the time either way:
     * calls at 1000 and 1500 ms give false then true, and a third call at 2400 ms gives false
     * because 900 > 800.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime  > 800) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }



}
