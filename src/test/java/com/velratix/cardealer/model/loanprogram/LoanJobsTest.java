/*
 * Robolectric tests of the instalment plans, finance plans, loan and insurance calculators and the
 * plan manager, all run against the local server from AppHost.server(). Screens are opened with
 * their goInto methods and reached with AppHost.follow. A child screen's answer is passed back by
 * AppHost.returnResult after the child finishes, so the parent updates only after that call. Taps
 * made through click run the main looper at once. Several tests check figures worked out by hand
 * in their doc comments.
 */
package com.velratix.cardealer.model.loanprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.model.addbank.AddBankActivity;
import com.velratix.cardealer.model.addbank.bankdetail.AddLoanActivity;
import com.velratix.cardealer.model.addbank.bankdetail.LoanInputActivity;
import com.velratix.cardealer.model.addbank.bankdetail.loanbase.LoanBaseActivity;
import com.velratix.cardealer.model.addbank.bankdetail.productsign.ProductSignActivity;
import com.velratix.cardealer.model.carmanager.CarManagerActivity;
import com.velratix.cardealer.model.carselling.loantype.LoanTypeActivity;
import com.velratix.cardealer.model.loancalculator.LoanCalculatorActivity;
import com.velratix.cardealer.model.loancalculatorresult.CalcuInsuranceActivity;
import com.velratix.cardealer.model.loancalculatorresult.CaluResultActivity;
import com.velratix.cardealer.model.loancalculatorresult.InsuranceDetailActivity;
import com.velratix.cardealer.model.loandetail.LoanDetailActivity;
import com.velratix.cardealer.net.NetWorkHelper;
import com.velratix.cardealer.widget.InsuranceDialog;
import com.velratix.cardealer.widget.SelectView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Instalment plans, finance plans, loan and insurance calculators, managing my plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LoanJobsTest {

    /**
     * Started once for the class; loanBasesWithoutNetwork points the API somewhere else for a
     * while and then points it back at this server.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /** Plans of platform new car 9001 by period, then the detail of the first 12-month plan, whose figures are its row's. */
    @Test
    public void instalmentPlansAndDetail() {
        // A plain activity serves only as the context that goInto starts from.
        Activity host = Robolectric.setupActivity(Activity.class);
        LoanProgramActivity.goInto(host, 9001);
        LoanProgramActivity plans = AppHost.follow(LoanProgramActivity.class);
        RecyclerView rv = plans.findViewById(R.id.recycler_loan_program);
        // The first plans shown are for 36 months, and there are two of them.
        AppHost.waitFor("the plans", () -> rv.getAdapter().getItemCount() == 2);
        List<String> months36 = AppHost.visibleTexts(plans);
        assertTrue(months36.containsAll(Arrays.asList("工行信用卡分期", "厂家金融贴息")));
        plans.findViewById(R.id.btn_period_12).performClick();
        // The 36-month texts are saved first, and the wait is for the screen to change, because
        // the plan names stay the same.
        AppHost.waitFor("the 12-month plans", () -> !AppHost.visibleTexts(plans).equals(months36));
        // The row is kept before the detail opens, so its figures can be compared with the detail
        // afterwards.
        View row = rv.getLayoutManager().findViewByPosition(0);
        AppHost.tapRow(rv, 0, R.id.tv_program_detail);
        LoanDetailActivity detail = AppHost.follow(LoanDetailActivity.class);
        AppHost.waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.actionbar_title)).length() > 0);
        assertEquals("工行信用卡分期", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
        double firstPay = Double.parseDouble(((TextView) detail.findViewById(R.id.tv_first_pay_value_12)).getText().toString());
        double loan = Double.parseDouble(((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        // The row rounds the down payment to a share of the whole price. For example, a first pay
        // of 3 and a loan of 7 give round(3/10*100) = "首付：30%".
        assertEquals(((TextView) row.findViewById(R.id.tv_first_pay)).getText().toString(), "首付：" + Math.round(firstPay / (firstPay + loan) * 100) + "%");
        assertEquals(((TextView) row.findViewById(R.id.tv_mortgage)).getText().toString(),
                "月供：" + ((TextView) detail.findViewById(R.id.tv_monthly_payment_value_12)).getText().toString());
        assertTrue(AppHost.visibleTexts(detail).containsAll(Arrays.asList("12期", "24期", "36期", "信用卡分期购车，手续费按年计")));
        assertTrue(((TextView) detail.findViewById(R.id.tv_other_payment_value)).getText().toString().contains("手续费1%;"));
    }

    /** The plans for my own car at 15.8 万, by period; a loan over 99.99 万 is refused, then 5 万. */
    @Test
    public void financePlansForMyCar() throws Exception {
        // The car is made through the raw API (create, then save with a price), without going
        // through any screen.
        Map<String, Object> form = new HashMap<>();
        form.put("token", AppHost.loggedIn("13600001601").getToken());
        form.put("gid", "g1601");
        // The new car's id is read from data.carId in the create response.
        JsonObject made = new Gson().fromJson(NetWorkHelper.getNetApi().request("Task.Create2_2", form).execute().body().string(), JsonObject.class);
        int carId = made.getAsJsonObject("data").get("carId").getAsInt();
        form.put("car_id", carId);
        form.put("show_price", "15.8");
        // The body is closed because only the save matters, not its reply.
        NetWorkHelper.getNetApi().request("Task.SaveCarinfo2_6", form).execute().body().close();

        LoanTypeActivity.goInto(Robolectric.setupActivity(Activity.class), carId);
        LoanTypeActivity plans = AppHost.follow(LoanTypeActivity.class);
        RecyclerView rv = plans.findViewById(R.id.rly);
        AppHost.waitFor("the plans", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        assertTrue(AppHost.visibleTexts(plans).containsAll(Arrays.asList("平安易贷", "招行车主贷")));
        EditText loan = plans.findViewById(R.id.loan_et);
        // A value over 99.99 is refused: the field is emptied and a toast gives the allowed range.
        loan.setText("120");
        assertEquals("", loan.getText().toString());
        assertEquals("请输入0.01~99.99的数字", ShadowToast.getTextOfLatestToast());
        loan.setText("5");
        plans.findViewById(R.id.rbtn_12).performClick();
        AppHost.waitFor("the 5 万 plans", () -> AppHost.visibleTexts(plans).contains("5.00万"));
        // 10.80万 is the 15.8万 price minus the 5万 loan.
        assertTrue(AppHost.visibleTexts(plans).contains("10.80万"));
    }

    /**
     * Car price 100000 元, add-ons 购置税 and 保险费 financed and 上牌费 500 元 paid up front, 20% down,
     * 6% a year, 36 months (the defaults). By hand: 购置税 = (int)(100000/11.7+0.5) = 8547; 保险费 (the
     * presenter's default cover) = 交强 950 + 三者 1293 + 车损 1200 + 不计免赔 (int)((1293+1200)*0.2+0.5) = 499
     * + 盗抢 (10万–15万 bracket) 2565 + 玻璃 150 + 自燃 150 + 划痕 760 + 无过 (int)(1293*0.2+0.5) = 259 + 车上人员 250
     * = 8076; financed = (int)((100000+8547+8076)*0.8+0.5) = 93298; down payment = 116623+500-93298 = 23825;
     * monthly = 93298*r*(1+r)^36/((1+r)^36-1) with r = 0.005, = 2838.31 → 2838.
     */
    @Test
    public void loanCalculatorWithAddOns() {
        LoanCalculatorActivity.goInto(Robolectric.setupActivity(Activity.class));
        LoanCalculatorActivity calc = AppHost.follow(LoanCalculatorActivity.class);
        // Calculating with no price shows a toast asking for the bare-car price.
        click(calc.findViewById(R.id.btn_calculate));
        assertEquals("请输入裸车价(元)", ShadowToast.getTextOfLatestToast());
        ((EditText) calc.findViewById(R.id.edit_car_price)).setText("100000");
        click(calc.findViewById(R.id.tv_other_program_content));
        AddLoanActivity addOns = AppHost.follow(AddLoanActivity.class);
        addOns.findViewById(R.id.cb_gouzhishui).performClick();
        addOns.findViewById(R.id.cb_baoxian).performClick();
        addOns.findViewById(R.id.cb_shangpai).performClick();
        // With 上牌费 chosen as paid up front, its amount is required.
        addOns.findViewById(R.id.rb_shangpai_notloan).performClick();
        // Going back checks the form: with no plate fee the screen stays open with a toast, and
        // with one it finishes.
        addOns.onBackPressed();
        assertEquals("请输入上牌费", ShadowToast.getTextOfLatestToast());
        assertFalse(addOns.isFinishing());
        ((EditText) addOns.findViewById(R.id.et_shangpai_jiarong)).setText("500");
        addOns.onBackPressed();
        assertTrue(addOns.isFinishing());
        // The add-ons reach the calculator only through this returned result, so the rows are
        // checked after it.
        AppHost.returnResult(calc, addOns);
        AppHost.waitFor("the add-on rows", () -> AppHost.visibleTexts(calc).containsAll(Arrays.asList("8547", "8076", "500")));
        ((EditText) calc.findViewById(R.id.edit_interest_rate)).setText("6");
        click(calc.findViewById(R.id.btn_calculate));
        CaluResultActivity result = AppHost.follow(CaluResultActivity.class);
        assertEquals("23825", ((TextView) result.findViewById(R.id.tv_shouFu_result)).getText().toString());
        assertEquals("2838", ((TextView) result.findViewById(R.id.tv_yueGong_result)).getText().toString());
        assertEquals("融资额:93298元", ((TextView) result.findViewById(R.id.tv_rongZiE_result)).getText().toString());
        assertEquals("月供(36期)", ((TextView) result.findViewById(R.id.tv_title2_result)).getText().toString());
    }

    /** An interest-free loan of a 100000 元 car, 20% down, 36 months: 80000 financed, 80000/36 = 2222.2 → 2222 a month. */
    @Test
    public void loanCalculatorWithoutInterest() {
        LoanCalculatorActivity.goInto(Robolectric.setupActivity(Activity.class));
        LoanCalculatorActivity calc = AppHost.follow(LoanCalculatorActivity.class);
        ((EditText) calc.findViewById(R.id.edit_car_price)).setText("100000");
        ((EditText) calc.findViewById(R.id.edit_interest_rate)).setText("0");
        // With a 0% rate the monthly figure is a plain division, not the annuity formula.
        click(calc.findViewById(R.id.btn_calculate));
        CaluResultActivity result = AppHost.follow(CaluResultActivity.class);
        assertEquals("20000", ((TextView) result.findViewById(R.id.tv_shouFu_result)).getText().toString());
        assertEquals("融资额:80000元", ((TextView) result.findViewById(R.id.tv_rongZiE_result)).getText().toString());
        assertEquals("2222", ((TextView) result.findViewById(R.id.tv_yueGong_result)).getText().toString());
    }

    /**
     * The 保险费 add-on of a 100000 元 car opens the insurance calculator on the presenter's default
     * cover: 商业险 = 1293 + 1200 + 499 + 2565 + 150 + 150 + 760 + 259 + 250 = 7126, 必要 (交强) 950. Dropping
     * 车身划痕 (760) gives 6366; 玻璃 switched to 进口 = (int)(100000*0.0025+0.5) = 250 instead of 150 gives
     * 6466; back on the calculator the 保险费 row shows 6466 + 950 = 7416.
     */
    @Test
    public void insuranceCalculator() {
        // The helper leaves the insurance calculator started, and follow picks it up.
        LoanCalculatorActivity calc = insuranceOfACar();
        CalcuInsuranceActivity insurance = AppHost.follow(CalcuInsuranceActivity.class);
        SelectView business = insurance.findViewById(R.id.sv_shangyebaoxian);
        assertEquals("7126", business.getCount());
        assertEquals("950", ((SelectView) insurance.findViewById(R.id.sv_biyaobaoxian)).getCount());
        // The 车损 arrow opens an explanation dialog with the formula "裸车价*1.2%". On a 100000 元 car
        // that is 1200, the 车损 figure that 7126 counts in.
        click(insurance.findViewById(R.id.sv_sunshi).findViewById(R.id.iv_selectview_arrow));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InsuranceDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("裸车价*1.2%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ((SelectView) insurance.findViewById(R.id.sv_cheshenghuaheng)).getCheckBox().performClick();
        assertEquals("6366", business.getCount());
        click(insurance.findViewById(R.id.sv_bolidandu).findViewById(R.id.iv_selectview_arrow));
        InsuranceDetailActivity glass = AppHost.follow(InsuranceDetailActivity.class);
        RecyclerView options = glass.findViewById(R.id.recy_insurance);
        AppHost.waitFor("the options", () -> options.getLayoutManager().findViewByPosition(1) != null);
        assertTrue(AppHost.visibleTexts(glass).containsAll(Arrays.asList("国产", "150", "进口", "250")));
        // Position 1 is the imported-glass option, at 250.
        options.getLayoutManager().findViewByPosition(1).performClick();
        AppHost.returnResult(insurance, glass);
        assertEquals("6466", business.getCount());
        // Going back hands the edited cover to the loan calculator, which adds the compulsory 950
        // in its 保险费 row.
        click(insurance.findViewById(R.id.actionbar_back));
        AppHost.returnResult(calc, insurance);
        AppHost.waitFor("the new 保险费", () -> AppHost.visibleTexts(calc).contains("7416"));
    }

    /**
     * On the default cover of a 100000 元 car, 车损 unchecked (不计免赔 (int)(1293*0.2+0.5) = 259), then
     * 三者 100W = 1412: 不计免赔 and 无过 both become (int)(1412*0.2+0.5) = 282, and 商业险 = 1412 + 282 + 2565
     * + 150 + 150 + 760 + 282 + 250 = 5851.
     */
    @Test
    public void thirdPartyAmountUpdatesItsShares() {
        insuranceOfACar();
        CalcuInsuranceActivity insurance = AppHost.follow(CalcuInsuranceActivity.class);
        SelectView business = insurance.findViewById(R.id.sv_shangyebaoxian);
        ((SelectView) insurance.findViewById(R.id.sv_sunshi)).getCheckBox().performClick();
        // With 车损 unchecked, 不计免赔 comes from 三者 alone.
        assertEquals("259", ((SelectView) insurance.findViewById(R.id.sv_bujimianpei)).getCount());
        click(insurance.findViewById(R.id.sv_zheren).findViewById(R.id.iv_selectview_arrow));
        InsuranceDetailActivity thirdParty = AppHost.follow(InsuranceDetailActivity.class);
        RecyclerView options = thirdParty.findViewById(R.id.recy_insurance);
        AppHost.waitFor("the options", () -> options.getLayoutManager().findViewByPosition(4) != null);
        // Position 4 is the 100W third-party option, 1412.
        options.getLayoutManager().findViewByPosition(4).performClick();
        AppHost.returnResult(insurance, thirdParty);
        assertEquals("1412", ((SelectView) insurance.findViewById(R.id.sv_zheren)).getCount());
        assertEquals("282", ((SelectView) insurance.findViewById(R.id.sv_bujimianpei)).getCount());
        assertEquals("282", ((SelectView) insurance.findViewById(R.id.sv_wuguozeren)).getCount());
        assertEquals("5851", business.getCount());
    }

    /** The loan calculator of a 100000 元 car with the 保险费 add-on, whose row is tapped to open the insurance calculator. */
    static LoanCalculatorActivity insuranceOfACar() {
        // Only the 保险费 add-on is checked, so the back press needs no plate fee and the 保险费 row is
        // at position 0.
        LoanCalculatorActivity.goInto(Robolectric.setupActivity(Activity.class));
        LoanCalculatorActivity calc = AppHost.follow(LoanCalculatorActivity.class);
        ((EditText) calc.findViewById(R.id.edit_car_price)).setText("100000");
        click(calc.findViewById(R.id.tv_other_program_content));
        AddLoanActivity addOns = AppHost.follow(AddLoanActivity.class);
        addOns.findViewById(R.id.cb_baoxian).performClick();
        addOns.onBackPressed();
        AppHost.returnResult(calc, addOns);
        RecyclerView rows = calc.findViewById(R.id.recycler_program_detail_content);
        AppHost.waitFor("the 保险费 row", () -> rows.getLayoutManager().findViewByPosition(0) != null);
        // The tap is on the row's content text, which opens the insurance calculator for that
        // add-on.
        click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_other_program_detail_content));
        return calc;
    }

    /** My plans by tab; add one (once without a name; the third loan base), edit it (the base as picked), make it the first shown, delete it. */
    @Test
    public void manageMyFinancePlans() throws InterruptedException {
        // Type 2 opens the manager on the used-car plans, where two plans already exist.
        AppHost.loggedIn("13600001605");
        CarManagerActivity.goInto(Robolectric.setupActivity(Activity.class), 2);
        CarManagerActivity plans = AppHost.follow(CarManagerActivity.class);
        AppHost.waitFor("the used-car plans", () -> AppHost.visibleTexts(plans).containsAll(Arrays.asList("平安易贷", "招行车主贷")));

        click(plans.findViewById(R.id.add_store));
        AddBankActivity add = AppHost.follow(AddBankActivity.class);
        // Saving with no plan name is refused with a toast.
        click(add.findViewById(R.id.actionbar_confirm));
        assertEquals("请填方案名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.planName_et)).setText("建行新车贷");
        ((EditText) add.findViewById(R.id.companyName_et)).setText("中国建设银行");
        click(add.findViewById(R.id.rb_newCar));
        click(add.findViewById(R.id.rl_daikuanjishu_add));
        LoanBaseActivity base = AppHost.follow(LoanBaseActivity.class);
        RecyclerView bases = base.findViewById(R.id.recy);
        // The third loan base is picked. Its displayed text is kept, so the edit screen can be
        // checked to show the same base.
        AppHost.waitFor("the loan bases", () -> bases.getLayoutManager().findViewByPosition(2) != null);
        bases.getLayoutManager().findViewByPosition(2).performClick();
        AppHost.returnResult(add, base);
        String loanBase = ((TextView) add.findViewById(R.id.tv_daikuanjishu_add)).getText().toString();
        click(add.findViewById(R.id.checkbox_12));
        ((EditText) add.findViewById(R.id.yearrate12)).setText("4.5");
        click(add.findViewById(R.id.rl_shengqingtiaojian_add));
        LoanInputActivity input = AppHost.follow(LoanInputActivity.class);
        ((EditText) input.findViewById(R.id.et_text_inputs)).setText("有稳定收入");
        input.onBackPressed();
        AppHost.returnResult(add, input);
        click(add.findViewById(R.id.rl_chanpinbiaoqian_add));
        ProductSignActivity tags = AppHost.follow(ProductSignActivity.class);
        ViewGroup flow = tags.findViewById(R.id.id_flowlayout);
        // There are four tags; the second one is picked.
        AppHost.waitFor("the tags", () -> flow.getChildCount() == 4);
        click(flow.getChildAt(1));
        tags.onBackPressed();
        AppHost.returnResult(add, tags);
        click(add.findViewById(R.id.actionbar_confirm));
        AppHost.waitFor("the saved plan", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the manager is reached through follow once the main looper has run a
        // second ahead, and that screen lists the new plan as row 2.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CarManagerActivity after = AppHost.follow(CarManagerActivity.class);
        RecyclerView rows = after.findViewById(R.id.rly);
        AppHost.waitFor("the new plan", () -> AppHost.visibleTexts(after).contains("建行新车贷") && rows.getChildCount() == 3);

        AppHost.tapRow(rows, 2, R.id.modify_bank);
        AddBankActivity edit = AppHost.follow(AddBankActivity.class);
        EditText name = edit.findViewById(R.id.planName_et);
        // The edit form fills in after a load, so the wait is for the name field to be filled.
        AppHost.waitFor("the plan to edit", () -> name.length() > 0);
        assertEquals("建行新车贷", name.getText().toString());
        assertEquals("4.5", ((EditText) edit.findViewById(R.id.yearrate12)).getText().toString());
        assertEquals(loanBase, ((TextView) edit.findViewById(R.id.tv_daikuanjishu_add)).getText().toString());
        name.setText("建行新车贷二期");
        click(edit.findViewById(R.id.actionbar_confirm));
        AppHost.waitFor("the edit", () -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CarManagerActivity edited = AppHost.follow(CarManagerActivity.class);
        RecyclerView list = edited.findViewById(R.id.rly);
        AppHost.waitFor("the edited plan", () -> AppHost.visibleTexts(edited).contains("建行新车贷二期") && list.getChildCount() == 3);

        Thread.sleep(400); // the list is asked for at most once in 300 ms
        // Making row 2 the default moves it to row 0.
        AppHost.tapRow(list, 2, R.id.isdefault_bank);
        AppHost.waitFor("the new first plan", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && "建行新车贷二期".equals(rowName(list, 0)));
        // The plan at row 1 is noted before it is deleted, so the test can check afterwards that
        // it is gone.
        String gone = rowName(list, 1);
        Thread.sleep(900); // the screen takes no second tap within 800 ms
        AppHost.tapRow(list, 1, R.id.delete_bank);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The delete asks for confirmation first, with a "确定" button.
        clickText(ask.getWindow().getDecorView(), "确定");
        AppHost.waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 2);
        assertFalse(AppHost.visibleTexts(edited).contains(gone));
    }

    /** The loan bases while the server is out of reach: the failure is shown and the loading dialog closes. */
    @Test
    public void loanBasesWithoutNetwork() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket at once leaves a local
        // address where connections are refused.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty(AppConfig.API_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        // The HTTP helper is built again, so that the changed API URL takes effect.
        NetWorkHelper.initHttpHelper();
        try {
            LoanBaseActivity.goInto(Robolectric.setupActivity(Activity.class), 1, 0, 1);
            AppHost.follow(LoanBaseActivity.class);
            AppHost.waitFor("the failure", () -> "网络异常，请检查网络设置！".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog must have closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The server URL is put back and the helper rebuilt even if the test fails, so the
            // tests after this one reach the server again.
            System.setProperty(AppConfig.API_URL_PROPERTY, AppHost.server().url());
            NetWorkHelper.initHttpHelper();
        }
    }

    /**
     * Reads the plan name of a laid-out row, or returns null when that position has no view yet.
     */
    static String rowName(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id._name)).getText().toString();
    }

    /**
     * Clicks every TextView under the view whose whole text equals the given text, not just the
     * first one. Text is not trimmed here, unlike TerraceCarJobsTest.find.
     */
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            click(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
