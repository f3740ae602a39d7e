package com.velratix.cardealer.model.modify.cardtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.net.HttpResponse;
import com.velratix.cardealer.net.NetCallBack;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.utils.GsonUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Picks the first-registration month (上牌时间) of a car among the years the server gives for its
 * model (CarType.getModelRegdate), up to the current month. "确定" returns RESULT_OK with
 * "yyyy-MM" under RESULT_DATA. When the years cannot be had, the screen closes with no result.
 */
public class CardTimeActivity extends BaseMVPActivity {

    public static final String RESULT_DATA = "data";
    private static final String EXTRA_MODELID = "modelid";

    private NumberPicker mNpYear;
    private NumberPicker mNpMonth;
    private int mNowYear;
    private int mNowMonth;

    public static void goInto(Fragment fragment, String modelId, int requestCode) {
        fragment.startActivityForResult(getCallIntent(fragment.getContext(), modelId, 0), requestCode);
    }

    public static Intent getCallIntent(Context context, String modelId, int type) {
        return new Intent(context, CardTimeActivity.class).putExtra(EXTRA_MODELID, modelId);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_card_time;
    }

    @Override
    protected void init() {
        setTitleText("上牌时间");
        setTitleRightText("确定");
        setTitleRightTextClick(v -> {
            String date = String.format(Locale.CHINA, "%d-%02d", mNpYear.getValue(), mNpMonth.getValue());
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_DATA, date));
            finish();
        });

        Calendar now = Calendar.getInstance();
        mNowYear = now.get(Calendar.YEAR);
        mNowMonth = now.get(Calendar.MONTH) + 1;
        mNpYear = findViewById(R.id.np_year);
        mNpMonth = findViewById(R.id.np_month);
        mNpYear.setWrapSelectorWheel(false);
        mNpMonth.setMinValue(1);
        mNpYear.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonth(newVal));

        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfo.getToken());
        map.put("modelid", getIntent().getStringExtra(EXTRA_MODELID));
        NetWorkHelper.getNetApi().request("CarType.getModelRegdate", map).enqueue(new NetCallBack() {
            @Override
            public void onSuccess(HttpResponse result) {
                List<Integer> years = GsonUtils.getInstance().fromJson(result.getData(), new TypeToken<List<Integer>>() {
                }.getType());
                if (years == null || years.isEmpty()) {
                    finish();
                    return;
                }
                int last = Math.min(Collections.max(years), mNowYear);
                mNpYear.setMinValue(Math.min(Collections.min(years), last));
                mNpYear.setMaxValue(last);
                mNpYear.setValue(last);
                limitMonth(last);
                isShowTitleRightText(true);
            }

            @Override
            public void onError(String error, Throwable e) {
                finish();
            }
        });
    }

    /**
     * A month after the current one cannot be picked in the current year.
     */
    private void limitMonth(int year) {
        mNpMonth.setMaxValue(year == mNowYear ? mNowMonth : 12);
    }
}
