package com.velratix.cardealer.model.querytools.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.querytools.QueryHost;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Q13–Q17: violation queries (form, history, VIN scan, driving-licence photo) and the collision query. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class ViolationJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void armButterKnife() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Clicks a view and lets the click guards re-arm. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Splash → main → "我的" → 违章查询, logged in as {@code phone}. */
    static IllegalActivity illegal(String phone) {
        NewMainActivity main = QueryHost.main(phone);
        main.findViewById(R.id.personal).performClick();
        AppHost.waitFor("the personal centre", () -> main.findViewById(R.id.illegal_tv) != null);
        main.findViewById(R.id.illegal_tv).performClick();
        IllegalActivity a = QueryHost.next(IllegalActivity.class);
        AppHost.waitFor("the tips", () -> text(a, R.id.tv_explain).length() > 0);
        return a;
    }

    @Test
    public void q13ViolationQuery() {
        IllegalActivity a = illegal("13800001513");
        assertEquals("违章查询", text(a, R.id.actionbar_title));
        assertEquals("粤", text(a, R.id.btn_province_il));
        click(a, R.id.btn_province_il);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_province_dialog);
        grid.performItemClick(null, 2, 2);
        assertEquals("苏", text(a, R.id.btn_province_il));
        set(a, R.id.edt_car_num_il, "e12345");
        set(a, R.id.edt_vin_il, "LSVAB2154K3000456");
        assertEquals("(17/17)", text(a, R.id.tv_vin_input_count_il));
        click(a, R.id.btn_query_il);
        assertEquals("请输入发动机号", QueryHost.toast());
        set(a, R.id.edt_engine_num_il, "A12345");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(a, R.id.btn_query_il);
        AppHost.waitFor("the query", () -> "查询成功，请在违章记录中查看".equals(QueryHost.toast()));
        IllegalHistoryActivity h = QueryHost.next(IllegalHistoryActivity.class);
        AppHost.waitFor("the history row", () -> AppHost.visibleTexts(h).toString().contains("E12345"));
        System.out.println("VISIBLE " + AppHost.visibleTexts(h));
    }
}
