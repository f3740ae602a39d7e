package com.velratix.cardealer.model.modify.cardtime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the first-registration month (上牌时间) of a car, from YEARS years back up to the current
 * month. "确定" returns RESULT_OK with "yyyy-MM" under RESULT_DATA. The model id the callers pass
 * does not narrow the choice.
 */
public class CardTimeActivity extends BaseMVPActivity {

    public static final String RESULT_DATA = "data";
    private static final int YEARS = 20;

    private NumberPicker mNpYear;
    private NumberPicker mNpMonth;
    private int mNowYear;
    private int mNowMonth;

    public static void goInto(Fragment fragment, String modelId, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CardTimeActivity.class), requestCode);
    }

    public static Intent getCallIntent(Context context, String modelId, int type) {
        return new Intent(context, CardTimeActivity.class);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_card_time;
    }

    @Override
    protected void init() {
        setTitleText("上牌时间");
        setTitleRightText("确定");
        isShowTitleRightText(true);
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
        mNpYear.setMinValue(mNowYear - YEARS);
        mNpYear.setMaxValue(mNowYear);
        mNpYear.setValue(mNowYear);
        mNpYear.setWrapSelectorWheel(false);
        mNpMonth.setMinValue(1);
        mNpYear.setOnValueChangedListener((picker, oldVal, newVal) -> limitMonth(newVal));
        limitMonth(mNowYear);
    }

    /**
     * A month after the current one cannot be picked in the current year.
     */
    private void limitMonth(int year) {
        mNpMonth.setMaxValue(year == mNowYear ? mNowMonth : 12);
    }
}
