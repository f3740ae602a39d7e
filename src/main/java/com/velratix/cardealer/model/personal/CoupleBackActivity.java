/*
 * Feedback screen where the user types text and taps upload. The text is sent through RoleLayer, a
 * thank-you toast appears, and after a 1.5 second pause the screen closes. Empty input is rejected
 * with a toast before any request starts.
 */
package com.velratix.cardealer.model.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.KeyboardUtils;
import com.velratix.cardealer.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CoupleBackActivity extends BaseMVPActivity {
    /**
     * Builds the intent that callers use to open this screen; it carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, CoupleBackActivity.class);
    }

    private RoleLayer mLayer;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_upload)
    Button mBtnUpload;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_couple_back;
    }

    @Override
    protected void init() {
        setTitleText("反馈信息");
    }

    @OnClick(R.id.btn_upload)
    public void onViewClicked() {
        KeyboardUtils.hideSoftInput(this);
        String contentStr = mEtContent.getText().toString();
        // StringUtils.isEmpty decides what counts as empty; on rejection no layer is created and
        // no request is made.
        if (StringUtils.isEmpty(contentStr)) {
            ToastUtil.showFault((Activity) getContext(), "请输入内容", 300);
            return;
        }
        // The layer is created on the first upload and reused by later taps.
        if (null == mLayer)
            mLayer = new RoleLayer();
        // doOnNext shows the thank-you toast as soon as the upload emits, and delay then holds
        // that emission for 1500 ms before it reaches the observer.
        mLayer.uploadFeedBack(contentStr).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ToastUtil.showSucceed((Activity) getContext(), "谢谢您的反馈!", 800);
            }
        }).delay(1500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        finish();
                    }
                });
    }
}
