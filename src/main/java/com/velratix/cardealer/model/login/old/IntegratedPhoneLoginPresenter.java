/*
 * Runs phone-number login and sign-up for the integrated login screen. It checks whether a number
 * is registered and requests a verification code through the login or sign-up endpoint to match.
 * It then drives a per-second countdown on the code button, and finally either logs in by code or
 * signs up and hands the sign-up token to the info-completion screen. Each request goes through
 * mRoleLayer, is observed on the Android main thread, is tied to the presenter lifecycle by
 * bindLife and closes the loading dialog on error. isCodePlural and mSignup_token persist across
 * calls, so later countdowns and queryNextTip see what earlier calls set.
 */
package com.velratix.cardealer.model.login.old;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;
import cn.privalio.gz.common.utils.TimeUtils;

import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.NeedEditInfoEntity;
import com.velratix.cardealer.entity.SignUpEntity;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.utils.CarDealerSPUtils;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class IntegratedPhoneLoginPresenter extends IntegratedLoginPresenter {
    private RoleLayer mRoleLayer;
    /**
     * Turns true when a countdown reaches its last tick and is never set back to false here. It is
     * passed to every setVerificationCodeBtnEnable call so the view can tell a first code request
     * from a repeat.
     */
    private boolean isCodePlural;
    /**
     * Token from the last successful signUp, null until then. queryNextTip reuses it for a number
     * that is already registered instead of signing up again.
     */
    private String mSignup_token;

    public IntegratedPhoneLoginPresenter(IntegratedLoginContract.IView view) {

        super(view);
    }

    /**
     * 1、获取上次登陆的账号
     */
    @Override
    public void onViewInited() {
        super.onViewInited();
        // Prefills the phone field only when an earlier phone login stored a non-empty number.
        if (!StringUtils.isEmpty(CarDealerSPUtils.getLastLoginPhone())) {
            getView().setLastKey(CarDealerSPUtils.getLastLoginPhone());
        }
    }

    @Override
    protected RoleLayer initLayer() {
        // Kept in a field because every request in this presenter goes through it. Nothing else
        // assigns it, so this must run before any request.
        mRoleLayer = new RoleLayer();
        return mRoleLayer;
    }

    @Override
    public void queryVerificationCode(String tel) {
        // tel must be non-null, since startsWith is called on it. An invalid number only shows an
        // error, before any dialog or request starts.
        if (!checkPhoneLeg(tel)) {
            getView().showError("手机号码格式错误，请联系客服！");
            return;
        }
        getView().showLoginDialog("获取中，请稍等......");
        // Registered numbers get the login code and have the password group hidden. New numbers
        // get the sign-up code and have it shown, because signUp needs a password. On success the
        // loading dialog stays open until the code request's first countdown tick closes it.
        mRoleLayer.checkIsPhoneRegistered(tel)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e ->
                        getView().disLoginDialog())
                .subscribe(new NextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getPhoneSignWhenLogin2_8(tel);
                            getView().setPwdGroupVisibility(false);
                        } else {
                            getPhoneSignOnSignUp2_8(tel);
                            getView().setPwdGroupVisibility(true);
                        }
                    }
                });
    }

    /**
     * 登陆时候发送验证码
     */
    private void getPhoneSignWhenLogin2_8(String phone) {
        // The server's reply is discarded: flatMap swaps it for a COUNT_DOWN-tick countdown, so
        // the timer starts only after the code request succeeded. The first tick arrives at once
        // because the interval has no initial delay, so the dialog closes right after the reply.
        mRoleLayer.getVerificationCode(phone)
                .flatMap(s -> getCountDownOb(COUNT_DOWN))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        getView().disLoginDialog();
                        queryPhoneCode(aLong);
                    }
                });
    }

    /**
     * Maps one countdown tick to the button state: tick n shows COUNT_DOWN - n - 1 seconds, so
     * tick 0 shows 59 and tick 58 shows 1. Each tick also saves the current time as the last
     * code-request time, which checkLastGetCodeTime reads.
     */
    private void queryPhoneCode(Long aLong) {
        CarDealerSPUtils.setLastVerificationCodeTime(System.currentTimeMillis());
        // On the last tick, 59, this first shows a disabled button with 0 seconds, and the branch
        // below then enables it.
        getView().setVerificationCodeBtnEnable(false, (int) (COUNT_DOWN - aLong - 1), isCodePlural);
        // the interval emits 0..COUNT_DOWN-1, so the last tick ends the countdown
        if (aLong == COUNT_DOWN - 1) {
            // Set before the enable call so the re-enabled button already reports a repeat
            // request.
            isCodePlural = true;
            getView().setVerificationCodeBtnEnable(true, 0, isCodePlural);
        }
    }

    /**
     * 注册、登陆时候发送验证码
     *
     * @param phone
     */
    private void getPhoneSignOnSignUp2_8(String phone) {
        // Same countdown flow as getPhoneSignWhenLogin2_8, but the code is requested through the
        // sign-up endpoint for numbers that are not registered.
        mRoleLayer.getPhoneSignOnSignUp2_8(phone)
                .flatMap(s -> getCountDownOb(COUNT_DOWN))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        getView().disLoginDialog();
                        queryPhoneCode(aLong);
                    }
                });
    }

    @Override
    public void login(String key, String value) {
        if (!checkPhoneLeg(key)) {
            getView().showError("手机号码格式错误，请联系客服！");
            return;
        }
        getView().showLoginDialog("登录中，请稍等......");
        // Here value is the verification code. checkIsNeedEditInfo gets 2 here, while the password
        // presenter passes 1.
        mRoleLayer.checkIsNeedEditInfo(key, value, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<NeedEditInfoEntity>() {
                    @Override
                    public void onNext(NeedEditInfoEntity needEditInfoEntity) {
                        getView().disLoginDialog();
                        // Complete accounts go on to the code login. Otherwise the server's
                        // sign-up token opens the completion screen and no login request is made.
                        if (needEditInfoEntity.isCompletion()) {
                            loginByCode(key, value);
                        } else {
                            getView().showError("您需要补全信息后才可登陆");
                            getView().toCompletInfor(needEditInfoEntity.getSignup_token());
                        }
                    }
                });
    }

    /**
     * 验证码登陆
     *
     * @param phone
     * @param code
     */
    private void loginByCode(String phone, String code) {
        getView().showLoginDialog("登录中，请稍后......");
        // doOnNext runs before the getHandleLoginOb transformer. The phone is therefore saved as
        // the last login phone as soon as the login call emits, even if the handling after that
        // fails.
        mRoleLayer.loginByVerificationCode(phone, code)
                .doOnNext(wrapper -> CarDealerSPUtils.setLastLoginPhone(phone))
                .compose(getHandleLoginOb(phone, code))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<AliyunConfig>() {
                    @Override
                    public void onNext(AliyunConfig aliyunConfig) {
                        getView().disLoginDialog();
                        getView().onLogin();
                    }
                });
    }

    @Override
    public void queryNextTip(String tel, String code, String pwds) {
        // Unaccepted terms only show a toast; no dialog or request is started.
        if (!getView().checkAccept()) {
            ToastUtil.showFault("请阅读并勾选隐私政策及用户协议");
            return;
        }
        getView().showLoginDialog("注册中，请稍等......");
        mRoleLayer.checkIsPhoneRegistered(tel)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Unregistered numbers are signed up. Registered ones reuse a token from
                        // an earlier signUp in this presenter, or fall back to login.
                        if (!aBoolean) {
                            signUp(tel, code, pwds);
                        } else if (mSignup_token != null) {
                            getView().toCompletInfor(mSignup_token);
                            getView().disLoginDialog();
                        } else {
                            // No sign-up has finished in this presenter, so the login path
                            // fetches the token from the server when completion is needed.
                            getView().disLoginDialog();
                            // login checks the number again and opens its own loading dialog, so
                            // this one is closed just before.
                            login(tel, code);
                        }
                    }
                });
    }

    private void signUp(String tel, String code, String pwds) {
        // SignUp2_8 takes the phone, then the password, then the code. The phone is saved as the
        // last login phone once sign-up emits.
        mRoleLayer.SignUp2_8(tel, pwds, code)
                .doOnNext(entity -> CarDealerSPUtils.setLastLoginPhone(tel))
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().disLoginDialog())
                .subscribe(new NextObserver<SignUpEntity>() {
                    @Override
                    public void onNext(SignUpEntity signUpEntity) {
                        getView().disLoginDialog();
                        // Stored so a repeated queryNextTip for the now registered number reopens
                        // completion with this same token.
                        mSignup_token = signUpEntity.getSignup_token();
                        getView().toCompletInfor(mSignup_token);
                    }
                });

    }


    /**
     * Countdown length in seconds; the interval below emits one tick per second.
     */
    private static final int COUNT_DOWN = 60;

    /**
     * Emits 0, 1, …, count-1, the first immediately and then one per second. With count 60 that
     * gives ticks 0 to 59 over about 59 seconds.
     */
    private Observable<Long> getCountDownOb(long count) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count);
    }

    private boolean checkPhoneLeg(String phone) {
        // Only the first character and the length are checked, so any 11-character string starting
        // with 1 passes.
        return phone.startsWith("1") && phone.length() == 11;
    }

    /**
     * Resumes the button countdown from the time saved by queryPhoneCode. For example, 20 seconds
     * since the last request gives countDown 40: ticks 0 to 38 show 39 down to 1, and tick 39
     * enables the button.
     */
    private void checkLastGetCodeTime() {
        int second = TimeUtils.getDiffTimeSecMax60(
                CarDealerSPUtils.getLastVerificationCodeTime());
        // A gap of COUNT_DOWN seconds or more means the previous countdown is over, so the button
        // is enabled at once without a timer.
        if (second >= COUNT_DOWN) {
            getView().setVerificationCodeBtnEnable(true, 0, isCodePlural);
        } else {
            LogUtils.v("second:" + second);
            final long countDown = COUNT_DOWN - second;
            getCountDownOb(countDown)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLife())
                    .subscribe(new NextObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            LogUtils.v("aLong:" + aLong + " countDown-1:" + (countDown - 1));
                            if (aLong >= countDown - 1) {
                                isCodePlural = true;
                                getView().setVerificationCodeBtnEnable(true, 0, isCodePlural);
                            } else {
                                getView().setVerificationCodeBtnEnable(false,
                                        (int) (countDown - aLong - 1), isCodePlural);
                            }
                        }
                    });
        }
    }
}
