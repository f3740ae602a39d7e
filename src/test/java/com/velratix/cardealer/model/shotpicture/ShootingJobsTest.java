/*
 * Drives the guided shooting screens under Robolectric: the shot plan screen
 * (ShotPictureActivity), the camera screen (CameraActivity) and the picture and video previews
 * they lead to. Every test builds a small plan with plan(), opens a screen on a throwaway host
 * activity, delivers the preview surface with surface(), then clicks views and reads the labels,
 * results and files the screens leave behind. A shadow camera answers each shot with a real 64×48
 * grey JPEG, so kept files can be decoded and measured. Two clocks are in play: tap() and idle()
 * advance only the main looper, while waitReal() lets the wall clock run for the screens' minimum
 * recording time.
 */
package com.velratix.cardealer.model.shotpicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.entity.ShotPlanItem;
import com.velratix.cardealer.model.browse.VideoBrowseActivity;
import com.velratix.cardealer.model.newcamera.picture.PreviewPictureActivity;
import com.velratix.cardealer.model.newcamera.shot.CameraActivity;
import com.velratix.cardealer.model.newcamera.video.PreviewVideoActivity;
import com.velratix.cardealer.widget.CameraLoaddingDialog;
import com.velratix.cardealer.widget.CommonVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The guided shooting screens (shot plan, legend, picture, video, their previews). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShootingJobsTest.PlaceholderCamera.class)
public class ShootingJobsTest {

    /** Robolectric's camera hands over an empty JPEG; this one hands over a grey frame, as a lens would. */
    @Implements(Camera.class)
    public static class PlaceholderCamera extends ShadowCamera {
        /**
         * The real Camera this shadow stands for, passed back to the JPEG callback as the camera
         * that took the picture.
         */
        @RealObject
        Camera self;

        /**
         * Calls only the jpeg callback, and does so before returning; the shutter and raw
         * callbacks are never invoked.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A width of 64 is what guidedShooting reads back from the kept file to show that this
            // frame was stored.
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff808080);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 90, so the callback gets a decodable, non-empty byte array.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), self);
        }
    }

    /**
     * Runs once per class; the same server serves every test, and item() reads its url.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    /**
     * Registers camera id 0 before every test, so each screen opened in the test finds a camera to
     * open.
     */
    @Before
    public void camera() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /**
     * Every item gets ineed 1 and an example image url keyed by sn; for sn 11 that is the server
     * url followed by "img/example11".
     */
    static ShotPlanItem item(int sn, String name, int itype, int ilimit, int islocal) {
        ShotPlanItem i = new ShotPlanItem();
        i.setSn(sn);
        i.setName(name);
        i.setItype(itype);
        i.setIlimit(ilimit);
        i.setIslocal(islocal);
        i.setIneed(1);
        i.setIexample(AppHost.server().url() + "img/example" + sn);
        return i;
    }

    /** 外观: 左前45度, 正前方 (album allowed); 视频: 环车视频 (10 s at most). */
    static ArrayList<RecyclerEntity> plan() {
        // Positions the tests pass in: 0 header, 1 item 11, 2 item 12, 3 header, 4 item 13.
        ArrayList<RecyclerEntity> list = new ArrayList<>();
        list.add(new RecyclerEntity(true, "外观"));
        list.add(new RecyclerEntity(new PictureListEntity(false, item(11, "左前45度", 1, 0, 0), null)));
        list.add(new RecyclerEntity(new PictureListEntity(false, item(12, "正前方", 1, 0, 1), null)));
        list.add(new RecyclerEntity(true, "视频"));
        // itype 2 marks the video item; ilimit 10 is its limit in seconds.
        list.add(new RecyclerEntity(new PictureListEntity(false, item(13, "环车视频", 2, 10, 0), null)));
        return list;
    }

    /**
     * Only the gid is set; it names the folder the kept and temporary files go under.
     */
    static CarOrder order(String gid) {
        CarOrder o = new CarOrder();
        o.setGid(gid);
        return o;
    }

