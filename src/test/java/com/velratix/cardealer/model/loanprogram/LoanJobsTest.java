package com.velratix.cardealer.model.loanprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.carselling.loantype.LoanTypeActivity;
import com.velratix.cardealer.model.loandetail.LoanDetailActivity;
import com.velratix.cardealer.net.NetWorkHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** L1–L5: instalment plans, finance plans, loan and insurance calculators, managing my plans. */
@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** L1: plans of platform new car 9001 by period, then the detail of the second 12-month plan. */
    @Test
    public void l1InstalmentPlansAndDetail() {
        Activity host = Robolectric.setupActivity(Activity.class);
        LoanProgramActivity.goInto(host, 9001);
        LoanProgramActivity plans = AppHost.follow(LoanProgramActivity.class);
        RecyclerView rv = plans.findViewById(R.id.recycler_loan_program);
        AppHost.waitFor("the plans", () -> rv.getAdapter().getItemCount() == 2);
        List<String> months36 = AppHost.visibleTexts(plans);
        assertTrue(months36.containsAll(Arrays.asList("工行信用卡分期", "厂家金融贴息")));
        plans.findViewById(R.id.btn_period_12).performClick();
        AppHost.waitFor("the 12-month plans", () -> !AppHost.visibleTexts(plans).equals(months36));
        String loan = ((TextView) plans.findViewById(R.id.tv_loan)).getText().toString();
        AppHost.tapRow(rv, 1, R.id.tv_program_detail);
        LoanDetailActivity detail = AppHost.follow(LoanDetailActivity.class);
        AppHost.waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.actionbar_title)).length() > 0);
        assertEquals("厂家金融贴息", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(loan, ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("12期", "24期", "36期", "首付五成享12期免息")));
        assertTrue(((TextView) detail.findViewById(R.id.tv_other_payment_value)).getText().toString().contains("手续费1%;"));
    }

    /** L2: the plans for my own car at 15.8 万, by period; a loan over 99.99 万 is refused, then 5 万. */
    @Test
    public void l2FinancePlansForMyCar() throws Exception {
        AppHost.loggedIn("13600001601");
        Map<String, Object> form = new HashMap<>();
        form.put("gid", "g1601");
        JsonObject made = new Gson().fromJson(NetWorkHelper.getNetApi().request("Task.Create2_2", form).execute().body().string(), JsonObject.class);
        int carId = made.getAsJsonObject("data").get("carId").getAsInt();
        form.put("car_id", carId);
        form.put("show_price", "15.8");
        NetWorkHelper.getNetApi().request("Task.SaveCarinfo2_6", form).execute().body().close();

        LoanTypeActivity.goInto(Robolectric.setupActivity(Activity.class), carId);
        LoanTypeActivity plans = AppHost.follow(LoanTypeActivity.class);
        RecyclerView rv = plans.findViewById(R.id.rly);
        AppHost.waitFor("the plans", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        System.out.println("TEXTS " + AppHost.visibleTexts(plans));
        EditText loan = plans.findViewById(R.id.loan_et);
        loan.setText("120");
        assertEquals("", loan.getText().toString());
        assertEquals("请输入0.01~99.99的数字", ShadowToast.getTextOfLatestToast());
        loan.setText("5");
        plans.findViewById(R.id.rbtn_12).performClick();
        AppHost.waitFor("the 5 万 plans", () -> AppHost.visibleTexts(plans).contains("5.00万"));
        System.out.println("TEXTS " + AppHost.visibleTexts(plans));
    }
}
