/*
 * Drives the shared web view screen by page type. loadPage reads "webtype" and "url" from the
 * intent and, for each type, sets the title, the share button and the page to load. It then stores
 * the type, turns on hardware acceleration except for fastValue, and injects element-hiding
 * scripts. The stored type, url and url2 steer later calls: popup opening, config clicks, tab
 * switches and load-finished handling. onRequestCallBack loads a URL returned by the model, or
 * shows the error page.
 */
package com.velratix.cardealer.model.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import cn.privalio.gz.common.net.function.ImplObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.modelLayer.ActivityLayer;
import com.velratix.cardealer.modelLayer.ActivityShowLayer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.FileNotFoundException;

public class WebViewPresenter extends WebViewContract.Presenter implements RequestListener {
    private int type;
    /**
     * Becomes true once the config popup runs; after that, config clicks save the report instead
     * of opening the popup.
     */
    private boolean isEdting = false;
    private String url;
    private String url2;

    private ActivityLayer mLayer;

    @Override
    void loadPage(Intent intent) {
        // Defaults to -1 when absent, which falls to the default branch: no title and no page
        // load, but setType, hardware acceleration and the scripts still run.
        type = intent.getIntExtra("webtype", -1);
        url = intent.getStringExtra("url");

        // 是否开启硬件加速
        boolean isUrl = true;

        // Each case sets its title and loads url; the share button is shown only where
        // setTitleBarRightBtn(true, ...) is called.
        switch (type) {

            case Constants.WebViewType.BX:
                mView.setTitle("碰撞记录");
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true, "分享", R.mipmap.ic_share_blue);
                break;

            case Constants.WebViewType.fastValue:
                mView.setTitle("快速估值");
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true, "分享", -1);
                // fastValue is the only type that clears isUrl, so it alone skips openHardware.
                isUrl = false;
                break;

            case Constants.WebViewType.WX:
                mView.setTitle("维修记录");

                mView.setTitleBarRightBtn(false, "", -1);
                mView.loadCommonUrl(url);
                // 缓存的url2用于请求，
                url2 = intent.getStringExtra("url2");
                // The url2 field is assigned only in the WX and BY branches.
                break;

            case Constants.WebViewType.BY:
                mView.setTitle("保养记录");
                mView.setTitleBarRightBtn(false, "", -1);
                mView.loadCommonUrl(url);
                Log.e("------------>", "url: "+url);
                // 缓存的url2用于请求，
                url2 = intent.getStringExtra("url2");
                break;

