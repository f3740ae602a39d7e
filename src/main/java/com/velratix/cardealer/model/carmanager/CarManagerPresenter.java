/*
 * Drives a settings list screen that shows one of three lists, chosen by the "type" intent extra:
 * type 1 loads company entries into mCarList, type 2 shows bank finance-plan tabs that are loaded
 * per tab into mBankList, and type 3 loads staff into mUserList. Model calls report back through
 * onRequestCallBack, which dispatches on request code, parses the JSON into the matching list and
 * hands it to the view adapter. Deletes and default-bank changes go through the model and, on
 * success, rerun handleIntent with the saved intent so the current list and tab reload. account is
 * only set in onStart, so every request relies on that having run first.
 */
package com.velratix.cardealer.model.carmanager;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.SettingManager;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.addbank.AddBankActivity;
import com.velratix.cardealer.model.addcar.AddCarActivity;
import com.velratix.cardealer.model.adduser.AddUserActivity;
import com.velratix.cardealer.utils.GsonUtils;
import com.velratix.cardealer.utils.LoadDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarManagerPresenter extends CarManagerContract.Presenter implements RequestListener {
    /**
     * Screen kind read from the "type" extra (1, 2 or 3); handleAddProcess switches on it to pick
     * which add screen to open.
     */
    private int type;
    /**
     * Values sent to getFinancialplanlist for each tab; tabSelected maps tab 1 to NEW_CAR and tab
     * 0 to SENCOND_CAR, matching the order of titles.
     */
    private int NEW_CAR = 1;//新车金融
    private int SENCOND_CAR = 2;//二手车金融
    private String[] titles = new String[] {"二手车金融","新车金融"};
    private List<SettingManager> mBankList;
    private List<SettingManager> mCarList;
    private List<SettingManager> mUserList;
    /**
     * Kept from handleIntent so later success callbacks can replay it; tabSelected writes the
     * current tab into it.
     */
    private Intent intent;
    private Account account;


    @Override
    protected void onStart() {
        account = ((AppApplication)mView.getMyActivity().getApplication()).getAccount();
    }

    @Override
    public void handleIntent(Intent intent) {
        this.intent = intent;
        //获取数据
        LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");
        // A missing "type" gives 0, which matches no case, so no request is sent and the title is
        // set to an empty string.
        type = intent.getIntExtra("type",0);
        // Tab to select for type 2; tabSelected stores the chosen tab back under this key, so a
        // reload after a delete reopens the same tab.
        int tabPosition = intent.getIntExtra("position",0);
        String title = "";
        switch (type){
            case 1:
                //车商列表
                mModel.getCSList(account, this);
                title = "车商管理";
                break;
            case 2:
                //金融方案
                mView.setTable(titles,tabPosition);
                title = "金融方案管理";
                break;
            case 3:
                //员工列表
                mModel.getStafflist(account,this);
                title = "员工账号管理";
                break;
        }
        mView.setTitle(title);
    }

    @Override
    public void handleAddProcess() {
        switch (type){
            case 1:
                //车商
                AddCarActivity.goInto(mView.getMyActivity(),true,null,null);
                break;
            case 2:
                //金融方案
                AddBankActivity.goInto(mView.getMyActivity(),true,null);
                break;
            case 3:
                //员工
                AddUserActivity.goInto(mView.getMyActivity(),true,"0");
                break;
        }
    }

    @Override
    public void deleteItem(int type, int position) {
        switch (type){
            case R.id.delete_car:
                SettingManager car = mCarList.get(position);
                LoadDialogUtils.showDialog(mView.getMyActivity(),"删除中...");
                mModel.deleteCS(account,car.getCompany_id(),this);
                break;
            case R.id.delete_bank:
                SettingManager bank = mBankList.get(position);
                mModel.deleteBank(account,bank.getId(),this);
                break;
            case R.id.delete_user:
                SettingManager user = mUserList.get(position);
                mModel.deleteUser(account,user.getId(),this);
                break;
        }

    }

    @Override
    public void tabSelected(int firstPosition) {
        int tabPosition = -1;
        // Example: firstPosition 0 gives tabPosition 2 (SENCOND_CAR) and 1 gives 1 (NEW_CAR); any
        // other value sends -1.
        if(firstPosition==1){
            tabPosition = NEW_CAR;
        }else if(firstPosition==0){
            tabPosition = SENCOND_CAR;
        }

        if(intent!=null){
            intent.putExtra("position",firstPosition);
        }

        long timestamp = System.currentTimeMillis();
        mModel.getFinancialplanlist(account,tabPosition,timestamp,this);
    }

    @Override
    public void onItemClick(View view,int position) {
        switch (view.getId()){
            case R.id.modify_car:
                //车商
                SettingManager car =  mCarList.get(position);
                AddCarActivity.goInto(mView.getMyActivity(),false,car.getCompany_id(),car.getUserid());
                break;
            case R.id.delete_car:
                mView.showDelateDialog(view.getId(),position);
                break;

            case R.id.modify_user:
                //用户
                SettingManager user =  mUserList.get(position);
                AddUserActivity.goInto(mView.getMyActivity(),false,user.getId());

                break;

            case R.id.delete_user:
                mView.showDelateDialog(view.getId(),position);
                break;
            case R.id.modify_bank:
                //银行
                SettingManager bank =  mBankList.get(position);
                AddBankActivity.goInto(mView.getMyActivity(),false,bank.getId());
                break;

            case R.id.delete_bank:
                mView.showDelateDialog(view.getId(),position);
                break;

            case R.id.isdefault_bank:

                // The row at position 0 returns before any request, so its default flag cannot be
                // changed from here.
                if (position == 0)
                {
                    return;
                }

                SettingManager item =  mBankList.get(position);

                // view is the clicked CheckBox itself; checked sends "0" and unchecked sends "1"
                // to setBankDefault.
                CheckBox checkBox = (CheckBox)view;
                String isSeted;
                if(checkBox.isChecked()){
                    isSeted = "0";
                }else{
                    isSeted = "1";
                }
                mModel.setBankDefault(account,item.getId(),isSeted,this);
                break;
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        // The dialog is dismissed before dispatch, for every code, including ones not listed
        // below.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        switch (requestCode){
            // Codes 100, 300 and 200 carry list JSON for the company, bank and staff lists; a
            // failure shows the server message and leaves the current list untouched.
            case 100:
                //车商列表
                if(success){
                    handleCarList(data);
                }else {
                    mView.showToast(msg,R.mipmap.icon_fail);
                }
                break;
            case 300:
                //银行列表
                if(success){
                    handleBankList(data);
                }else {
                    mView.showToast(msg,R.mipmap.icon_fail);
                }
                break;
            case 200:
                //员工列表
                if(success){
                    handleUserList(data);
                }else {
                    mView.showToast(msg,R.mipmap.icon_fail);
                }
                break;

            //删除结果
            case 101:
            case 201:
            case 302:
                // Delete results for codes 101, 201 and 302 share this handler: success shows a
                // toast and replays handleIntent(intent), reloading the list for the saved type
                // and tab.
                if(success){
                    mView.showToast("删除成功",R.mipmap.icon_success);
                    handleIntent(intent);
                }else {
                    mView.showToast("删除失败",R.mipmap.icon_fail);
                }
                break;

            //设置默认银行
            case 301:
                // Default-bank result: success reloads the bank list through handleIntent, so the
                // checkbox states are rebuilt from the fresh data.
                if(success){
                    mView.showToast("设置成功",R.mipmap.icon_success);
                    handleIntent(intent);
                }else {
                    mView.showToast("设置失败",R.mipmap.icon_fail);
                }
                break;
        }
    }

    /**
     * Parses data.toString() as a JSON array of SettingManager with the shared Gson instance and
     * tags each item with state 1 (bank rows get 2, staff rows 3). It then replaces mCarList's
     * contents and rebinds the adapter; mCarList is created on the first success and reused after.
     */
    private void handleCarList(Object data) {
        Gson gson = GsonUtils.getInstance();
        Type type = new TypeToken<List<SettingManager>>(){}.getType();
        List<SettingManager> carList =  gson.fromJson(data.toString(), type);
        if(carList!=null){
            for (SettingManager sm:carList){
                sm.state = 1;
            }
        }
        // A null result leaves the previous list and adapter unchanged; an empty one empties them.
        if(carList!=null){
            if(mCarList==null){
                mCarList = new ArrayList<>();
            }else {
                mCarList.clear();
            }
            mCarList.addAll(carList);
            mView.initAdapter(mCarList);
        }
    }

    /**
     * Same parse and tagging with state 2, but here a null or empty result shows the empty view
     * and leaves mBankList as it was; a non-empty one hides the empty view before rebinding.
     */
    private void handleBankList(Object data) {
        Gson gson = GsonUtils.getInstance();
        Type type = new TypeToken<List<SettingManager>>(){}.getType();
        List<SettingManager> bankList =  gson.fromJson(data.toString(), type);
        if(bankList!=null){
            for (SettingManager sm:bankList){
                sm.state = 2;
            }
        }
        if(bankList!=null&&bankList.size()!=0){
            mView.showEmptyView(false);
            if(mBankList==null){
                mBankList = new ArrayList<>();
            }else {
                mBankList.clear();
            }
            mBankList.addAll(bankList);
            mView.initAdapter(mBankList);
        }else {
            mView.showEmptyView(true);
        }
    }

    /**
     * Same as handleCarList with state 3 for mUserList: null keeps the old list, while an empty
     * array clears it and rebinds.
     */
    private void handleUserList(Object data) {
        Gson gson = GsonUtils.getInstance();
        Type type = new TypeToken<List<SettingManager>>(){}.getType();
        List<SettingManager> userList =  gson.fromJson(data.toString(), type);
        if(userList!=null){
            for (SettingManager sm:userList){
                sm.state = 3;
            }
        }
        if(userList!=null){
            if(mUserList==null){
                mUserList = new ArrayList<>();
            }else {
                mUserList.clear();
            }
            mUserList.addAll(userList);
            mView.initAdapter(mUserList);
        }
    }
}
