package com.velratix.cardealer.net;

import cn.privalio.gz.common.utils.AppUtils;

import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils {

    /**
     * 退出登录判断
     *
     * @param msg 消息
     */
    public static void outLogin(String msg) {
        // Clears the stored user state before opening the login/register screen.
        UserInfo.loginOut();
        Navigation.getInstance(AppUtils.getApp()).toLoginRegister();
    }


    /**
     * 去登录
     */
    static void toLogin(String msg) {
        // Clears login state, then shows msg in a dialog before going to login.
        UserInfo.loginOut();
        new Navigation(AppUtils.getApp()).openLoginErrorDialogAndToLogin(msg);
    }

    /**
     * 退出登录判断
     *
     * @param jsonObject json对象
     * @throws JSONException
     */
    static void outLogin(JSONObject jsonObject) throws JSONException {
        // Throws JSONException if "message" is absent, and navigation is then skipped. Like the
        // String overload, this calls UserInfo.loginOut before navigating.
        jsonObject.getString("message");
        UserInfo.loginOut();
        Navigation.getInstance(AppUtils.getApp()).toLoginRegister();
    }
}
