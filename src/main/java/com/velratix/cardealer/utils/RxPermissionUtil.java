/*
 * Requests Android runtime permissions through RxPermissions and reports each result to a
 * GrantedListener as granted, rejected, or rejected with never-ask-again. getInstance must be
 * called before any other method: it returns one shared instance and stores an RxPermissions for
 * the given activity in a static field, which is cleared when that activity is destroyed. Both
 * request methods pass the previous subscription, held in mD, to RxUtils.unSub before they
 * subscribe again. When the listener returns false for a rejection, the default action shows a
 * TipsDialog on the current activity. That dialog either offers to request again or names the
 * permissions to enable in settings.
 */
package com.velratix.cardealer.utils;

import android.Manifest;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc:<p>请求权限</p>
 */
public class RxPermissionUtil {

    // =============================================================================================
    // 向上申请权限

    public static RxPermissionUtil rxPermissionUtil;
    /**
     * Static, so every call site uses the RxPermissions built from the activity passed to the most
     * recent getInstance call, and is cleared when that activity is destroyed.
     */
    private static RxPermissions mRxPermissions;
    /**
     * Subscription of the latest request. It is handed to RxUtils.unSub before a new request
     * starts and again when a request completes or fails.
     */
    private Disposable mD;

    /**
     * Every call replaces the shared RxPermissions. A request made afterwards therefore runs
     * against the activity passed here, even through an instance obtained earlier from another
     * activity.
     */
    public static RxPermissionUtil getInstance(FragmentActivity fragmentActivity) {
        if (rxPermissionUtil == null) {
            rxPermissionUtil = new RxPermissionUtil();
        }
        final RxPermissions rxPermissions = new RxPermissions(fragmentActivity);
        mRxPermissions = rxPermissions;
        // Compares by identity so that destroying an older activity does not clear an
        // RxPermissions set by a later call: if A calls, then B calls, and then A is destroyed,
        // B's RxPermissions stays in place.
        fragmentActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY && mRxPermissions == rxPermissions) {
                    mRxPermissions = null;
                }
            }
        });
        return rxPermissionUtil;
    }

    /**
     * 分别申请权限
     *
     * @param listener    结果
     * @param permissions 多个权限
     */
    public void requestPermission(GrantedListener listener, String... permissions) {
        // Empty input is reported through onError, whereas requestPermissionCombined returns
        // without any callback.
        if (permissions == null || permissions.length == 0) {
            if (listener != null) listener.onError(new Exception("permissions == null || permissions.length == 0"));
            return;
        }

        RxUtils.unSub(mD);
        mRxPermissions.requestEach(permissions).subscribe(new NextObserver<Permission>() {

            // These flags are collected over all emitted results and acted on only in onComplete,
            // so at most one dialog of each kind appears however many permissions were refused.
            private boolean isShowRetryDialog, isShowToSettingDialog;
            private SparseArray<String> settingPermissionName;

            {
                isShowRetryDialog = false;
                isShowToSettingDialog = false;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mD = d;
            }

            @Override
            public void onNext(Permission permission) {
                // A listener returning true suppresses the dialog for that permission. With no
                // listener, no dialog flag is ever set.
                if (permission.granted) {
                    if (listener != null) listener.onCallBack(permission.name, CALLBACK_TYPE_GRANTED);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    if (listener != null) {
//                        第一次拒绝会执行此回调
                        if (!listener.onCallBack(permission.name, CALLBACK_TYPE_REJECT))
                            isShowRetryDialog = true;
                    }
                } else {
//                      点击了不再提示会执行此回调
                    if (listener != null) {
                        if (!listener.onCallBack(permission.name, CALLBACK_TYPE_REJECT_ABSOLUTE)) {
                            isShowToSettingDialog = true;
                            // Keys are the current size, so names land at 0, 1, 2 … in emission
                            // order. getPermissionNames relies on this when it reads get(i) for
                            // each i below size().
                            if (settingPermissionName == null) settingPermissionName = new SparseArray<>();
                            settingPermissionName.put(settingPermissionName.size(), permission.name);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                RxUtils.unSub(mD);

                // Confirming calls requestPermission again with the same listener and permissions,
                // so every permission is requested anew, including ones already granted.
                if (isShowRetryDialog) {
                    // Dialogs attach to whatever activity AppManager reports as current, which
                    // getSupportFragmentManager casts to FragmentActivity.
                    TipsDialog retryDialog = new TipsDialog(AppManager.currentActivity(), getSupportFragmentManager());
                    retryDialog.setTips(null,
                            "为了完整使用应用功能,请允许以下权限");
                    retryDialog.hideLeftBtn(true);
                    retryDialog.setRightBtnText("确定");
                    retryDialog.setOnRightConfirmListener(v -> {
                        retryDialog.dismiss();
                        requestPermission(listener, permissions);
                    });
                    retryDialog.show();
                }

                if (isShowToSettingDialog) {
                    TipsDialog toSettingDialog = new TipsDialog(AppManager.currentActivity(), getSupportFragmentManager());
                    toSettingDialog.setTips(null, "为了完整使用应用功能,请到设置允许以下应用权限:" + getPermissionNames(settingPermissionName));
                    toSettingDialog.hideLeftBtn(true);
                    toSettingDialog.setRightBtnText("确定");
                    toSettingDialog.setOnRightConfirmListener(v -> toSettingDialog.dismiss());
                    toSettingDialog.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (listener != null) listener.onError(e);
                RxUtils.unSub(mD);
            }
        });
    }

    /**
     * 连续申请权限，类似于申请一组权限
     *
     * @param listener    结果
     * @param permissions 多个权限
     */
    public void requestPermissionCombined(GrantedListener listener, String... permissions) {
        // Returns silently on empty input, and the listener gets no callback.
        if (permissions == null || permissions.length == 0) return;

        RxUtils.unSub(mD);
        // requestEachCombined emits a Permission summarising all requested names. take(1) keeps
        // only that first result and then completes the stream.
        mRxPermissions
                .requestEachCombined(permissions)
                .take(1)
                .subscribe(new NextObserver<Permission>() {

                    // Dialogs are created lazily on first need and reused. Because of take(1),
                    // onNext runs at most once per subscription.
                    private TipsDialog mDialog;
                    private TipsDialog mLastDialog;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mD = d;
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            if (listener != null) listener.onCallBack(permission.name, CALLBACK_TYPE_GRANTED);
                        } else if (permission.shouldShowRequestPermissionRationale) {
//                            第一次拒绝会执行此回调
                            if (listener != null) {
                                if (listener.onCallBack(permission.name, CALLBACK_TYPE_REJECT)) return;
                            }

                            if (mDialog == null) {
                                mDialog = new TipsDialog(AppManager.currentActivity(), getSupportFragmentManager());
                                mDialog.setTips("提示",
                                        "为了完整使用应用功能,请允许以下权限");
                                mDialog.hideLeftBtn(true);
                                mDialog.setRightBtnText("确定");
                                mDialog.setOnRightConfirmListener(v -> {
                                    mDialog.dismiss();
                                    // The retry goes through requestPermission, not this method,
                                    // so the second attempt reports each permission separately and
                                    // uses the per-permission dialogs.
                                    requestPermission(listener, permissions);
                                });
                            }

                            mDialog.show();

                        } else {
//                            点击了不再提示会执行此回调
                            if (listener != null) {
                                if (listener.onCallBack(permission.name, CALLBACK_TYPE_REJECT_ABSOLUTE)) return;
                            }

                            if (mLastDialog == null) {
                                mLastDialog = new TipsDialog(AppManager.currentActivity(), getSupportFragmentManager());
                                mLastDialog.setTips(null,
                                        "为了完整使用应用功能,请到设置允许以下应用权限:" + getPermissionNames(permission.name, permissions));
                                mLastDialog.hideLeftBtn(true);
                                mLastDialog.setRightBtnText("确定");
                                mLastDialog.setOnRightConfirmListener(v -> mLastDialog.dismiss());
                            }
                            mLastDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) listener.onError(e);
                        RxUtils.unSub(mD);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        RxUtils.unSub(mD);
                    }
                });
    }

    /**
     * Builds a newline-separated list that begins with a newline. Names with no label in
     * getPermissionName are skipped, so a list of only unknown names yields a single newline.
     */
    private String getPermissionNames(SparseArray<String> settingPermissionName) {
        StringBuilder sb = new StringBuilder("\n");
        for (int i = 0; i < settingPermissionName.size(); i++) {
            String permissionName = getPermissionName(settingPermissionName.get(i));
            if (!StringUtils.isEmpty(permissionName)) {
                sb.append(permissionName).append("\n");
            }
        }
        return sb.toString();
    }

    private String getPermissionNames(String permissionName, String... permissions) {
        StringBuilder sb = new StringBuilder("\n");
        for (String permission : permissions) {
            // A substring test: a requested permission counts if its full name appears anywhere in
            // permissionName.
            if (permissionName.contains(permission)) {
                String permissionNames = getPermissionName(permission);
                if (!StringUtils.isEmpty(permissionNames))
                    sb.append(permissionNames).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Only seven permissions have a label. Any other name maps to an empty string, which both
     * callers drop.
     */
    private String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.INTERNET:
                return "网络访问";

            case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                return "消息通知";

            case Manifest.permission.ACCESS_FINE_LOCATION:
                return "定位";

            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "读取文件";

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "写入文件";

            case Manifest.permission.CALL_PHONE:
                return "拨打电话";

            case Manifest.permission.READ_PHONE_STATE:
                return "读取手机信息";

            default:
                return "";
        }
    }

    /**
     * 判断是否已授权
     */
    public boolean isGranted(String perms) {
        return mRxPermissions.isGranted(perms);
    }

    /**
     * Stops at the first permission not granted. An empty argument list gives true.
     */
    public boolean isGrantedAll(String... permissions) {
        for (int i = 0; i < permissions.length; i++) {
            if (!isGranted(permissions[i])) return false;
        }
        return true;
    }

    /**
     * True only when type is CALLBACK_TYPE_GRANTED and every requested name occurs within
     * permissionName. For example, a combined grant whose name contains both CAMERA and CALL_PHONE
     * passes for those two. Any other type gives false, and an empty permission list with the
     * granted type gives true.
     */
    public static boolean isAllGranted(String permissionName, @CallbackType int type, String... permissions) {
        if (type == RxPermissionUtil.CALLBACK_TYPE_GRANTED) {
            for (String permission : permissions) {
                if (!permissionName.contains(permission)) return false;
            }
            return true;
        } else
            return false;
    }

    /**
     * A source-only marker on the type parameters. It declares no allowed values, so it restricts
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CallbackType {
    }

    public static final int CALLBACK_TYPE_GRANTED = 0;
    public static final int CALLBACK_TYPE_REJECT = 1;
    /**
     * 点击了不再提示
     */
    public static final int CALLBACK_TYPE_REJECT_ABSOLUTE = -1;

    /**
     * The return value of onCallBack decides whether the default dialog runs for a rejection. For
     * grants, the return value is ignored.
     */
    public interface GrantedListener {

        /**
         * @param permissionName 权限全称
         * @param type           授权类型
         * @return true=忽略默认action, false=执行默认action
         */
        boolean onCallBack(String permissionName, @CallbackType int type);

        /**
         * @param throwable 失败回调
         */
        void onError(Throwable throwable);
    }

    /**
     * Casts the current activity, so this throws ClassCastException when that activity is not a
     * FragmentActivity.
     */
    private FragmentManager getSupportFragmentManager() {
        return ((FragmentActivity) AppManager.currentActivity()).getSupportFragmentManager();
    }
}