            case Constants.WebViewType.WZ:
                mView.setTitle("违章记录");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.PG:
                mView.setTitle("评估报告");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.WB:
                mView.setTitle("车况记录");
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true, "分享", -1);
                break;

            case Constants.WebViewType.INFO:
                mView.setTitle("参数配置");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.REFUSE_RULE:
                mView.setTitle("车e估商家版车辆评估规则");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.userAgr:
                mView.setTitle("用户服务协议");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.payAgr:
                mView.setTitle("用户充值协议");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.payIntro:
                mView.setTitle("用户充值说明");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.terrace_car_details_info:
                mView.setTitle("详参配置");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.Banner:
            // Banner and SHARE_POLITE share this branch, which takes the title from the page's
            // label.
            case Constants.WebViewType.SHARE_POLITE:
                mView.loadCommonUrl(url);
                mView.setTitleByLable(true);
                break;

            case Constants.WebViewType.activity:
                mView.loadCommonUrl(url);
                mView.setTitleByLable(true);

                // This local shadows the url2 field, so the field is not set for this type; the
                // value only triggers a call-log request when it is non-empty.
                String url2 = intent.getStringExtra("url2");
                LogUtils.v("url2:"+url2);
                if (!StringUtils.isEmpty(url2)) {
                    new ActivityShowLayer().callLog(url2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ImplObserver());
                }

                mView.setTitleBarRightBtn(true, "分享", -1);
                break;

            case Constants.WebViewType.INTERGRATIVE:
                mView.setTitleByLable(true);
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true, "分享", -1);
                break;

            case Constants.WebViewType.crocetValue :
                mView.setTitle("精准定价");
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true,"分享",- 1);
                break;

            case Constants.WebViewType.carHistory:
                mView.setTitle("车史定价");
                mView.loadCommonUrl(url);
                mView.setTitleBarRightBtn(true,"分享",- 1);
                break;

            case Constants.WebViewType.SIMPLE:
                mView.setTitle("综合报告样例");
                mView.loadCommonUrl(url);
                break;

            case Constants.WebViewType.VIP_ACTIVITY:
                mView.setTitle("会员详情");
                mView.loadCommonUrl(url);
                break;
            default:
                break;
        }

        // Runs for every type, including the -1 default.
        mView.setType(type);
        if (isUrl) mView.openHardware();

        // The hiding scripts are queued right after the page load is requested.
        javaScriptHandle();
    }

    @Override
    void actionBarConfigPopupProcess() {
        switch (type) {
            case Constants.WebViewType.WX:
            case Constants.WebViewType.BY:
                // For WX and BY, opening the popup switches the page to url2; isEdting is set for
                // every type.
                mView.loadCommonUrl(url2);
                break;
        }
        isEdting = true;
    }

    @Override
    void onActionBarConfigClickProcess() {
        switch (type) {
            case Constants.WebViewType.WX:
            case Constants.WebViewType.BY:
                // The first config click opens the popup; later clicks save the edited report.
                if (!isEdting) {
                    mView.showPupowindow();
                } else {
                    mView.saveEdtReportForWeb();
                }
                break;
        }
    }

    @Override
    void onTabSelectorProcess(int position) {
        // Only WB reacts to tabs: tab 0 loads url, and any other tab loads url2.
        if (type == Constants.WebViewType.WB) {
            if (position == 0) {
                mView.loadCommonUrl(url);
            } else {
                mView.loadCommonUrl(url2);
            }
        }
    }

    @Override
    void onLoadFinish() {
        // setOk is called only for these six types once loading finishes.
        if (Constants.WebViewType.fastValue == type ||
                Constants.WebViewType.WB == type ||
                Constants.WebViewType.BX == type ||
                Constants.WebViewType.WZ == type ||
                Constants.WebViewType.carHistory==type ||
                Constants.WebViewType.crocetValue==type) {
            mView.setOk();
        }
    }

    @Override
    void applyShare() {
        // Created on first use and reused for later shares.
        if (mLayer==null) {
            mLayer = new ActivityLayer();
        }
        mLayer.applyShare().subscribe(new ImplObserver());
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean success, String message, Object data) {
        if (mView == null) return;
        switch (requestCode) {
            case WebViewModel.REQUEST_URL:
                // Assumes the model sends a String; a failure sends null, which shows the error
                // page.
                String url = (String) data;
                if (!StringUtils.isEmpty(url)) {
                    mView.loadCommonUrl(url);
                } else {
                    mView.showErrorPage();
                }
                break;
        }
    }

    /*保存到系统相册*/
    private void refrushSD(String saveFileName, String fileName) {
        //保存后系统更新数据
        try {
            // From API 19 on, the image is inserted into the media store and a scan of that one
            // file is broadcast. On older versions, a media-mounted broadcast covers all of
            // external storage. insertImage throws FileNotFoundException when the file is missing;
            // it is caught and printed.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
                // 最后通知图库更新(适配android 4.4版)
                MediaStore.Images.Media.insertImage(mView.getMyActivity().getContentResolver(), saveFileName, fileName, null);
                //发广播通知相册刷新（适配android 4.4版）
                mView.getMyActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFileName)));
            } else {
                mView.getMyActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*js的handle*/
    public void javaScriptHandle(){
        // The class-name groups are separated by '&'. A group with spaces, such as "wid mtop10
        // mcenter", matches only elements that have all of those classes.
        String str1 = "header&wid mtop10 mcenter&mtop10 mcenter clearfix&BAIDU_DUP_fp_wrapper";
        String[] arry1 = str1.split("&");
        for (int i = 0; i < arry1.length; i++) {
            String js = "javascript:function HidenClass(){" +
                    "var x = document.getElementsByClassName('"+arry1[i]+"');" +
                    "var i;for(i = 0; i < x.length; i++){" +
                    "x[i].style.display = 'none';}}";
            // HidenClass is redefined for each group and called right away, so every group is
            // hidden in turn.
            mView.loadUrl(js);
            mView.loadUrl("javascript:HidenClass()");

        }
        // Element ids, again separated by '&'; repeated ids are simply hidden again.
        String str2 = "wxmidad&trtop&toplogo&anewslist&botad&topfixed&wxmidad&header&foot&xiaohua&toplogo&classtitlr";
        String[] arry2 = str2.split("&");
        for (int i = 0; i < arry2.length; i++) {
            String js1 = "javascript:function HidenID(){" +
                    "document.getElementById('"+arry2[i]+"').style.display='none';}";
            mView.loadUrl(js1);
            // getElementById returns null for an absent id, so that call fails in the page; the
            // other ids are unaffected because each has its own call.
            mView.loadUrl("javascript:HidenID()");
        }
    }

}
