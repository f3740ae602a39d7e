/*
 * Drives the bill list. Each refresh asks the model for the account log of the account held by the
 * application, copies a non-empty result into billList, and tells the view whether to show the
 * list or the no-data text. Every response ends the refresh animation. A row tap looks up billList
 * by position and opens the detail screen with that item.
 */
package com.velratix.cardealer.model.bill;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.BillList;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.billdesc.BillDescActivity;

import java.util.ArrayList;
import java.util.List;

public class BillPresenter extends BillContract.Presenter implements RequestListener {
    private Account account;
    private List<BillList> billList;
    @Override
    protected void onStart() {
         // Reads the account from the application object when the presenter starts, and each later
         // refresh uses this value.
         account = ((AppApplication) (mView.getMyActivity().getApplication())).getAccount();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(int position) {
        BillDescActivity.goInto(mView.getMyActivity(),billList.get(position));
    }

    @Override
    public void onRefresh() {
        mModel.getAccountLog(account,this);
    }

    /**
     * Only successful account-log responses reach the handler. A failed one stops the refresh
     * and shows the no-data text.
     */
    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String error, Object data) {
        if (requestCode == BillModel.USERS_GETACCOUNTLOG && isSuccess){
            handleAcountLog(data);
        }else if (requestCode == BillModel.USERS_GETACCOUNTLOG){
            mView.dimissRefresh();
            mView.showNoData();
        }
    }

    private void handleAcountLog(Object data) {
        List<BillList> lists = (List<BillList>) data;
        if (lists == null || lists.size() == 0){
            mView.dimissRefresh();
            mView.showNoData();
        }else{
            if (billList == null){
                billList = new ArrayList<>();
            }
            // Clearing before adding keeps billList in step with the latest result, so row
            // positions map to the items on screen.
            billList.clear();
            billList.addAll(lists);
            mView.dimissRefresh();
            mView.showListData();
            mView.initAdapter(lists);
        }
    }
}
