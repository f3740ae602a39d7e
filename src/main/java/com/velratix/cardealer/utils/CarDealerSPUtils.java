/*
 * Wraps SharePreferenceUtil with fixed keys so callers read and write app settings through typed
 * getters and setters, each going through the application context from AppManager. Most pairs use
 * a constant key as is. The notification flag appends the logged-in user's id, so each account
 * keeps its own value. The update-tips flag appends a fixed literal suffix. Where the underlying
 * call takes a default, the getter supplies it: an unwritten key reads as true for the
 * notification and update-tips flags and false for release mode.
 */
package com.velratix.cardealer.utils;

import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.UserInfo;

/**
 * Description：车商app，SharePreferenceUtil 工具类
 */
public class CarDealerSPUtils {

    //是否需要提醒
    public static final String NEED_NOTIFICATION = "need_notification";
    //是否提示更新，读取时 key 带版本号
    public static final String IS_SHOW_UPDATE_TIPS = "is_show_update_tips";
    //上次登录的用户名
    public static final String LAST_LOGIN_NAME = "last_login_name";
    //用户的uuid
    public static final String UUID = "uuid";
    //上次登录的手机号
    public static final String LAST_LOGIN_PHONE = "last_login_phone";

    /**
     * Holds a millisecond timestamp written with putLong and read with getLong.
     */
    public static final String LAST_GET_VERIFICATION_CODE_TIME = "last_get_verification_code_time";

    //缓存的重新获取
    public static final String CACHE_ENABLE_COUNT_DOWN = "cache_enable_count_down";

    /**
     * Backing key for isReleaseMode; per its doc, true selects the online environment.
     */
    public static final String SWITCH_DEBUG_RELEASE = "switch_debug_release";

    //开启或关闭通知
    public static void setNeedNotification(boolean isNeed) {
        // Login state is checked on every call, so a value written while logged out goes to the
        // bare key and is not seen after login; for example, user id 42 writes
        // "need_notification42".
        if (UserInfo.isLogin()) {
            SharePreferenceUtil.putBoolean(AppManager.getApplication(), NEED_NOTIFICATION + UserInfo.getAccount().getUserid(), isNeed);
        } else {
            SharePreferenceUtil.putBoolean(AppManager.getApplication(), NEED_NOTIFICATION, isNeed);
        }
    }

    //是否需要通知，默认true
    public static boolean isNeedNotification() {
        // Must pick the key the same way setNeedNotification does; a user who never set the flag
        // reads true.
        if (UserInfo.isLogin()) {
            return SharePreferenceUtil.getBoolean(AppManager.getApplication(), NEED_NOTIFICATION + UserInfo.getAccount().getUserid(), true);
        } else {
            return SharePreferenceUtil.getBoolean(AppManager.getApplication(), NEED_NOTIFICATION, true);
        }
    }

    //设置是否展示更新提示
    public static void setIsShowUpdateTips(boolean isShowUpdateTips) {
        // Setter and getter append the same literal suffix; changing it in only one of them would
        // split them onto different keys, and a new suffix starts again at the default true.
        SharePreferenceUtil.putBoolean(AppManager.getApplication(), IS_SHOW_UPDATE_TIPS + "3.1.1", isShowUpdateTips);
    }

    //是否展示更新提示,默认true
    public static boolean isShowUpdateTips() {
        return SharePreferenceUtil.getBoolean(AppManager.getApplication(), IS_SHOW_UPDATE_TIPS + "3.1.1", true);
    }

    //保存上次登录的用户名
    public static void setLastLoginName(String loginName) {
        SharePreferenceUtil.putString(AppManager.getApplication(), LAST_LOGIN_NAME, loginName);
    }

    //获得上次登录的用户名
    public static String getLastLoginName() {
        return SharePreferenceUtil.getString(AppManager.getApplication(), LAST_LOGIN_NAME);
    }

    //获得用户的uuid
    public static String getUUID() {
        return SharePreferenceUtil.getString(AppManager.getApplication(), UUID);
    }

    //保存用户的uuid
    public static void saveUUID(String mUUID) {
        SharePreferenceUtil.putString(AppManager.getApplication(), UUID, mUUID);
    }

    //保存上次登录的手机号
    public static void setLastLoginPhone(String loginName) {
        SharePreferenceUtil.putString(AppManager.getApplication(), LAST_LOGIN_PHONE, loginName);
    }

    //获得上次登录的手机号
    public static String getLastLoginPhone() {
        return SharePreferenceUtil.getString(AppManager.getApplication(), LAST_LOGIN_PHONE);
    }

    /**
     * 保存最后一次获取验证码的时间
     */
    public static void setLastVerificationCodeTime(long milliseconds) {
        SharePreferenceUtil.putLong(AppManager.getApplication(), LAST_GET_VERIFICATION_CODE_TIME, milliseconds);
    }

    /**
     * 获取最后一次获取验证码的时间
     *
     * @return 1970年到指定时间的毫秒
     */
    public static long getLastVerificationCodeTime() {
        // Uses the two-argument getLong, so the result when nothing was saved is whatever default
        // SharePreferenceUtil applies.
        return SharePreferenceUtil.getLong(AppManager.getApplication(), LAST_GET_VERIFICATION_CODE_TIME);
    }

    /**
     * 设置 是否需要重新获取缓存数据的时间
     *
     * @param cacheStopTime 当前的时间 + 需要重新获取的时间间隔
     */
    public static void setCacheEnableCountDown(long cacheStopTime) {
        // Callers store an absolute stop time (now plus interval), so comparing it with the
        // current time tells whether cached data must be fetched again.
        SharePreferenceUtil.putLong(AppManager.getApplication(), CACHE_ENABLE_COUNT_DOWN, cacheStopTime);
    }

    /**
     * 获取 需要重新获取缓存数据的时间
     *
     * @return 保存的 cache_enable_count_down
     */
    public static long getCacheEnableCountDown() {
        return SharePreferenceUtil.getLong(AppManager.getApplication(), CACHE_ENABLE_COUNT_DOWN);
    }

    /**
     * 设置上传使用测试环境还是线上环境
     */
    public static void setIsReleaseMode(boolean isRelease) {
        SharePreferenceUtil.putBoolean(AppManager.getApplication(), SWITCH_DEBUG_RELEASE, isRelease);
    }

    /**
     * 获取上传使用的是测试环境还是线上环境
     *
     * @return 是否线上环境，默认false
     */
    public static boolean isReleaseMode() {
        return SharePreferenceUtil.getBoolean(AppManager.getApplication(), SWITCH_DEBUG_RELEASE, false);
    }

}
