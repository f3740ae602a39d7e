/*
 * Declares the contract for the phone login screen: the presenter checks key, code and password
 * input and starts the login, next-step and code requests, while the view answers with visibility,
 * focus, countdown, dialog and navigation calls.
 */
package com.velratix.cardealer.model.login.old;

import com.velratix.cardealer.mvpBase.IBasePresenter;
import com.velratix.cardealer.mvpBase.IContextView;

public interface IntegratedLoginContract {

    interface Presenter extends IBasePresenter<IView> {
        boolean checkKeyValueEnable(String key, String value);

        boolean checkKeyValuePwdEnable(String key, String value, String pwd);

        void login(String key, String value);

        void queryNextTip(String key, String value, String pwd);

        void queryVerificationCode(String key);
    }


    interface IView extends IContextView {
        /**
         * Focus targets for setFocusView; the fragment maps 0 to the key field, 1 to the code
         * field and any other value to the password field.
         */
        int FOCUS_KEY = 0;
        int FOCUS_CODE = 1;
        int FOCUS_PWD = 2;

        void setPwdGroupVisibility(boolean visibility);

        void showError(String message);

        void setLastKey(String userTel);

        void setFocusView(int res);

        /**
         * sec is the remaining countdown in seconds; the fragment shows it as the button text
         * while enable is false and sec is above zero.
         */
        void setVerificationCodeBtnEnable(boolean enable, long sec, boolean hint);

        void showLoginDialog(String message);

        void disLoginDialog();

        void onLogin();

        void toCompletInfor(String token);

        Boolean checkAccept();
    }
}
