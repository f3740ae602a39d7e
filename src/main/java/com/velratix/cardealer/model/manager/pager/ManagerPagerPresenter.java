/*
 * Keeps the state of one car-management tab between fragment and model. That state is the tab
 * index, whether the next page replaces or extends the list, and the cars of the last first page.
 * getData loads a first page, and addData asks for the next page using those cars' ids. Item
 * buttons send actions that, on success, show a toast and reload the tab from the top. Every model
 * answer returns through onRequestCallBack, which dispatches on the request code.
 */
package com.velratix.cardealer.model.manager.pager;

import android.view.View;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;

import java.util.List;
import com.velratix.cardealer.application.Constants;

public class ManagerPagerPresenter extends ManagerPagerContract.Presenter implements RequestListener{

    /**
     * Tab index 0 to 3; any other value makes getData and addData request nothing.
     */
    private int type;

    /**
     * Cars of the latest first page. addData takes its id bounds from it, and item actions look up
     * car ids in it by position.
     */
    private List<ManageData.ManageList> detail;

    private Account account;

    private Navigation mNavigation;

    /**
     * Stays true until the answer to a refresh has been applied.
     */
    private boolean isRefresh;

    private String descToast;

    @Override
    public void getData(int type, boolean isRefresh) {
        this.type = type;
        this.isRefresh = isRefresh;
        // The first page: no id bounds.
        switch (type) {
            case 0:
                mModel.getShow(account, 0, 0, "0", this);
                break;
            case 1:
                mModel.getPending(account, 0, 0, "0", this);
                break;
            case 2:
                mModel.getSale(account, 0, 0, "0", this);
                break;
            case 3:
                mModel.getRefuse(account, 0, 0, "0", this);
                break;
        }
    }

    @Override
    protected void onStart() {
        // account is taken here and passed with every request and to the adapter, so this runs
        // ahead of the first getData.
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        mNavigation = new Navigation(mView.getMyActivity());
    }

    @Override
    public void addData() {
        // Nothing has loaded yet, so there are no ids to page from.
        if (detail == null || detail.isEmpty()){
            return;
        }
        switch (type) {
            case 0:
                // The last car's id is the low bound and the first car's id the high bound; "1"
                // marks a later page.
                mModel.getShow(account, detail.get(detail.size()-1).getId(), detail.get(0).getId(), "1",this);
                break;
            case 1:
                mModel.getPending(account, detail.get(detail.size()-1).getId(), detail.get(0).getId(), "1",this);
                break;
            case 2:
                mModel.getSale(account, detail.get(detail.size()-1).getId(), detail.get(0).getId(), "1",this);
                break;
            case 3:
                mModel.getRefuse(account, detail.get(detail.size()-1).getId(), detail.get(0).getId(), "1",this);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The loading dialog opens before the switch; edit and delete close it at once because
        // they send no request here.
        mView.showLoginDialog("加载中...");
        String api = "";
        // This local type is the action code sent to the model. It shadows the tab-index field,
        // which stays unchanged for the later reload.
        int type = 0;
        switch (view.getId()) {
            case R.id.modify_iv:
                mView.disLoginDialog();
                return;
            case R.id.onshelf:
                api = "Task.onShelf";
                type = Constants.MANAGER.ON_SHELF;
                break;
            case R.id.offshelf:
                api = "Task.offShelf";
                type = Constants.MANAGER.OFF_SHELF;
                break;
            case R.id.outstore_tv:
                api = "Task.outStore";
                type = Constants.MANAGER.OUT_STORE;
                break;
            case R.id.sale:
                api = "Task.Sale";
                type = Constants.MANAGER.SELL;
                break;
            case R.id.deleterefuse:
                mView.disLoginDialog();
                mView.showDeleteDialog(position);
                return;
        }
        // position must lie within detail.
        mModel.onItemManager(account, detail.get(position).getId(),api, type, this);
    }

    @Override
    public void deleteOnclick(int position) {
        mModel.onItemManager(account, detail.get(position).getId(),"Task.deleteRefuse", Constants.MANAGER.DELETE_REFUSE, this);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String msg, Object data) {
        if (mView == null) {
            return;
        }
        // Every answer closes the loading dialog and ends the refresh spinner, whether it
        // succeeded or not.
        mView.disLoginDialog();
        mView.refreshFinish();
        switch (requestCode) {
            case ManagerPagerModel.TASK_GETSHOW:
                if (!success) {
                    return;
                }
                ManageData manageData = ((ManageData) data);
                // A first load or a refresh replaces the list and resets isRefresh so later pages
                // append; any other page is appended. A failed page returns before this point, so
                // the list stays as it was.
                if (detail==null||isRefresh){
                    detail = manageData.getDetail();
                    mView.initAdapter(detail, manageData.getTotal(),account);
                    this.isRefresh = false;
                }else {
                    mView.addData(manageData.getDetail());
                }
                return;
            case Constants.MANAGER.SELL:
                descToast = "已放入已售出列表";
                break;
            case Constants.MANAGER.OFF_SHELF:
                descToast = "下架成功";
                break;
            case Constants.MANAGER.OUT_STORE:
                descToast = "退库成功";
                break;
            case Constants.MANAGER.DELETE_REFUSE:
                descToast = "删除成功";
                break;
            case Constants.MANAGER.IN_STORE:
                descToast = "已放入待展示列表";
                break;
            case Constants.MANAGER.ON_SHELF:
                descToast = "上架成功";
                break;
            default:
                break;
        }
        // Success shows the fixed text for the action, and failure shows the model's message.
        // Example: a successful off-shelf shows the 下架成功 toast, then refreshAllData reloads the
        // first page of the current tab.
        mView.showShortToast(success ? descToast : msg, success);
        if (success) {
            refreshAllData();
        }
    }

    private void refreshAllData() {
        getData(type, true);
    }
}
