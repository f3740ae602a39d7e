/*
 * Drives the car search screen. A search or refresh sets isRefresh before calling the model, and
 * every model callback arrives in onRequestCallBack. There a search result replaces the list and
 * total through handlerSuccess, while a finished car action shows its toast and then re-runs the
 * current search. list holds the rows last handed to the view. isRefresh and isAddData choose
 * whether the next search result replaces those rows or is appended.
 */
package com.velratix.cardealer.model.manager.serach;

import android.view.View;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ManageData;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;
import com.velratix.cardealer.application.Constants;

public class ManagerSerachPresenter extends ManagerSerachContract.Presenter implements RequestListener {
    private Account account;
    /**
     * The rows from the last refreshed search, handed to the view's initAdapter.
     */
    private List<ManageData.ManageList> list;
    /**
     * Toast text picked by the last action code and shown only when that action succeeds.
     */
    private String descToast;
    private boolean isRefresh;//是否刷新(true,刷新)
    private boolean isAddData;//是否加载更多(true，添加数据)
    private Navigation mNavigation;

    @Override
    protected void onStart() {
        //初始化数据
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        mNavigation = new Navigation(mView.getMyActivity());
    }


    @Override
    public void queryCarList() {
        // Clearing and re-showing the old rows empties the screen while the new search runs.
        if (list != null) {
            list.clear();
            mView.initAdapter(list, account);
        }
        isRefresh = true;
        // The same fixed bounds, 0 and 999999, are sent on search and on refresh.
        mModel.queryCarList(account, mView.getSerachText(),"0", "999999", this);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // With a blank query there is nothing to reload, so the spinner stops and no request is
        // sent.
        if (StringUtils.isBlank(mView.getSerachText())) {
            mView.refreshFinish();
            return;
        }
        mView.showLoginDialog("加载中");
        mModel.queryCarList(account, mView.getSerachText(),"0", "999999", this);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String errorMessage, Object data) {
        // Spinner and loading dialog are closed first, for every code and for both success and
        // failure.
        mView.refreshFinish();
        mView.disLoginDialog();
        switch (requestCode) {
            case ManagerSerachModel.TASK_QUERYCARLIST://搜索车源
                if (isSuccess) {
                    handlerSuccess(data);
                } else {
                    ToastUtil.showShort(mView.getMyActivity(), errorMessage, R.mipmap.icon_fail);
                }
                break;
            case Constants.MANAGER.SELL://加入已售出列表
                descToast = "已放入已售出列表";
                break;
            case Constants.MANAGER.OFF_SHELF://下架
                descToast = "下架成功";
                break;
            case Constants.MANAGER.OUT_STORE://退库
                descToast = "退库成功";
                break;
            case Constants.MANAGER.DELETE_REFUSE://删除
                descToast = "删除成功";
                break;
            case Constants.MANAGER.IN_STORE://加入待展示列表
                descToast = "已放入待展示列表";
                break;
            //上架
            case Constants.MANAGER.ON_SHELF:
                descToast = "上架成功";
                break;
        }
        // Search results are handled entirely in the switch. Action results continue on to a
        // toast, and on success onRefresh reloads the current query so the changed car's new state
        // appears.
        if (requestCode == ManagerSerachModel.TASK_QUERYCARLIST) return;
        if (isSuccess) {
            ToastUtil.showShort(mView.getMyActivity(), descToast, R.mipmap.icon_success);
            onRefresh();
        } else {
            ToastUtil.showShort(mView.getMyActivity(), errorMessage, R.mipmap.icon_fail);
        }
    }


    @Override
    public void addData() {
        if (list == null || list.size() == 0) {
        } else {
            isAddData = true;

        }
    }


    private void handlerSuccess(Object object) {
        // A null result is ignored, leaving the flags and the shown rows as they were.
        ManageData data = (ManageData) object;
        if (data == null) return;
        // A refresh result replaces the list and cancels any pending append, so it is never
        // appended as well.
        if (isRefresh) {//刷新数据
            // Example: a refresh returning 10 rows with total 25 replaces the list, sets mTotal to
            // 25 and clears both flags.
            list = data.getDetail();
            mView.initAdapter(list, account);
            mView.setTotal(data.getTotal());
            isRefresh = false;
            isAddData = false;
        }

        if (isAddData) { //加载更多
            mView.addData(data.getDetail());

            isAddData = false;
        }

    }

    @Override
    public void deleteOnclick(int position) {
    }

    @Override
    public void onItemClick(View view, int position) {
        // The loading dialog shown here is dismissed again in each handled branch. The delete
        // branch then opens the confirm dialog for this row.
        mView.showLoginDialog("加载中...");
        switch (view.getId()) {
            case R.id.modify_iv: //编辑
                mView.disLoginDialog();
                break; case R.id.deleterefuse://删除/退库
                mView.disLoginDialog();
                mView.showDeleteDialog(position);
                break;

        }

    }

}
