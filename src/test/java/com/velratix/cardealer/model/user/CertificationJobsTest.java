/*
 * Drives business certification from the personal screen through the profile editor to
 * AuthenticationActivity, then checks what reached the server through RoleLayer. Photos come from
 * answered intents: pickFromAlbum answers the album request with a local file, and takeWithCamera
 * writes a file where the camera request's FileProvider uri points and reports success. open()
 * logs in, reaches the screen and keeps the profile editor in the edit field, so the tests can
 * later return to it and reopen the screen. FileProvider's static root cache is cleared before
 * each test, because the app directories differ between tests.
 */
package com.velratix.cardealer.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.AuthenticationEntity;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.carselling.preview.main.PreviewActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.personal.PersonalJobsTest;
import com.velratix.cardealer.modelLayer.RoleLayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Business certification with a licence from the album and an ID card from the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class CertificationJobsTest {

    @BeforeClass
    public static void startServer() {
        // Started once per class; the tests use its review() to refuse or approve a submission.
        AppHost.server();
    }

    /**
     * Taps a photo slot, picks a row in its sheet (1 for album and 0 for camera, as the tests use
     * them), then runs what was posted.
     */
    static void pick(Activity a, int slot, int item) {
        tap(a, slot);
        PersonalJobsTest.pickInSheet(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        // Lets 400 ms of looper time pass before each click, then runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The profile editor from the last open(), reused as the screen to return to and to reopen
     * certification from.
     */
    EditUserInfoActivity edit;

    @org.junit.Before
    public void freshFileProvider() throws Exception {
        // FileProvider keeps its roots per process; each Robolectric test has other app directories
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so access has to be forced before the static map can be read.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    AuthenticationActivity open(String phone) {
        // Camera and storage permissions are granted before the screens run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewMainActivity main = PersonalJobsTest.personal(phone);
        main.findViewById(R.id.ll_userInfo).performClick();
        edit = AppHost.follow(EditUserInfoActivity.class);
        TextView state = edit.findViewById(R.id.tv_authentication);
        // Waits until the profile has loaded and shows an uncertified account before tapping into
        // certification.
        AppHost.waitFor("the profile", () -> "未认证".contentEquals(state.getText()));
        tap(edit, R.id.tv_authentication);
        AuthenticationActivity auth = AppHost.follow(AuthenticationActivity.class);
        TextView s = auth.findViewById(R.id.tv_state);
        AppHost.waitFor("the certification state", () -> s.getText().toString().contains("未认证"));
        return auth;
    }

    /** Answers the camera request the screen made last, writing {@code photo} where it asked. */
    static void takeWithCamera(Activity a, File photo) throws Exception {
        // Takes, and so consumes, the last started intent; it must be the camera request.
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri must come from the app's own FileProvider, whose last segment names a
        // file in the picture directory.
        assertEquals(a.getPackageName() + ".FileProvider", out.getAuthority());
        Files.copy(photo.toPath(), new File(AppFileManager.getPictureDir(), out.getLastPathSegment()).toPath()); // the file the provider's uri names
        // RESULT_OK with no data: the photo is only on disk, where the uri points.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void submitsLicenceAndIdCard() throws Exception {
        AuthenticationActivity auth = open("13600001731");
        // Submitting with nothing attached asks for the licence first.
        tap(auth, R.id.btn_sure);
        assertEquals("请添加营业执照图片", ShadowToast.getTextOfLatestToast());

        // Row 1 of the licence sheet starts an album pick; row 0 of the ID card sheet below starts
        // the camera.
        pick(auth, R.id.iv_businessLicense, 1);
        File licence = ProfileJobsTest.photo("licence.jpg", 0xff2266aa);
        ProfileJobsTest.pickFromAlbum(auth, licence);
        pick(auth, R.id.iv_identityCard, 0);
        takeWithCamera(auth, ProfileJobsTest.photo("id.jpg", 0xffaa6622));
        shadowOf(Looper.getMainLooper()).idle();
        // The delete button on the ID card slot shows once a photo is attached.
        assertEquals(android.view.View.VISIBLE, auth.findViewById(R.id.iv_delete2).getVisibility());

        tap(auth, R.id.btn_sure);
        TextView s = auth.findViewById(R.id.tv_state);
        AppHost.waitFor("the review state", () -> s.getText().toString().contains("申请中"));
        AuthenticationEntity saved = new RoleLayer().getAuthCertificatedInformation().blockingFirst();
        // State 2 is what the server returns while the screen shows 申请中.
        assertEquals(2, saved.getState());
        int company = UserInfo.getAccount().getCompany_id();
        // The licence url lies under authorization/<company id>/business_, where the company id
        // comes from the logged-in account.
        assertTrue(saved.getBusinessLicenseUrlFull(), saved.getBusinessLicenseUrlFull().contains("authorization/" + company + "/business_"));
        try (java.io.InputStream in = new java.net.URL(saved.getBusinessLicenseUrlFull()).openStream()) {
            java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Reads until read returns no more bytes (−1 at the end of the stream), so the whole
            // file is compared with the original.
            for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
            org.junit.Assert.assertArrayEquals(Files.readAllBytes(licence.toPath()), o.toByteArray());
        }
        assertTrue(saved.getIdentityCardUrlFull(), saved.getIdentityCardUrlFull().contains("authorization/" + company + "/identity_"));

        // Tapping a filled slot opens the preview screen instead of the sheet.
        tap(auth, R.id.iv_businessLicense);
        Intent preview = shadowOf(auth).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        auth.finish();
        // Returning to the editor updates its label to the new state.
        AppHost.returnResult(edit, auth);
        assertEquals("申请中", ((TextView) edit.findViewById(R.id.tv_authentication)).getText().toString());
    }

    /** One photo missing, a photo deleted again or gone from the disk, a cancelled camera: nothing is sent. */
    @Test
    public void incompleteMaterialIsRefused() throws Exception {
        AuthenticationActivity auth = open("13600001732");
        pick(auth, R.id.iv_businessLicense, 1);
        ProfileJobsTest.pickFromAlbum(auth, ProfileJobsTest.photo("licence2.jpg", 0xff336699));
        tap(auth, R.id.btn_sure);
        // With only the licence attached, the ID card is asked for.
        assertEquals("请个人身份证图片", ShadowToast.getTextOfLatestToast());

        pick(auth, R.id.iv_identityCard, 0);
        // A cancelled camera attaches nothing, so the ID card's delete button stays hidden.
        shadowOf(auth).receiveResult(shadowOf(auth).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, auth.findViewById(R.id.iv_delete2).getVisibility());
        File id = ProfileJobsTest.photo("id2.jpg", 0xff996633);
        pick(auth, R.id.iv_identityCard, 1);
        ProfileJobsTest.pickFromAlbum(auth, id);

        tap(auth, R.id.iv_delete1);
        // Deleting a photo needs a confirmation in a dialog.
        PersonalJobsTest.tapInDialog("删除");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, auth.findViewById(R.id.iv_delete1).getVisibility());
        tap(auth, R.id.btn_sure);
        // With the licence deleted, submitting asks for it again.
        assertEquals("请添加营业执照图片", ShadowToast.getTextOfLatestToast());

        pick(auth, R.id.iv_businessLicense, 1);
        ProfileJobsTest.pickFromAlbum(auth, ProfileJobsTest.photo("licence3.jpg", 0xff663399));
        // The ID card is still attached on screen, but its file no longer exists on disk.
        assertTrue(id.delete());
        tap(auth, R.id.btn_sure);
        // A missing file counts as no photo, and state 0 on the server shows that nothing was
        // sent.
        assertEquals("请个人身份证图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new RoleLayer().getAuthCertificatedInformation().blockingFirst().getState());
    }

    /** A refused review shows its reason and takes a new licence, keeping the ID card already sent; an approved one is final. */
    @Test
    public void refusedReviewIsResubmitted() throws Exception {
        AuthenticationActivity first = open("13600001733");
        // The folder both uploaded urls share, keyed by the logged-in account's company id.
        String dir = "authorization/" + UserInfo.getAccount().getCompany_id() + "/";
        java.util.List<com.velratix.cardealer.entity.CertificatedInformationEntity> sent = new java.util.ArrayList<>();
        // Type 1 is the licence and type 2 the ID card, each with an "_old" file name.
        for (int type = 1; type <= 2; type++) {
            com.velratix.cardealer.entity.CertificatedInformationEntity e = new com.velratix.cardealer.entity.CertificatedInformationEntity();
            e.setItype(type);
            e.setUrl(com.velratix.cardealer.application.AppConfig.getAliyunFileAssessUrl(dir + (type == 1 ? "business_old.jpg" : "identity_old.jpg")));
            sent.add(e);
        }
        java.util.List<String> ok = new java.util.ArrayList<>();
        // Submits straight through RoleLayer, not the screen, and waits for the first answer.
        new RoleLayer().uploadAuthCertificatedInformation(sent).subscribe(ok::add);
        AppHost.waitFor("the first submission", () -> !ok.isEmpty());
        // The server refuses the submission, giving this reason.
        AppHost.server().review("13600001733", "营业执照不清晰");
        first.finish();
        AppHost.returnResult(edit, first);
        tap(edit, R.id.tv_authentication);
        AuthenticationActivity auth = AppHost.follow(AuthenticationActivity.class);
        TextView s = auth.findViewById(R.id.tv_state);
        AppHost.waitFor("the refusal", () -> s.getText().toString().contains("认证失败"));
        assertEquals("营业执照不清晰", ((TextView) auth.findViewById(R.id.tv_errorResult)).getText().toString());
        // A refused review shows the server's reason, and the button now offers a resubmission.
        assertEquals("重新提交", ((TextView) auth.findViewById(R.id.btn_sure)).getText().toString());
        tap(auth, R.id.iv_businessLicense);
        // The stored licence can still be previewed from its slot.
        assertEquals(PreviewActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        tap(auth, R.id.iv_delete1);
        PersonalJobsTest.tapInDialog("删除");
        shadowOf(Looper.getMainLooper()).idle();
        pick(auth, R.id.iv_businessLicense, 1);
        ProfileJobsTest.pickFromAlbum(auth, ProfileJobsTest.photo("licence4.jpg", 0xff339966));
        tap(auth, R.id.btn_sure);
        AppHost.waitFor("the review state", () -> s.getText().toString().contains("申请中"));
        AuthenticationEntity again = new RoleLayer().getAuthCertificatedInformation().blockingFirst();
        // The new licence url is under the same folder but no longer the old file.
        assertTrue(again.getBusinessLicenseUrlFull(), again.getBusinessLicenseUrlFull().contains(dir + "business_") && !again.getBusinessLicenseUrlFull().endsWith("old.jpg"));
        // The ID card sent in the first submission is kept unchanged.
        assertEquals(sent.get(1).getUrl(), again.getIdentityCardUrlFull());

        // A null reason makes the server approve the submission.
        AppHost.server().review("13600001733", null);
        auth.finish();
        AppHost.returnResult(edit, auth);
        tap(edit, R.id.tv_authentication);
        AuthenticationActivity done = AppHost.follow(AuthenticationActivity.class);
        TextView state = done.findViewById(R.id.tv_state);
        AppHost.waitFor("the approval", () -> state.getText().toString().contains("已认证"));
        // An approved certification has no submit button and no delete button, so it can no longer
        // be changed.
        assertEquals(android.view.View.GONE, done.findViewById(R.id.btn_sure).getVisibility());
        assertEquals(android.view.View.GONE, done.findViewById(R.id.iv_delete2).getVisibility());
    }
}
