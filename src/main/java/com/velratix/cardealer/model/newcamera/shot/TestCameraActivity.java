/*
 * Runs a full-screen, portrait-only camera screen on the legacy android.hardware.Camera API that
 * either takes one JPEG photo or records one MP4 video, chosen by the SHOTTYPE extra (1 for photo,
 * 2 for video). onCreate sets up the window, reads the CAMERACONFIG preferences and installs
 * CameraView, a hand-laid-out ViewGroup whose SurfaceView callbacks and onResume open the camera,
 * apply preview and picture sizes and start the preview; onPause and surface destruction close it
 * again. Captured pictures reach TakePictureCallback, which either saves the bytes on an RxJava io
 * thread and finishes, or, while the stored config flag is false, runs a calibration loop that
 * lowers JPEG quality between repeated shots. Video runs through recorderVideo, isReadyOk and a
 * one-second Timer whose ticks are posted to a main-thread handler for the countdown and the
 * automatic stop. finish hands the current output path back under RESULT_PIC_PATH whenever that
 * path is not empty.
 */
package com.velratix.cardealer.model.newcamera.shot;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.ImageUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.BackBtnView;
import com.velratix.cardealer.widget.CameraLoaddingDialog;
import com.lanlato.common.io.FileUtils;
import com.lanlato.common.utils.CameraSizeUtils;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own one-shot preview callback and autofocus callback; onAutoFocus only
 * schedules the focus frame to hide, and onPreviewFrame does nothing with the frame.
 */
public class TestCameraActivity extends Activity implements Camera.PreviewCallback, Camera.AutoFocusCallback {
    /**
     * Key under which finish puts the saved photo or video path into the result intent.
     */
    public static final String RESULT_PIC_PATH = "result_pic_path";
    private MediaRecorder mMediaRecorder;
    /**
     * Starts at 2 and is replaced in onCreate by the real display density; every layout offset
     * multiplies a dp value by it.
     */
    private float mDensity = 2;
    private Camera mCamera;
    private String demoUrl;
    private int zoomFlag;
    private int tryNum;
    /**
     * Read from CAMERA_CONFIG_COMPLETE and true when that key is absent; while false,
     * surfaceChanged starts testConfig and captured pictures go to the calibration branch instead
     * of being saved.
     */
    private boolean flag;// 摄像头是否适配完成
    private int defaultCameraId;
    /**
     * Output file of the current shot; cancelSave sets it to an empty string, which stops finish
     * from returning a result.
     */
    private String mPicPath;
    private String string;
    /**
     * Chosen in CameraView.onMeasure and pushed to the camera by setCameraPictureSize and
     * setCameraPreviewSize; both stay null until the first measure pass, so onResume skips
     * applying them on a fresh start.
     */
    private Camera.Size mPictureSize, mPreviewSize;
    /**
     * Filled by CameraView.setCamera from the open camera and sorted in place by sizeComparator
     * before each size choice.
     */
    private List<Camera.Size> mSupportedPreviewSizes, supportedPictureSizes;
    private IOrientationEventListener mOrientationEventListener;
    /**
     * Written by IOrientationEventListener and applied as the JPEG rotation in takePicture,
     * replacing the fixed 90 set in setCameraPictureSize.
     */
    private int mFixRotation; //the value is 0,90,180,270
    /**
     * Orders sizes by descending width, so the lists hold the widest sizes first when passed to
     * CameraSizeUtils.
     */
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private int numberOfCameras;
    /**
     * isCreate becomes true when the surface is created while a camera is open, and startPreview
     * attaches the surface only once it is set.
     */
    private boolean isCreate, clickRetake;
    private int shot_type;// 拍摄方式：拍照(1) 摄像(2)
    private Timer timer, videoRemindTimer;
    private Account account;
    private CameraLoaddingDialog configDialog;
    /**
     * picQuality is the JPEG quality from 0 to 100 that calibration lowers in steps of 5;
     * flashModel holds one of the FlashModel constants.
     */
    private int picQuality = 95, flashModel = 0;
    private int proTime;
    private String name;
    private int proType;
    private int takePhotoOrientation = 90;
    private boolean isRecording = false;
    /**
     * Recording limit in seconds; the timer only stops recording on its own when this is positive.
     */
    private int maxDuration;
    /**
     * Elapsed recording seconds; it starts at -1 and is incremented after each tick posts its
     * message, so the handler skips the value -1.
     */
    private int timeDuration;
    /**
     * True when recording ended from the button or from the limit, which makes stopRecorderVideo
     * open the preview; onResume resets it, so a stop caused by onPause opens nothing.
     */
    private boolean isClickVideoEnd = false;
    private CameraView mCameraView;
    /**
     * System brightness mode saved before this screen switched to manual mode; -1 means it could
     * not be read, and onDestroy then restores nothing.
     */
    private int brightnessMode = -1;