    static Activity host() {
        // A plain activity taken through setup, used only as the context that starts the screens
        // under test.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void idle(int ms) {
        // Advances only the main looper's clock and runs what falls due; the wall clock does not
        // move.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void tap(View v) {
        // Moves the looper clock 1.5 s before every click, so consecutive taps are spaced in time,
        // and 100 ms after it, so work the click posts gets run.
        idle(1500);
        v.performClick();
        idle(100);
    }

    static String text(Activity a, int id) {
        // The view must exist and be a TextView, or this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // Returns the same PopupWindow object until another one is shown, which shotPlanRules uses
        // to tell whether a new legend opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Intent started() {
        // Peeks without consuming, so repeated calls keep seeing the same intent; null means
        // nothing has been started yet.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The window gets its surface, as Android gives it once the view is shown. */
    static void surface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        // Iterates over a copy, so a callback that adds or removes callbacks does not disturb the
        // loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
            // Format 0 and a 720×1280 portrait size, as the system would report once the surface
            // exists.
            c.surfaceChanged(holder, 0, 720, 1280);
        }
    }

    static ShotPictureActivity shotScreen(ArrayList<RecyclerEntity> plan, int position, String gid) {
        // position indexes the plan list, headers included; 1 opens item 11 and 4 opens the video
        // item 13.
        ShotPictureActivity.goInto(host(), plan, position, order(gid));
        ShotPictureActivity a = AppHost.follow(ShotPictureActivity.class);
        // The screen gets its surface before any test taps take.
        surface(a.findViewById(R.id.camera));
        return a;
    }

    /** Opens the camera screen; its view holds the preview surface, then take, close, legend... */
    static ViewGroup cameraScreen(ArrayList<RecyclerEntity> plan, int index, int shotType) {
        // The gid is always G7002, so camera tests look for their files under G7002; shotType 1 is
        // used for pictures and 2 for videos.
        CameraActivity.intoCamera(host(), "G7002", index, plan, shotType);
        CameraActivity a = AppHost.follow(CameraActivity.class);
        // The first child of the content frame; its child 0 is the SurfaceView, child 1 is tapped
        // to take and child 3 to open the legend.
        ViewGroup view = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        surface((SurfaceView) view.getChildAt(0));
        return view;
    }

