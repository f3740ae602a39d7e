/*
 * Runs a full-screen camera screen that shoots either photos or videos for an ordered list of
 * planned shots received through the launching intent. The layout and the shot list are built in
 * onCreate. The camera is opened and previewed in onResume and released in onPause and when the
 * surface is destroyed. A one-time calibration loop lowers JPEG quality until test shots stay
 * under a size limit, then stores the result in shared preferences. A finished photo or video is
 * written to a temporary path and handed to a preview screen. Nested view, surface-callback and
 * picture-callback classes share the activity's camera, recorder, current list index and file
 * paths.
 */
package com.velratix.cardealer.model.newcamera.shot;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.entity.ShotPlanItem;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.newcamera.picture.PreviewPictureActivity;
import com.velratix.cardealer.model.newcamera.video.PreviewVideoActivity;
import com.velratix.cardealer.utils.FileSaveUtils;
import com.velratix.cardealer.utils.ImageUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.BackBtnView;
import com.velratix.cardealer.widget.CameraLoaddingDialog;
import com.lanlato.common.io.FileUtils;
import com.lanlato.common.utils.CameraSizeUtils;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.camera.ShakeListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraActivity extends Activity implements Camera.PreviewCallback, Camera.AutoFocusCallback {

    /**
     * True once the stored calibration flag says picture quality has been tuned; while false,
     * every surfaceChanged runs the testConfig calibration instead of normal shooting.
     */
    private boolean flag;
    /**
     * Position in list of the shot being taken; nextShot advances it and every file path is
     * derived from the item at this index.
     */
    private int index;
    private int numberOfCameras;
    private int defaultCameraId;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * 1 means photo and 2 means video; this value picks the shutter icon, the focus mode and what
     * a shutter tap does.
     */
    private int shot_type;
    private String gid;
    private String name;
    /**
     * Video time limit in seconds taken from the shot plan; zero or less means the timer never
     * stops recording on its own.
     */
    private int maxDuration;
    private float mDensity = 2;
    private String tempFilepath;
    private String demoUrl;
    private ArrayList<RecyclerEntity> list;
    private Timer timer;
    /**
     * Seconds recorded so far, starting at -1 when recording begins so that the first timer tick,
     * which fires immediately, shows nothing.
     */
    private int timeDuration;
    /**
     * Counts consecutive calibration shots at the current quality; three of them end calibration.
     */
    private int tryNum;
    private CameraLoaddingDialog configDialog;
    private Camera.Size mPreviewSize;
    private List<Camera.Size> mSupportedPreviewSizes;
    private List<Camera.Size> supportedPictureSizes;
    private Camera.Size mPictureSize;
    private CameraView mCameraView;
    /**
     * Set to 10 in surfaceCreated only when mDensity equals 240.
     */
    private int zoomFlag;
    /**
     * Becomes true once a surface is created while a camera is open; startPreview attaches the
     * display and starts the preview only when this is set.
     */
    private boolean isCreate;
    /**
     * When true, the next surfaceCreated skips checkPictureTakeState, so coming back from a
     * preview or a pause does not jump straight into the preview screen again.
     */
    private boolean clickRetake;
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private Timer videoRemindTimer;
    private int flashModel = 0;
    private int picQuality = 95;
    /**
     * Latest angle reported by the shake listener; a value below 90 makes a captured photo get
     * rotated before it is saved.
     */
    private int takePhotoOrientation = 90;
    private boolean isRecording = false;
    private boolean isClickVideoEnd = false;
    /**
     * Brightness mode in effect before this screen changed it; -1 when it was not changed.
     */
    private int savedBrightnessMode = -1;

    /**
     * Flash choices kept in flashModel and mapped by changeFlashModel onto the camera's flash mode
     * strings.
     */
    interface FlashModel {
        int FLASH_OFF = 0;
        int FLASH_ON = 1;
        int FLASH_AUTO = 2;
        int FLASH_TORCH = 3;
    }
    
    /**
     * Order matters: window features must be requested before initCamera calls setContentView, and
     * initData must set paths and name before the view is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mDensity = metrics.density;
        AppManager.addActivity(this);
        initViewSetting();
        initData();
        initCamera();
        initListener();
    }

    private void initData() {
        Intent intent = getIntent();
        // The extra keys read here are the ones written by intoCamera; when the list is missing,
        // the screen shows a toast and finishes.
        gid = intent.getStringExtra("GID");
        shot_type = intent.getIntExtra("SHOTTYPE", 1);// 1：照片；2：视频
        list = (ArrayList<RecyclerEntity>) intent.getSerializableExtra("PIC_LIST");// 拍摄照片的列表
        if(list == null||list.size()==0){
        	Toast.makeText(this, "拍摄列表加载异常，请重试！", Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        }
        index = intent.getIntExtra("CHECKED_SN", 0);// 点击拍照的位置;
        // Sets temp path, sample image URL, name and time limit for the selected item; mCameraView
        // is still null at this point, so no title refresh happens yet.
        setTakePictureFile(((PictureListEntity) list.get(index).t).shotPlanItem);
        tryNum = 0;
        // Calibration state and the tuned JPEG quality live in the CAMERACONFIG preferences;
        // resetSetting removes both keys so the next entry calibrates again from 95.
        SharedPreferences sp = getSharedPreferences("CAMERACONFIG", Context.MODE_PRIVATE);
		flag = sp.getBoolean("CAMERA_CONFIG_COMPLETE", false);
        picQuality = sp.getInt("PICQUALITY", 95);
    }

    /**
     * 检查已经拍摄完成的条目
     */
    private void checkPictureTakeState() {
        // Called from surfaceCreated: when the selected item already has a file, it opens the
        // matching preview screen (itype 1 for photos, 2 for videos) instead of letting the user
        // shoot again; any exception is only logged.
        try {
            PictureListEntity checkItem = (PictureListEntity) list.get(index).t;
            if (checkItem.isTake) {
                if (checkItem.pictureFile.getItype() == 1) {
                    PreviewPictureActivity.into(this, checkItem.pictureFile.getFilePath(),
                            list, index);
                } else if (checkItem.pictureFile.getItype() == 2) {
                    PreviewVideoActivity.into(this, checkItem.pictureFile.getFilePath(), list,
                            index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTakePictureFile(ShotPlanItem shotPlanItem) {
        // Each item gets its own temp path built from gid, shot type and item sn; saveVideo and
        // nextShot later rename it to the non-temp path for the same sn.
        tempFilepath = AppConfig.getFilePathTemp(gid, shot_type, shotPlanItem.getSn());
        demoUrl = shotPlanItem.getIexample();
        // Only video shots read a duration limit, so for photos maxDuration keeps its earlier
        // value, which is 0 by default.
        if (shot_type == 2) {
            maxDuration = shotPlanItem.getIlimit();
        }
        name = shotPlanItem.getName();
        // The title view draws the name field directly in onDraw, so it needs a new layout pass
        // after the name changes.
        if (mCameraView != null) {
            mCameraView.refreshTitle();
        }
    }

    private void initCamera() {
        // The custom view group becomes the whole content view; its SurfaceHolder callback drives
        // the rest of the camera start-up.
        mCameraView = new CameraView(this);
        setContentView(mCameraView);
        numberOfCameras = Camera.getNumberOfCameras(); // 得到摄像头的个数
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // When several cameras face back, the loop keeps the last one found; when none do,
        // defaultCameraId stays 0.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i; // 记住后置摄像头
            }
        }
    }

    private void initViewSetting() {
        // Keeps the screen on, removes the title bar and goes full screen; the system brightness
        // mode is switched to manual and the earlier mode is kept for onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 须在setContentView()之前调用
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            int previousMode = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // The previous mode is saved only after the write succeeded, so if writing the setting
            // throws, savedBrightnessMode stays -1 and onDestroy restores nothing.
            savedBrightnessMode = previousMode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 255 × (1/255) is 1.0, the full window brightness, applied whatever the system mode is.
        lp.screenBrightness = Float.valueOf(255) * (1f / 255f);
        getWindow().setAttributes(lp);
    }

    /**
     * Focus finished, whether or not it succeeded: the focus icon is hidden 1200 ms later through
     * CameraView's handler.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        mCameraView.stopFocusAnimation();
    }

    /**
     * Registered through setOneShotPreviewCallback in startPreview, so it receives a single frame
     * per preview start and ignores it.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    public void saveVideo() {
        // Renames the temp video to its final path for the current item and closes the screen; the
        // delete runs only when the rename reports success.
        PictureListEntity pictureListEntity = (PictureListEntity) list.get(index).t;
        ShotPlanItem shotPlanItem = pictureListEntity.shotPlanItem;
        String filepathNotTemp = AppConfig.getFilePathNotTemp(gid, shot_type,
                shotPlanItem.getSn());
        if (FileUtils.rename(tempFilepath, filepathNotTemp)) {
            FileUtils.deleteFile(tempFilepath);
        }
        finish();
    }

    /**
     * Keeps the previewed shot and moves on to the next item of the list; finishes when the next
     * row is a header or there is none.
     */
    public void nextShot() {
        // Example: list [header, A, B, header, C] with index 1 moves to B; from B the next row is
        // a header, so the screen finishes after saving B.
        FileUtils.rename(tempFilepath, AppConfig.getFilePathNotTemp(gid, shot_type,
                ((PictureListEntity) list.get(index).t).shotPlanItem.getSn()));
        if (index + 1 < list.size() && !list.get(index + 1).isHeader) {
            setTakePictureFile(((PictureListEntity) list.get(++index).t).shotPlanItem);
        } else {
            finish();
        }
    }

    public void finishShot() {
        // Discards the temp file and leaves; cancelSave also sets clickRetake.
        cancelSave();
        finish();
    }

    public void showFailDialog(String message) {
        try {
            // A non-cancelable dialog whose OK button finishes the activity; if the dialog cannot
            // be built or shown, a short toast is shown instead and the screen stays open.
            new AlertDialog.Builder(this).setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFailedDialogAndFinish() {
        String message = "无法连接到相机,请检查权限设置";
        showFailDialog(message);
    }

    private void setDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, info);
        // The camera's mounting angle is combined with the display rotation; for example, a back
        // camera mounted at 90 with the display at ROTATION_270 gives (90 − 270 + 360) % 360 =
        // 180.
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
        // Focus mode is applied here too, so every preview start also re-checks the focus mode.
        setFocusModel(mCamera);
    }

    private void setFocusModel(Camera mCamera) {
        String cameraFocusMode;
        // With no parameters the camera is treated as unusable: a toast is shown and the screen
        // finishes.
        Camera.Parameters mParam = getCameraParameters(mCamera);
        if (mParam == null) {
            Toast.makeText(this, "拍摄失败，请检查权限设置!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Photos prefer AUTO, then CONTINUOUS_PICTURE; videos prefer CONTINUOUS_VIDEO, then AUTO;
        // in both cases the current mode is kept when neither is supported.
        if (shot_type == 1) {
            if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, mParam.getSupportedFocusModes())) {
                cameraFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            } else if (isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    mParam.getSupportedFocusModes())) {
                cameraFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else {
                cameraFocusMode = mParam.getFocusMode();
            }
        } else if (shot_type == 2) {
            cameraFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            if (!isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                    mParam.getSupportedFocusModes())) {
                if (isSupported(Camera.Parameters.FOCUS_MODE_AUTO, mParam.getSupportedFocusModes())) {
                    cameraFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                } else {
                    cameraFocusMode = mParam.getFocusMode();
                }
            }
        } else {
            cameraFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }
        // Parameters are written back only when the chosen mode differs from the current one,
        // which avoids a needless setParameters call.
        if (!mParam.getFocusMode().equalsIgnoreCase(cameraFocusMode)) {
            mParam.setFocusMode(cameraFocusMode);
            setCameraParameters(mCamera, mParam);
        }
    }

    private boolean isSupported(String value, List<String> supported){
        // A null list of supported values, which the camera returns when a feature is absent,
        // counts as unsupported.
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    /**
     * Synchronized and guarded by isRecording so that a second tap while recording cannot start
     * another recorder.
     */
    public synchronized void recorderVideo() {
        if (isRecording == true) {
            return;
        }
        // The output file and its parent folders are created before the recorder is prepared; a
        // failure to create the file is only logged, and prepare reports the real error.
        if (tempFilepath != null && !tempFilepath.trim().equals("")) {
            File file = new File(tempFilepath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            startRecorder();
        } else {
            showFailDialog("拍摄路径为空,请重试！");
        }
    }

    /**
     * Prepares the recorder through isReadyOk, starts it, then starts a one-second timer whose
     * ticks drive the countdown and the automatic stop.
     */
    private void startRecorder() {
        try {
            if (isReadyOk(tempFilepath)) {
                try {
                    mMediaRecorder.start();
                    // The focus mode is set again after start because the recorder now holds the
                    // unlocked camera.
                    setFocusModel(mCamera);
                } catch (Exception e) {
                    e.printStackTrace();
                    releaseMediaRecorder();
                    showFailDialog("视频拍摄初始化失败,请检查权限.");
                    return;
                }
                // Tick n sees timeDuration n − 1, so with maxDuration 30 the stop message is sent
                // on the tick that sees 30, about 31 seconds after start.
                timeDuration = -1;
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer runs on its own thread, so UI updates and the stop are sent as
                        // messages to handler on the main thread.
                        handler.sendEmptyMessage(0);
                        if (maxDuration > 0 && maxDuration <= timeDuration) {
                            // 视频录制完成
                            handler.sendEmptyMessage(1);
                        }
                        timeDuration++;
                    }
                }, 0, 1000);
                isRecording = true;
                mCameraView.switchVideoBtnIcon();
            } else {
                releaseMediaRecorder();
                showFailDialog("视频拍摄初始化失败,请检查权限.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            showFailDialog("视频拍摄初始化失败,请检查权限.");
        }
    }

    /**
     * Does nothing unless recording; the timers are cancelled first so that no late tick posts
     * another stop while the recorder is being torn down.
     */
    public void stopRecorderVideo() {
        if (isRecording == false) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (videoRemindTimer != null) {
            videoRemindTimer.cancel();
            videoRemindTimer = null;
        }
        // Listeners and the preview surface are detached before stop; an exception from stop is
        // only logged so that release still runs.
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setOnInfoListener(null);
        mMediaRecorder.setPreviewDisplay(null);
        try {
            mMediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        releaseMediaRecorder();
        isRecording = false;
        mCameraView.switchVideoBtnIcon();
        // recorderProcess returns false in this class, so the preview opens only when the stop
        // came from a shutter tap or from the time limit, not from onPause.
        if (!recorderProcess(tempFilepath, timeDuration)) {
            if (this.isClickVideoEnd == true) {
                PreviewVideoActivity.into(CameraActivity.this, tempFilepath, list, index);
            }
        }
    }

    /**
     * Message 0 refreshes the remaining-time label from timeDuration; message 1 is the time-limit
     * stop and marks it as a user-visible end so the preview opens.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (timeDuration > -1) {
                        if (mCameraView != null) {
                            mCameraView.setUration(timeDuration, View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    isClickVideoEnd = true;
                    stopRecorderVideo();
                    break;
            }
        }
    };

    /**
     * Reset before release clears the recorder's configuration; the field is nulled so that
     * isReadyOk builds a new recorder next time.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset(); // 清除recorder配置
            mMediaRecorder.release(); // 释放recorder对象
            mMediaRecorder = null;
        }
    }

    /**
     * Builds a ready-to-start MediaRecorder on the open camera and returns false, with the
     * recorder released, when prepare fails; it finishes the activity when camera parameters
     * cannot be read.
     */
    private boolean isReadyOk(String filepath) {
        if (mCamera == null) {
            return false;
        }
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        } else {
            mMediaRecorder.reset();
        }
        Camera.Size videoSize = null;
        Camera.Parameters mParam = getCameraParameters(mCamera);
        if (mParam == null) {
            this.finish();
            return false;
        }
        // The supported video sizes are matched against 640×480 by CameraSizeUtils; when the list
        // is null, 640×480 is used directly.
        List<Camera.Size> listSize = mParam.getSupportedVideoSizes();
        if (listSize != null) {
            videoSize = CameraSizeUtils.getCameraSize(listSize, mCamera.new Size(640, 480),
                    Build.MODEL, this, -1);
        } else {
            if (Build.MODEL.equalsIgnoreCase("SM-G9008W")) {
                videoSize = mCamera.new Size(640, 480);
            } else {
                videoSize = mCamera.new Size(640, 480);
            }
        }
        // Any orientation other than landscape records with a 90-degree hint so that players show
        // the video upright.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mMediaRecorder.setOrientationHint(90);
        } else {
            mMediaRecorder.setOrientationHint(0);
        }
        // The camera must be unlocked before MediaRecorder can take it over, and source, output
        // format and encoder must be set in this order.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setPreviewDisplay(mCameraView.mHolder.getSurface());
        // 1.视频源为摄像头
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 2.输出格式为 MPEG_4
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 3.视频编码格式为 H264
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Bitrate falls as the frame grows: 640×480 = 307200 is not above 307200 and gets
        // 5×1024×1024; 1280×720 = 921600 gets 4×1024×1024; 1920×1080 = 2073600 exceeds 1555200 and
        // gets 3×1024×1024.
        long pix = videoSize.width * videoSize.height;
        mMediaRecorder.setVideoSize(videoSize.width, videoSize.height);
        if (pix > 307200 && pix <= 1555200) {// 1280*720
            mMediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024);
        } else if (pix > 1555200) {// 1920*1080
            mMediaRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        } else {
            mMediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
        }

        // The frame rate comes from the low-quality camcorder profile when the device provides
        // one, otherwise 25 fps.
        CamcorderProfile profile = null;
        try {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (profile != null) {
            mMediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        } else {
            mMediaRecorder.setVideoFrameRate(25);
        }
        mMediaRecorder.setOutputFile(filepath);
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    /**
     * Reopens the camera every time the screen comes back; sizes chosen in an earlier measure pass
     * are applied at once, and the flash and the time label are reset.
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
                mCameraView.setUration(0, View.GONE);
                mCameraView.setFlashIcon(R.mipmap.icon_flash_close);
                setFlashModel(FlashModel.FLASH_OFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
			return;
        }
        ShakeListener.newInstance().setOnShakeListener(new CameraOnShakeListener());
        // setCamera reads the supported sizes and requests a layout, so onMeasure can pick preview
        // and picture sizes before the preview starts.
        mCameraView.setCamera(mCamera);
        startPreview();
        if (shot_type == 1) {
            autoFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isRecording) {
            stopRecorderVideo();
        }
        closeCamera();
        ShakeListener.newInstance().setOnShakeListener(null);
        ShakeListener.newInstance().stop();
        clickRetake = true;
    }

    @Override
    public void finish() {
        shotFinish();
        handler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(R.anim.enter_scale, R.anim.exit_translate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
        mMediaRecorder = null;
        if (savedBrightnessMode != -1) {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        savedBrightnessMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedBrightnessMode = -1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Without a camera the screen finishes. Orientation and focus are set first, and the surface
     * is attached only once isCreate is true, so a call made before the surface exists just
     * prepares orientation and focus.
     */
    private void startPreview() {
        if (mCamera == null) {
            finish();
            return;
        }
        try {
            setDisplayOrientation();
            mCamera.setOneShotPreviewCallback(this);
            if (isCreate == true) {
                if (mCamera != null) {
                    try {
                        mCamera.setPreviewDisplay(mCameraView.mHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Camera.Parameters mParam = getCameraParameters(mCamera);
                if (mParam != null) {
                    // The layout is requested before parameters are re-applied and the preview is
                    // started.
                    mCameraView.requestLayout();
                    setCameraParameters(mCamera, mParam);
                    mCamera.startPreview();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shotFinish() {

    }

    private void initListener() {

    }

    /**
     * Locks auto white balance when the camera supports it; exceptions, including null parameters,
     * are only logged.
     */
    private void autoSetting() {
        try {
            Camera.Parameters params = getCameraParameters(mCamera);
            if (params.isAutoWhiteBalanceLockSupported()) {
                params.setAutoWhiteBalanceLock(true);
            }
            setCameraParameters(mCamera, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void relaseAutoSetting() {
    }

    /**
     * The field is cleared before the camera is released so that other code sees no camera while
     * it is being released; the finally block clears it even when release throws.
     */
    private void closeCamera() {
        try {
            if (mCamera != null) {
                Camera p = mCamera;
                mCamera = null;
                mCameraView.setCamera(null);
                p.setOneShotPreviewCallback(null);
                p.stopPreview();
                relaseAutoSetting();
                p.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mCamera = null;
        }
    }

    /**
     * Returns null when there is no camera or reading the parameters throws, which is why every
     * caller checks for null.
     */
    private Camera.Parameters getCameraParameters(Camera mCamera) {
        Camera.Parameters mParam = null;
        if (mCamera != null) {
            try {
                mParam = mCamera.getParameters();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mParam;
    }

    /**
     * A rejected parameter set is only logged, so an unsupported value leaves the camera's earlier
     * settings in place.
     */
    private void setCameraParameters(Camera mCamera, Camera.Parameters mParam) {
        try {
            mCamera.setParameters(mParam);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPicQuality(int quality) {
        picQuality = quality;
    }

    /**
     * The result arrives in onAutoFocus, which schedules the focus icon to hide.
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
     * Applies the chosen picture size, the calibrated JPEG quality and the JPEG format, and asks
     * the camera to rotate saved pictures by 90 degrees.
     */
    private void setCameraPictureSize() {
        Camera.Parameters mParam = getCameraParameters(mCamera);
        if (mParam == null) {
            return;
        }
        mParam.setPictureSize(mPictureSize.width, mPictureSize.height);
        System.out.println("质量----->" + picQuality);
        mParam.setJpegQuality(picQuality);
        mParam.setPictureFormat(ImageFormat.JPEG);
        mParam.set("rotation", 90);
        setCameraParameters(mCamera, mParam);

    }

    /**
     * Sets exposure compensation just above the middle of the camera's range; for example, with
     * range −4..4 the midpoint is 0 and one step gives 1, while for range −2..4 the midpoint is 1
     * and the step gives 2.
     */
    private void setcompen(Camera.Parameters params) {
        if (isSupportCompensation(params)) {
            int minValue = params.getMinExposureCompensation();
            int maxValue = params.getMaxExposureCompensation();
            int compensation = maxValue;
            if (maxValue > minValue) {
                compensation = (minValue + maxValue) / 2;
                if (((minValue + maxValue) % 2) > 0) {
                    compensation += 1;
                }
            }
            int stepExpensation = 0;
            // The loop runs exactly once and adds one step only while that stays below maxValue.
            while (stepExpensation < 1) {
                stepExpensation++;
                if (compensation + stepExpensation < maxValue) {
                    compensation += stepExpensation;
                }
            }

            params.setExposureCompensation(compensation);
        }

    }

    /**
     * Reports no support whenever either bound is 0.
     */
    private boolean isSupportCompensation(Camera.Parameters params) {
        int minValue = params.getMinExposureCompensation();
        int maxValue = params.getMaxExposureCompensation();
        if (maxValue == 0 || minValue == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A new preview size changes the aspect used in onLayout, hence the requestLayout after
     * setting it.
     */
    private void setCameraPreviewSize() {
        Camera.Parameters mParam = getCameraParameters(mCamera);
        if (mParam == null) {
            return;
        }
        mParam.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
        setCameraParameters(mCamera, mParam);
        mCameraView.requestLayout();
    }

    /**
     * Full-screen view group that hosts the preview surface and all overlay controls and places
     * them itself in onLayout; child 0 must stay the SurfaceView because onLayout looks it up by
     * index.
     */
    public class CameraView extends ViewGroup {
        private SurfaceView mSurfaceView;
        private ImageView take;
        private Camera camera;
        private BackBtnView close;
        private TextView legend;
        private TextView title;
        private TextView videoTimeView;
        private int previewWidth;
        private int previewHeight;
        private ViewGroup focusViewRegion;
        private ImageView focusDraw;
        private ObjectAnimator anim;
        private PopupWindow popupWindow;
        public SurfaceHolder mHolder;
        private ImageView flashSwitch;
        private ImageView setting;
        private int uration;

        /**
         * Message 1 is posted 1200 ms after stopFocusAnimation; it ends any running animation and
         * hides the focus overlay.
         */
        Handler mHadler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (anim != null) {
                            anim.end();
                            anim = null;
                        }
                        if (mCameraView != null) {
                            mCameraView.hindFocus();
                        }
                        break;
                }
            }
        };

        /**
         * The other constructors skip initView and initCameraListener, so only this one creates
         * the children and listeners the activity relies on.
         */
        public CameraView(Context context) {
            super(context);
            setBackgroundColor(Color.parseColor("#000000"));
            this.initView(context);
            this.initCameraListener();
        }

        @SuppressLint("NewApi")
        private void initView(Context context) {
            // The surface view is added first, so getChildAt(0) in onLayout returns it.
            mSurfaceView = new SurfaceView(context);
            addView(mSurfaceView);
            // 拍照键/拍视频键
            take = new ImageView(context);
            if (shot_type == 1) {
                take.setImageResource(R.mipmap.icon_take_btn);
            } else if (shot_type == 2) {
                take.setImageResource(R.mipmap.video_icon);
            }
            // The large layout params are only a placeholder; onLayout assigns the real bounds of
            // the shutter button.
            LayoutParams parmams = new LayoutParams((int) (1000 * mDensity),
                    (int) (1000 * mDensity));
            take.setLayoutParams(parmams);
            addView(take);

            // 关闭按钮
            close = new BackBtnView(context);
            addView(close);

            // 图例按钮
            legend = new TextView(context) {
                protected void onDraw(Canvas canvas) {
                    Paint mRkPaint = new Paint();
                    mRkPaint.setTextAlign(Paint.Align.CENTER);
                    mRkPaint.setColor(Color.WHITE);
                    mRkPaint.setTextSize((int) (13 * mDensity));
                    mRkPaint.setTypeface(Typeface.MONOSPACE);
                    mRkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    canvas.drawText("", canvas.getWidth() / 2, (canvas.getHeight() / 2)
                            + (5 * mDensity), mRkPaint);
                }
            };
            legend.setBackgroundResource(R.mipmap.tuli);
            addView(legend);

            // 文字标题
            title = new TextView(context) {
                protected void onDraw(Canvas canvas) {
                    Paint mRkPaint = new Paint();
                    mRkPaint.setTextAlign(Paint.Align.CENTER);
                    mRkPaint.setColor(Color.WHITE);
                    mRkPaint.setTextSize((int) (17 * mDensity));
                    mRkPaint.setTypeface(Typeface.MONOSPACE);
                    mRkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    // Draws the current shot name centred, shifted slightly right and down, in
                    // white 17-density-unit monospace text.
                    canvas.drawText(name, (canvas.getWidth() / 2) + (5 * mDensity),
                            (canvas.getHeight() / 2) + (6 * mDensity), mRkPaint);
                }
            };
            addView(title);

            // 对焦遮罩
            focusViewRegion = new ViewGroup(context) {
                @Override
                protected void onLayout(boolean changed, int l, int t, int r, int b) {
                    if (focusDraw != null) {
                        int width = r - l;
                        int height = b - t;
                        int focusWidth = 66;
                        int focusHeight = 66;
                        focusDraw.layout((int) (width - (focusWidth * mDensity)),
                                (int) (height - (focusHeight * mDensity)), width, height);
                    }
                }
            };

            // 对焦图标
            focusDraw = new ImageView(context);
            focusDraw.setBackgroundResource(R.mipmap.icon_shot_focus);
            focusViewRegion.addView(focusDraw);
            // Neither overlay is clickable, so taps reach the surface view's touch listener.
            focusViewRegion.setClickable(false);
            focusDraw.setClickable(false);
            addView(focusViewRegion);

            // 剩余录制时间
            videoTimeView = new TextView(context);
            videoTimeView.setText("00:00");
            videoTimeView.setTextSize(5 * mDensity);
            videoTimeView.setTextColor(Color.RED);
            addView(videoTimeView);

            // 闪光灯
            flashSwitch = new ImageView(context);
            flashSwitch.setImageResource(R.mipmap.icon_flash_close);
            flashSwitch.setPadding((int) (5 * mDensity), (int) (5 * mDensity),
                    (int) (5 * mDensity), (int) (5 * mDensity));

            addView(flashSwitch);
            setting = new ImageView(context);
            setting.setImageResource(R.mipmap.icon_setting);
            setting.setPadding((int) (5 * mDensity), (int) (5 * mDensity),
                    (int) (5 * mDensity), (int) (5 * mDensity));
            addView(setting);

        }

        /**
         * Registers the surface callback that opens the preview pipeline, and keeps the holder in
         * mHolder for the recorder and for setPreviewDisplay.
         */
        private void initCameraListener() {
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            mHolder = surfaceHolder;
            surfaceHolder.addCallback(new HolderListener(surfaceHolder));
            mSurfaceView.setOnTouchListener(new OnTouchSurfaceListener());
            // In video mode a tap starts recording, and a later tap stops it only when at least 3
            // seconds have been counted; shorter taps are ignored.
            take.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (shot_type == 1) {
                        takePicture();
                    } else {
                        if (isRecording == false) {
                            recorderVideo();
                        } else {
                            // 视频录制大于3秒才生效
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
                    finish();
                }
            });
            // 点击图例按钮
            legend.setOnClickListener(new NoDoubleClickListener() {

                @Override
                public void onNoDoubleClick(View v) {
                    showLegend(demoUrl);
                }
            });
            // 点击闪光灯
            flashSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchFlashBtnAndModel();
                }
            });
            // 点击设置
            setting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSetting();
                }
            });
        }

        // 弹出图例
        private void showLegend(String remarkUrl) {
            // Builds a focusable popup that shows the item's sample image; showing is posted so it
            // runs after legend is attached to a window.
            View view = LayoutInflater.from(CameraActivity.this).inflate(R.layout.popuwindow_legend, null, false);
            ImageView legend_Image = (ImageView) view.findViewById(R.id.imageView_Legend);
            View dismiss_textView = view.findViewById(R.id.textView_Dismiss);
            popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            legend.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(legend, Gravity.NO_GRAVITY,
                            DensityUtils.dp2px(CameraActivity.this, 18), DensityUtils.dp2px(CameraActivity.this, 50));
                }
            });
            dismiss_textView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The sample image from demoUrl loads asynchronously into the popup with a placeholder
            // and cross-fade.
            ImageLoader.load(CameraActivity.this, remarkUrl, ImageLoader.Option.newOption(R.mipmap.img_placeholder_list).crossFade().fitCenter(), legend_Image);
        }

        // 点击重置
        private void resetSetting() {
            new AlertDialog.Builder(CameraActivity.this).setTitle("提示")
                    .setMessage("点击确认后将退出此页面，重新进入后将重新调整像素。是否重置?")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing both keys puts flag back to false and quality back to 95 on
                            // the next launch, so calibration reruns.
                            SharedPreferences sp = getSharedPreferences("CAMERACONFIG", Context.MODE_PRIVATE);
                            sp.edit().remove("CAMERA_CONFIG_COMPLETE").commit();
                            sp.edit().remove("PICQUALITY").commit();
                            dialog.dismiss();
                            CameraActivity.this.finish();
                        }
                    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }

        public CameraView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public CameraView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Shows the pause icon while recording and the record icon otherwise; called right after
         * isRecording changes.
         */
        public void switchVideoBtnIcon() {
            if (isRecording == true) {
                if (take != null) {
                    take.setImageResource(R.mipmap.icon_video_suspend);
                }
            } else {
                if (take != null) {
                    take.setImageResource(R.mipmap.video_icon);
                }
            }
        }

        /**
         * The toggle cycles only between off and torch; any state other than off, including auto
         * or on, goes back to off.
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

        public void setFlashIcon(int imageId) {
            flashSwitch.setImageResource(imageId);
        }

        /**
         * Fades the focus icon 1 → 0.2 → 1 over 1150 ms and repeats twice, about 3.45 s in all,
         * then hides it; removing message 1 cancels any hide still pending from an earlier focus.
         */
        @SuppressLint("NewApi")
        public void startFocusAnimation() {
            if (focusDraw == null || focusViewRegion == null) {
                return;
            }
            if (anim != null) {
                anim.cancel();
                anim = null;
            }
            focusViewRegion.setVisibility(View.VISIBLE);
            mHadler.removeMessages(1);
            anim = ObjectAnimator.ofFloat(focusDraw, "alpha", 1f, 0.2f, 1f);
            anim.setDuration(1150);
            anim.setRepeatCount(2);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (anim != null) {
                        anim = null;
                    }
                    if (mCameraView != null) {
                        mCameraView.hindFocus();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            anim.start();
        }

        public void stopFocusAnimation() {
            mHadler.sendEmptyMessageDelayed(1, 1200);
        }

        /**
         * Uses this view's camera reference, which setCamera clears when the camera is closed, so
         * a tap while no camera is open does nothing.
         */
        public final synchronized void takePicture() {
            if (camera != null) {
                try {
                    camera.takePicture(null, null, new TakePictureCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                    showFailDialog("拍摄失败，请检查权限设置!");
                }
            }
        }

        @SuppressLint("NewApi")
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes all the space offered, then picks preview and picture sizes, sorting
            // candidates widest first with CameraSizeComparator before CameraSizeUtils chooses.
            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);
            if (mCamera != null) {
                Camera.Parameters mParam = getCameraParameters(mCamera);
                if (mParam != null) {
                    if (mSupportedPreviewSizes != null && mParam != null) {
                        Collections.sort(mSupportedPreviewSizes, sizeComparator);
                        mPreviewSize = CameraSizeUtils.getCameraSize(mSupportedPreviewSizes,
                                mParam.getPreviewSize(), Build.MODEL, getContext(), 1);
                    }
                    if (supportedPictureSizes != null && mParam != null) {
                        Collections.sort(supportedPictureSizes, sizeComparator);
                        mPictureSize = CameraSizeUtils.getCameraSize(supportedPictureSizes,
                                mParam.getPictureSize(), Build.MODEL, getContext(), 0);
                    }
                }
            }
        }

        /**
         * Runs only when bounds changed and a preview size is known. The preview height follows
         * the camera aspect with width and height swapped for portrait; for example, a width of
         * 1080 with a 1920×1080 preview gives 1080 × 1920 / 1080 = 1920.
         */
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (changed && getChildCount() > 0 && mPreviewSize != null) {
                final View pre = getChildAt(0);
                final int width = right - left;
                previewWidth = width;
                previewHeight = previewWidth * mPreviewSize.width / mPreviewSize.height;
                // 预览框
                pre.layout(0, (int) (40 * mDensity), previewWidth,
                        (int) (previewHeight + (40 * mDensity)));

                // 拍照键/拍视频键
                take.layout((int) ((width / 2) - (60 * mDensity)),// left
                        (int) (previewHeight + (50 * mDensity)), // top
                        (int) ((width / 2) + (60 * mDensity)),// right
                        (int) (previewHeight + (118 * mDensity))); // bottom
                close.layout((int) (19 * mDensity), // left
                        (int) (previewHeight + (55 * mDensity)), // top
                        (int) (64 * mDensity), // right
                        (int) (previewHeight + (115 * mDensity))); // bottom

                // 图例键
                legend.layout(width - (int) (67 * mDensity), (int) (9 * mDensity),
                        width - (int) (17 * mDensity), (int) (32 * mDensity));

                // 标题块
                title.layout((int) (32 * mDensity), 0, width - (int) (61 * mDensity),
                        (int) (40 * mDensity));

                // 时间
                videoTimeView.layout((int) ((width / 2) - (20 * mDensity)), (int) (50 * mDensity), // left, top
                        (int) ((width / 2) + (20 * mDensity)), (int) (70 * mDensity)); // right, bottom

                // 闪光灯
                flashSwitch.layout((int) (width - (114 * mDensity)), // left
                        (int) (previewHeight + (68 * mDensity)), // top
                        (int) (width - (72 * mDensity)),// right
                        (int) (previewHeight + (102 * mDensity))); // bottom

                // 设置
                setting.layout((int) (width - (64 * mDensity)), // left
                        (int) (previewHeight + (68 * mDensity)), // top
                        (int) (width - (22 * mDensity)),// right
                        (int) (previewHeight + (102 * mDensity))); // bottom
            }

        }

        /**
         * Stores the camera for takePicture and reads supported sizes from mCamera; the layout
         * request triggers onMeasure, which chooses the sizes.
         */
        public void setCamera(Camera camera) {
            this.camera = camera;
            try {
                if (mCamera != null) {
                    mSupportedPreviewSizes = getCameraParameters(mCamera).getSupportedPreviewSizes();
                    supportedPictureSizes = getCameraParameters(mCamera).getSupportedPictureSizes();
                    requestLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public class OnTouchSurfaceListener implements OnTouchListener {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press: position the focus icon, then set the focus and metering areas and
                // focus. In video mode this happens only when continuous video focus is
                // unavailable.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    processFocusView(event);
                    Camera.Parameters mParam = getCameraParameters(mCamera);
                    if (shot_type == 1) {
                        autoAre(event);
                        autoFocus();
                    } else if (shot_type == 2) {
                        if (!isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                                mParam.getSupportedFocusModes())) {
                            autoAre(event);
                            autoFocus();
                        }
                    }
                    // Posting the hide first and then starting the animation works because
                    // startFocusAnimation removes the just-posted hide message.
                    stopFocusAnimation();
                    startFocusAnimation();
                }
                return true;
            }
        }

        public void hindFocus() {
            if (focusViewRegion != null) {
                focusViewRegion.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the remaining time as mm:ss; for example, a 90-second limit with 15 s elapsed
         * gives 75 left and "01:15", while 85 s elapsed gives "00:05"; when more than the limit
         * has elapsed, the label is left unchanged.
         */
        public void setUration(int uration, int visable) {
            this.uration = uration;
            if (videoTimeView != null && maxDuration >= uration) {
                int leftTime = maxDuration - uration;
                if (leftTime >= 60) {
                    int mini = leftTime / 60;
                    int secone = leftTime % 60;
                    if (secone >= 10) {
                        videoTimeView.setText("0" + mini + ":" + secone);
                    } else {
                        videoTimeView.setText("0" + mini + ":" + "0" + secone);
                    }

                } else if (leftTime >= 10) {
                    videoTimeView.setText("00:" + leftTime);
                } else {
                    videoTimeView.setText("00:" + "0" + leftTime);
                }
                videoTimeView.setVisibility(visable);
            }
        }

        /**
         * Called after setTakePictureFile changes name, so the title is laid out again with the
         * new text.
         */
        public void refreshTitle() {
            if (title != null) {
                title.requestLayout();
            }
        }

        @SuppressLint("NewApi")
        private void autoAre(MotionEvent event) {
            Rect focusRect = calculateTapArea(event.getX(), event.getY(), 1f);
            Rect meteringRect = calculateTapArea(event.getX(), event.getY(), 2f);
            Camera.Parameters mParam = getCameraParameters(camera);
            if (mParam == null) {
                return;
            }
            if (mParam.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(focusRect, 200));
                mParam.setFocusAreas(focusAreas);
            }
            if (mParam.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                meteringAreas.add(new Camera.Area(meteringRect, 200));
                mParam.setMeteringAreas(meteringAreas);
            }
            setCameraParameters(camera, mParam);
        }

        /**
         * Maps a tap to the camera's −1000..1000 area space with axes swapped for the 90-degree
         * mounted sensor. For example, a tap at the centre of a 1080×1920 preview gives 0.5/0.5
         * and, with coefficient 1, Rect(−50, −50, 50, 50).
         */
        private Rect calculateTapArea(float x, float y, float coefficient) {
            float focusAreaSize = 100;
            int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
            float width = previewWidth;
            float height = previewHeight;
            float centerX = (x / width);
            float centerY = (y / height);
            int left = clamp((int) (centerY * 2000 - 1000) - areaSize / 2, -1000, 1000);
            int top = clamp((int) ((1 - centerX) * 2000 - 1000) - areaSize / 2, -1000, 1000);
            int right = clamp(left + areaSize, -1000, 1000);
            int bottom = clamp(top + areaSize, -1000, 1000);
            return new Rect(left, top, right, bottom);
        }

        /**
         * Resizes focusViewRegion, always anchored at (0, 40 units), so its bottom-right corner
         * lies 33 units right of and below the tap, which centres the 66-unit icon on it. The
         * branches clamp the corner when the icon would cross the preview's right, bottom, top or
         * left edge.
         */
        private void processFocusView(MotionEvent event) {
            int focusImgWidth = 66;
            int focusImgHeight = 66;
            int focusdisdd = 40;
            if (((int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity)) > (previewHeight + (int) (focusdisdd * mDensity))
                    && ((int) (event.getX() + focusImgWidth / 2 * mDensity)) > previewWidth) {
                focusViewRegion.layout(0, (int) (focusdisdd * mDensity), previewWidth,
                        (previewHeight + (int) (focusdisdd * mDensity)));
            } else if (((int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity)) <= (int) ((focusdisdd + focusImgHeight)
                    * mDensity)
                    && ((int) (event.getX() - focusImgWidth / 2 * mDensity)) <= (int) (focusImgWidth * mDensity)) {
                focusViewRegion.layout(0, (int) (focusdisdd * mDensity), (int) (focusImgWidth * mDensity),
                        (int) ((focusdisdd + focusImgHeight) * mDensity));
            } else if (((int) (event.getX() + focusImgWidth / 2 * mDensity)) > previewWidth
                    && ((int) (event.getY() + focusImgHeight / 2 * mDensity)) < previewHeight) {
                if (((int) event.getY()) <= (int) (focusImgWidth / 2 * mDensity)) {
                    focusViewRegion.layout(0, (int) (focusdisdd * mDensity), previewWidth,
                            (int) ((focusdisdd + focusImgHeight) * mDensity));
                } else {
                    focusViewRegion.layout(0, (int) (focusdisdd * mDensity), previewWidth,
                            (int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity));
                }
            } else if (((int) (event.getX() + focusImgWidth / 2 * mDensity)) < previewWidth
                    && ((int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity)) > (previewHeight + (int) (focusdisdd * mDensity))) {
                if (((int) (event.getX() - focusImgWidth / 2 * mDensity)) <= 0) {
                    focusViewRegion.layout(0, (int) (focusdisdd * mDensity), (int) (focusImgWidth * mDensity),
                            previewHeight + (int) (focusdisdd * mDensity));
                } else {
                    focusViewRegion.layout(0, (int) (focusdisdd * mDensity),
                            (int) (event.getX() + focusImgWidth / 2 * mDensity),
                            previewHeight + (int) (focusdisdd * mDensity));
                }
            } else if (((int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity)) > (int) ((focusdisdd + focusImgHeight)
                    * mDensity)
                    && ((int) (event.getX() - focusImgWidth / 2 * mDensity)) <= 0) {
                focusViewRegion.layout(0, (int) (focusdisdd * mDensity), (int) (focusImgWidth * mDensity),
                        (int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity));
            } else if (((int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity)) <= (int) ((focusdisdd + focusImgHeight)
                    * mDensity) && ((int) (event.getX() - focusImgWidth * mDensity)) > 0) {
                focusViewRegion.layout(0, (int) (focusdisdd * mDensity),
                        (int) (event.getX() + focusImgWidth / 2 * mDensity),
                        (int) ((focusdisdd + focusImgHeight) * mDensity));
            } else {
                // Example with density 2 and a tap at (300, 400): right = 300 + 66 = 366 and
                // bottom = 400 + 73 × 2 = 546, so the icon spans 234..366 by 414..546 and its
                // centre is 80 pixels below the tap, matching the surface's 40-unit offset.
                focusViewRegion.layout(0, (int) (focusdisdd * mDensity),
                        (int) (event.getX() + focusImgWidth / 2 * mDensity),
                        (int) (event.getY() + (focusdisdd + focusImgHeight / 2) * mDensity));
            }

        }

        /**
         * Keeps an area coordinate inside the camera's −1000..1000 range.
         */
        private int clamp(int x, int min, int max) {
            if (x > max) {
                return max;
            }
            if (x < min) {
                return min;
            }
            return x;
        }

    }

    /**
     * Ties the surface life cycle to the camera: creation marks the preview as attachable, a size
     * change applies settings and starts the preview, and destruction releases the camera.
     */
    public class HolderListener implements SurfaceHolder.Callback {
        private SurfaceHolder mHolder;

        public HolderListener(SurfaceHolder mHolder) {
            this.mHolder = mHolder;
        }

        public void surfaceCreated(SurfaceHolder holder) {
            if (mDensity == 240) {
                zoomFlag = 10;
            }
            try {
                if (mCamera != null) {
                    // isCreate is set only when the camera is open, so a surface created without a
                    // camera never lets startPreview attach a display.
                    isCreate = true;
                    ShakeListener.newInstance().start(CameraActivity.this);
                }
                // The first surface after entry checks whether the selected item is already shot;
                // later surfaces after pause or retake skip that check once and reset the flag.
                if (!clickRetake) {
                    checkPictureTakeState();
                }
                clickRetake = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            try {
                mHolder = holder;
                mHolder.setKeepScreenOn(true);
                if (mCamera != null) {
                    // Sizes, flash and preview are reapplied on every surface change; while
                    // calibration is incomplete, a test shot is taken right away.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            closeCamera();
        }

    }

    /**
     * Shows the calibration dialog once and takes a test picture whose callback decides the next
     * step.
     */
    private void testConfig() {
        try {
            if (configDialog == null) {
                configDialog = new CameraLoaddingDialog(this, "正在适配最佳像素，请将摄像头朝向明亮处保持不动...");
                configDialog.setCanceledOnTouchOutside(false);
                configDialog.show();

            }
            mCamera.takePicture(null, null, new TakePictureCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class TakePictureCallback implements Camera.PictureCallback {

        /**
         * Stops the preview, decides whether to rotate, then either saves a real shot or handles a
         * calibration step.
         */
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                camera.stopPreview();
                boolean isRotatePic = false;
                // No rotation only in a non-landscape configuration with a shake angle of at least
                // 90; every other case rotates the JPEG before saving.
                if ((getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && takePhotoOrientation >= 90
                )) {
                    isRotatePic = false;
                } else {
                    isRotatePic = true;
                }

                if (flag) {
                    // takePictureSuccess returns false in this class, so the default
                    // save-and-preview path always runs here.
                    boolean isShotFinishCallBack = takePictureSuccess(data, isRotatePic);
                    if (!isShotFinishCallBack) {
                        long startR = System.currentTimeMillis();
                        if (isRotatePic) {
                            System.out.println("旋转前大小---->" + data.length);
                            byte[] ao = ImageUtils.rotatePic(data);
                            long endR = System.currentTimeMillis();
                            if (ao != null) {
                                System.out.println("旋转成功--->" + (endR - startR));
                                data = ao;
                            }
                        }
                        // The temp file is written by FileSaveUtils, and the preview screen opens
                        // only from its completion callback, after the file exists.
                        FileSaveUtils.saveFile(data, tempFilepath, new FileSaveUtils.SaveListener() {
                            @Override
                            public void saveComplete() {
                                long startInstent = System.currentTimeMillis();
                                PreviewPictureActivity.into(CameraActivity.this, tempFilepath, list,
                                        index);

                            }
                        });
                    }
                } else {
                    // Calibration: a shot larger than 1572864 bytes lowers quality by 5 and
                    // restarts the count, for example 95 → 90. A shot at or below that size counts
                    // toward three; each retry reopens the camera and shoots again after 1500 ms.
                    tryNum++;
                    if (tryNum < 3 && picQuality > 5) {
                        if (data.length > 1572864) {
                            tryNum = 0;
                            // The compound assignment already lowers picQuality by 5, and
                            // setPicQuality only stores that same value again, so quality drops
                            // one step per oversized shot.
                            setPicQuality(picQuality -= 5);
                            closeCamera();
                            onResume();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    testConfig();
                                }
                            }, 1500);
                        } else {
                            closeCamera();
                            onResume();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    testConfig();
                                }
                            }, 1500);
                        }
                    } else {
                        // Calibration ends after the third shot in a row at or below the size
                        // limit, or once quality is 5 or less; the quality and completion flag are
                        // saved and the camera is reopened for normal shooting.
                        flag = true;
                        SharedPreferences sp = getSharedPreferences("CAMERACONFIG", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("PICQUALITY", picQuality);
                        edit.commit();
                        SharedPreferences.Editor editor = sp.edit();

                        editor.putBoolean("CAMERA_CONFIG_COMPLETE", flag);
                        editor.commit();
                        if (!CameraActivity.this.isFinishing() && configDialog != null && configDialog.isShowing()) {
                            configDialog.dismiss();
                            configDialog = null;
                        }
                        closeCamera();
                        onResume();
                    }
                }
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
                showFailDialog("拍摄异常，请重试.");
            }
        }
    }

    /**
     * Hook for captured photo data; returning true would skip the default save and preview.
     */
    protected boolean takePictureSuccess(byte[] data, boolean isRotatePic) {
        return false;
    }

    /**
     * Hook for a finished recording; returning true would skip opening the video preview.
     */
    protected boolean recorderProcess(String tempFilepath, int timeDuration) {
        return false;
    }

    /**
     * The chosen mode is stored even when the camera cannot apply it, so the toggle logic follows
     * what the user picked.
     */
    public void setFlashModel(int flashModel) {
        this.flashModel = flashModel;
        changeFlashModel(flashModel);
    }

    public void cancelSave() {
        // Setting clickRetake means that when the surface returns, the already-checked item does
        // not bounce straight back into its preview.
        FileUtils.deleteFile(tempFilepath);
        clickRetake = true;
    }

    private void changeFlashModel(int flashModel) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = getCameraParameters(mCamera);
        if (params == null) {
            return;
        }
        List<String> flashModes = params.getSupportedFlashModes();
        // Flash is changed only when the camera lists more than one flash mode; a device that
        // reports only "off", or none, is left untouched.
        if (flashModes != null && flashModes.size() > 1) {
            switch (flashModel) {
                case FlashModel.FLASH_OFF:
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭模式
                        setCameraParameters(mCamera, params);
                    }
                    break;
                case FlashModel.FLASH_AUTO:
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);// 自动模式
                        setCameraParameters(mCamera, params);
                    }
                    break;
                case FlashModel.FLASH_ON:
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);// 开启模式
                        setCameraParameters(mCamera, params);
                    }
                    break;
                case FlashModel.FLASH_TORCH:
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);// 常亮模式
                        setCameraParameters(mCamera, params);
                    }
                    break;
                // Unknown values fall back to turning the flash off.
                default:
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭模式
                        setCameraParameters(mCamera, params);
                    }
                    break;
            }
        }
    }

    public static class CameraSizeComparator implements Comparator<Camera.Size> {

        /**
         * Orders sizes by width, widest first, and ignores height, so sizes of equal width compare
         * as equal.
         */
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            } else if (lhs.width < rhs.width) {
                return 1;
            } else {
                return -1;
            }
        }

    }

    public class CameraOnShakeListener implements ShakeListener.OnShakeListener {

        @Override
        public void onShakeChange() {

        }

        @Override
        public void onShake(int angle) {
            // Only the angle is kept; TakePictureCallback reads it to decide on rotation.
            takePhotoOrientation = angle;

        }
    }

    /**
     * 进入照片拍摄
     *
     * @param activity
     * @param gid
     * @param index    选中的照片条目
     * @param list     列表集合
     * @param shot_type 1：照片；2：视频
     */
    public static void intoCamera(Activity activity, String gid, int index,
                                  ArrayList<RecyclerEntity> list, int shot_type) {
        // The extras written here are the ones initData reads; results come back to the caller
        // under request code 111.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("SHOTTYPE", shot_type);
        intent.putExtra("GID", gid);
        intent.putExtra("CHECKED_SN", index);
        intent.putExtra("PIC_LIST", list);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.enter_translate, R.anim.exit_scale);
    }

    /**
     * 不带拍摄参数进入拍摄页面
     *
     * @param activity
     */
    public static void intoCamera(Activity activity) {
        // No extras are passed, so initData finds no list, shows its load-error toast and finishes
        // the screen.
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(R.anim.enter_translate, R.anim.exit_scale);
    }

}