    /**
     * Carries no extras, so the started screen falls back to photo mode.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TestCameraActivity.class);
    }

    /**
     * The order matters: initViewSetting calls requestWindowFeature, which must come before
     * setContentView in initCamera, and initData must set shot_type before CameraView is built
     * because its constructor picks the shutter icon from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout math, the orientation hint in isReadyOk and the tap-area mapping all assume a
        // portrait screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDensity = getResources().getDisplayMetrics().density;
        AppManager.addActivity(this);
        initViewSetting();
        initData();
        initCamera();
        initListener();
    }

    /**
     * 初始化剩余的Listener
     */
    private void initListener() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 1 means photo and is the default, 2 means video; any other value gets forced auto focus
        // in setFocusModel and no shutter icon.
        shot_type = getIntent().getIntExtra("SHOTTYPE", 1);//拍照
        // Runs before CameraView exists, so refreshTitle is not reached on this call.
        setTakePictureFile();
        tryNum = 0;
        SharedPreferences cameraShare = getSharedPreferences("CAMERACONFIG", MODE_PRIVATE);
        flag = cameraShare.getBoolean("CAMERA_CONFIG_COMPLETE", true);
        // Quality saved by a finished calibration run, or 95 when none is stored.
        picQuality = cameraShare.getInt("PICQUALITY", 95);
        account = ((AppApplication) getApplication()).getAccount();
        name = "拍摄";
    }

    /**
     * 预览原图
     */
    private void checkPictureTakeState() {
        // Opens the preview screen for mPicPath; any exception from the navigation is printed and
        // dropped.
        try {
            Navigation navigator = new Navigation(this);
            navigator.toPreviewImage(mPicPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only asks the title view to lay out again, and does nothing while mCameraView is still null.
     */
    private void setTakePictureFile() {
        if (mCameraView != null) {
            mCameraView.refreshTitle();
        }
    }

    /**
     * Builds the view first, then picks a camera id by scanning every camera and keeping the last
     * back-facing one; with ids 0 back, 1 front and 2 back it picks 2, and with no back camera
     * defaultCameraId stays 0.
     */
    private void initCamera() {
        mCameraView = new CameraView(this);
        setContentView(mCameraView);
        numberOfCameras = Camera.getNumberOfCameras();//获取摄像头数量
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
            }
        }
    }

    /**
     * Keeps the screen on, removes the title bar and goes full screen, then switches the system
     * brightness mode to manual after saving the old one.
     */
    private void initViewSetting() {
        /**
         * 初始化页面设置
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 防止灭屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Writing system settings can throw when the app lacks that permission; if only the
            // write fails, brightnessMode still holds the old mode and onDestroy writes it back.
            brightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 255 times 1/255 is 1.0, so this window shows at full brightness without changing the
        // system brightness level.
        lp.screenBrightness = Float.valueOf(255) * (1f / 255f);
        getWindow().setAttributes(lp);
    }

    /**
     * The success flag is ignored; the focus frame hides 1.2 seconds later whether or not focus
     * locked.
     */
    public void onAutoFocus(boolean success, Camera camera) {
        mCameraView.stopFocusAnimation();
    }

    /**
     * cancelSave deletes the file and empties mPicPath before finish, so no result path is
     * returned.
     */
    public void finishShot() {
        cancelSave();
        this.finish();
    }

    /**
     * Shows a non-cancelable dialog whose OK button closes the screen; if building or showing it
     * throws, a short toast is shown instead and the screen stays open.
     */
    public void showFailDialog(String msg) {
        try {
            AlertDialog.Builder dLog = new AlertDialog.Builder(this);
            dLog.setMessage(msg).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    TestCameraActivity.this.finish();
                }
            });
            Dialog mDialog = dLog.create();
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TestCameraActivity.this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFailedDialogAndFinish() {
        showFailDialog("无法连接到相机,请检查权限设置");
    }

    /**
     * 设置预览方向和对焦模式
     */
    private void setDisplayOrientation() {
        // Computes the clockwise preview rotation from the sensor mounting angle and the display
        // rotation, then sets the focus mode; for example a back sensor at 90 with display
        // rotation 0 gives (90 - 0 + 360) % 360 = 90.
        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(defaultCameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result = (info.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(result);
        setFocusModel(mCamera);
    }

    /**
     * Picks the focus mode for the shot type and writes it only when it differs from the current
     * one, compared without case; null parameters mean the camera cannot be read, so the screen
     * shows a toast and closes.
     */
    private void setFocusModel(Camera mCamera) {
        Camera.Parameters parameters = getCameraParameters(mCamera);
        if (parameters == null) {
            Toast.makeText(this, "拍摄失败，请检查权限设置!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String focusMode;
        // Photo mode prefers plain auto focus because tap focus and onAutoFocus rely on autoFocus
        // calls, then continuous-picture, else keeps whatever mode is set.
        if (shot_type == 1) {
            if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
                focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            } else if (isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.getSupportedFocusModes())) {
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else {
                focusMode = parameters.getFocusMode();
            }
        } else if (shot_type == 2) {
            if (isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, parameters.getSupportedFocusModes())) {
                //视频时没有聚焦监听
                focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
                focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            } else {
                focusMode = parameters.getFocusMode();
            }
        } else {
            // Unknown shot types force auto without checking that the device supports it.
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }
        if (!parameters.getFocusMode().equalsIgnoreCase(focusMode)) {
            parameters.setFocusMode(focusMode);
            setCameraParameters(mCamera, parameters);
        }
    }

    /**
     * A null list, which the camera returns when it reports nothing for that feature, counts as
     * not supported.
     */
    private boolean isSupported(String value, List<String> supported) {
        return supported != null && (supported.indexOf(value) >= 0);
    }

    /**
     * Synchronized and guarded by isRecording so a second tap cannot start a second recorder; a
     * non-empty mPicPath from an earlier shot is reused, so that recording goes to the same file.
     */
    public synchronized void recorderVideo() {
        if (isRecording) return;
        if (StringUtils.isEmpty(mPicPath)) {
            mPicPath = String.format("%s/%s", AppFileManager.getPictureDir(), System.currentTimeMillis() + ".mp4");
        }
        // A second guard that stops with a dialog when the path is still blank after generation.
        if (mPicPath == null || mPicPath.trim().equals("")) {
            showFailDialog("拍摄路径为空,请重试！");
            return;
        }
        // Creates the parent folders and an empty file; a failed createNewFile is only printed,
        // and prepare in isReadyOk then reports the failure.
        File vFile = new File(mPicPath);
        if (!vFile.getParentFile().exists()) {
            vFile.getParentFile().mkdirs();
        }
        if (!vFile.exists()) {
            try {
                vFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        startRecorder();
    }

    /**
     * isReadyOk configures and prepares the recorder; start then begins capture, and the focus
     * mode is applied again once recording runs.
     */
    private void startRecorder() {
        try {
            if (isReadyOk(mPicPath)) {
                try {
                    mMediaRecorder.start();
                    setFocusModel(mCamera);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    releaseMediaRecorder();
                    showFailDialog("视频拍摄初始化失败,请检查权限.");
                    return;
                }
                timeDuration = -1;
                // The timer fires at once and then every 1000 ms on its own thread, so it only
                // posts messages and leaves UI work to the handler.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                        // Posts the stop message once elapsed seconds reach a positive limit;
                        // later ticks before the timer is cancelled post it again, and the
                        // isRecording guard in stopRecorderVideo ignores those.
                        if (maxDuration > 0 && maxDuration <= timeDuration) {
                            handler.sendEmptyMessage(1);

                        }
                        timeDuration++;
                    }
                }, 0, 1000);
                // Set only after start succeeded, so the button icon switches to its stop state
                // only for a running recorder.
                isRecording = true;
                mCameraView.switchVideoBtnIcon();
            } else {
                releaseMediaRecorder();
                showFailDialog("视频拍摄初始化失败,请检查权限.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailDialog("视频拍摄初始化失败,请检查权限.");
            return;
        }

    }

    /**
     * Created on the main thread, so its messages run on the UI thread: 0 refreshes the countdown
     * text and 1 stops recording as if the user had pressed stop.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    if (timeDuration > -1 && mCameraView != null) {
                        mCameraView.setUration(timeDuration, View.VISIBLE);
                    }
                    break;
                }
                case 1: {
                    isClickVideoEnd = true;
                    stopRecorderVideo();
                    break;
                }
            }
        }
    };

    /**
     * Cancels both timers first so no more ticks arrive, detaches the listeners and preview
     * surface, then stops; MediaRecorder.stop throws when no valid data was recorded, which is
     * caught so cleanup still runs.
     */
    public void stopRecorderVideo() {
        if (!isRecording) return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoRemindTimer != null) {
            videoRemindTimer.cancel();
            videoRemindTimer = null;
        }
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setOnInfoListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            mMediaRecorder.stop();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The preview is stopped and the recorder released before isRecording is cleared and the
        // icon switched back.
        if (mCamera != null)
            mCamera.stopPreview();
        releaseMediaRecorder();
        isRecording = false;
        mCameraView.switchVideoBtnIcon();
        // recorderProcess returns false in this class, so the preview screen opens whenever the
        // stop came from the button or the limit.
        if (!recorderProcess(mPicPath, timeDuration)) {
            if (isClickVideoEnd) {
                Navigation navigator = new Navigation(this);
                navigator.toPreviewImage(mPicPath);
            }
        }
    }

    /**
     * Reset before release, then the field is nulled so the next isReadyOk builds a fresh
     * MediaRecorder.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 获取摄像头参数 safe
     */
    private Camera.Parameters getCameraParameters(Camera camera) {
        Camera.Parameters parameter = null;
        try {
            if (camera != null)
                parameter = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameter;
    }

    /**
     * 设置摄像头参数 safe
     */
    private void setCameraParameters(Camera camera, Camera.Parameters parameters) {
        try {
            camera.setParameters(parameters);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the recorder state in the order MediaRecorder requires: camera and preview surface,
     * video source, output format, then encoder, size, bit rate and frame rate, then output file
     * and prepare. The camera must be unlocked before setCamera.
     */
    private boolean isReadyOk(String filepath) {
        if (mCamera == null)
            return false;
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();
        else
            mMediaRecorder.reset();
        Camera.Parameters parameters = getCameraParameters(mCamera);
        if (parameters == null) {
            finish();
            return false;
        }
        Camera.Size cameraSize;
        // A null list means the device records at preview sizes; in that case both branches of the
        // model check use 640x480.
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        if (sizes != null) {
            Camera.Size videoSize = mCamera.new Size(640, 480);
            cameraSize = CameraSizeUtils.getCameraSize(sizes, videoSize, Build.MODEL, this, -1);
        } else {

            if (Build.MODEL.equalsIgnoreCase("SM-G9008W")) {
                cameraSize = mCamera.new Size(640, 480);
            } else {
                cameraSize = mCamera.new Size(640, 480);
            }
        }

        //设置视频播放方向和录制视频方向
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mMediaRecorder.setOrientationHint(90);
        } else {
            mMediaRecorder.setOrientationHint(0);
        }

        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setPreviewDisplay(mCameraView.mHolder.getSurface());
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // Bit rate by pixel count: 640x480 (307200 pixels) is not above 640*480 and gets
        // 5*1024*1024 bps, 1280x720 (921600) gets 4*1024*1024, and 1920x1080 (2073600) exceeds
        // 1440*1080 and gets 3*1024*1024.
        long pixNum = cameraSize.width * cameraSize.height;
        mMediaRecorder.setVideoSize(cameraSize.width, cameraSize.height);
        if (pixNum > 640 * 480 && pixNum <= 1440 * 1080) {
            mMediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024);
        } else if (pixNum > 1440 * 1080) {
            mMediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        } else {
            mMediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        }
        CamcorderProfile profile = null;
        try {
            // Quality 0 is CamcorderProfile.QUALITY_LOW for the first back camera; only its frame
            // rate is used, with 25 fps when it cannot be read.
            profile = CamcorderProfile.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (profile != null) {
            mMediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        } else {
            mMediaRecorder.setVideoFrameRate(25);
        }
        mMediaRecorder.setOutputFile(filepath);
        try {
            // Prepare failures release the recorder and return false; exceptions from the earlier
            // setters are not caught here and reach the outer catch in startRecorder.
            mMediaRecorder.prepare();
            return true;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            releaseMediaRecorder();
            return false;
        } catch (IOException ex) {
            ex.printStackTrace();
            releaseMediaRecorder();
            return false;
        }
    }

    /**
     * Opens the camera on every resume; sizes chosen in an earlier measure pass are applied right
     * away, since a resumed surface may not call surfaceChanged again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            isClickVideoEnd = false;
            mCamera = Camera.open(defaultCameraId);
            if (mPreviewSize != null && mPictureSize != null) {
                setCameraPictureSize();
                setCameraPreviewSize();
            }
            if (mCameraView != null) {
                // Hides the countdown view and resets the flash button and the stored flash model
                // to off.
                mCameraView.setUration(0, View.GONE);
                mCameraView.setFlashIcon(R.mipmap.icon_flash_close);
                setFlashModel(FlashModel.FLASH_OFF);
            }
        } catch (Exception e) {
            // Camera.open throws when the camera is busy or permission is missing, and the dialog
            // then closes the screen.
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }
        // setCamera loads the supported size lists and requests a layout, which runs onMeasure to
        // choose sizes.
        mCameraView.setCamera(mCamera);
        startPreview();
        if (shot_type == 1) {
            autoFocus();
        }
    }

    /**
     * 聚焦
     */
    private void autoFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the display rotation and focus mode first, then attaches the surface and starts the
     * preview only once the surface exists; before that, surfaceChanged calls this again later.
     */
    private void startPreview() {
        if (mCamera == null) {
            finish();
            return;
        }
        try {
            setDisplayOrientation();
            mCamera.setOneShotPreviewCallback(this);
            if (isCreate) {
                if (mCamera != null) {
                    try {
                        mCamera.setPreviewDisplay(mCameraView.mHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Camera.Parameters params = getCameraParameters(mCamera);
                if (params != null) {
                    // Requests a layout so the view re-measures against the camera's current
                    // sizes.
                    mCameraView.requestLayout();
                    setCameraParameters(mCamera, params);
                    mCamera.startPreview();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Locks auto white balance where the device supports it; null parameters throw here and are
     * caught.
     */
    private void autoSetting() {
        try {
            Camera.Parameters parameters = getCameraParameters(mCamera);
            if (parameters.isAutoWhiteBalanceLockSupported()) {
                parameters.setAutoWhiteBalanceLock(true);
            }
            setCameraParameters(mCamera, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void relaseAutoSetting() {
    }

    /**
     * mCamera is nulled before teardown so code running during it sees no camera; the finally
     * block keeps it null even when stopPreview or release throws.
     */
    private void closeCamera() {
        try {
            if (mCamera != null) {
                Camera temp = mCamera;
                mCamera = null;
                mCameraView.setCamera(null);
                temp.setOneShotPreviewCallback(null);
                temp.stopPreview();
                relaseAutoSetting();
                temp.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCamera = null;
        }
    }

    /**
     * A running recording is stopped first, since the recorder holds the unlocked camera, and only
     * then is the camera released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecorderVideo();
        }
        closeCamera();
        clickRetake = true;
    }

    /**
     * 关闭窗口
     */
    @Override
    public void finish() {
        if (!StringUtils.isEmpty(mPicPath)) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_PIC_PATH, mPicPath);
            setResult(RESULT_OK, intent);
        }
        shotFinish();
        handler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(R.anim.enter_scale, R.anim.exit_translate);
    }

    private void shotFinish() {
    }

    /**
     * Ties the surface lifecycle to the camera: creation enables the orientation listener, each
     * change reapplies settings and restarts the preview, and destruction closes the camera.
     */
    public class HolderListener implements SurfaceHolder.Callback {
        private SurfaceHolder mHolder;

        public HolderListener(SurfaceHolder mHolder) {
            super();
            this.mHolder = mHolder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mOrientationEventListener.enable();
            if (mDensity == 240) {
                zoomFlag = 10;
            }
            try {
                if (mCamera != null) {
                    // If the surface appears while no camera is open, isCreate stays false and
                    // startPreview will not attach the surface.
                    isCreate = true;
                }
                if (clickRetake) {
                    clickRetake = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Reapplies picture and preview sizes and flash off, restarts the preview and
            // autofocus, and starts calibration when the config flag is false; any exception skips
            // every later step.
            try {
                mHolder = holder;
                holder.setKeepScreenOn(true);
                if (mCamera != null) {
                    setCameraPictureSize();
                    setCameraPreviewSize();
                    setFlashModel(FlashModel.FLASH_OFF);
                    startPreview();
                    if (shot_type == 1) {
                        autoFocus();
                    }
                    if (!flag) {
                        testConfig();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mOrientationEventListener.disable();
            closeCamera();
        }

    }

    /**
     * Places its children by hand: child 0 is the SurfaceView, followed by the shutter, close
     * button, title, focus region, countdown text, flash switch and settings button; onLayout
     * depends on the SurfaceView staying at index 0.
     */
    public class CameraView extends ViewGroup {
        private Camera camera;
        private SurfaceView mSurfaceView;
        private ViewGroup focusViewRegion;
        private ImageView focusDraw, flashSwitch, take, setting;
        private BackBtnView close;
        private TextView videoTimeView;
        private TextView title;
        private int previewWidth;
        private int previewHeight;
        private int uration;
        private ObjectAnimator anim;
        private PopupWindow popupWindow;
        /**
         * Public so the activity can hand this holder to MediaRecorder and to
         * Camera.setPreviewDisplay.
         */
        public SurfaceHolder mHolder;

        public CameraView(Context context) {
            super(context);
            setBackgroundColor(Color.parseColor("#000000"));
            initView(context);
            // Must run after initView because it uses mSurfaceView and take.
            initCameraListener();
        }

        private void initView(Context context) {
            addView((mSurfaceView = new SurfaceView(context)));
            take = new ImageView(context);
            if (shot_type == 1) {
                take.setImageResource(R.mipmap.icon_take_btn);
            } else if (shot_type == 2) {
                take.setImageResource(R.mipmap.video_icon);
            }
            // These layout params do not decide placement; onLayout sets every child's bounds
            // directly.
            take.setLayoutParams(new ViewGroup.LayoutParams((int) (mDensity * 1000), (int) (mDensity * 1000)));
            addView(take);
            addView(close = new BackBtnView(context));
            // Draws the name field itself, centered and shifted 5 dp right and 6 dp down, instead
            // of using the TextView's own text.
            addView(title = new AppCompatTextView(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    Paint paint = new Paint();
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize((int) (mDensity * 17));
                    paint.setTypeface(Typeface.MONOSPACE);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawText(name, (canvas.getWidth() / 2 + (mDensity * 5)),
                            ((canvas.getHeight() / 2) + (mDensity * 6)), paint);
                }

            });
            //定义一个区域放置对焦方法
            focusViewRegion = new ViewGroup(context) {
                @Override
                protected void onLayout(boolean changed, int l, int t, int r, int b) {
                    // 对焦框放在区域右下角
                    if (focusDraw != null) {
                        int width = r - l, height = b - t;
                        focusDraw.layout((int) (width - (66 * mDensity)), (int) (height - (66 * mDensity)), width, height);
                    }
                }
            };
            focusDraw = new ImageView(context);
            focusDraw.setBackgroundResource(R.mipmap.icon_shot_focus);
            focusViewRegion.addView(focusDraw);
            // Neither view consumes clicks, so taps fall through to the SurfaceView's touch
            // listener.
            focusViewRegion.setClickable(false);
            focusDraw.setClickable(false);
            addView(focusViewRegion);

            videoTimeView = new TextView(context);
            videoTimeView.setText("00:00");
            videoTimeView.setTextSize(5 * mDensity);
            videoTimeView.setTextColor(Color.RED);
            addView(videoTimeView);
            flashSwitch = new ImageView(context);
            flashSwitch.setImageResource(R.mipmap.icon_flash_close);
            flashSwitch.setPadding((int) (5 * mDensity), (int) (5 * mDensity), (int) (5 * mDensity), (int) (5 * mDensity));
            addView(flashSwitch);
            setting = new ImageView(context);
            setting.setImageResource(R.mipmap.icon_setting);
            setting.setPadding((int) (5 * mDensity), (int) (5 * mDensity), (int) (5 * mDensity), (int) (5 * mDensity));
            addView(setting);
        }

        private void initCameraListener() {
            // Created here and enabled or disabled by HolderListener as the surface comes and
            // goes.
            TestCameraActivity.this.mOrientationEventListener = new IOrientationEventListener(TestCameraActivity.this);
            mHolder = mSurfaceView.getHolder();
            mHolder.addCallback(new HolderListener(mHolder));
            mSurfaceView.setOnTouchListener(new OnTouchSurfaceListener());
            // In photo mode a tap shoots; in video mode it starts recording, or stops it only once
            // at least 3 seconds have been recorded, so shorter taps are ignored.
            take.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (shot_type == 1) {
                        takePicture();
                    } else {
                        if (!isRecording) {
                            recorderVideo();
                        } else {
                            if (timeDuration >= 3) {
                                isClickVideoEnd = true;
                                stopRecorderVideo();
                            }

                        }
                    }
                }
            });
            close.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TestCameraActivity.this.finish();
                }
            });
            flashSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchFlashBtnAndModel();
                }
            });
            setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSetting();
                }
            });

        }

        /**
         * Builds a full-width, focusable popup whose dismiss text closes it, and loads the image
         * at url into it, fit-center with a placeholder.
         */
        private void showLegend(String url) {
            LayoutInflater from = LayoutInflater.from(TestCameraActivity.this);
            View popupView = from.inflate(R.layout.popuwindow_legend, null, false);
            ImageView imageViewLegend = (ImageView) popupView.findViewById(R.id.imageView_Legend);
            View textViewDismiss = popupView.findViewById(R.id.textView_Dismiss);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            textViewDismiss.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    popupWindow.dismiss();
                }
            });
            ImageLoader.load(TestCameraActivity.this, url, ImageLoader.Option.newOption(R.mipmap.img_placeholder_list).crossFade().fitCenter(), imageViewLegend);
        }

        /**
         * On OK, removes the stored config flag and quality and closes the screen, so the next
         * launch reads the defaults again: flag true and quality 95.
         */
        private void resetSetting() {
            AlertDialog.Builder dLog = new AlertDialog.Builder(TestCameraActivity.this);
            dLog.setTitle("提示").setMessage("点击确认后将退出此页面，重新进入后将重新调整像素。是否重置?").setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    SharedPreferences prefs = getSharedPreferences("CAMERACONFIG", MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = prefs.edit();
                    editor3.remove("CAMERA_CONFIG_COMPLETE");
                    editor3.commit();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("PICQUALITY");
                    editor.commit();
                    dialog.dismiss();
                    finish();
                }
            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            Dialog mDialog = dLog.create();
            mDialog.show();
        }

        public CameraView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Call after changing isRecording so the shutter shows the stop icon while recording and
         * the record icon otherwise.
         */
        public void switchVideoBtnIcon() {
            if (isRecording) {
                if (take != null)
                    take.setImageResource(R.mipmap.icon_video_suspend);
            } else {
                if (take != null)
                    take.setImageResource(R.mipmap.video_icon);
            }
        }

        /**
         * Toggles only between off and torch; the stored model and icon change even when the
         * device lacks torch mode and changeFlashModel leaves the camera unchanged.
         */
        public void switchFlashBtnAndModel() {
            if (flashModel == FlashModel.FLASH_OFF) {
                setFlashModel(FlashModel.FLASH_TORCH);
                setFlashIcon(R.mipmap.icon_flash_open);
            } else {
                setFlashModel(FlashModel.FLASH_OFF);
                setFlashIcon(R.mipmap.icon_flash_close);
            }
        }

        public void setFlashIcon(int resId) {
            flashSwitch.setImageResource(resId);
        }

        /**
         * Restarts the pulse: any running animation is cancelled, the region shown and a pending
         * hide removed, then alpha goes 1 to 0.2 to 1 over 1150 ms, repeated twice for three runs
         * of about 3.45 s, and hides the region at the end.
         */
        public void startFocusAnimation() {
            if (focusDraw != null && focusViewRegion != null) {
                if (anim != null) {
                    anim.cancel();
                    anim = null;
                }
                focusViewRegion.setVisibility(View.VISIBLE);
                // The touch handler calls stopFocusAnimation just before this, so the hide it
                // queued for 1.2 s is removed here and only a hide queued later by onAutoFocus
                // stays.
                mHadler.removeMessages(1);
                anim = ObjectAnimator.ofFloat(focusDraw, "alpha", 1f, 0.2f, 1f).setDuration((long) (1150));
                anim.setRepeatCount(2);
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        if (anim != null) {
                            anim = null;
                        }
                        if (mCameraView != null)
                            mCameraView.hindFocus();
                    }

                    @Override
                    public void onAnimationCancel(Animator arg0) {

                    }
                });
                anim.start();
            }
        }

        /**
         * Does not stop anything now; it queues a hide 1.2 s later on mHadler.
         */
        public void stopFocusAnimation() {
            mHadler.sendEmptyMessageDelayed(1, 1200);
        }

        /**
         * Created on the UI thread; message 1 ends the pulse and hides the focus region.
         */
        Handler mHadler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (anim != null) {
                        // end() runs the listener's onAnimationEnd, which also nulls anim and
                        // hides the region.
                        anim.end();
                        anim = null;
                    }
                    if (mCameraView != null)
                        mCameraView.hindFocus();
                }
            }
        };

        /**
         * Checks the view's camera field but reads and writes parameters through mCamera; onResume
         * sets both together and closeCamera clears both. The rotation from the orientation
         * listener is written just before capture.
         */
        public final synchronized void takePicture() {
            if (camera == null) return;
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(mFixRotation);
            mCamera.setParameters(parameters);
            try {
                camera.takePicture(null, null, new TakePictureCallback());
            } catch (Exception ex) {
                ex.printStackTrace();
                showFailDialog("拍摄失败，请检查权限设置!");
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));

            if (mCamera != null) {
                Camera.Parameters parameters = getCameraParameters(mCamera);
                if (parameters != null) {
                    if (mSupportedPreviewSizes != null && parameters != null) {
                        Collections.sort(mSupportedPreviewSizes, sizeComparator);
                        Camera.Size videoSize = parameters.getPreviewSize();
                        // The last argument to CameraSizeUtils is 1 here, 0 for picture sizes and
                        // -1 in isReadyOk for video sizes.
                        mPreviewSize = CameraSizeUtils.getCameraSize(mSupportedPreviewSizes, videoSize, Build.MODEL, getContext(), 1);
                    }
                    //设置拍照图片大小
                    if (supportedPictureSizes != null && parameters != null) {
                        Collections.sort(supportedPictureSizes, sizeComparator);
                        Camera.Size pictureSize = parameters.getPictureSize();
                        mPictureSize = CameraSizeUtils.getCameraSize(supportedPictureSizes, pictureSize, Build.MODEL, getContext(), 0);
                    }
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Lays out only when bounds changed and a preview size exists. Sensor sizes are
            // landscape, so the preview height is width times previewWidth/previewHeight: a 720 px
            // wide view with a 1280x720 preview gets 720*1280/720 = 1280 px.
            if (changed && this.getChildCount() > 0 && mPreviewSize != null) {
                View child = this.getChildAt(0);
                previewWidth = right - left;

                previewHeight = previewWidth * mPreviewSize.width / mPreviewSize.height;
                // The surface starts 40 dp down, under the title strip, and every control below it
                // is placed relative to previewHeight.
                child.layout(0, (int) (40 * mDensity), previewWidth, previewHeight + (int) (40 * mDensity));
                // The shutter is 120 dp wide and 68 dp tall, centered, starting 50 dp below the
                // preview.
                take.layout((int) (previewWidth / 2 - 60 * mDensity),
                        previewHeight + (int) (50 * mDensity),
                        (int) (previewWidth / 2 + 60 * mDensity),
                        previewHeight + (int) (118 * mDensity));

                close.layout((int) (19 * mDensity), previewHeight + (int) (55 * mDensity),
                        (int) (64 * mDensity), previewHeight + (int) (115 * mDensity));

                // The title fills the 40 dp strip above the preview, inset 45 dp from each side.
                title.layout((int) (45 * mDensity), 0, right - left - (int) (45 * mDensity), (int) (40 * mDensity));
                videoTimeView.layout((int) ((previewWidth / 2 - 20 * mDensity)),
                        (int) (50 * mDensity), (int) (previewWidth / 2 + 20 * mDensity), (int) (70 * mDensity));
                flashSwitch.layout((int) (right - left - 114 * mDensity), (int) (previewHeight + (68 * mDensity)),
                        (int) (right - left - 72 * mDensity), (int) (previewHeight + (102 * mDensity)));
                setting.layout((int) (right - left - 64 * mDensity), (int) (previewHeight + (68 * mDensity)),
                        (int) (right - left - 22 * mDensity), (int) (previewHeight + (102 * mDensity)));
            }
        }

        /**
         * Reads the supported size lists from mCamera rather than the argument; when called with
         * null after closeCamera, the lists keep their old values.
         */
        public void setCamera(Camera camera) {
            this.camera = camera;
            try {
                if (mCamera != null) {
                    Camera.Parameters parameters = getCameraParameters(mCamera);
                    mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
                    supportedPictureSizes = getCameraParameters(mCamera)
                            .getSupportedPictureSizes();
                    requestLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void hindFocus() {
            if (focusViewRegion != null)
                focusViewRegion.setVisibility(View.GONE);
        }

        /**
         * Shows the remaining time, maxDuration minus uration, as mm:ss, and only while uration
         * does not exceed maxDuration; with maxDuration 90 and uration 15, 75 seconds remain and
         * the text is "01:15", and 9 remaining gives "00:09".
         */
        public void setUration(int uration, int visibility) {
            this.uration = uration;
            if (videoTimeView != null && maxDuration >= uration) {
                int remaind = maxDuration - uration;
                if (remaind > 60) {
                    int mins = remaind / 60;
                    int sec = remaind % 60;
                    if (sec >= 10) {
                        videoTimeView.setText("0" + mins + ":" + sec);
                    } else {
                        videoTimeView.setText("0" + mins + ":0" + sec);
                    }
                } else {
                    if (remaind >= 10)
                        videoTimeView.setText("00:" + remaind);
                    else
                        videoTimeView.setText("00:0" + remaind);
                }
                videoTimeView.setVisibility(visibility);
            }
        }

        public void refreshTitle() {
            if (title != null) {
                title.requestLayout();
            }
        }

        /**
         * Sets a 100-unit focus area and a 200-unit metering area around the tap, each with weight
         * 200 on the camera's 1 to 1000 scale, only where the device accepts such areas; the
         * caller then starts autoFocus.
         */
        private void autoAre(MotionEvent event) {
            Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1f);
            Rect meteringRect = calculateTapArea(event.getX(), event.getY(), 2f);
            Camera.Parameters parameters = getCameraParameters(camera);
            if (parameters != null) {
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    focusAreas.add(new Camera.Area(focusRect, 200));
                    parameters.setFocusAreas(focusAreas);
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    meteringAreas.add(new Camera.Area(meteringRect, 200));
                    parameters.setMeteringAreas(meteringAreas);
                }
                setCameraParameters(camera, parameters);
            }
        }

        /**
         * Maps a touch on the surface to the camera's area space, which runs from -1000 to 1000 on
         * both axes. The size is 100 units at coefficient 1 and 200 at coefficient 2. It requires
         * the view to be laid out already. Example: with a 720x1280 view, a tap at (360, 640)
         * gives ratios 0.5 and 0.5, and so Rect(-50, -50, 50, 50).
         */
        private Rect calculateTapArea(float x, float y, float coefficient) {
            int areaSize = ((Float) (100 * coefficient)).intValue();
            float ratio = x / previewWidth;
            float ratioY = y / previewHeight;
            // The view's vertical ratio feeds the area's left edge and the mirrored horizontal
            // ratio feeds its top, matching a sensor frame turned against the portrait view.
            int centerY = (int) (ratioY * 2000 - 1000) - areaSize / 2;
            int centerX = (int) ((1 - ratio) * 2000 - 1000) - areaSize / 2;
            // Left and top are clamped before right and bottom are derived, so edge areas shrink;
            // a tap at (0, 0) gives Rect(-1000, 950, -900, 1000), only 50 units tall.
            centerX = clamp(centerX, -1000, 1000);
            centerY = clamp(centerY, -1000, 1000);
            int right = centerY + areaSize;
            int bottom = centerX + areaSize;
            right = clamp(right, -1000, 1000);
            bottom = clamp(bottom, -1000, 1000);
            return new Rect(centerY, centerX, right, bottom);
        }

        private int clamp(int x, int min, int max) {
            if (x > max) {
                return max;
            }
            if (x < min) {
                return min;
            }
            return x;
        }

        /**
         * On touch down it moves the focus frame, sets areas and autofocuses in photo mode, or in
         * video mode only when continuous-video focus is missing, then restarts the pulse;
         * returning true keeps the rest of the gesture on this listener.
         */
        public class OnTouchSurfaceListener implements View.OnTouchListener {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    processFocusView(event);
                    Camera.Parameters parameters = getCameraParameters(mCamera);
                    if (shot_type == 1) {
                        autoAre(event);
                        autoFocus();
                    } else if (shot_type == 2) {
                        if (!isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, parameters.getSupportedFocusModes())) {
                            autoAre(event);
                            autoFocus();
                        }
                    }
                    stopFocusAnimation();
                    startFocusAnimation();
                }
                return true;
            }
        }

        /**
         * Sizes the focus region so the 66 dp frame at its bottom-right corner centers on the tap;
         * tap coordinates are relative to the surface, which sits 40 dp down, hence the 73 dp
         * offset (40 + 33). At density 2, a tap at (300, 500) gives a region right edge of 366 and
         * bottom of 646, so the frame spans 234..366 by 514..646 and centers on view point (300,
         * 580).
         */
        private void processFocusView(MotionEvent event) {
            // The branches below keep the frame inside the preview near its edges; a tap near the
            // bottom-right corner makes the region cover the whole preview, so the frame sits in
            // that corner.
            if ((int) (event.getY() + 73 * mDensity) > (int) (previewHeight + 40 * mDensity) && (int) (event.getX() + 33 * mDensity) > previewWidth) {
                focusViewRegion.layout(0, (int) (40 * mDensity), previewWidth, previewHeight + (int) (40 * mDensity));
            } else if ((int) (event.getY() + 73 * mDensity) <= (int) (106 * mDensity) && (int) (event.getX() - 33 * mDensity) <= (int) (66 * mDensity)) {
                focusViewRegion.layout(0, (int) (40 * mDensity), (int) (66 * mDensity), (int) (106 * mDensity));
            } else if ((int) (event.getX() + 33 * mDensity) > previewWidth && (int) (event.getY() + 33 * mDensity) < previewHeight) {
                if ((int) event.getY() <= (int) (33 * mDensity)) {
                    focusViewRegion.layout(0, (int) (40 * mDensity), previewWidth, (int) (106 * mDensity));
                } else {
                    focusViewRegion.layout(0, (int) (40 * mDensity), previewWidth, (int) (event.getY() + 73 * mDensity));
                }
            } else if ((int) (event.getX() + 33 * mDensity) < previewWidth && (int) (event.getY() + 73 * mDensity) > (int) (previewHeight + 40 * mDensity)) {
                if ((int) (event.getX() - 33 * mDensity) <= 0) {
                    focusViewRegion.layout(0, (int) (40 * mDensity), (int) (66 * mDensity), previewHeight + (int) (40 * mDensity));
                } else {
                    focusViewRegion.layout(0, (int) (40 * mDensity), (int) (event.getX() + 33 * mDensity), previewHeight + (int) (40 * mDensity));
                }
            } else if ((int) (event.getY() + 73 * mDensity) > (int) (106 * mDensity) && (int) (event.getX() - 33 * mDensity) <= 0) {
                focusViewRegion.layout(0, (int) (40 * mDensity), (int) (66 * mDensity), (int) (event.getY() + 73 * mDensity));
            } else if ((int) (event.getY() + 73 * mDensity) <= (int) (106 * mDensity) && (int) (event.getX() - 66 * mDensity) > 0) {
                focusViewRegion.layout(0, (int) (40 * mDensity), (int) (event.getX() + 33 * mDensity), (int) (106 * mDensity));
            } else {
                focusViewRegion.layout(0, (int) (40 * mDensity), (int) (event.getX() + 33 * mDensity), (int) (event.getY() + 73 * mDensity));
            }
        }
    }

    /**
     * Stops the preview, then either saves the picture and closes the screen, or, during
     * calibration, judges the JPEG size and retakes.
     */
    public class TakePictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, final Camera camera) {
            int orientation = takePhotoOrientation;
            try {
                camera.stopPreview();
                if (flag) {
                    final LoadingDialog loaddingDialog = new LoadingDialog(TestCameraActivity.this, "正在保存图片");
                    loaddingDialog.show();
                    // A fresh timestamped name per shot, set on the main thread before the io
                    // thread reads it in map.
                    mPicPath = String.format("%s/%s", AppFileManager.getPictureDir(), System.currentTimeMillis() + ".jpg");
                    //使用RxJava的方式保存图片

                    long start = System.currentTimeMillis();
                    Observable.just(data)
                            .map(bs -> {
                                // This runs on the io scheduler. A failed save throws, which sends
                                // the chain to onError, where the loading dialog is dismissed,
                                // the path is cleared and the preview restarts.
                                boolean b = cn.privalio.gz.common.utils.FileUtils.saveFile(bs, mPicPath);
                                if (!b) {
                                    throw new Exception("图片保存失败，请重试");
                                }
                                return mPicPath;
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new NextObserver<String>() {
                                @Override
                                public void onNext(String s) {
                                    mPicPath = s;
                                    LogUtils.v("保存成功耗时:" + (System.currentTimeMillis() - start));
                                    if (loaddingDialog.isShowing()) {
                                        loaddingDialog.dismiss();
                                    }
                                    if (StringUtils.isEmpty(s)) {
                                        LogUtils.v("保存失败");
                                        showFailDialog("图片保存失败，请重试");
                                    } else {
                                        // Tells the gallery about the new file, then finish
                                        // returns its path to the caller.
                                        ImageUtils.notifyImageToGallery(AppUtils.getApp(), new File(s));

                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    if (loaddingDialog.isShowing()) {
                                        loaddingDialog.dismiss();
                                    }
                                    // Deletes any partial file and clears the path, then restarts
                                    // the preview when a camera is still open so the user can
                                    // shoot again.
                                    cancelSave();
                                    if (mCamera != null) {
                                        startPreview();
                                    }
                                }
                            });

                } else {
                    // tryNum counts shots under the size limit in a row. After 3, or once quality
                    // is at most 5, the quality and a true flag are saved and the camera reopens
                    // for normal use; the third such shot ends the loop before its size is
                    // checked.
                    tryNum++;
                    if (tryNum >= 3 || picQuality <= 5) {
                        flag = true;
                        SharedPreferences config = getSharedPreferences("CAMERACONFIG", MODE_PRIVATE);
                        SharedPreferences.Editor picQualityEdit = config.edit();
                        picQualityEdit.putInt("PICQUALITY", picQuality);
                        picQualityEdit.commit();
                        SharedPreferences.Editor flagEdit = config.edit();
                        flagEdit.putBoolean("CAMERA_CONFIG_COMPLETE", flag);
                        flagEdit.commit();
                        if (!TestCameraActivity.this.isFinishing()) {
                            if (configDialog != null && configDialog.isShowing()) {
                                configDialog.dismiss();
                                configDialog = null;
                            }
                        }
                        closeCamera();
                        // closeCamera then onResume reopens the camera, and setCameraPictureSize
                        // there applies the current picQuality.
                        onResume();
                    } else {
                        // A JPEG above 1.5 MiB (1572864 bytes) resets the count and lowers quality
                        // by 5; from 95, two 2 MB shots give 85, and three more shots in a row
                        // then save 85.
                        if (data.length > 1.5 * 1024 * 1024) {
                            tryNum = 0;
                            // picQuality is already lowered by the compound assignment, so
                            // setPicQuality writes the same value again.
                            setPicQuality(picQuality -= 5);
                            closeCamera();
                            onResume();
                            (new Handler()).postDelayed(new Runnable() {
                                public void run() {
                                    testConfig();
                                }
                            }, 1500);
                        } else {
                            closeCamera();
                            onResume();
                            (new Handler()).postDelayed(new Runnable() {
                                public void run() {
                                    testConfig();
                                }
                            }, 1500);
                        }
                    }
                }
                // Asks the runtime to collect now, since each capture leaves a multi-megabyte byte
                // array behind.
                System.gc();
            } catch (Exception ex) {
                ex.printStackTrace();
                showFailDialog("拍摄异常，请重试.");
            }
        }
    }

    /**
     * Turns the device tilt into the JPEG rotation that takePicture applies.
     */
    public class IOrientationEventListener extends OrientationEventListener {
        public IOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ORIENTATION_UNKNOWN arrives while the device lies flat, and the last rotation is
            // kept.
            if (ORIENTATION_UNKNOWN == orientation) return;
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(defaultCameraId, info);
            // Rounds to the nearest multiple of 90: 80 gives 125/90*90 = 90, and 350 gives 360;
            // with a back sensor at 90, those give (90 + 90) % 360 = 180 and (90 + 360) % 360 =
            // 90.
            int rotation = (((orientation + 45) / 90) * 90);
            mFixRotation = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front camera subtracts the tilt because its image is mirrored.
                mFixRotation = (info.orientation - rotation + 360) % 360;
            } else {
                mFixRotation = (info.orientation + rotation) % 360;
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    /**
     * Restores the brightness mode saved in initViewSetting and drops the recorder reference; the
     * recorder itself is released on the stop path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
        mMediaRecorder = null;
        if (brightnessMode != -1) {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back runs finish directly so the result path and exit transition are applied, and
            // the key is consumed.
            case KeyEvent.KEYCODE_BACK://返回键退出程序
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs mPictureSize to be set; it applies the size, the current picQuality and a fixed
     * rotation of 90, which takePicture later replaces with mFixRotation.
     */
    private void setCameraPictureSize() {
        Camera.Parameters parameter = getCameraParameters(mCamera);
        if (parameter == null) return;
        parameter.setPictureSize(mPictureSize.width, mPictureSize.height);
        System.out.println("质量----->" + picQuality);
        parameter.setJpegQuality(picQuality);
        parameter.setPictureFormat(PixelFormat.JPEG);
        parameter.set("rotation", 90); // 设置图片转90度
        setCameraParameters(mCamera, parameter);
    }

    /**
     * 设置曝光补偿
     */
    private void setcompen(Camera.Parameters parameters) {
        if (!isSupportCompensation(parameters)) {// 不支持曝光补偿，就不处理该项
            return;
        }
        int max = parameters.getMaxExposureCompensation();
        int min = parameters.getMinExposureCompensation();
        int value;

        if (max <= min) {
            value = max;
        } else {
            value = (min + max) / 2;
            if ((min + max) % 2 > 0) {// 非整型，加1
                value++;
            }

            int step = 1;
            for (int i = 0; i < step; i++) {
                if (value + 1 < max) {
                    value++;
                }
            }
        }
        parameters.setExposureCompensation(value);
    }

    /**
     * Returns false when either bound is 0.
     */
    private boolean isSupportCompensation(Camera.Parameters parameters) {
        int max = parameters.getMaxExposureCompensation();
        int min = parameters.getMinExposureCompensation();
        if (max == 0 || min == 0) {
            return false;
        }
        return true;
    }

    /**
     * Needs mPreviewSize to be set; after applying it, the view is asked to lay out again.
     */
    private void setCameraPreviewSize() {
        Camera.Parameters parameter = getCameraParameters(mCamera);
        if (parameter == null) return;
        parameter.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        setCameraParameters(mCamera, parameter);
        mCameraView.requestLayout();
    }

    /**
     * Shows the calibration dialog once and reuses it while the field is non-null, then takes a
     * picture whose callback goes to the calibration branch while the flag is false; any
     * exception, such as from a null camera, is only printed.
     */
    private void testConfig() {
        try {
            if (configDialog == null) {
                (configDialog = new CameraLoaddingDialog(TestCameraActivity.this, "正在适配最佳像素，请将摄像头朝向明亮处保持不动...")).setCanceledOnTouchOutside(false);
                configDialog.show();
            }
            mCamera.takePicture(null, null,
                    new TakePictureCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Values for flashModel; the flash button only switches between FLASH_OFF and FLASH_TORCH.
     */
    interface FlashModel {
        int FLASH_OFF = 0;
        int FLASH_ON = 1;
        int FLASH_AUTO = 2;
        int FLASH_TORCH = 3;
    }

    public void setPicQuality(int picQuality) {
        this.picQuality = picQuality;
    }

    public void setFlashModel(int flashModel) {
        this.flashModel = flashModel;
        changeFlashModel(flashModel);
    }

    /**
     * Deletes the file at mPicPath and empties the path so finish returns no result.
     */
    public void cancelSave() {
        FileUtils.deleteFile(mPicPath);
        mPicPath = "";
        clickRetake = true;
    }

    /**
     * Runs saveFile and then finish, which returns mPicPath when it is set.
     */
    public void nextShot() {
        saveFile();
        finish();
    }

    /**
     * Acts only when the device lists more than one flash mode; each mode is applied only if
     * listed, otherwise the camera keeps its mode, and unknown values fall back to off.
     */
    private void changeFlashModel(int value) {
        if (mCamera == null) return;
        Camera.Parameters parameters = getCameraParameters(mCamera);
        if (parameters == null) return;
        List<String> flashMode = parameters.getSupportedFlashModes();
        if (flashMode != null && flashMode.size() > 1) {
            switch (value) {
                case FlashModel.FLASH_OFF:
                    if (flashMode.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        setCameraParameters(mCamera, parameters);
                    }
                    break;
                case FlashModel.FLASH_TORCH:
                    if (flashMode.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        setCameraParameters(mCamera, parameters);
                    }
                    break;
                case FlashModel.FLASH_AUTO:
                    if (flashMode.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        setCameraParameters(mCamera, parameters);
                    }
                    break;
                case FlashModel.FLASH_ON:
                    if (flashMode.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        setCameraParameters(mCamera, parameters);
                    }
                    break;
                default:
                    if (flashMode.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        setCameraParameters(mCamera, parameters);
                    }
                    break;
            }
        }
    }

    /**
     * Returns false in this class, so stopRecorderVideo goes on to the preview screen; a subclass
     * can return true to handle the recorded file itself.
     */
    protected boolean recorderProcess(String result, int timeDuration) {
        return false;
    }

    /**
     * 拍照成功处理
     *
     * @param data
     */
    protected boolean takePictureSuccess(byte[] data, boolean isSmall) {
        return false;
    }

    /**
     * Sorts by width, widest first; sizes of equal width compare as 0 whatever their height, and
     * Collections.sort is stable, so 1920x1080, 1280x720 and 1920x1440 come out as 1920x1080,
     * 1920x1440 and 1280x720.
     */
    public static class CameraSizeComparator implements
            Comparator<Camera.Size> {
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width)
                return 0;
            else
                return (lhs.width < rhs.width ? 1 : -1);
        }

    }

    public void saveFile() {

    }

    /**
     * Starts the screen for a result with request code 111 and the caller's enter transition;
     * onCreate reads only SHOTTYPE from these extras, and the result carries RESULT_PIC_PATH.
     */
    public static void intoCamera(Activity activity, String gid, int checkedNum, ArrayList<RecyclerEntity> manyShotList, int shotType, CarOrder carOrder) {
        Intent intent = new Intent(activity, TestCameraActivity.class);
        intent.putExtra("SHOTTYPE", shotType);
        intent.putExtra("GID", gid);
        intent.putExtra("CHECKED_SN", checkedNum);
        intent.putExtra("PIC_LIST", manyShotList);
        intent.putExtra("carorder", carOrder);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.enter_translate, R.anim.exit_scale);
    }

    /**
     * No SHOTTYPE extra is set, so the screen opens in photo mode.
     */
    public static void intoCamera(Activity activity) {
        Intent intent = new Intent(activity, TestCameraActivity.class);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.enter_translate, R.anim.exit_scale);
    }
}
