/*
 * Drives a dealer add/edit screen. It reads the mode and ids from the launching Intent, and in
 * edit mode it loads a CsInfo record through mModel and pushes its fields into the view. The
 * chosen province, city and area are kept as LocationBean fields that both setArea and the loaded
 * record fill. save checks the view's text, sends everything through RoleLayer.editCS, and closes
 * the activity about one second after the success toast. handleIntent and save rely on mAccount
 * and mLayer, which onStart sets.
 */
package com.velratix.cardealer.model.addcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CsInfo;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.utils.LoadDialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AddCarPresenter extends AddCarContract.Presenter implements RequestListener {
    private Account mAccount;
    private RoleLayer mLayer;
    private CsInfo cs;
    /**
     * True in add mode. It picks both the title and which editCS arguments save sends.
     */
    private boolean isAdd;
    private String userId;
    private String csId;

    /**
     * The three levels are kept apart so save can send each name and nid. They stay null until
     * setArea or handleCsInfo sets them.
     */
    private LocationBean mArea = null;
    private LocationBean mCity = null;
    private LocationBean mProvince = null;

    @Override
    protected void onStart() {
        mAccount = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        mLayer = new RoleLayer();
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra counts as edit mode, since the default is false.
        isAdd = intent.getBooleanExtra("isAdd", false);
        mView.setTitle(isAdd ? "添加车商" : "编辑车商");

        if(!isAdd){
            // Both ids stay as strings here, and save parses them with Integer.valueOf only in
            // edit mode.
            csId = intent.getStringExtra("company_id");
            userId = intent.getStringExtra("userid");
            // The result comes back through onRequestCallBack, because this presenter is passed as
            // the listener.
            mModel.getCSinfo(mAccount, csId, userId, this);
        }
    }

    @Override
    public void save() {

        // The checks run in this order and each stops at the first failure, so a blank field is
        // reported before the area, password or phone rules.
        if (StringUtils.isBlank(mView.getCompanyName()) || StringUtils.isBlank(mView.getItype()) || StringUtils.isBlank(mView.getAddress())
                || mCity == null ||mProvince == null || StringUtils.isBlank(mView.getName()) || StringUtils.isBlank(mView.gettel())
                || StringUtils.isBlank(mView.getPassWord()) || StringUtils.isBlank(mView.getUserState())) {
            mView.showToast("请完善车商信息",R.mipmap.icon_fail);
            return;
        }
        // mProvince and mCity can be set while mArea is still null when a loaded record had
        // area_id 0, so this case gets its own message asking to pick the area again.
        if (mArea == null) {
            mView.showToast("地区信息已升级，请重新选择地区信息", R.mipmap.icon_fail);
            return;
        }

        // Only the lower bound is checked here: a 5-character password is rejected, and any length
        // from 6 up passes.
        if (mView.getPassWord().length() < 6) {
            mView.showToast("请输入6-16位密码", R.mipmap.icon_fail);
            return;
        }
        // This checks length only, not content: a 10-character entry is rejected and any 11
        // characters pass.
        if(mView.gettel().length() != 11) {
            mView.showToast("请输入正确的手机号码", R.mipmap.icon_fail);
            return;
        }

        if(isAdd){
            LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");
            // The last three arguments are 0, 0 and 1 in add mode. The user state maps "正常" to 1
            // and anything else to 0.
            mLayer.editCS(mView.getCompanyName(),
                    mView.getItype(),
                    mView.getAddress(),
                    mProvince.getName(),
                    mProvince.getNid(),
                    mCity.getName(),
                    mCity.getNid(),
                    mArea.getName(),
                    mArea.getNid(),
                    mView.getName(),
                    mView.gettel(),
                    mView.getPassWord(),
                    mView.getUserState().equals("正常")?1:0,
                    0,
                    0,
                    1
                    )
                    .doOnNext(s -> {
                        // The toast shows as soon as editCS emits. The 1000 ms delay after it
                        // keeps the activity open long enough for the toast to be seen.
                        mView.showToast("添加成功", R.mipmap.icon_success);
                    }).delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> LoadDialogUtils.dismissDialog(mView.getMyActivity()))
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            // Reached only after the delay and the switch to the main thread.
                            // doOnTerminate, attached before this, dismisses the loading dialog on
                            // completion or error.
                            mView.getMyActivity().finish();
                        }
                    });
        }else{
            LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");
            // Edit mode sends the parsed csId and userId and 0 in place of the add branch's 0, 0,
            // 1; for example csId "12" and userId "34" send 12, 34, 0. Integer.valueOf throws
            // NumberFormatException if either is null or not a decimal integer.
            mLayer.editCS(mView.getCompanyName(),
                    mView.getItype(),
                    mView.getAddress(),
                    mProvince.getName(),
                    mProvince.getNid(),
                    mCity.getName(),
                    mCity.getNid(),
                    mArea.getName(),
                    mArea.getNid(),
                    mView.getName(),
                    mView.gettel(),
                    mView.getPassWord(),
                    mView.getUserState().equals("正常")?1:0,
                    Integer.valueOf(csId),
                    Integer.valueOf(userId),
                    0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(s -> {
                        mView.showToast("修改成功", R.mipmap.icon_success);
                    }).delay(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> LoadDialogUtils.dismissDialog(mView.getMyActivity()))
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            mView.getMyActivity().finish();
                        }
                    });
        }

    }

    @Override
    public void onCarManTypeClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets "新车" and 1 sets "二手车". Any other position leaves the current type
        // untouched.
        if(position == 0) mView.setItype("新车");
        else if(position == 1) mView.setItype("二手车");
    }

    @Override
    public void onUserStateClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 sets "正常", which save sends as 1. Position 1 sets "注销", which is sent as 0.
        if(position == 0) mView.setUserState("正常");
        else if(position == 1) mView.setUserState("注销");
    }

    @Override
    public void setArea(LocationBean area) {
        // A null area clears all three levels and the label, so a later save fails the
        // completeness check on mCity and mProvince.
        if (area == null) {
            mArea = null;
            mCity = null;
            mProvince = null;
            mView.setCity("");
        } else {
            mArea = area;
            // The area must carry a city parent that in turn carries a province parent, since
            // mCity.getParent() is dereferenced without a null check.
            mCity = area.getParent();
            mProvince = mCity.getParent();
            mView.setCity(mProvince.getName() + " - " + mCity.getName() + " - " + mArea.getName());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onRequestCallBack(Integer requestCode, boolean result, String msg, Object object) {
        // The dialog is dismissed for every request code before the code is checked.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        // Only code 100 is handled, and its object is treated as a CsInfo. Any other code just
        // closes the dialog.
        if (requestCode == 100) {
            if (result) {
                handleCsInfo(object);
            } else {
                mView.showToast(msg, R.mipmap.icon_fail);
            }
        }
    }

    /**
     * Copies the loaded record into the view and rebuilds the location fields from the record's
     * flat names and ids.
     */
    private void handleCsInfo(Object object){
        cs = (CsInfo) object;
        mView.setCompanyName(cs.getCompany_name());
        mView.setItype(cs.getItype());
        mView.setAddress(cs.getAddress());
        mView.setName(cs.get_name());
        mView.setUserName(cs.getUsername());
        mView.setPassWord(cs.getUserpass());
        mView.setUserState(cs.getIstate() == 1? "正常":"注销");
        int province_id = cs.getProvince_id();
        int city_id = cs.getCity_id();
        int area_id = cs.getArea_id();
        // An id of 0 means that level is absent, and the matching field then keeps whatever it
        // held before. Beans built here have no parent set.
        if(province_id != 0){
            mProvince = new LocationBean();
            mProvince.setName(cs.getProvince());
            mProvince.setNid(cs.getProvince_id());
        }

        if(city_id != 0){
            mCity = new LocationBean();
            mCity.setName(cs.getCity());
            mCity.setNid(cs.getCity_id());
        }
        // Missing levels become empty text, so a province id 5 named "X" with city and area ids 0
        // gives the label "X - ".
        String provinceName = mProvince != null ? mProvince.getName() : "";
        String cityName = mCity != null ? mCity.getName() : "";
        if(area_id != 0){
            mArea =new LocationBean();
            mArea.setName(cs.getArea());
            mArea.setNid(cs.getArea_id());
            mView.setCity(provinceName + " - " + cityName + " - " + mArea.getName());
        }else{
            mView.setCity(provinceName + " - " + cityName);
        }

    }
}
