/*
 * Tests the picture preview and the photo picker of a car under Robolectric. Each tap first
 * advances the main looper's clock 1.2 s and then runs what the click posted. `next` waits for a
 * started activity before following it. The first test opens a listed used car, previews its three
 * pictures, zooms one by a synthetic pinch, and saves another, comparing the saved bytes with what
 * its URL serves. The other two tests use the photo grid reached from the car edit screen. They
 * add photos from a fake camera shot and from an album result, delete one, and return the rest.
 * They also check that a cancelled shot adds nothing, that rotation rewrites a local photo's EXIF
 * orientation, and that a failed download leaves the picture folder unchanged.
 */
package com.velratix.cardealer.model.carselling.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velratix.cardealer.AppHost;
import com.velratix.cardealer.R;
import com.velratix.cardealer.model.user.ProfileJobsTest;
import com.velratix.cardealer.StrictInetAddressUtils;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.carselling.preview.main.PreviewActivity;
import com.velratix.cardealer.model.function.selectPhoto.SelectPhotoActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.newcamera.shot.TestCameraActivity;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.widget.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Previewing, zooming, rotating and saving pictures; a car's photos from the camera and the album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StrictInetAddressUtils.class)
public class PictureJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests.
        AppHost.server();
    }

    @After
    public void idle() {
        // After each test, two seconds of main-looper time run, so posted work and delayed
        // callbacks finish before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void tap(View v) {
        // The clock moves 1200 ms before the click, and the click's own work is drained after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> A next(Class<A> type) {
        // Waits until the app has queued an activity start, then hands that intent to
        // AppHost.follow.
        AppHost.waitFor(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.follow(type);
    }

    static ViewPager pager(PreviewActivity p) {
        AppHost.waitFor("the pictures", () -> p.findViewById(R.id.pager) != null
                && ((ViewPager) p.findViewById(R.id.pager)).getAdapter() != null);
        return p.findViewById(R.id.pager);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.actionbar_title)).getText().toString();
    }

    static String toast() {
        // Returns "" when no toast has been shown, so callers can call startsWith without a null
        // check.
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** Two fingers moving apart over {@code v}. */
    static void pinchOut(View v) {
        // Every event shares one down time t. The MOVE events differ only in their event time.
        long t = SystemClock.uptimeMillis();
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        MotionEvent.PointerProperties[] pp = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two pointers need distinct ids: the first keeps the default 0 and the second gets 1.
        pp[1].id = 1;
        for (int step = 0; step <= 10; step++) {
            // Each finger sits d px from the centre on both axes. d grows from 60 at step 0 to 180
            // at step 10, so the fingers' distance grows from about 170 px to about 509 px.
            float d = 60 + step * 12;
            MotionEvent.PointerCoords[] pc = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            pc[0].x = cx - d; pc[0].y = cy - d; pc[1].x = cx + d; pc[1].y = cy + d;
            if (step == 0) {
                // The first DOWN reports a pointer count of 1, so it carries only the first
                // finger's coordinates.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
                // The second finger goes down with pointer index 1 shifted into the action bits.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
            } else {
                // The ten MOVE events are 16 ms apart, 160 ms in all.
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
    }

    @Test
    public void previewsZoomsAndSavesACarsPhotos() throws Exception {
        // blockingFirst waits for the first emission of the car list. The test uses the second car
        // (index 1) of that page.
        PlatformNewCar used = new TaskLayer().getOldCarSource(new IPlatformCarSourceContract.Filter(), 10, 1).blockingFirst().getCarList().get(1);
        Navigation.getInstance(RuntimeEnvironment.getApplication()).toCarDetail(used.getId(), 2);
        CarDetailsActivity d = next(CarDetailsActivity.class);
        AppHost.waitFor("the car", () -> AppHost.visibleTexts(d).contains(used.getModel()));
        ((android.view.ViewGroup) d.findViewById(R.id.vp_imgs)).getChildAt(0).performClick();
        PreviewActivity p = next(PreviewActivity.class);
        ViewPager pager = pager(p);
        // A remote car's preview shows three pictures and its save button, with the rotate button
        // hidden.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("图片列表", title(p));
        assertEquals(View.VISIBLE, p.findViewById(R.id.actionbar_confirm).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.iv_cw).getVisibility());

        View photo = pager.getChildAt(0);
        AppHost.waitFor("the photo", () -> ((ImageView) photo).getDrawable() != null);
        // Before the pinch the photo cannot scroll to the right. After it the photo can, which
        // shows it was zoomed in.
        assertFalse(photo.canScrollHorizontally(1));
        pinchOut(photo);
        assertTrue("zoomed in", photo.canScrollHorizontally(1));

        pager.setCurrentItem(1);
        tap(p.findViewById(R.id.actionbar_confirm));
        AppHost.waitFor("the saved picture", () -> toast().startsWith("文件已保存到本地图库："));
        // The saved file's path is the rest of the toast after its prefix.
        File saved = new File(toast().substring("文件已保存到本地图库：".length()));
        assertEquals(AppFileManager.getPictureDir(), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().startsWith(used.getId() + "_2"));
        byte[] served;
        // The same picture is fetched again from its URL in the intent's "fileinfos" list. Index 1
        // matches the selected page, and the bytes must equal the saved file's bytes.
        try (InputStream in = new URL(
                ((java.util.List<com.velratix.cardealer.entity.PicPreviewBean>) p.getIntent().getSerializableExtra("fileinfos")).get(1).getImgUrl()).openStream()) {
            served = readAll(in);
        }
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    /** The car edit screen's photo button, as adding a car reaches it. */
    static SelectPhotoActivity photos(String phone) {
        AppHost.loggedIn(phone);
        // The edit screen opens in the state it has when a car is being added, and its photo
        // button leads to SelectPhotoActivity.
        EditCarActivity edit = AppHost.launch(EditCarActivity.class,
                EditCarActivity.getCallingIntent(RuntimeEnvironment.getApplication(), null, false, null));
        tap(edit.findViewById(R.id.modify_pic));
        return next(SelectPhotoActivity.class);
    }

    /** Taps the add cell; the camera screen opens and the camera hands it a JPEG. */
    static TestCameraActivity camera(SelectPhotoActivity s, int color) throws Exception {
        // The permissions are granted up front and camera 0 is registered with ShadowCamera, so
        // the camera screen can open a camera without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        RecyclerView grid = s.findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The last cell of the grid is the add cell.
        AppHost.tapRow(grid, grid.getAdapter().getItemCount() - 1, R.id.image);
        shadowOf(Looper.getMainLooper()).idle();
        TestCameraActivity cam = next(TestCameraActivity.class);
        // A color of 0 leaves the camera screen open with no shot, as the cancel test needs.
        if (color != 0) {
            // A 64×48 bitmap in one solid color is compressed to a JPEG at quality 90, to serve as
            // the camera's picture.
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // The private mCamera field is read by reflection, so the callback receives the
            // screen's own camera.
            Field camera = TestCameraActivity.class.getDeclaredField("mCamera");
            camera.setAccessible(true);
            // The screen's TakePictureCallback is called directly, as a real camera would call it.
            // The screen then stores the JPEG and finishes.
            cam.new TakePictureCallback().onPictureTaken(jpeg.toByteArray(), (Camera) camera.get(cam));
            AppHost.waitFor("the photo", cam::isFinishing);
        }
        return cam;
    }

    /** Waits until row {@code position} of the grid shows a photo (its picture and delete icon). */
    static void shown(RecyclerView grid, int position) {
        AppHost.waitFor("photo " + position, () -> {
            View row = grid.getLayoutManager().findViewByPosition(position);
            // A row counts as shown only when its delete icon is visible and its picture has
            // loaded.
            return row != null && row.findViewById(R.id.iv_close).isShown() && ((ImageView) row.findViewById(R.id.image)).getDrawable() != null;
        });
    }

    static void album(SelectPhotoActivity s, File... files) {
        tap(s.findViewById(R.id.btn_album));
        // The first file makes the ClipData and each further file is added as an item, so at least
        // one file must be given.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        // getNextStartedActivity takes the album request off the queue, and the request must be a
        // GET_CONTENT intent.
        Intent album = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picked files go back to the grid screen as a successful result.
        shadowOf(s).receiveResult(album, Activity.RESULT_OK, picked);
    }

    @Test
    public void takesAndPicksPhotosForACar() throws Exception {
        SelectPhotoActivity s = photos("13900001761");
        RecyclerView grid = s.findViewById(R.id.rv_list);
        // At first the grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        TestCameraActivity cam = camera(s, 0xff3366cc);
        String shot = shadowOf(cam).getResultIntent().getStringExtra(TestCameraActivity.RESULT_PIC_PATH);
        // The camera's result path points into the app's picture folder.
        assertEquals(AppFileManager.getPictureDir(), new File(shot).getParentFile());
        AppHost.returnResult(s, cam);
        album(s, ProfileJobsTest.photo("x6a.jpg", 0xffcc3333), ProfileJobsTest.photo("x6b.jpg", 0xff33cc33));
        // The camera shot, the two album photos and the add cell make four cells.
        assertEquals(4, grid.getAdapter().getItemCount());

        shown(grid, 0); // the camera's shot
        shown(grid, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // This deletes the photo at position 1, the first album photo.
        grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View[] delete = new View[1];
        // The delete button is found by its text in any showing dialog. The one-element array lets
        // the lambda hand the view back.
        AppHost.waitFor("the delete dialog", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing()) delete[0] = com.velratix.cardealer.model.modify.main.EditCarJobsTest.find(d.getWindow().getDecorView(), "删除");
            return delete[0] != null;
        });
        tap(delete[0]);
        // Two photos and the add cell are left.
        assertEquals(3, grid.getAdapter().getItemCount());

        tap(s.getTitleRightText());
        java.util.ArrayList<?> result = shadowOf(s).getResultIntent().getParcelableArrayListExtra(SelectPhotoActivity.RESULT_WRAPPER);
        // The result holds the two photos, with the camera shot first.
        assertEquals(2, result.size());
        assertEquals(shot, ((com.velratix.cardealer.model.function.selectPhoto.SelectPhotoContract.PhotoEntityWrapper) result.get(0)).getLocalMedia().getPath());
    }

    /** A cancelled camera adds nothing; a local photo's preview rotates it in its EXIF; a picture the server lacks is not saved. */
    @Test
    public void cancelledShotRotationAndFailedSave() throws Exception {
        SelectPhotoActivity s = photos("13900001762");
        TestCameraActivity cam = camera(s, 0);
        // The back key closes the camera screen without a picture, so the grid keeps only its add
        // cell.
        cam.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppHost.returnResult(s, cam);
        RecyclerView grid = s.findViewById(R.id.rv_list);
        assertEquals(1, grid.getAdapter().getItemCount());

        File local = ProfileJobsTest.photo("x5r.jpg", 0xff884422);
        // The photo starts tagged as upright, so each rotation changes a known value.
        ExifInterface upright = new ExifInterface(local.getPath()); // as a phone's camera tags its photos
        upright.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        upright.saveAttributes();
        album(s, local);
        shown(grid, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        AppHost.tapRow(grid, 0, R.id.image);
        PreviewActivity p = next(PreviewActivity.class);
        pager(p);
        // A local photo's preview hides the save button.
        assertEquals(View.GONE, p.findViewById(R.id.actionbar_confirm).getVisibility());
        tap(p.findViewById(R.id.iv_cw));
        tap(p.findViewById(R.id.iv_cw));
        // Two clockwise turns take the tag from normal through 90 to 180 degrees.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_180, new ExifInterface(local.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        tap(p.findViewById(R.id.iv_ccw));
        assertEquals("旋转成功", toast());
        // One counter-clockwise turn takes it back from 180 to 90 degrees.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(local.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));

        new Navigation(s).toPreviewImage(com.velratix.cardealer.application.AppConfig.getAliyunFileAssessUrl("car/0/gone_1.jpg"));
        PreviewActivity missing = next(PreviewActivity.class);
        pager(missing);
        // A listing of the picture folder is taken before the save, and the same listing must be
        // found after the failed download.
        String[] before = AppFileManager.getPictureDir().list();
        tap(missing.findViewById(R.id.actionbar_confirm));
        AppHost.waitFor("the failed save", () -> toast().startsWith("下载失败"));
        assertArrayEquals(before, AppFileManager.getPictureDir().list());
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // The loop copies 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }
}
