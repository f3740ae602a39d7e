/*
 * Drives a store list screen that works either as a picker or as a management page. handlerIntent
 * reads the launching intent's flags, and getShop loads the list through one of two model queries.
 * Item clicks either return the chosen store or send an edit request. Every edit goes through
 * mModel.editShop with this presenter as listener, and the shared field type records which edit is
 * pending so onRequestCallBack can pick the toast. A successful edit reloads the list.
 */
package com.velratix.cardealer.model.modify.store;

import android.content.Intent;
import android.view.View;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.StoreData;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public class StorePresenter extends StoreContract.Presenter implements RequestListener {

    /**
     * Latest store list from request 100; item positions index into it, so it must be loaded
     * before onItemClick runs.
     */
    private List<StoreData> list;
    private Account account;
    /**
     * Defaults to true when the intent lacks the extra; it selects the full shop query and is
     * passed to the adapter and to the right-button visibility.
     */
    private boolean isShow;
    /**
     * Store touched by the last item click; modifyStore edits this one, so the edit dialog relies
     * on a prior click.
     */
    private StoreData storeData;
    private int type;// 1 =add   2=  delete 3 modify
    private int skipType;//0代表选择门店，1代表管理门店

    @Override
    protected void onStart() {
        // Needs mView attached; every request below sends this account.
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();

    }

    @Override
    public void handlerIntent(Intent intent) {
        isShow = intent.getBooleanExtra("isShow", true);
        skipType = intent.getIntExtra("type", 0);
        mView.setRightVisiable(isShow);
        mView.setTitle(skipType == 1 ? "门店管理" : "选择门店");
    }

    @Override
    public void getShop() {
        // When isShow is false the list comes from the separate getShopOnQuerySelling query
        // instead.
        if (isShow) {
            mModel.getShop(account, this);
        } else {
            mModel.getShopOnQuerySelling(account, this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Remembered in every branch, including the plain row tap, so a later modifyStore knows
        // its target.
        storeData = list.get(position);
        switch (view.getId()) {
            case R.id.item:
                // In management mode (skipType 1) a row tap does nothing; otherwise the picked
                // name and id go back to the view.
                if (skipType != 1) {
                    mView.setResult(list.get(position).getName(), list.get(position).getId());
                }
                break;
            case R.id.set_default://设不设置为默认
                type = 3;
                // The local item is marked default before the request returns; the list reload
                // after success replaces it.
                storeData.setDefault(1);
                mModel.editShop(account, storeData.getName(), storeData.getId(), storeData.isDefault() + "", "1", this);
                break;
            case R.id.modify_iv://修改
                mView.showAddStoreDialog(false, "门店编辑");
                break;
            case R.id.delete_iv://删除
                type = 2;
                // Same call as an edit but with "0" in the last flag slot, where every other edit
                // passes "1".
                mModel.editShop(account, storeData.getName(), storeData.getId(), storeData.isDefault() + "", "0", this);
                break;
        }
    }

    @Override
    public void addStore(String name) {
        type = 1;
        // Id "0" and default flag "0" are sent for a new store.
        mModel.editShop(account, name, "0", "0", "1", this);
    }

    @Override
    public void modifyStore(String newName) {
        if (storeData != null) {
            type = 3;
            mModel.editShop(account, newName, storeData.getId(), storeData.isDefault() + "", "1", this);
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean flag, String result, Object object) {
        switch (requestCode) {
            case 100://获取门店信息
                if (flag) {
                    // The old list is emptied and dropped before the new result, cast unchecked to
                    // a StoreData list, takes its place.
                    if (list != null) {
                        list.clear();
                        list = null;
                    }
                    list = (List<StoreData>) object;
                    mView.initAdapter(list, isShow);
                }
                break;
            case 101://添加删除修改门店信息
                // Success here is judged by a non-null result object, not by flag; on success the
                // list is fetched again with the full getShop query.
                if (object != null) {
                    mModel.getShop(account, this);
                    String toastStr = "";
                    // Type 3 and any other value fall to the default message.
                    switch (type){
                        case 1:toastStr="添加成功";break;
                        case 2:toastStr="删除成功";break;
                        default:toastStr="修改成功";break;
                    }
                    mView.showToast(toastStr,R.mipmap.icon_success);
                } else {
                    String toastStr = "";
                    // A type outside 1 to 3 matches no case here and leaves the toast text empty.
                    switch (type){
                        case 1:toastStr="添加失败";break;
                        case 2:toastStr="删除失败";break;
                        case 3:toastStr="修改失败";break;
                    }
                    mView.showToast(toastStr,R.mipmap.icon_fail);
                }
                break;
        }
    }
}
