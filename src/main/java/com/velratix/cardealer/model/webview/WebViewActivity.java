/*
 * Activity that hosts one WebView whose page, title, type and right-hand button the presenter sets
 * through the contract calls once initData hands it the launch intent. WebView callbacks report
 * progress, page titles, main-frame errors and finished loads back to this view and the presenter.
 * Three fields carry state between these paths: mType decides what the right button does,
 * mTitleByLable decides whether page titles replace the bar title, and mPageOk decides whether
 * sharing offers the page as an image.
 */
package com.velratix.cardealer.model.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.privalio.gz.common.utils.StringUtils;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.widget.dialog.CommonDialog;
import com.velratix.cardealer.widget.dialog.share.DecouplingMoreShareDialog;
import com.velratix.cardealer.widget.dialog.share.DecouplingShareDialog;
import com.velratix.cardealer.widget.dialog.share.ShareImgWeb2WXAndSaveImgDialog;
import com.velratix.cardealer.widget.dialog.share.ShareUrl2WXDialog;
import com.velratix.cardealer.widget.dialog.share.module.SeedEntity;

/**
 * Shared web screen: agreements, privacy policy, reports, activities and the VIP page, by the
 * "webtype" extra (see WebViewPresenter). "分享" shares the page as a WeChat link card; once a
 * report has fully loaded (setOk) it can also be shared or saved as an image. Pages reach the app
 * through the "android" JavaScript object (JsBridge).
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter, WebViewModel> implements WebViewContract.View {

    /**
     * Key of the serialized share entity; showShareDialog reads it back, and it is null for goInto
     * launches.
     */
    private static final String EXTRA_ENTITY = "entity";

    WebView webView;
    TextView titleText;
    TabLayout actionBarTabLayout;
    TextView actionbarConfirm;
    TextView actionbarBack;
    RelativeLayout customActionbarTitle;
    RelativeLayout relativeLayout_HttpError;
    LinearLayout linearLayout_WebView;
    ProgressBar mProgressBar;
    ImageView imageViewHttpError;

    /**
     * Set by the presenter; WX and BY hand the right button to the presenter, and any other value
     * opens the share dialog.
     */
    private int mType;
    private boolean mTitleByLable;
    /**
     * Only set to true by setOk, never back to false, so once a report has loaded, later shares
     * offer the image dialog.
     */
    private boolean mPageOk;

    /**
     * urls[0] is the page; urls[1], if given, goes as "url2".
     */
    public static void goInto(Context context, int webType, String... urls) {
        context.startActivity(getCallingIntent(context, webType, urls));
    }

    public static Intent getCallingIntent(Context context, int webType, String... urls) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtype", webType);
        // Null or empty urls set only "webtype"; extras past the second are dropped, e.g. ("a",
        // "b", "c") gives url "a" and url2 "b".
        if (urls != null && urls.length > 0) {
            intent.putExtra("url", urls[0]);
        }
        if (urls != null && urls.length > 1) {
            intent.putExtra("url2", urls[1]);
        }
        return intent;
    }

    /**
     * atvtid goes as "url2" (the activity id type 17 logs); entity is the share card: title, text,
     * link and picture.
     */
    public static void goIntoAct(Context context, int webType, String url, String atvtid, ActivityShowEntity.ActEntity entity) {
        // atvtid is passed as the second vararg, which is why it lands under "url2".
        Intent intent = getCallingIntent(context, webType, url, atvtid);
        intent.putExtra(EXTRA_ENTITY, entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before the first WebView is made, so that the whole page, not only its visible part,
        // can be drawn into the share image.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to call the "android" bridge; wide viewport with
        // overview mode scales the page to the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The bridge is registered before any page is loaded, so the first page can already call
        // it.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                mPresenter.onLoadFinish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failing main page switches to the error view; failing sub-resources such
                // as images leave the page visible.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows while progress is below 100 and hides at 100; e.g. 40 shows it at
                // 40%.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Ignores empty titles so the current bar title stays.
                if (mTitleByLable && !StringUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter reads "webtype" and the urls itself and answers through setType, setTitle,
        // loadCommonUrl and the other view calls.
        mPresenter.loadPage(getIntent());
    }

    @Override
    protected void initListener() {
        actionBarTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.onTabSelectorProcess(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                onBackPressed();
                break;
            case R.id.actionbar_confirm:
                // For WX and BY the presenter decides the button's action; every other type opens
                // the share dialog.
                if (mType == Constants.WebViewType.WX || mType == Constants.WebViewType.BY) {
                    mPresenter.onActionBarConfigClickProcess();
                } else {
                    showShareDialog();
                }
                break;
            case R.id.custom_actionbar_title:
                // Tapping the bar title scrolls the page back to the top.
                webView.scrollTo(0, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity goes; it must not be used afterwards.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void loadCommonUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            // An empty url asks the model for the type's page, with the presenter as listener; a
            // missing extra sends -1. The current views stay as they are.
            mModel.getUrl(getIntent().getIntExtra("webtype", -1), mPresenter);
            return;
        }
        // Showing the web container again lets a later load recover from showErrorPage.
        relativeLayout_HttpError.setVisibility(View.GONE);
        linearLayout_WebView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    @Override
    public void loadUrl(String js) {
        webView.loadUrl(js);
    }

    @Override
    public void setTitleBarRightBtn(boolean show, String text, int iconRes) {
        actionbarConfirm.setVisibility(show ? View.VISIBLE : View.GONE);
        actionbarConfirm.setText(text);
        // -1 maps to 0, which means no drawable; the text and icon are set even when the button is
        // hidden.
        actionbarConfirm.setCompoundDrawablesWithIntrinsicBounds(iconRes == -1 ? 0 : iconRes, 0, 0, 0);
    }

    @Override
    public void setTitleByLable(boolean byLable) {
        mTitleByLable = byLable;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }

    @Override
    public void openHardware() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    @Override
    public void showPupowindow() {
        TextView item = new TextView(this);
        item.setText("编辑报告");
        item.setPadding(40, 24, 40, 24);
        item.setBackgroundColor(Color.WHITE);
        // A focusable popup takes touches; with the transparent background drawable, a touch
        // outside dismisses it.
        PopupWindow pop = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        item.setOnClickListener(v -> {
            pop.dismiss();
            // The right button is relabelled before the presenter takes over the edit.
            actionbarConfirm.setText("保存");
            mPresenter.actionBarConfigPopupProcess();
        });
        pop.showAsDropDown(actionbarConfirm);
    }

    /**
     * The edit page of a report is a form; saving submits it.
     */
    @Override
    public void saveEdtReportForWeb() {
        // Does nothing when the page has no form.
        webView.loadUrl("javascript:(function(){var f=document.forms[0];if(f)f.submit();})()");
    }

    @Override
    public void setOk() {
        mPageOk = true;
    }

    @Override
    public void showErrorPage() {
        linearLayout_WebView.setVisibility(View.GONE);
        relativeLayout_HttpError.setVisibility(View.VISIBLE);
    }

    /**
     * The card is the entity goIntoAct passed, else this screen's title, the page's title and
     * its address.
     */
    private void showShareDialog() {
        ActivityShowEntity.ActEntity entity = (ActivityShowEntity.ActEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        ShareListener listener = entity != null
                ? new ShareListener(entity.getTitle(), entity.getMark(), entity.getUrl(), entity.getImg_url())
                : new ShareListener(titleText.getText().toString(), webView.getTitle(), webView.getUrl(), null);
        // Even after setOk, capturePage may return null, e.g. when the view has width 0; the link
        // dialog is then shown instead.
        listener.mPage = mPageOk ? capturePage() : null;
        listener.mDialog = listener.mPage != null
                ? new ShareImgWeb2WXAndSaveImgDialog(this, getSupportFragmentManager(), listener)
                : new ShareUrl2WXDialog(this, getSupportFragmentManager(), listener);
        listener.mDialog.show();
    }

    /**
     * The whole page as a bitmap, or null while the web view has no size.
     */
    private Bitmap capturePage() {
        int width = webView.getWidth();
        // Takes the taller of the view and the scaled content; e.g. content 2000 px at scale 1.5
        // gives 3000 px, which beats a 1200 px view.
        int height = Math.max(webView.getHeight(), (int) (webView.getContentHeight() * webView.getScale()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        // RGB_565 takes 2 bytes a pixel, so 1080 × 3000 needs about 6.5 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Serves both share dialogs. Item 0 is always the link card (thumbnail from imgUrl, loaded on
     * the dialog's worker thread); the image items of the larger dialog get the page image.
     */
    private class ShareListener implements DecouplingShareDialog.ShareClickListener,
            DecouplingMoreShareDialog.ShareClickListener {
        private final String mTitle;
        private final String mContent;
        private final String mUrl;
        private final String mImgUrl;
        /**
         * mPage and mDialog are filled in by showShareDialog after construction; onResult relies
         * on mDialog being set.
         */
        private Bitmap mPage;
        private CommonDialog mDialog;

        ShareListener(String title, String content, String url, String imgUrl) {
            mTitle = title;
            mContent = content;
            mUrl = url;
            mImgUrl = imgUrl;
        }

        @Override
        public void onResult(int type, boolean isSend) {
            if (isSend) {
                // Only a completed send closes the dialog; otherwise it stays open for another
                // choice.
                mDialog.dismiss();
            }
        }

        @Override
        public SeedEntity prepareData(int type) {
            // With a page image, every item except TYPE_INDEX_0 gets it; item 0, and every item
            // when there is no image, gets the link card.
            if (mPage != null && type != DecouplingMoreShareDialog.TYPE_INDEX_0) {
                return new SeedEntity(mPage, mTitle, mContent, mUrl);
            }
            Bitmap thumb = null;
            if (!StringUtils.isEmpty(mImgUrl)) {
                try {
                    // get() blocks until Glide delivers; any failure leaves thumb null, so the
                    // card is sent without a picture. The application context keeps the load
                    // independent of this activity's lifecycle.
                    thumb = Glide.with(getApplicationContext()).asBitmap().load(mImgUrl).submit(Constants.THUMB_SIZE_WIDTH, Constants.THUMB_SIZE_HEIGHT).get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new SeedEntity(thumb, mTitle, mContent, mUrl);
        }
    }

    /**
     * Called by pages (on the JavaScript thread) as window.android.xxx.
     */
    private class JsBridge {

        /**
         * The share activity page: the user takes part in the share activity.
         */
        @JavascriptInterface
        public void applyShare() {
            // Bridge calls arrive off the UI thread, so the presenter call is posted to it.
            runOnUiThread(() -> mPresenter.applyShare());
        }

        /**
         * The VIP page: buy a plan, e.g. buyType "buyVip".
         */
        @JavascriptInterface
        public void toRecharge(String planId, String des, String price, String buyType) {
            // Navigation is likewise started on the UI thread.
            runOnUiThread(() -> Navigation.getInstance(WebViewActivity.this).toRecharge(planId, des, price, buyType));
        }
    }
}
