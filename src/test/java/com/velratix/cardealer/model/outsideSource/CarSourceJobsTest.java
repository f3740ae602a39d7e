package com.velratix.cardealer.model.outsideSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.outsideSource.platform.SameCarSourceListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** C1–C5: the car source tab with its peer and platform lists, their filters and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CarSourceJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void peerSourceShowsCountsRedDotFiltersAndOpensACar() {
        Account me = Dealers.signUp("13800000101", "李明", "明记车行");
        Dealers.publish(me, 20101, "丰田", "凯美瑞", "16.80", "2019-03-01");
        Account peer = Dealers.signUp("13800000102", "王强", "强盛二手车");
        int golf = Dealers.publish(peer, 10101, "大众", "速腾", "9.50", "2020-06-01");
        Dealers.publish(peer, 40101, "宝马", "宝马3系", "22.00", "2018-05-01");
        me.saveOrUpdata();

        NewMainActivity main = Dealers.start();
        TextView dot = main.findViewById(R.id.tv_carSource_redDot);
        AppHost.waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals("2", dot.getText().toString());

        main.findViewById(R.id.carSource).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());
        SameCarSourceListFragment peers = (SameCarSourceListFragment) carSource(main).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = peers.getView().findViewById(R.id.rv_list);
        AppHost.waitFor("the peer cars", () -> models(list).size() == 3);
        assertTrue(models(list).get(0).contains("宝马"));
        TextView showing = peers.getView().findViewById(R.id.tv_showing);
        AppHost.waitFor("my counts", () -> showing.getText().toString().startsWith("1"));
        assertTrue(((TextView) peers.getView().findViewById(R.id.tv_editing)).getText().toString().startsWith("0"));

        main.findViewById(R.id.tv_filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the filters", () -> find(filter.getWindow().getDecorView(), "5-10万") != null);
        click(filter.getWindow().getDecorView(), "5-10万");
        AppHost.waitFor("the cheap cars", () -> models(list).size() == 1);
        assertTrue(models(list).get(0).contains("速腾"));

        click(list, models(list).get(0));
        CarDetailsActivity car = AppHost.follow(CarDetailsActivity.class);
        Intent detail = car.getIntent();
        AppHost.waitFor("the detail", () -> AppHost.visibleTexts(car).contains("强盛二手车"));
        assertEquals(golf, detail.getIntExtra("carId", 0));
        assertEquals(3, detail.getIntExtra("type", 0));
    }

    /** The car source tab once it is on screen with its two lists. */
    static CarSourceFilterFragment carSource(NewMainActivity main) {
        AppHost.waitFor("the car source tab", () -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("2");
            return f != null && f.getView() != null && f.getChildFragmentManager().getFragments().size() == 2;
        });
        return (CarSourceFilterFragment) main.getSupportFragmentManager().findFragmentByTag("2");
    }

    static List<String> models(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_dealerName);
            if (name instanceof TextView) texts.add(((TextView) name).getText().toString());
        }
        return texts;
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a user would: the nearest clickable view around it takes the tap. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
