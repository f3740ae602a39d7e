/*
 * Shows a two-button confirm dialog built with NormalAlertDialog, using a fixed title and a
 * message from the caller, and routes the taps to an onConfirmListener. The dialog is built lazily
 * on the first showDialog and reused afterwards. Because of that, setCancle and setConfirm only
 * take effect if they are called before the first show. Both buttons dismiss the dialog before
 * calling the listener.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velratix.cardealer.widget.NormalAlertDialog;

/**
 * Description：提示对话框，包含确定、取消
 */
public class DialogUtils {

    private Activity activity;
    private String contentMsg;
    private NormalAlertDialog mBuyReportDialog;
    private String cancle = "取消";
    private String confirm = "确定";
    private onConfirmListener listener;


    public DialogUtils( Activity activity,String contentMsg,onConfirmListener listener) {
        this.activity = activity;
        this.contentMsg = contentMsg;
        this.listener = listener;
    }

    public void showDialog() {
        // Once built, later changes to the message or button texts are not picked up.
        if(mBuyReportDialog==null){
            mBuyReportDialog = new NormalAlertDialog.Builder(activity)
                    .setTitleText("温馨提示")
                    .setContentText(contentMsg)
                    .setBtnText(cancle,confirm)
                    .setOnBtnClick(new NormalAlertDialog.onBtnClickListener() {
                        @Override
                        public void onBtnClick(NormalAlertDialog normalAlertDialog, View view) {
                            normalAlertDialog.dismiss();
                            if (listener!=null){
                                listener.onCancle();
                            }
                        }
                    }, new NormalAlertDialog.onBtnClickListener() {
                        @Override
                        public void onBtnClick(NormalAlertDialog normalAlertDialog, View view) {
                            normalAlertDialog.dismiss();
                            if (listener!=null){
                                listener.onConfirm();
                            }
                        }
                    }).build();
        }
        mBuyReportDialog.show();
    }


    /**
     * mBuyReportDialog stays null until showDialog runs, so call this only after showing.
     */
    public Dialog getDialog(){
       return mBuyReportDialog.getDialog();
    }

    public interface onConfirmListener{
        void onConfirm();

        void onCancle();
    }

    /**
     * Returns this so calls chain, e.g. new DialogUtils(a, msg, l).setConfirm("好").showDialog().
     */
    public DialogUtils setCancle(String cancle) {
        this.cancle = cancle;
        return this;
    }

    public DialogUtils setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }
}
