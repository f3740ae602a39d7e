/*
 * Application entry point. In onCreate it stores itself as a static instance and initialises
 * shared helpers. It tracks each activity's creation and destruction through AppManager and opens
 * the database. It then sets up the HTTP client with the main API URL, a per-request interceptor
 * and a Gson-based response converter, and finally installs the network error handler. It also
 * holds agreement URLs as plain public fields and exposes the logged-in account. Log setup is not
 * part of onCreate; initLogConfig is called separately.
 */
package com.velratix.cardealer.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.privalio.gz.common.net.AppHttpClient;
import cn.privalio.gz.common.net.ExceptionHandler;
import cn.privalio.gz.common.utils.AppUtils;

import com.lanlato.common.framework.androidknife.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.net.EcarExceptionHandler;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.net.intercaptor.ECarPerRequestInterceptor;
import com.velratix.cardealer.net.retrofit.ECarResponseConverterFactory;
import com.velratix.cardealer.utils.DbUtils;
import com.velratix.cardealer.utils.GsonUtils;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class AppApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that point.
     */
    private static AppApplication instance;

    /**
     * Agreement page URLs, filled from Task.getAgreement_3_0_2 when the main screen starts.
     */
    public String userAgr;
    public String payAgr;
    public String payIntro;
    public String privacyPolicy;

    /**
     * Typed as Context, so callers that need getAccount or the agreement fields must cast the
     * result.
     */
    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any helper is initialised, so getInstance already returns this
        // application for everything called from here on.
        instance = this;
        AppUtils.init(this);
        Constants.setContext(this);
        // Activities are handed to AppManager.addActivity when created and to removeActivity when
        // destroyed. The other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.removeActivity(activity);
            }
        });
        DbUtils.initDb(this);
        NetWorkHelper.initHttpHelper();
        // Runs after the database and NetWorkHelper are set up, and binds the client to
        // ApiConstant's main URL once, here.
        AppHttpClient.init(ApiConstant.getMainUrl(), new ECarPerRequestInterceptor(),
                new ECarResponseConverterFactory(GsonUtils.getInstance()));
        ExceptionHandler.init(new EcarExceptionHandler());
    }

    /**
     * The logged-in account, or null.
     */
    public Account getAccount() {
        return UserInfo.getAccount();
    }

    /**
     * Sends the app log (log4j) to log/cardealer.log in the app's files, rolling at 1 MB. Runs once
     * the user has accepted the privacy terms; a second call replaces the first setup.
     */
    public void initLogConfig() {
        Logger root = Logger.getRootLogger();
        // Dropping every appender first is what makes a repeated call replace the earlier file
        // appender instead of adding a second one.
        root.removeAllAppenders();
        // DEBUG when the debug build flag is on, otherwise INFO, so debug-level lines are dropped
        // in release builds.
        root.setLevel(AppConfig.IS_DEBUG ? Level.DEBUG : Level.INFO);
        try {
            RollingFileAppender appender = new RollingFileAppender(new PatternLayout("%d %-5p [%c{1}] %m%n"),
                    new File(AppFileManager.getLogDir(), "cardealer.log").getAbsolutePath());
            appender.setMaxFileSize("1MB");
            // With three backups there are at most four files of about 1 MB each: cardealer.log
            // plus .1 to .3. The oldest is deleted on the next roll.
            appender.setMaxBackupIndex(3);
            root.addAppender(appender);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
