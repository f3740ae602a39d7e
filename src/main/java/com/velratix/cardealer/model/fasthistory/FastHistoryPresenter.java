/*
 * Presents the pricing history as three tabs for quick valuation, car-history pricing and precise
 * pricing, loaded one page at a time. tabSelected maps each tab to a request type and refreshes.
 * onRefresh clears the accumulated list and asks for the first page, loadMore asks for the next
 * one, and handlerList appends each non-empty page to mList. onItemClick opens the chosen report
 * in a web view according to the current type. onStart must run first, because it creates mList
 * and reads the account.
 */
package com.velratix.cardealer.model.fasthistory;

import android.content.Intent;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.FastHistoryBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.utils.LoadDialogUtils;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FastHistoryPresenter extends FastHistoryContract.Presenter implements RequestListener {

    private Account account;
    /**
     * Type 0 until tabSelected runs. After that the tabs map to 1, 3 and 2, which are the values
     * sent as itype.
     */
    private int type=0;
    /**
     * Page counter sent as the model's pagesize argument: 1 after a refresh, then 2, 3 and so on
     * with each loadMore. pagenumber stays 10 and is sent as the other paging argument.
     */
    private int pagesize=1;
    private int pagenumber=10;
    private List<FastHistoryBean> mList;
    private String[] titles = {"快速估值","车史定价","精准定价"};




    @Override
    protected void onStart() {
        account = ((AppApplication) mView.getMyActivity().getApplication()).getAccount();
        mList=new ArrayList<>();
        mView.setTable(titles);
    }




    @Override
    public void onRefresh() {

        LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中，请稍后...");
        // Resetting the page, clearing the rows and passing the empty list to the adapter before
        // the request keeps a new tab from showing the old tab's rows.
        pagesize=1;
        mView.loadMoreEnd(true);
        mList.clear();
        mView.initAdapter(mList);
        mModel.pricingList(account,type,pagesize,pagenumber,this);
    }

    @Override
    public void loadMore() {
        pagesize+=1;
        mModel.pricingList(account,type,pagesize,pagenumber,this);
    }

    @Override
    public void onItemClick(int position) {
        FastHistoryBean bean = mList.get(position);
        // Only reports in state 1 open; the others ignore the click and are not marked as viewed.
        if(bean.getState()!=1){
            return;
        }
        ActivityShowEntity.ActEntity entity =new ActivityShowEntity.ActEntity();
        entity.setUrl(bean.getUrl());
        entity.setTitle(bean.getModel());
        entity.setMark(bean.getName());
        switch (type){
            case 1:
                // Quick valuations open fasturl instead of url, so the entity's url is overwritten
                // to match.
                entity.setUrl(bean.getFasturl());
                WebViewActivity.goIntoAct(mView.getMyActivity(),Constants.WebViewType.fastValue,bean.getFasturl(),"", entity);

                break;
            case 3:
                WebViewActivity.goIntoAct(mView.getMyActivity(), Constants.WebViewType.carHistory, bean.getUrl(), "", entity);
                break;
            case 2:
                WebViewActivity.goIntoAct(mView.getMyActivity(), Constants.WebViewType.crocetValue, bean.getUrl(), "", entity);
                // Precise-pricing rows also ask the view to refresh when this page is opened.
                mView.perRefresh();
                break;
        }
        // The row is marked as viewed and redrawn whether or not the switch matched, including
        // while type is still 0.
        bean.setIslook(1);
        mView.notifyAdapter(position);
    }

    @Override
    public void tabSelected(int position) {
        if(position==0){
            // Tab positions map to the types 1, 3 and 2, in the same order as the titles; any
            // other position keeps the previous type.
            type=1;
        }else if(position==1){
            type=3;
        }else if(position==2){
            type=2;
        }

        onRefresh();
    }

    @Override
    public void hanldIntent(Intent intent) {
        // The tab defaults to 0. Selecting it here triggers the first load.
        int position=intent.getIntExtra("position",0);
        mView.setDefaultPosition(position);
        tabSelected(position);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean state, String msg, Object data) {

        // The dialog is dismissed for every reply before the result is handled.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        switch (requestCode){
            case FastHistoryModel.PRICINGLIST:
                if(state){
                    handlerList(data);
                }else {
                    if (mView != null) {
                        ToastUtil.showLong(mView.getMyActivity(), msg, R.mipmap.icon_fail);
                        mView.dimissRefresh();
                        mView.loadMoreComplete();
                    }
                }
                break;
        }
    }

    private void handlerList(Object data) {
        List<FastHistoryBean> list = (List<FastHistoryBean>)data;
        if (mView == null) {
            return;
        }
        mView.setType(type);
        // An empty page ends loading more. The no-data panel appears only when nothing has been
        // loaded at all, so an empty third page keeps the rows from the first two.
        if (list == null || list.size() == 0) {
            mView.loadMoreComplete();
            mView.loadMoreEnd(false);
            mView.dimissRefresh();
            if(mList.size()==0)
                mView.setNoDataVisivable(true);
        } else {
            mView.setNoDataVisivable(false);
            // New rows are appended, and the whole accumulated list is handed to the adapter
            // again.
            mList.addAll(list);
            mView.dimissRefresh();
            mView.initAdapter(mList);
            mView.loadMoreComplete();
        }
    }




}
