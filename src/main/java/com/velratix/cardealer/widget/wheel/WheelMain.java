package com.velratix.cardealer.widget.wheel;

import android.view.View;
import android.widget.NumberPicker;

import com.velratix.cardealer.R;

import java.util.Locale;

/**
 * Year and month wheels of dialog_timepicker. The years run from 30 years back to the given year;
 * getTime gives "yyyy-MM".
 */
public class WheelMain {

    private static final int YEARS = 30;

    /**
     * Screen height in pixels; each wheel takes a quarter of it. Set before initDateTimePicker.
     */
    public int screenheight;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;

    public WheelMain(View timePickerView) {
        mYear = timePickerView.findViewById(R.id.year);
        mMonth = timePickerView.findViewById(R.id.month);
    }

    /**
     * month is 0-based, as in Calendar; out-of-range values are clamped.
     */
    public void initDateTimePicker(int year, int month) {
        mYear.setMinValue(year - YEARS);
        mYear.setMaxValue(year);
        mYear.setValue(year);
        mYear.setWrapSelectorWheel(false);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(Math.max(1, Math.min(12, month + 1)));
        if (screenheight > 0) {
            mYear.getLayoutParams().height = screenheight / 4;
            mMonth.getLayoutParams().height = screenheight / 4;
        }
    }

    public String getTime() {
        return String.format(Locale.US, "%d-%02d", mYear.getValue(), mMonth.getValue());
    }
}
