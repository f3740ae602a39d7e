/*
 * Declares the three roles of the password-reset screen. View is what the presenter may read from
 * or change on screen, and Model performs the two network calls. Presenter is the base that reacts
 * to input changes and clicks, and it receives results through the listener passed to the model.
 */
package com.velratix.cardealer.model.forget;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.listener.RequestListener;

public interface ForgetPassContract {
    /**
     * The presenter calls these methods; the activity implements them against its widgets.
     */
    interface View extends BaseView {
        /**
         * 获取输入的电话号码
         */
        String getPhone();

        /**
         * 获取输入的密码或验证码
         */
        String getCodeOrPwd();

        /**
         * 设置电话号码
         */
        void setPhone(String input_telephone);

        /**
         * 设置获取验证码按钮可用
         */
        void setGetCodeBtnEnable(boolean isEnable);

        /**
         * 设置下一步按钮可用
         */
        void setNextBtnEnable(boolean isEnable);

        /**
         * 显示 Toast
         */
        void showShortToast(String msg, boolean isOk);

        /**
         * 显示一个进度对话框
         */
        void showDialog(String message);

        /**
         * 取消一个进度对话框
         */
        void dismissDialog();

        /**
         * 设置焦点在指定输入框
         */
        void setFocusInView(Integer type);

        /**
         * 开始倒计时
         */
        void startCountDown(int time);

        /**
         * 停止倒计时
         */
        void stopCountDown();
    }

    /**
     * Both calls report back asynchronously through the given RequestListener rather than
     * returning a value.
     */
    interface Model extends BaseModel {
        /**
         * 获取验证码
         */
        void getCode(String phone, RequestListener listener);

        /**
         * 校验验证码
         */
        void checkCode(String phone, String code, RequestListener listener);
    }

    /**
     * The abstract methods have package access, so only a subclass in this package can implement
     * them.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 通过验证码登录
         */
        abstract void loginFromCode();

        /**
         * 发送验证码
         */
        abstract void getCodeProcess();

        /**
         * 电话号码输入框内容改变
         */
        abstract void phoneChange(CharSequence input_phone);

        /**
         * 验证码输入框内容改变
         */
        abstract void codeChange(CharSequence input_code);
    }
}
