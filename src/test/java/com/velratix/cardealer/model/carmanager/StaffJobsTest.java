/*
 * Drives the staff and sub-dealer lists end to end under Robolectric, with StrictInetAddressUtils
 * installed as a shadow. `manageStaff` opens the list from a personal main screen, then adds,
 * edits and deletes one staff account through AddUserActivity, checking each toast.
 * `deleteLastDealer` creates a sub-dealer straight through AddCarModel, opens the list in dealer
 * mode and deletes it. The helpers drain the main looper before taps, wait for the list to hold an
 * exact row count, and fill and confirm the account form.
 */
package com.velratix.cardealer.model.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.SettingManager;
import com.velratix.cardealer.model.addcar.AddCarModel;
import com.velratix.cardealer.model.adduser.AddUserActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.personal.PersonalJobsTest;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Staff accounts; sub-dealer / customer-service accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class StaffJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests, as StartApp does before it launches the app.
        AppHost.server();
    }

    static void idle() {
        // Runs everything queued on the main looper, so work posted by the previous step is done
        // before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static List<SettingManager> rows(CarManagerActivity a, int n) {
        RecyclerView list = a.findViewById(R.id.rly);
        // The count must equal n exactly. `rows(a, 2)` keeps waiting while the old single row is
        // listed, and `rows(a, 0)` waits for the list to empty.
        AppHost.waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        // The cast assumes the list's adapter is a BaseQuickAdapter of SettingManager. The
        // returned list is the adapter's own data, read in row order.
        return ((BaseQuickAdapter<SettingManager, ?>) list.getAdapter()).getData();
    }

    static CarManagerActivity staff(NewMainActivity main) {
        idle();
        main.findViewById(R.id.tv_user_manager).performClick();
        return AppHost.follow(CarManagerActivity.class);
    }

    static void fill(AddUserActivity add, String name, String tel, String pwd) {
        ((EditText) add.findViewById(R.id._name)).setText(name);
        // A null tel leaves the phone field as the screen filled it, which is how an existing
        // account is edited.
        if (tel != null) ((EditText) add.findViewById(R.id.username)).setText(tel);
        ((EditText) add.findViewById(R.id.userpass)).setText(pwd);
        idle();
        add.findViewById(R.id.actionbar_confirm).performClick();
    }

    @Test
    public void manageStaff() throws Exception {
        NewMainActivity main = PersonalJobsTest.personal("13600001704");
        CarManagerActivity manager = staff(main);
        // At first the only row is the logged-in account itself.
        assertEquals("13600001704", rows(manager, 1).get(0).getUsername());

        idle();
        manager.findViewById(R.id.add_store).performClick();
        AddUserActivity add = AppHost.follow(AddUserActivity.class);
        fill(add, "小王", "13600001799", "123456");
        // This first confirm is refused with "请输入完整", since nothing has been picked from user_tv
        // yet.
        assertEquals("请输入完整", ShadowToast.getTextOfLatestToast());
        idle();
        add.findViewById(R.id.user_tv).performClick();
        PersonalJobsTest.pickInSheet(0);
        fill(add, "小王", "13600001799", "12345");
        // A five-character password fails the 6 to 16 length check, even though every other field
        // is filled.
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        fill(add, "小王", "13600001799", "123456");
        // The form closing is the sign that the server accepted the account.
        AppHost.waitFor("the new account", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        manager.finish();
        // A fresh list screen is opened so the rows are read again. The new account is the second
        // row.
        manager = staff(main);
        SettingManager added = rows(manager, 2).get(1);
        assertEquals("小王", added.get_name());
        Thread.sleep(900);
        AppHost.tapRow(manager.findViewById(R.id.rly), 1, R.id.modify_user);
        AddUserActivity edit = AppHost.follow(AddUserActivity.class);
        // The form is typed into only after it shows the loaded account's phone number.
        AppHost.waitFor("the account", () -> "13600001799".equals(((EditText) edit.findViewById(R.id.username)).getText().toString()));
        fill(edit, "王小明", null, "654321");
        AppHost.waitFor("the edit", edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        manager.finish();
        CarManagerActivity again = staff(main);
        assertEquals("王小明", rows(again, 2).get(1).get_name());
        Thread.sleep(900);
        AppHost.tapRow(again.findViewById(R.id.rly), 1, R.id.delete_user);
        PersonalJobsTest.tapInDialog("确定");
        AppHost.waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the deletion only the logged-in account is left.
        assertEquals(1, rows(again, 1).size());
    }

    /** Deleting the only sub-dealer leaves the dealer list empty. */
    @Test
    public void deleteLastDealer() throws Exception {
        Account me = AppHost.loggedIn("13600001761");
        List<Boolean> added = new ArrayList<>();
        // The callback records the ok flag in a list because a lambda can only capture an
        // effectively final variable.
        new AddCarModel().editCS(me, "城南二手车", "二手车", "天河路3号", "广州市", "广东省", "440100", "440000",
                "孙七", "13600001762", "abc123", "1", "", "", "1", (code, ok, msg, data) -> added.add(ok));
        AppHost.waitFor("the dealer saved", () -> !added.isEmpty());
        assertTrue(added.get(0));
        // The extra "type" set to 1 opens the list of sub-dealers rather than staff.
        CarManagerActivity dealers = AppHost.launch(CarManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarManagerActivity.class).putExtra("type", 1));
        assertEquals("城南二手车", rows(dealers, 1).get(0).getCompany_name());
        Thread.sleep(900);
        AppHost.tapRow(dealers.findViewById(R.id.rly), 0, R.id.delete_car);
        PersonalJobsTest.tapInDialog("确定");
        AppHost.waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is the check itself: it returns only once the adapter holds zero rows.
        rows(dealers, 0);
    }
}
