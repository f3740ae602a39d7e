/*
 * Runs the wallet screen. getData shows a loading dialog and asks the model for the balance. The
 * balance callback (code 100) fills four counts into the view and only then requests the activity
 * list (code 200), which is stamped with the balance and shown as an image list. The balance and
 * activity list stay in fields and are handed to the recharge screen on item click or recharge.
 * onStart must run before getData, because it sets the account that both requests send.
 */
package com.velratix.cardealer.model.wallet;

import android.view.View;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.recharge.RechargeActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.utils.LoadDialogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletPresenter extends WalletContract.Presenter implements RequestListener {
    /**
     * Holds the "count" of the first JSON object from the last successful balance parse; it stays
     * null until then.
     */
    private String balance;
    /**
     * Stays null until the activity request succeeds, so a failed balance or activity request
     * leaves the click handlers doing nothing.
     */
    private List<ActivityBean> activityBeanList;
    private AppApplication application;
    private Account account;

    @Override
    protected void onStart() {
        application = (AppApplication) mView.getMyActivity().getApplication();
        account = application.getAccount();
    }

    @Override
    void getData() {
        LoadDialogUtils.showDialog(mView.getMyActivity(), "加载中");
        mModel.getBalance(account, this);
    }

    @Override
    public void skipAgreement() {
        // 12: 用户充值说明
        WebViewActivity.goInto(mView.getMyActivity(), Constants.WebViewType.payIntro,
                new String[]{application.payIntro});
    }

    @Override
    public void handlerItemClick(View view) {
        // Null means the activity callback has not arrived; an empty but non-null list still opens
        // the recharge screen.
        if (activityBeanList== null) {
            return;
        }
        // The clicked view's id is used as the list index, so each item view must carry its
        // position as its id.
        int position = view.getId();
        RechargeActivity.goInto(mView.getMyActivity(), activityBeanList, position, balance);
    }

    @Override
    public void goRecharge() {
        if (activityBeanList== null) {
            return;
        }
        RechargeActivity.goInto(mView.getMyActivity(), activityBeanList, balance);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String message, Object data) {
        if (mView == null) {
            return;
        }
        // Dismissed on every callback, success or failure, for either request code.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        switch (requestCode) {
            // 余额
            case 100:
                if (!success) {
                    break;
                }

                // Parsing runs first so that balance is set before handleActivityImg copies it
                // into each bean.
                handleBalance(data);
                // The activity request is sent only after a successful balance, so a failed
                // balance never loads the image list.
                mModel.getActivity(account, this);

                break;

            // 活动
            case 200:
                if (success) {
                    handleActivityImg(data);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 活动图片处理
     *
     * @param data
     */
    private void handleActivityImg(Object data) {
        // Unchecked cast of the model's data; null or an empty list hides the list title and shows
        // nothing.
        activityBeanList = (List) data;
        if (activityBeanList == null || activityBeanList.size() == 0) {
            mView.hideImgListTitle();
            return;
        }
        for (ActivityBean bean:activityBeanList) {
            bean.setBalance(balance);
        }
        mView.showImgListTitle();
        mView.showImgList(activityBeanList);
    }

    /**
     * 余额的处理
     *
     * @param data
     */
    private void handleBalance(Object data) {
        try {
            // Expects at least four objects in order: account, reward, integral, spread. Fewer
            // elements or a missing "count" throw JSONException, which is printed; balance and the
            // view then keep their previous values.
            JSONArray jsonArray = new JSONArray(data.toString());
            JSONObject account = jsonArray.getJSONObject(0);
            JSONObject reward = jsonArray.getJSONObject(1);
            JSONObject integralBall = jsonArray.getJSONObject(2);
            JSONObject spread = jsonArray.getJSONObject(3);
            balance = account.getString("count");
            mView.setAllData(balance,reward.getString("count"),
                    integralBall.getString("count"),spread.getString("count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
