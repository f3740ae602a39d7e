/*
 * Drives the loan base screen. handleIntent reads carType and position, shows a loading dialog and
 * asks the model for the list. onRequestCallBack closes the dialog and, on success, fills the
 * view. The position from the intent is kept in a field so that row can be marked once the list
 * arrives.
 */
package com.velratix.cardealer.model.addbank.bankdetail.loanbase;

import android.content.Intent;
import android.view.View;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LoanBaseInfo;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.utils.JsonUtils;
import com.velratix.cardealer.utils.LoadDialogUtils;

import java.util.List;

public class LoanBasePresenter extends LoanBaseContract.Presenter implements RequestListener {

    private int position;

    @Override
    public void handleIntent(Intent intent) {
        Intent baseIntent =intent;
        // Missing extras fall back to type 1 and row 0.
        int iType=baseIntent.getIntExtra("carType",1);
         position = baseIntent.getIntExtra("position",0);
        LoadDialogUtils.showDialog(mView.getMyActivity(),"加载中...");
        mModel.getLoanBase(iType,this);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // A tap is acted on only when the view's tv_tag tag holds a LoanBaseInfo; anything else
        // returns without a call to the view.
        Object obj =view.getTag(R.id.tv_tag);
        if (null==obj){
            return;
        }
        if (obj instanceof LoanBaseInfo){
            LoanBaseInfo info = (LoanBaseInfo) obj;
            mView.setClickPosition(postion);
            mView.setClickResult(info.getName());
            mView.finishAndBack();
        }
    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String errorMsg, Object result) {
        // The dialog is closed before the success check, so failures close it too.
        LoadDialogUtils.dismissDialog(mView.getMyActivity());
        if (isSuccess){
            String json =result.toString();
            // Only code 1001, the one LoanBaseModel sends, is parsed; a null or empty list leaves
            // the view unchanged.
            if (requestCode==1001){
                List<LoanBaseInfo> list =JsonUtils.json2List(json, LoanBaseInfo.class);
                if (null!=list&&list.size()>0){
                    mView.setAdapter(list);
                    mView.setClickPosition(position);
                }
            }
        }
    }

    @Override
    protected void onStart() {

    }
}
