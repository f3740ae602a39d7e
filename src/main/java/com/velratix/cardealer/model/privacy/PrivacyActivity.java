/*
 * Shows the privacy consent screen: the main text carries two tappable ranges that open
 * TxtActivity with the user agreement or the privacy policy. Cancel closes every activity through
 * AppManager. Accept stores PRIVACY_ACCEPT as true in preferences, returns RESULT_OK and closes
 * this screen. Callers open it through into, which starts it for a result with request code 1.
 */
package com.velratix.cardealer.model.privacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.utils.PreferencesUtils;

/**
 * 功能：隐私政策
 */
public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_accept)
    TextView tv_accept;


    @Override
    protected Integer getContentId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        // LinkMovementMethod is what routes taps on the ClickableSpans set in initData; without it
        // the links would show but not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // The spans below are attached by fixed character positions inside Txt.mainTxt, so the
        // text and the offsets must change together.
        SpannableString spannableString = new SpannableString(Txt.mainTxt);

        // Opens the agreement text in a separate screen; updateDrawState paints the link blue with
        // no underline.
        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TxtActivity.into(activity, "用户协议", Txt.userTxt);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0294f5"));
                ds.setUnderlineText(false);
            }
        };

        // Same styling as userSpan, but opens the privacy policy text.
        ClickableSpan priveSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TxtActivity.into(activity, "隐私政策", Txt.priveTxt);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0294f5"));
                ds.setUnderlineText(false);
            }
        };

        // Offsets are start-inclusive and end-exclusive, so 27..35 marks 8 characters and 36..42
        // marks 6; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the link.
        spannableString.setSpan(userSpan, 27, 35, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(priveSpan, 36, 42, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(listener);
        tv_accept.setOnClickListener(listener);
    }

    /**
     * One listener serves both buttons and picks the action by view id; ids other than the two
     * buttons do nothing.
     */
    NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // Declining closes the app's activities instead of only this one.
                    AppManager.finishAllActivity();
                    break;
                case R.id.tv_accept:
                    // The flag is written before the result is set, so the caller sees consent
                    // already persisted when RESULT_OK arrives.
                    PreferencesUtils.putBoolean(activity, "PRIVACY_ACCEPT", true);
                    PrivacyActivity.this.setResult(RESULT_OK);
                    PrivacyActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Request code 1 lets the calling activity recognise this screen's result in onActivityResult.
     */
    public static void into(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PrivacyActivity.class), 1);
    }
}
