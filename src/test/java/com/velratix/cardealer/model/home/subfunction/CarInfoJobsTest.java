package com.velratix.cardealer.model.home.subfunction;

import static com.velratix.cardealer.model.querytools.QueryHost.clickInDialog;
import static com.velratix.cardealer.model.querytools.QueryHost.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.querytools.QueryHost;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Q1–Q9: the report queries of CarInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** From the app's start, logged in as {@code phone}: the home button's call for this query type. */
    static CarInfoActivity open(String phone, int type) {
        NewMainActivity main = QueryHost.main(phone);
        Navigation.getInstance(main).intoCheckReport(type);
        CarInfoActivity a = QueryHost.next(CarInfoActivity.class);
        TextView query = a.findViewById(R.id.tv_query);
        AppHost.waitFor("the price", () -> query.getText().toString().contains("查询") && ((TextView) a.findViewById(R.id.tv_tips)).length() > 0);
        return a;
    }

    static void query(CarInfoActivity a, String vin) {
        ((EditText) a.findViewById(R.id.edt_vin_mq)).setText(vin);
        a.findViewById(R.id.tv_query).performClick();
    }

    @Test
    public void q1HistoryConditionWithBrandSurcharge() {
        CarInfoActivity a = open("13800001501", 1);
        assertEquals("历史车况查询", ((TextView) a.findViewById(R.id.actionbar_title)).getText().toString());
        query(a, "LSVAB2154K3000456");
        AppHost.waitFor("the price dialog", () -> dialogText().contains("查询价格为"));
        clickInDialog("确定");
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
    }
}
