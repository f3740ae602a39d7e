/*
 * Edits the user's name, company type and logo from the personal screen and checks what the server
 * stored. photo() and pickFromAlbum() are shared with CertificationJobsTest: the first writes a
 * small solid-colour JPEG, and the second answers the screen's last album request with it.
 */
package com.velratix.cardealer.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.entity.UserEditEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.common.CommonEdittextActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.personal.PersonalJobsTest;
import com.velratix.cardealer.modelLayer.RoleLayer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile and dealership, business certification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Runs everything posted to the main looper without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File photo(String name, int color) throws Exception {
        // Lives in the app's cache directory; a second call with the same name overwrites the
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 64×48, one colour, quality 90, so different colours give files with different bytes.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** Answers the album request the screen made last with {@code file}. */
    public static void pickFromAlbum(Activity a, File file) {
        // Consumes the last started intent, which must be an ACTION_PICK, and returns the file as
        // a file uri.
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void editProfileAndLogo() throws Exception {
        NewMainActivity main = PersonalJobsTest.personal("13600001702");
        main.findViewById(R.id.ll_userInfo).performClick();
        EditUserInfoActivity edit = AppHost.follow(EditUserInfoActivity.class);
        TextView name = edit.findViewById(R.id.tv_userName);
        // Waits until the profile has loaded, when the name starts with 车商.
        AppHost.waitFor("the profile", () -> name.getText().toString().startsWith("车商"));
        idle();
        name.performClick();
        idle();
        CommonEdittextActivity text = AppHost.follow(CommonEdittextActivity.class);
        ((EditText) text.findViewById(R.id.et_text)).setText("");
        text.findViewById(R.id.btn_sure).performClick();
        // An empty name is refused with a toast, and the editor stays open.
        assertEquals("不可为空", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) text.findViewById(R.id.et_text)).setText("李四");
        text.findViewById(R.id.btn_sure).performClick();
        // Hands the editor's result back to the profile screen.
        AppHost.returnResult(edit, text);
        idle();
        edit.findViewById(R.id.tv_companyType).performClick();
        // Row 1 of the company type sheet is stored as 二手车 and shown as 二手车销售.
        PersonalJobsTest.pickInSheet(1);
        idle();
        edit.findViewById(R.id.iv_userImg).performClick();
        // Row 1 of the avatar sheet starts an album pick.
        PersonalJobsTest.pickInSheet(1);
        idle();
        pickFromAlbum(edit, photo("logo.jpg", 0xff2277cc));
        // The logo is uploaded in the background; the success toast marks its end.
        AppHost.waitFor("the logo upload", () -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));

        // Read back from the server, not from the screen.
        UserEditEntity saved = new RoleLayer().getUserEditableInfo().blockingFirst();
        assertEquals("李四", saved.getName());
        assertEquals("二手车", saved.getCompanyType());
        assertEquals("二手车销售", ((TextView) edit.findViewById(R.id.tv_companyType)).getText().toString());
        String logo = UserInfo.getAccount().getCompany_logo();
        // The logo url lies under companylogo/<company id>/logo_.
        assertTrue(logo, logo.contains("companylogo/" + UserInfo.getAccount().getCompany_id() + "/logo_"));
    }
}
