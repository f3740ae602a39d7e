/*
 * Wraps the legacy Camera API in a SurfaceView. The surface callbacks and the host's onResume and
 * onDestroy open, preview and release one camera, preferring a back-facing one and otherwise using
 * the first camera found. The camera, previewing, takingPicture, recording and canUse fields gate
 * each action, and a refused action reports failure through its listener. Preview rotation comes
 * from the display rotation, while photo and video rotation come from the device orientation
 * tracked by an OrientationEventListener. Recording unlocks the camera for a MediaRecorder, and a
 * Runnable posted every second on the main Handler counts seconds and enforces the limit.
 */
package com.lanlato.common.widget.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.lanlato.common.utils.CameraSizeUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Description: 相机预览控件（android.hardware.Camera，后置摄像头），可拍照、录像、点击对焦。
 * 宿主在 onResume() / onDestroy() 中调用对应方法；Surface 销毁时（如页面进入后台）释放相机，onResume() 时重新打开。
 * setCanUse(false) 时不拍照、不录像、不对焦，预览照常。
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Values for setFlashModel; any value other than FLASH_ON selects the off mode.
     */
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;

    /**
     * The main looper runs recordTick on the UI thread, the same thread as the view's other calls,
     * so the fields are not touched concurrently.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * -1 means no camera has been chosen; openCamera resets it before each search.
     */
    private int cameraId = -1;
    /**
     * Clockwise angle of the chosen camera's sensor as reported by CameraInfo; used by both
     * rotation formulas.
     */
    private int sensorOrientation;
    private boolean frontCamera;
    /**
     * Set in openCamera and used by setDisplayOrientation and by focusArea's mapping.
     */
    private int displayOrientation;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume and startPreview attach the
     * preview only while it holds.
     */
    private boolean surfaceReady;
    /**
     * Guards against starting preview twice and blocks photos and focusing while preview is
     * stopped.
     */
    private boolean previewing;
    /**
     * Set from the shutter until the picture callback, so a second takePicture call is refused
     * meanwhile.
     */
    private boolean takingPicture;
    private boolean canUse = true;
    private int picQuality = 90;
    private int flashModel = FLASH_OFF;
    /** 设备朝向：0/90/180/270，顺时针 */
    private int deviceOrientation;
    private OrientationEventListener orientationListener;

    private MediaRecorder recorder;
    private boolean recording;
    /**
     * Recording limit in seconds; 0 or less means no limit.
     */
    private int maxTime;
    /**
     * Counts completed one-second ticks, which is the value reported as the recording time.
     */
    private int recordSeconds;

    private OnCameraTakePictureListener onCameraTakePictureListener;
    private OnRecorderVideoListener onRecorderVideoListener;

    /**
     * Example: with maxTime 10, the tenth tick reports onRecordering(10, 10) and then stops the
     * recording, which reports onRecorderEnd(10).
     */
    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            // A tick still in the queue after recording stops does nothing.
            if (!recording) return;
            recordSeconds++;
            if (onRecorderVideoListener != null) onRecorderVideoListener.onRecordering(maxTime, recordSeconds);
            if (maxTime > 0 && recordSeconds >= maxTime) {
                stopRecorderVideo();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CameraView(Context context) {
        super(context);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Registering the callback lets surface creation, changes and destruction drive opening,
        // previewing and releasing.
        getHolder().addCallback(this);
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Rounds to the nearest quarter turn: 44 becomes 0, 46 becomes 90 and 316
                    // wraps to 0.
                    deviceOrientation = ((orientation + 45) / 90 * 90) % 360;
                }
            }
        };
    }

    public void setOnCameraTakePictureListener(OnCameraTakePictureListener listener) {
        this.onCameraTakePictureListener = listener;
    }

    public void setOnRecorderVideoListener(OnRecorderVideoListener listener) {
        this.onRecorderVideoListener = listener;
    }

    /**
     * Description: JPEG 质量（1~100）
     */
    public void setPicQuality(int quality) {
        // Stored so a reopened camera gets it; applied straight away when a camera is open.
        picQuality = quality;
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            p.setJpegQuality(picQuality);
            setParameters(p);
        }
    }

    /**
     * Description: 闪光灯，FLASH_OFF(0) 关闭，FLASH_ON(1) 拍照时打开
     */
    public void setFlashModel(int flashModel) {
        // Stored for openCamera and applied now if a camera is open; an unsupported mode leaves
        // the current flash setting.
        this.flashModel = flashModel;
        if (camera != null) {
            Camera.Parameters p = camera.getParameters();
            applyFlash(p);
            setParameters(p);
        }
    }

    public void setCanUse(boolean canUse) {
        // Checked only by takePicture, onTouchFocus and recorderVideo; preview is unaffected.
        this.canUse = canUse;
    }

    public void onResume() {
        // openCamera returns early if a camera is already open. Without a surface, surfaceCreated
        // starts preview later.
        orientationListener.enable();
        openCamera();
        if (surfaceReady) startPreview();
    }

    public void onDestroy() {
        orientationListener.disable();
        // Passing false means onDestroy does not call onRecorderEnd, unlike surfaceDestroyed.
        if (recording) stopRecording(false);
        releaseCamera();
        // Drops any pending recordTick along with everything else posted on this Handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Description: 开始预览（拍照后预览会停止，需要重新调用）
     */
    public void startPreview() {
        // Returns early without a camera or when already previewing; the flag is cleared by the
        // picture callback and by surfaceChanged.
        if (camera == null || previewing) return;
        try {
            // The holder is attached only while the surface exists.
            if (surfaceReady) camera.setPreviewDisplay(getHolder());
            camera.startPreview();
            // previewing is set only once startPreview succeeds; a failure is printed and leaves
            // it false.
            previewing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 拍照，结果通过 OnCameraTakePictureListener 返回；最后一个参数为照片需要顺时针旋转的角度
     */
    public void takePicture() {
        // Every refusal reports false with null data and rotation 0.
        if (camera == null || !previewing || !canUse || takingPicture || recording) {
            if (onCameraTakePictureListener != null) {
                onCameraTakePictureListener.onTakePicture(false, null, false, false, frontCamera, 0);
            }
            return;
        }
        // The rotation is fixed at the shutter, so turning the phone before the callback does not
        // change it.
        final int rotation = pictureRotation();
        takingPicture = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    takingPicture = false;
                    // The camera stops its preview after a capture, so the flag is cleared and
                    // startPreview must be called again.
                    previewing = false;
                    if (onCameraTakePictureListener != null) {
                        // Example: a back sensor at 90 with the device upright gives rotation 90,
                        // so isReverse is true; isSquare is always false here.
                        onCameraTakePictureListener.onTakePicture(data != null && data.length > 0, data,
                                rotation % 180 != 0, false, frontCamera, rotation);
                    }
                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Clearing the flag on a failed shutter call keeps later takePicture calls from being
            // refused.
            takingPicture = false;
            if (onCameraTakePictureListener != null) {
                onCameraTakePictureListener.onTakePicture(false, null, false, false, frontCamera, rotation);
            }
        }
    }

    /**
     * Description: 点击对焦，在抬起手指时以触点为中心对焦
     *
     * @param v     接收触摸的控件（坐标以它为准，应与预览区域重合）
     * @param event 触摸事件
     */
    public void onTouchFocus(View v, MotionEvent event) {
        // Only the finger lifting triggers a focus; other actions and blocked states are ignored.
        if (camera == null || !previewing || !canUse || recording || takingPicture
                || event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        try {
            Camera.Parameters p = camera.getParameters();
            List<String> modes = p.getSupportedFocusModes();
            // A focus pass is started below, so a camera without AUTO focus mode is skipped.
            if (modes == null || !modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) return;
            // Focus areas are set only when the camera supports them and the view has a size;
            // otherwise the focus pass runs without an area.
            if (p.getMaxNumFocusAreas() > 0 && v.getWidth() > 0 && v.getHeight() > 0) {
                p.setFocusAreas(Collections.singletonList(
                        new Camera.Area(focusArea(event.getX(), event.getY(), v.getWidth(), v.getHeight()), 1000)));
            }
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // Any running focus pass is cancelled before the new parameters are applied.
            // Afterwards the mode stays AUTO rather than the continuous mode set at open, until
            // the camera is reopened.
            camera.cancelAutoFocus();
            setParameters(p);
            // With a null callback the focus result is not reported.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description: 开始录像，结果通过 OnRecorderVideoListener 返回；每秒回调一次 onRecordering，
     * 到达 limitSeconds（大于 0 时）自动停止
     */
    public void recorderVideo(String filePath, int limitSeconds) {
        // A refusal reports onRecorderStart(false) and opens no recorder.
        if (camera == null || recording || takingPicture || !canUse) {
            if (onRecorderVideoListener != null) onRecorderVideoListener.onRecorderStart(false, filePath);
            return;
        }
        try {
            File parent = new File(filePath).getParentFile();
            // Missing parent directories are created; the result of mkdirs is not checked.
            if (parent != null && !parent.exists()) parent.mkdirs();

            Camera.Parameters p = camera.getParameters();
            List<Camera.Size> sizes = p.getSupportedVideoSizes();
            // When the camera reports no separate video sizes, the preview sizes are used.
            if (sizes == null) sizes = p.getSupportedPreviewSizes();
            // 640x480 is the target: the chosen size is the supported 4:3 size closest to it in
            // area.
            Camera.Size size = CameraSizeUtils.getCameraSize(sizes, camera.new Size(640, 480), Build.MODEL,
                    getContext(), CameraSizeUtils.TYPE_VIDEO);

            // The camera is unlocked before the recorder is given it; releaseRecorder locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // Sources, then output format, then encoders, size and output, then prepare and start:
            // MediaRecorder throws IllegalStateException if this order is changed.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(size.width, size.height);
            // Three bits per pixel per second, for example 640x480 gives 921600 bit/s.
            recorder.setVideoEncodingBitRate(size.width * size.height * 3);
            // Uses the same rotation as photos, so the video plays upright for the device's
            // orientation at the start.
            recorder.setOrientationHint(pictureRotation());
            recorder.setOutputFile(filePath);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Resets the recorder and relocks the camera, so a failed start leaves the camera
            // usable.
            releaseRecorder();
            if (onRecorderVideoListener != null) onRecorderVideoListener.onRecorderStart(false, filePath);
            return;
        }
        // Recording state is set only after start succeeds.
        recording = true;
        maxTime = limitSeconds;
        recordSeconds = 0;
        // The first tick comes one second after start.
        handler.postDelayed(recordTick, 1000);
        if (onRecorderVideoListener != null) onRecorderVideoListener.onRecorderStart(true, filePath);
    }

    /**
     * Description: 停止录像，回调 onRecorderEnd(录制秒数)；未在录像时不做任何事
     */
    public void stopRecorderVideo() {
        if (recording) stopRecording(true);
    }

    /**
     * notify is false only on the onDestroy path.
     */
    private void stopRecording(boolean notify) {
        recording = false;
        // Removing the tick first keeps it from running during or after stop.
        handler.removeCallbacks(recordTick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Thrown when stopped before any data was recorded.
            e.printStackTrace();
        }
        releaseRecorder();
        // The time reported is whole ticks, so a recording stopped at 2.7 seconds reports 2.
        if (notify && onRecorderVideoListener != null) onRecorderVideoListener.onRecorderEnd(recordSeconds);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset before release returns the recorder to its idle state first.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Relocking gives the camera back to this app so parameters can be set again; a
                // failure is printed.
                camera.lock();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void openCamera() {
        if (camera != null) return;
        // The previous choice is cleared before searching.
        cameraId = -1;
        sensorOrientation = 0;
        frontCamera = false;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // The first camera is always taken; a back camera replaces it and ends the loop. With
            // cameras [front, back] the back one wins; a device with only a front camera keeps it.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK || cameraId < 0) {
                cameraId = i;
                sensorOrientation = info.orientation;
                frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                if (!frontCamera) break;
            }
        }
        try {
            // With no camera found, the no-argument open is tried instead; either failure leaves
            // camera null.
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
        }
        // Without a camera every later action returns early or reports failure.
        if (camera == null) return;

        Camera.Parameters p = camera.getParameters();
        // The current preview size is the fallback when no supported size matches the screen.
        Camera.Size preview = CameraSizeUtils.getCameraSize(p.getSupportedPreviewSizes(), p.getPreviewSize(),
                Build.MODEL, getContext(), CameraSizeUtils.TYPE_PREVIEW);
        if (preview != null) p.setPreviewSize(preview.width, preview.height);
        Camera.Size picture = CameraSizeUtils.getCameraSize(p.getSupportedPictureSizes(), p.getPictureSize(),
                Build.MODEL, getContext(), CameraSizeUtils.TYPE_PICTURE);
        if (picture != null) p.setPictureSize(picture.width, picture.height);
        List<String> modes = p.getSupportedFocusModes();
        // Continuous picture focus is preferred, then AUTO; otherwise the default mode stays.
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        p.setJpegQuality(picQuality);
        applyFlash(p);
        setParameters(p);

        // Example: a back sensor at 90 with display rotation 0 gives 90. A front sensor at 270
        // gives 360 - 270 = 90, which also undoes the mirror.
        displayOrientation = frontCamera ? (360 - (sensorOrientation + displayRotation()) % 360) % 360
                : (sensorOrientation - displayRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
    }

    private void releaseCamera() {
        if (camera == null) return;
        try {
            // A failed stopPreview is printed and the release still goes ahead.
            camera.stopPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        camera.release();
        camera = null;
        // Only preview and picture flags are reset; callers stop any recording before this.
        previewing = false;
        takingPicture = false;
    }

    private void applyFlash(Camera.Parameters p) {
        // The mode is applied only if the camera lists it, otherwise the current flash setting
        // stays.
        String mode = flashModel == FLASH_ON ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = p.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) p.setFlashMode(mode);
    }

    private void setParameters(Camera.Parameters p) {
        try {
            // A rejected parameter set is printed and leaves the old parameters in force; callers
            // check that camera is not null first.
            camera.setParameters(p);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** 屏幕旋转角度 */
    private int displayRotation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Converts the display's Surface rotation constant into degrees for the preview formula.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** 传感器画面转到设备当前朝向所需的顺时针角度 */
    private int pictureRotation() {
        // Example: a back sensor at 90 with the device turned 90 gives 180; a front sensor at 270
        // with the device at 90 gives 180.
        return frontCamera ? (sensorOrientation - deviceOrientation + 360) % 360
                : (sensorOrientation + deviceOrientation) % 360;
    }

    /** 控件坐标的触点换算为相机对焦区域（-1000~1000） */
    private Rect focusArea(float x, float y, int width, int height) {
        // Builds the map from camera coordinates, -1000 to 1000, to view pixels: mirror for the
        // front camera, rotate by the preview orientation, scale 2000 units to the view size, then
        // move the origin to the centre. Its inverse then maps the tap box back.
        Matrix matrix = new Matrix();
        matrix.setScale(frontCamera ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(width / 2000f, height / 2000f);
        matrix.postTranslate(width / 2f, height / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // Example: a 1080px-wide view gives a box 216px square around the tap.
        float half = Math.min(width, height) / 10f;
        RectF rect = new RectF(x - half, y - half, x + half, y + half);
        inverse.mapRect(rect);
        // Each edge is clamped into -1000..1000, so taps near the edge still give a valid area.
        return new Rect(clamp(rect.left), clamp(rect.top), clamp(rect.right), clamp(rect.bottom));
    }

    private static int clamp(float v) {
        // Rounds a mapped coordinate and keeps it inside the camera's -1000..1000 range.
        return Math.max(-1000, Math.min(1000, Math.round(v)));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reopens the camera if surfaceDestroyed released it, then starts preview on the new
        // surface.
        surfaceReady = true;
        openCamera();
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Preview is left alone while recording so the recorder is not disturbed.
        if (camera == null || recording) return;
        try {
            camera.stopPreview();
            // The flag is cleared so the startPreview below does not return early.
            previewing = false;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Unlike onDestroy, losing the surface reports onRecorderEnd.
        if (recording) stopRecording(true);
        releaseCamera();
    }

    /**
     * Receives the result of each takePicture call: refusals and shutter errors report false
     * straight away, and a capture reports from the camera callback.
     */
    public interface OnCameraTakePictureListener {
        /**
         * @param status        是否成功
         * @param bitmap        JPEG 数据
         * @param isReverse     照片是否需要旋转 90/270 度（宽高互换）
         * @param isSquare      是否为正方形照片
         * @param isFrontCamera 是否前置摄像头
         * @param focusModel    照片需要顺时针旋转的角度：0/90/180/270
         */
        void onTakePicture(boolean status, byte[] bitmap, boolean isReverse, boolean isSquare,
                           boolean isFrontCamera, int focusModel);
    }

    /**
     * onRecorderStart reports each recorderVideo attempt. onRecordering is called once per second.
     * onRecorderEnd comes from stopRecorderVideo, from the time limit or from the surface going
     * away, but not from onDestroy.
     */
    public interface OnRecorderVideoListener {
        void onRecorderStart(boolean status, String videoPath);

        void onRecorderEnd(int time);

        /**
         * maxTime is the limitSeconds passed to recorderVideo, and currentTime is the number of
         * whole seconds recorded so far.
         */
        void onRecordering(int maxTime, int currentTime);
    }
}
