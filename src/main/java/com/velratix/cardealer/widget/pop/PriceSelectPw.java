/*
 * Fills ListSelectPw with six fixed price rows and converts a chosen row id into a ResultParams
 * pair. Ids 0 to 5 follow display order, and every row has type 0 and starts unselected.
 */
package com.velratix.cardealer.widget.pop;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格选择 (万元). The ids match FilterDialog's price tags.
 */
public class PriceSelectPw extends ListSelectPw {

    public PriceSelectPw(Context context) {
        super(context);
    }

    @Override
    protected void initViewAndData() {
        // Each call builds new row objects, so a flag set on earlier rows is not carried over.
        List<ISelectEntity> data = new ArrayList<>();
        data.add(new ImplSelectEntity("全部", false, 0, 0));
        data.add(new ImplSelectEntity("5万以下", false, 1, 0));
        data.add(new ImplSelectEntity("5-10万", false, 2, 0));
        data.add(new ImplSelectEntity("10-15万", false, 3, 0));
        data.add(new ImplSelectEntity("15-20万", false, 4, 0));
        data.add(new ImplSelectEntity("20万以上", false, 5, 0));
        setDataList(data);
        super.initViewAndData();
    }

    /**
     * Maps a price id to a range in 万元, -1 being an open bound; 0 or an unknown id is no limit.
     */
    public static ListSelectPw.ResultParams resultIdTrans(int priceId) {
        // Example: id 3 (10-15万) gives low 10 and high 15; id 5 gives low 20 with high -1, meaning
        // no upper bound.
        switch (priceId) {
            case 1:
                return new ListSelectPw.ResultParams(-1, 5);
            case 2:
                return new ListSelectPw.ResultParams(5, 10);
            case 3:
                return new ListSelectPw.ResultParams(10, 15);
            case 4:
                return new ListSelectPw.ResultParams(15, 20);
            case 5:
                return new ListSelectPw.ResultParams(20, -1);
            default:
                return new ListSelectPw.ResultParams(-1, -1);
        }
    }
}
