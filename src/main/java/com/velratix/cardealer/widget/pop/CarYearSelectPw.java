/*
 * Year-range filter popup: before the first show it builds six options and hands them to
 * ListSelectPw, and resultIdTrans maps a chosen option id to a range pair.
 */
package com.velratix.cardealer.widget.pop;

import android.content.Context;

import com.velratix.cardealer.entity.SelectEntityImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆年份选择
 */

public class CarYearSelectPw extends ListSelectPw {

    public CarYearSelectPw(Context context) {
        super(context);
    }

    @Override
    protected void initViewAndData() {
        List<ISelectEntity> data = new ArrayList<>();
        // The third argument is the option id that resultIdTrans switches on, running 0 to 5 in
        // list order.
        data.add(new SelectEntityImpl("全部", false, 0, 1));
        data.add(new SelectEntityImpl("1年以内", false, 1, 1));
        data.add(new SelectEntityImpl("1-3年", false, 2, 1));
        data.add(new SelectEntityImpl("3-5年", false, 3, 1));
        data.add(new SelectEntityImpl("5-10年", false, 4, 1));
        data.add(new SelectEntityImpl("10年以上", false, 5, 1));
        setDataList(data);
        super.initViewAndData();
    }

    /**
     * The returned pairs follow the option labels, with -1 where a label sets no bound. Id 2 gives
     * (1, 3), id 1 gives (-1, 1) and id 5 gives (10, -1).
     */
    public static ListSelectPw.ResultParams resultIdTrans(int selectId) {
        switch (selectId) {
            // -1, 0 and any id not listed all give (-1, -1), the same result as the first option.
            case -1:
            case 0:
                return new ListSelectPw.ResultParams(-1, -1);
            case 1:
                return new ListSelectPw.ResultParams(-1, 1);
            case 2:
                return new ListSelectPw.ResultParams(1, 3);
            case 3:
                return new ListSelectPw.ResultParams(3, 5);
            case 4:
                return new ListSelectPw.ResultParams(5, 10);
            case 5:
                return new ListSelectPw.ResultParams(10, -1);
            default:
                return new ListSelectPw.ResultParams(-1, -1);
        }
    }
}
