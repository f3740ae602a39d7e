/*
 * Displays a sample report image. A caller builds the intent with getCallingIntent and one of the
 * type constants, and init then sets the title and the bundled image for that type. Zoom is turned
 * off, and a missing or unrecognised type closes the screen at once.
 */
package com.velratix.cardealer.model.home.main_new;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReportSampleActivity extends BaseMVPActivity {

    /**
     * Values carried in the intent extra; init recognises exactly these three.
     */
    public static final int TYPE_JINGZHUN = 1;
    public static final int TYPE_CHESHI = 2;
    public static final int TYPE_MULTIPLE = 5;

    private static final String PARAMS_TYPE = "params_type";

    /**
     * Marks int parameters meant to take the type constants; it is kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SampleType{}

    @BindView(R.id.iv_sample)
    SubsamplingScaleImageView mIvSample;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_sample;
    }

    public static Intent getCallingIntent(Context context, @SampleType int type) {
        Intent intent = new Intent(context, ReportSampleActivity.class);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }

    @Override
    protected void init() {
        mIvSample.setZoomEnabled(false);
        // -1 is returned when the extra is absent, for example when the activity is started
        // without getCallingIntent.
        int type = getIntent().getIntExtra(PARAMS_TYPE, -1);
        if (type == -1) {
            finish();
            return;
        }
        switch (type) {
            case TYPE_JINGZHUN:
                setTitleText("精准定价样例");
                mIvSample.setImage(ImageSource.resource(R.mipmap.sample_jingzhun));
                break;
            case TYPE_CHESHI:
                setTitleText("车史定价样例");
                mIvSample.setImage(ImageSource.resource(R.mipmap.sample_histroy));
                break;
            case TYPE_MULTIPLE:
                setTitleText("综合报告样例");
                mIvSample.setImage(ImageSource.resource(R.mipmap.ic_launcher));
                break;
            // Any other value, such as 3, is logged and the screen is closed.
            default:
                LogUtils.e("ReportSampleActivity检查type");
                finish();
                break;
        }
    }


}
