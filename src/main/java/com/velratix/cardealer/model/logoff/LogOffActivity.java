/*
 * Shows an account cancellation screen. Tapping tv_logOff opens a confirmation dialog, and
 * confirming sends the cancel request through RoleLayer. When the request emits, a task posted two
 * seconds later records a statistics event and logs the user out through UserInfo. The request is
 * composed with bindLife, which ties the subscription to this activity's lifecycle through RxLift.
 */
package com.velratix.cardealer.model.logoff;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.privalio.gz.common.base.RxLift;
import cn.privalio.gz.common.net.function.NextObserver;

import com.velratix.cardealer.R;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.widget.EcarDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

public class LogOffActivity extends BaseMVPActivity {

    @BindView(R.id.tv_logOff)
    TextView tv_logOff;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void init() {
        mTitleBar.setTitleText("注销账号");
        tv_logOff.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The two setBtnListener calls are registered in the same order as the names in
                // setBtnName. The first runs cancelAccount and the second dismisses the dialog.
                new EcarDialog(getContext())
                        .setTextModel(4369)
                        .setBtnModel(17476)
                        .setTextFirst("确定要注销用户吗？")
                        .setBtnName(new String[]{"确定", "取消"})
                        .setBtnListener((dialog, view) -> {
                            cancelAccount();
                        })
                        .setBtnListener((dialog, view) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
        });
    }

    /**
     * 注销账号
     */
    private void cancelAccount() {
        new RoleLayer().cancelAccount().compose(bindLife())
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Logout happens 2000 ms after the reply, not immediately, and the
                        // statistics event is recorded just before it.
                        new Handler().postDelayed(() -> {
                            statistics("app_set_logout");
                            UserInfo.loginOut();
                        }, 2000);
                    }
                });
    }

    /**
     * Starts this screen as a plain activity, without waiting for a result.
     */
    public static void into(Activity activity) {
        activity.startActivity(new Intent(activity, LogOffActivity.class));
    }

    /**
     * Uses RxLift directly instead of the base class; the other two overloads only delegate to the
     * superclass.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLife() {
        return RxLift.bindLife(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLife(RxLift.Event event) {
        return super.bindLife(event);
    }

    @Override
    public BehaviorSubject<RxLift.Event> getRxLiftSubject() {
        return super.getRxLiftSubject();
    }

}
