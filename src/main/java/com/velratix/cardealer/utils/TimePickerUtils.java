/*
 * Shows a wheel-based date picker titled for plate registration time and writes the picked value
 * into the given TextView. Dates later than now are rejected.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.wheel.MyAlertDialog;
import com.velratix.cardealer.widget.wheel.ScreenInfo;
import com.velratix.cardealer.widget.wheel.WheelMain;
import com.lanlato.common.utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerUtils {

    public static void showTimerDialog(final Activity context, TextView tv) {
        final WheelMain wheelMain;

        final View timepickerview = LayoutInflater.from(context).inflate(R.layout.dialog_timepicker, null);
        ScreenInfo screenInfo = new ScreenInfo(context);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        // Starts the wheels at the current year and month. Calendar.MONTH is zero-based, so
        // January passes 0.
        wheelMain.initDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));

        new MyAlertDialog(context).builder().setTitle("上牌时间").setView(timepickerview)
                .setNegativeButton("取消", new View.OnClickListener() {
                    // The cancel button adds no action of its own.
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A pick later than now shows a failure toast and leaves tv unchanged.
                        // Otherwise tv receives the same getTime string that was checked.
                        if (DateUtils.isGreaterNow(wheelMain.getTime())) {
                            ToastUtil.showShort(context, "不能大于当前时间", R.mipmap.icon_fail);
                        } else {
                            tv.setText(wheelMain.getTime());
                        }

                    }
                }).show();
    }


    /**
     * A shared pattern for year-month strings: a four-digit year, a hyphen, then a two-digit
     * month.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM");


}