    /** Lets the wall clock run (the 3 s rule reads it) while the screen is left alone. */
    static void waitReal(long ms) {
        try {
            // Real time is needed here because idle() leaves the wall clock where it is.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void chooseInSheet(int row) {
        // Takes the first ListView found in the latest dialog and clicks the given row, using the
        // row as both position and id.
        ListView rows = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        rows.performItemClick(rows.getChildAt(row), row, row);
        idle(100);
    }

    static View find(View v, Class<?> type) {
        // Depth-first in child order; returns the first match, the root included, or null when
        // there is none.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    static ShadowVideoView player(Activity a) {
        // The shadow of the VideoView inside CommonVideoView, used to read the path that was set,
        // the play state and the error listener.
        return Shadow.extract(((CommonVideoView) a.findViewById(R.id.common_videoView)).getVideoView());
    }

    @Test
    public void guidedShooting() {
        // Each test logs in with a phone number of its own.
        AppHost.loggedIn("13800007071");
        ArrayList<RecyclerEntity> plan = plan();

        // the shot plan screen: the legend opens by itself, a picture is taken, kept, and the next item comes up
        ShotPictureActivity shot = shotScreen(plan, 1, "G7001");
        assertTrue(popup().isShowing());
        assertEquals("左前45度", text(shot, R.id.textView_Title));
        tap(shot.findViewById(R.id.imageView_Take));
        // After the shot, the screen names item 12 as the next one.
        assertEquals("下一张 : 正前方", text(shot, R.id.textView_Nextpro));
        tap(shot.findViewById(R.id.linearLayout_Next));
        assertEquals("正前方", text(shot, R.id.textView_Title));
        // Type 1 and sn 11 under G7001 give the path of the kept picture.
        File kept = new File(AppConfig.getFilePathNotTemp("G7001", 1, 11));
        // Decodes to a width of 64, so the PlaceholderCamera frame is what was kept.
        assertEquals(64, BitmapFactory.decodeFile(kept.getPath()).getWidth());

        // a video item: recorded (more than 3 s), played back on the browse screen, accepted
        ShotPictureActivity video = shotScreen(plan, 4, "G7001");
        tap(video.findViewById(R.id.imageView_Take));
        // 3.1 s of wall clock passes the 3 s minimum; until the second tap, no screen has been
        // started.
        waitReal(3100);
        assertNull(started());
        tap(video.findViewById(R.id.imageView_Take));
        VideoBrowseActivity browse = AppHost.follow(VideoBrowseActivity.class);
        // The browse screen plays the file kept for type 2, sn 13.
        assertEquals(AppConfig.getFilePathNotTemp("G7001", 2, 13), player(browse).getVideoPath());
        tap(browse.findViewById(R.id.btn_previous_play));
        assertEquals("00:00", text(browse, R.id.textView_videoPlayerTime));
        tap(browse.findViewById(R.id.btn_previous_ok));
        // Hands the browse screen's result back to the recording screen, which then closes.
        AppHost.returnResult(video, browse);
        assertTrue(video.isFinishing());

        // the camera screen: first adjusts its JPEG quality, then takes the picture, previewed and kept
        ViewGroup cam = cameraScreen(plan, 2, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CameraLoaddingDialog);
        // Six seconds on the looper clock, after which the loading dialog is no longer showing.
        idle(6000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(cam.getChildAt(3));
        assertTrue(popup().isShowing());
        popup().dismiss();
        tap(cam.getChildAt(1));
        // The preview is started asynchronously after the shot, so the test waits for any start.
        AppHost.waitFor("the preview", () -> started() != null);
        PreviewPictureActivity preview = AppHost.follow(PreviewPictureActivity.class);
        // Item 12 has no next picture: position 3 is a header and position 4 is the video.
        assertEquals("下一张:无", text(preview, R.id.textView_NextName));
        tap(preview.findViewById(R.id.btn_previous_ok));
        assertTrue(((Activity) cam.getContext()).isFinishing());
        // A kept file under G7002 with content, written when the preview was accepted.
        assertTrue(new File(AppConfig.getFilePathNotTemp("G7002", 1, 12)).length() > 0);

        // and a video, previewed and kept
        ViewGroup vcam = cameraScreen(plan, 4, 2);
        tap(vcam.getChildAt(1));
        // Recording runs 4.2 s of wall clock, beyond the 3 s minimum, before the second tap stops
        // it.
        waitReal(4200);
        tap(vcam.getChildAt(1));
        PreviewVideoActivity pv = AppHost.follow(PreviewVideoActivity.class);
        tap(pv.findViewById(R.id.btn_previous_play));
        // Tapping play puts the preview's player into the START state.
        assertTrue(player(pv).getCurrentVideoState() == ShadowVideoView.START);
        tap(pv.findViewById(R.id.btn_previous_ok));
        assertTrue(((Activity) vcam.getContext()).isFinishing());
        // Accepting the video keeps it under type 2, sn 13.
        assertTrue(new File(AppConfig.getFilePathNotTemp("G7002", 2, 13)).exists());
    }

    /** The legend opens by itself once per item; a taken item shows its picture; an album item hands its position back. */
    @Test
    public void shotPlanRules() {
        AppHost.loggedIn("13800007072");
        ArrayList<RecyclerEntity> plan = plan();
        // Position 2 is item 12, the only item with islocal 1.
        ShotPictureActivity first = shotScreen(plan, 2, "G7003");
        // Kept to compare against later popups.
        PopupWindow legend = popup();
        assertTrue(legend.isShowing());
        com.velratix.cardealer.utils.LegendUtils.saveOpenLegend("2", first); // an item 2 after item 12
        // The id saved under the screen's context is found again in the opened-legend set.
        assertTrue(com.velratix.cardealer.utils.LegendUtils.getOpenedLegend().contains("2"));
        // As the last picture before the video header, item 12 has no next item, so the next
        // button is hidden.
        assertEquals("下一张 : 无", text(first, R.id.textView_Nextpro));
        assertEquals(View.GONE, first.findViewById(R.id.linearLayout_Next).getVisibility());
        tap(first.findViewById(R.id.imageView_Take));
        tap(first.findViewById(R.id.linearLayout_ReTake));
        // Row 1 sends the user to the album: the screen finishes with result code 111 and position
        // 2.
        chooseInSheet(1); // 从相册导入
        assertTrue(first.isFinishing());
        assertEquals(111, shadowOf(first).getResultCode());
        assertEquals(2, shadowOf(first).getResultIntent().getIntExtra("position", -1));

        ShotPictureActivity again = shotScreen(plan, 2, "G7003");
        // Reopening the same item shows no new popup, so the legend opens by itself once per item.
        assertSame(legend, popup());
        tap(again.findViewById(R.id.textView_Legend));
        // The legend button opens a fresh popup on request.
        assertNotSame(legend, popup());
        tap(again.findViewById(R.id.imageView_Take));
        // Accepting the picture closes the screen.
        tap(again.findViewById(R.id.imageView_Ok));
        assertTrue(again.isFinishing());

        // Marks item 12 as taken in the plan, pointing at its kept path, before the screen is
        // opened again.
        PictureListEntity taken = (PictureListEntity) plan.get(2).t;
        taken.isTake = true;
        taken.pictureFile = new com.velratix.cardealer.entity.PictureFile();
        taken.pictureFile.setFilePath(AppConfig.getFilePathNotTemp("G7003", 1, 12));
        ShotPictureActivity shown = shotScreen(plan, 2, "G7003");
        // A taken item opens on its picture instead of the take view.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.linaerLayout_PictureShow).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.linearLayout_PictureTake).getVisibility());
        tap(shown.findViewById(R.id.linearLayout_ReTake));
        // Row 0 goes back to the camera and shows the take view again.
        chooseInSheet(0); // 相机拍摄
        assertEquals(View.VISIBLE, shown.findViewById(R.id.linearLayout_PictureTake).getVisibility());
    }

    /** Recording stops only after 3 s or at the item's limit; a broken video can't be accepted; a retake comes back to the camera. */
    @Test
    public void videoRules() {
        AppHost.loggedIn("13800007073");
        ShotPictureActivity video = shotScreen(plan(), 4, "G7004");
        View take = video.findViewById(R.id.imageView_Take);
        tap(take);
        // The second tap comes about 1.6 s of looper time after the first, and the wall clock has
        // barely moved, so recording does not stop and nothing starts.
        tap(take);
        assertNull(started());
        // The looper clock is now about 12.2 s past the start (1.6 + 1.6 + 9), beyond item 13's
        // limit of 10, so recording has ended on its own and the browse screen was started.
        idle(9000);
        assertEquals("00:00", text(video, R.id.txt_video_time));
        VideoBrowseActivity browse = AppHost.follow(VideoBrowseActivity.class);
        // Reports a playback error (what 1) as the player would for a broken file.
        player(browse).getOnErrorListener().onError(null, 1, 0);
        tap(browse.findViewById(R.id.btn_previous_ok));
        // Accepting a broken video is refused: a dialog shows and the browse screen stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(browse.isFinishing());
        // A retake sends the user back: the recording screen stays open with take enabled and an
        // empty timer.
        tap(browse.findViewById(R.id.btn_previous_retake));
        AppHost.returnResult(video, browse);
        assertFalse(video.isFinishing());
        assertTrue(take.isEnabled());
        assertEquals("", text(video, R.id.txt_video_time));

        ViewGroup cam = cameraScreen(plan(), 4, 2);
        tap(cam.getChildAt(1));
        tap(cam.getChildAt(1));
        // Two quick taps on the camera screen leave the recording running as well.
        assertNull(started());
        waitReal(4200);
        tap(cam.getChildAt(1));
        PreviewVideoActivity pv = AppHost.follow(PreviewVideoActivity.class);
        // The temporary file of type 2, sn 13 exists while its preview is open.
        File temp = new File(AppConfig.getFilePathTemp("G7002", 2, 13));
        assertTrue(temp.exists());
        tap(pv.findViewById(R.id.btn_previous_retake));
        // A retake deletes the temporary file and returns to the camera screen, which stays open.
        assertFalse(temp.exists());
        assertFalse(((Activity) cam.getContext()).isFinishing());
    }

    /** No plan, no camera; a previewed picture can be retaken, or the album chosen instead. */
    @Test
    public void cameraRules() {
        // An empty plan is refused with a toast, and the screen finishes.
        CameraActivity.intoCamera(host(), "G7005", 0, new ArrayList<>(), 1);
        CameraActivity none = AppHost.follow(CameraActivity.class);
        assertEquals("拍摄列表加载异常，请重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        // This run starts with the camera configuration marked complete in the CAMERACONFIG
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("CAMERACONFIG", 0).edit()
                .putBoolean("CAMERA_CONFIG_COMPLETE", true).commit();
        // Index 1 opens item 11 as a picture.
        ViewGroup cam = cameraScreen(plan(), 1, 1);
        tap(cam.getChildAt(1));
        AppHost.waitFor("the preview", () -> started() != null);
        PreviewPictureActivity preview = AppHost.follow(PreviewPictureActivity.class);
        assertEquals("下一张:正前方", text(preview, R.id.textView_NextName));
        // Next keeps item 11 under G7002 and moves the camera on to item 12.
        tap(preview.findViewById(R.id.btn_previous_next));
        assertTrue(new File(AppConfig.getFilePathNotTemp("G7002", 1, 11)).length() > 0);
        // The temporary path of item 12, checked after the retake below.
        File temp = new File(AppConfig.getFilePathTemp("G7002", 1, 12));
        tap(cam.getChildAt(1));
        AppHost.waitFor("the preview", () -> started() != null);
        preview = AppHost.follow(PreviewPictureActivity.class);
        // The preview title shows that the camera has moved on to item 12.
        assertEquals("正前方", text(preview, R.id.actionbar_title));
        tap(preview.findViewById(R.id.btn_previous_retake));
        chooseInSheet(0); // 相机拍摄
        assertTrue(preview.isFinishing());
        // Retaking with the camera closes the preview and deletes item 12's temporary file.
        assertFalse(temp.exists());
        tap(cam.getChildAt(1));
        AppHost.waitFor("the preview", () -> started() != null);
        preview = AppHost.follow(PreviewPictureActivity.class);
        tap(preview.findViewById(R.id.btn_previous_retake));
        // Choosing the album from the preview closes the camera screen with result code 111 and
        // position 2, the album item's position.
        chooseInSheet(1); // 从相册导入
        CameraActivity camera = (CameraActivity) cam.getContext();
        assertTrue(camera.isFinishing());
        assertEquals(111, shadowOf(camera).getResultCode());
        assertEquals(2, shadowOf(camera).getResultIntent().getIntExtra("position", -1));
    }

    /** The camera screen lights its own window; the device's brightness mode is as before once it closes. */
    @Test
    public void cameraLeavesTheBrightnessModeAsItWas() {
        ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // Automatic mode is set before the screen opens, so anything the screen changes would show
        // at the end.
        Settings.System.putInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        CameraActivity.intoCamera(host(), "G7006", 1, plan(), 1);
        // The screen is built from the started intent through a controller, so its lifecycle can
        // be driven to destroy here.
        ActivityController<CameraActivity> camera =
                Robolectric.buildActivity(CameraActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        camera.get().finish();
        // finish comes first, so the pause, stop and destroy run as for a screen that is closing.
        camera.pause().stop().destroy();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(settings, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }
}
