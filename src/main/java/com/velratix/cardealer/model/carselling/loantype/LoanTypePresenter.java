/*
 * Turns screen events into loan-plan requests and feeds the results back to the screen. It keeps
 * the car id from the launch intent and the account from the application object, and turns term
 * labels into the period codes the model sends. Each request shows the loading dialog first. Each
 * callback that arrives while a view is attached dismisses it, then passes a successful, non-empty
 * list to setAdapter.
 */
package com.velratix.cardealer.model.carselling.loantype;

import android.content.Intent;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.LoanType;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public class LoanTypePresenter extends LoanTypeContract.Presenter implements RequestListener {

    private AppApplication application;
    //登录账号
    private Account account;
    private int car_id;

    @Override
    protected void onStart() {
        if(mView==null)
            return;
        // The application object supplies the signed-in account passed with each request; account
        // can stay null here.
        application = (AppApplication)mView.getMyActivity().getApplication();
        if(application == null)
            return;
        account = application.getAccount();
        if(account == null){
            //需要用户登录
        }
    }

    @Override
    void init(Intent intent) {
        if(intent==null)
            return;
        // Defaults to -1 when the extra is absent.
        car_id = intent.getIntExtra("car_id_details",-1);
        //网络请求获取数据
        mView.showLoadingDialog();
        mModel.getLoanTypeData(account,car_id,"0","3",this);
    }

    /**
     * 期数改变
     * @param data
     */
    @Override
    public void onRefreshData(String data) {
        if(StringUtils.isBlank(data))
            return;
         mView.showLoadingDialog();
        // Example: "24期" becomes "2"; any other label is passed on unchanged.
        if(data.equals("12期"))
            data = "1";
        else if(data.equals("24期"))
            data = "2";
        else if(data.equals("36期"))
            data = "3";
        // A blank loan field is sent as "0", so the term can change before anything is typed.
        mModel.getLoanTypeData(account,car_id,StringUtils.isBlank(mView.getLoanData())?"0"
                :mView.getLoanData(),data,this);
    }

    /**
     * 贷款+期数+点击确定
     * @param loanData
     */
    @Override
    public void requestData(String loanData) {
        String data = mView.getLoanData();
        // Unlike a term change, nothing is sent until a loan value is entered.
        if(StringUtils.isBlank(data))
            return;
        if(StringUtils.isBlank(loanData))
            return;
        mView.showLoadingDialog();
        if(loanData.equals("12期"))
            loanData = "1";
        else if(loanData.equals("24期"))
            loanData = "2";
        else if(loanData.equals("36期"))
            loanData = "3";
        mModel.getLoanTypeData(account,car_id,data,loanData,this);
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String msg, Object obj) {
        if(mView==null)
            return;
        // Dismissed before the result is checked, so a failed request also clears the dialog.
        mView.dismissLoadingDialog();
        switch (requestCode){
            case LoanTypeModel.REQUEST_GET_LOAN_TYPE_DATA://贷款方案
                if(isSuccess)
                    handleLoanType(obj);
                break;
        }
    }

    /**
     * 处理 贷款方案
     * @param obj
     */
    private void handleLoanType(Object obj) {
        List<LoanType> data = (List<LoanType>) obj;
        // A null or empty list leaves the plans already on screen in place.
        if(data==null||data.size()==0)
            return;
        mView.setAdapter(data);
    }
}
