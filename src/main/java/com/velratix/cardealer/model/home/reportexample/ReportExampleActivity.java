/*
 * Shows one example report image, chosen by the queryType extra that getCallingIntent stores.
 */
package com.velratix.cardealer.model.home.reportexample;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;

public class ReportExampleActivity extends BaseMVPActivity {

    @BindView(R.id.iv_example)
    ImageView iv_example;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_reportexample;
    }

    @Override
    protected void init() {
        // Defaults to 1, so an intent without the extra shows the first image.
        int type = getIntent().getIntExtra("queryType", 1);
        int cePic = 0;
        // Types 1, 2 and 4 to 9 each map to one image; 3 and any other value leave cePic at 0.
        switch (type) {
            case 1:
                cePic = R.mipmap.mip_history_carinfo;
                break;
            case 2:
                cePic = R.mipmap.mip_history_collision;
                break;
            case 4:
                cePic =R.mipmap.mip_car_byvin;
                break;
            case 5:
                cePic =R.mipmap.mip_car_type;
                break;
            case 6:
                cePic =R.mipmap.mip_collision_up;
                break;
            case 7:
                cePic =R.mipmap.mip_cartype_up;
                break;
            case 8:
                cePic =R.mipmap.mip_battery;
                break;
            case 9:
                cePic =R.mipmap.min_road;
                break;
        }
        iv_example.setImageResource(cePic);

    }

    /**
     * The extra key must match the one read in init.
     */
    public static Intent getCallingIntent(Context mContext, int queryType) {
        Intent intent = new Intent(mContext, ReportExampleActivity.class);
        intent.putExtra("queryType",queryType);
        return intent;
    }
}
