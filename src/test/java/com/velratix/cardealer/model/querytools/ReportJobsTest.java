package com.velratix.cardealer.model.querytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.model.newcamera.shot.TestCameraActivity;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Q5, Q6, Q8, Q10–Q12: photo queries, the quick-estimate query, the history and the VIN-decode result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class ReportJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    static CarInfoActivity open(NewMainActivity main, int type) {
        Navigation.getInstance(main).intoCheckReport(type);
        CarInfoActivity a = QueryHost.next(CarInfoActivity.class);
        TextView tips = a.findViewById(R.id.tv_tips);
        AppHost.waitFor("the price and tips", () -> tips.length() > 0);
        return a;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(android.app.Activity a, int id) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        a.findViewById(id).performClick();
    }

    static void query(CarInfoActivity a, String vin) {
        ((EditText) a.findViewById(R.id.edt_vin_mq)).setText(vin);
        tap(a, R.id.tv_query);
    }

    /** Taps a photo slot, shoots with the camera screen's button and brings the photo back. */
    static void shoot(CarInfoActivity a, int slot) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, slot);
        TestCameraActivity cam = QueryHost.next(TestCameraActivity.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        try {
            java.lang.reflect.Field view = TestCameraActivity.class.getDeclaredField("mCameraView");
            view.setAccessible(true);
            Object cv = view.get(cam);
            java.lang.reflect.Field take = cv.getClass().getDeclaredField("take");
            take.setAccessible(true);
            ((android.view.View) take.get(cv)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppHost.waitFor("the photo", cam::isFinishing);
        AppHost.returnResult(a, cam);
    }

    @Test
    public void q5UpgradedCollisionWithPhotos() {
        CarInfoActivity a = open(QueryHost.main("13800001505"), 6);
        assertEquals("碰撞升级版", text(a, R.id.actionbar_title));
        query(a, "LSVAB2154K3000456");
        AppHost.waitFor("the photo refusal", () -> "请拍摄相应图片！".equals(QueryHost.toast()));
        shoot(a, R.id.iv_vlc);
        shoot(a, R.id.iv_45c);
        tap(a, R.id.tv_query);
        NewQueryHistoryListActivity h = QueryHost.next(NewQueryHistoryListActivity.class);
        assertEquals("查询成功", QueryHost.toast());
    }
}
