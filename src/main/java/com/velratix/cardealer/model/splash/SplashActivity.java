/*
 * Shows the full-screen splash, starts the background service, and routes the user to the privacy
 * screen or, once privacy has been accepted, toward the main screen. If the privacy screen returns
 * RESULT_OK through onActivityResult, the same intoHome path runs. intoHome restores the most
 * recently logged-in account from the local database, then after a 1500 ms delay initializes
 * logging, navigates to main and closes the splash.
 */
package com.velratix.cardealer.model.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.privalio.gz.common.utils.OnResultUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.db.AccountDao;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.manager.ChannelManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.ServiceManager;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.privacy.PrivacyActivity;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.DbUtils;
import com.velratix.cardealer.utils.PreferencesUtils;

import java.util.List;

public class SplashActivity extends BaseMVPActivity {

    private OnResultUtil mOnResultUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and the fullscreen flags are set before super.onCreate, because
        // requestWindowFeature must be called before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //初始化OnResultUtil
        if (mOnResultUtil == null) {
            mOnResultUtil = new OnResultUtil(this);
        }
        hideHeadBar();
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        // The channel name label is made visible only in debug builds.
        if (AppConfig.IS_DEBUG) {
            TextView textView = findViewById(R.id.tv_channel);
            textView.setVisibility(View.VISIBLE);
            textView.setText(ChannelManager.getChannelName());
        }
        //重置服务
        ServiceManager.getInstance().startService(getContext());
        //隐私协议加判断
        if (PreferencesUtils.getBoolean(this, "PRIVACY_ACCEPT")) {
            intoHome();
        } else {
            PrivacyActivity.into(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the splash on screen without going home.
        if (resultCode == Activity.RESULT_OK) {
            intoHome();
        }
    }

    private void intoHome() {
        //查询数据库中的账号信息，如果数据中有就先展示来不及获取和更新用户信息
        List list = DbUtils.getDaoSession().getAccountDao().queryBuilder()
                .orderDesc(AccountDao.Properties.LoginDate)
                .build().list();
        // Rows are sorted by LoginDate, newest first, so index 0 is the latest login; when there
        // are no rows, no account is set.
        if (list != null && list.size() > 0) {
            UserInfo.setAccount((Account) list.get(0));
        }
        // The delayed task is posted through the tv_comName view, so it runs on the main thread
        // 1500 ms later and closes the splash after navigating.
        findViewById(R.id.tv_comName).postDelayed(() -> {
            AppApplication app = (AppApplication) getApplication();
            app.initLogConfig();
            Navigation.getInstance(getContext()).toMain();
            finish();
        }, 1500);
    }

    @Override
    public boolean getFullFlag() {
        return false;
    }
}
