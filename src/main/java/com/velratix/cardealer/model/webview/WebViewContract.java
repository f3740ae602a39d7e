package com.velratix.cardealer.model.webview;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.listener.RequestListener;

/**
 * MVP contract of the shared web screen; the "webtype" extra chooses title, share button and
 * behaviour (see WebViewPresenter.loadPage).
 */
public interface WebViewContract {

    interface Model extends BaseModel {
        /**
         * Asks the server for the page of a web type; the url (a String) comes back under
         * WebViewModel.REQUEST_URL.
         */
        void getUrl(int type, RequestListener listener);
    }

    interface View extends BaseView {

        void setTitle(String title);

        /**
         * Shows the web view and loads url; an empty url asks the server for the type's page.
         */
        void loadCommonUrl(String url);

        /**
         * Loads into the current page as is, e.g. "javascript:…".
         */
        void loadUrl(String js);

        /**
         * iconRes -1: text only.
         */
        void setTitleBarRightBtn(boolean show, String text, int iconRes);

        /**
         * true: the title follows the page's own title.
         */
        void setTitleByLable(boolean byLable);

        void setType(int type);

        void openHardware();

        /**
         * The menu of the report types 3/4, whose item starts editing.
         */
        void showPupowindow();

        void saveEdtReportForWeb();

        /**
         * The page has loaded completely, so it can be shared as an image.
         */
        void setOk();

        void showErrorPage();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        abstract void loadPage(Intent intent);

        abstract void actionBarConfigPopupProcess();

        abstract void onActionBarConfigClickProcess();

        abstract void onTabSelectorProcess(int position);

        abstract void onLoadFinish();

        abstract void applyShare();
    }
}
