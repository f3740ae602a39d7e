/*
 * Lets the user photograph a car's VIN or pick a gallery photo, then has the image read by
 * ORCLayer and returns the editable result to the caller. Each resume requests storage and camera
 * permission and then starts the camera. A shot goes from mCallback.onPictureTaken to a file, and
 * a pick comes back through OnResultUtil. Both store imagePath and call setState, which switches
 * the views and runs onReturn to compress and recognise the image. imagePath and mState are shared
 * by these steps. The copy button reads the edit field that matches mState and finishes with
 * RESULT_OK.
 */
package com.velratix.cardealer.model.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.ScreenUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.google.android.cameraview.CameraView;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.modelLayer.ORCLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.BitmapFileSetting;
import com.velratix.cardealer.utils.CameraUtils;
import com.velratix.cardealer.utils.NotificationUtils;
import com.velratix.cardealer.utils.PhotoCompressUtil;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VinDistinguishActivity extends BaseMVPActivity {
    /**
     * Extra key under which the trimmed VIN string is put into the RESULT_OK intent when the copy
     * button is pressed; callers launched through goCallIntent read it from the result data.
     */
    public static final String DISCERN_CALLBACK = "discern_callBack";
    private String TAG = VinDistinguishActivity.class.getSimpleName();

    //初始状态
    private static final int STATE_SHOOT = 0;
    //拍照完成了
    private static final int STATE_FINSH_SHOOT = 1;
    //预览
    private static final int STATE_PERVIEW = 2;


    @BindView(R.id.camera_view)
    CameraView mCameraView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_vin_forPic)
    LinearLayout mLlVinForPic;
    @BindView(R.id.tv_vin_forPic)
    EditText mTvVinForPic;
    @BindView(R.id.iv_copy_vin)
    ImageView mIvCopyVin;
    @BindView(R.id.ll_vin)
    LinearLayout mLlVin;
    @BindView(R.id.rl_scan)
    RelativeLayout mRlScan;
    @BindView(R.id.iv_perView)
    ImageView mIvPerView;
    @BindView(R.id.tv_use_camera)
    TextView mTvUseCamera;
    @BindView(R.id.tv_selectPhoto)
    TextView mTvSelectPhoto;
    @BindView(R.id.iv_flashlight)
    ImageView mIvFlashlight;
    @BindView(R.id.iv_shoot)
    ImageView mIvShoot;
    @BindView(R.id.tv_re_tackPhoto)
    TextView mTvReTackPhoto;
    @BindView(R.id.rl_bottom)
    ConstraintLayout mRlBottom;
    @BindView(R.id.ll_vin_tip)
    RelativeLayout mLlVinTip;
    @BindView(R.id.tv_vin)
    EditText mTvVin;


    /**
     * Filled only in the copy-button branch, from whichever edit field matches mState, just before
     * the activity finishes.
     */
    private String vinData;
    private RxPermissions mPermissions;
    private ORCLayer mOrcLayer;
    private Camera m_camera;
    /**
     * Mirrors the flash choice made with the flashlight button; openCamera sets the flash off
     * without touching this flag.
     */
    private boolean isOpenFlash = false;
    /**
     * Keyboard bound to mTvVin, the field filled after a camera shot.
     */
    private DiyKeyboardManager mKeyboardManager;
    /**
     * Keyboard bound to mTvVinForPic, the field filled after a gallery pick; both keyboards are
     * hidden on every handled click.
     */
    private DiyKeyboardManager mKeyboardManager1;
    /**
     * Absolute path of the current image. setState treats null or empty as having no image and
     * falls back to the shooting layout whatever state was asked for.
     */
    private String imagePath;
    /**
     * One of STATE_SHOOT, STATE_FINSH_SHOOT or STATE_PERVIEW, written only by setState; it decides
     * which edit field the copy button reads.
     */
    private int mState;
    /**
     * Created on first use by showTips and then reused, with only its message replaced.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Display height in pixels taken in onCreate; onPictureTaken passes it as the size for the
     * centre-square crop of each shot.
     */
    private int heightPixels;


    /**
     * Uses plain startActivity, so the VIN set through setResult is not delivered back to the
     * caller.
     */
    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, VinDistinguishActivity.class));
    }

    /**
     * Returns the bare intent so the caller can start it for a result and read DISCERN_CALLBACK.
     */
    public static Intent goCallIntent(Context context) {
        return new Intent(context, VinDistinguishActivity.class);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.vin_distinguish_camrea;
    }

    @Override
    protected void init() {
        mCameraView.addCallback(mCallback);
        mKeyboardManager = new DiyKeyboardManager(this);
        mKeyboardManager1 = new DiyKeyboardManager(this);
        mKeyboardManager.bindEditText(mTvVin);
        mKeyboardManager1.bindEditText(mTvVinForPic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHeadBar();
        mPermissions = new RxPermissions(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tip is placed at two thirds of the upper half of the screen: with a real height of
        // 1920, realHeight is 960 and topMargin is 960 - 320 = 640.
        int realHeight = ScreenUtils.getRealHeight() / 2;
        lp.topMargin = realHeight - realHeight / 3;
        TextView textView = new TextView(this);
        textView.setText("请对准带有车架号的位置");
        textView.setTextColor(AppUtils.getColor(R.color.white));
        textView.setTextSize(6);
        textView.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        heightPixels = dm.heightPixels;

        mLlVinTip.setLayoutParams(lp);
        mLlVinTip.addView(textView);
    }


    /**
     * The permission check runs on every resume, so the camera restarts after onPause stopped it,
     * including on return from the settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
    }

    private void checkPermission() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // requestEachCombined emits one combined Permission: granted only when all three are
        // granted, and the rationale flag is set when some denial can still be asked again.
        mPermissions.requestEachCombined(permissions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            openCamera();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            final TipsDialog mTipsDialog = new TipsDialog(VinDistinguishActivity.this,
                                    getSupportFragmentManager());
                            mTipsDialog.setTips(null, "需要授权才能使用，请进行授权");
                            mTipsDialog.setRightBtnText("同意");
                            mTipsDialog.setOnLeftConfirmListener(v -> {
                                mTipsDialog.dismiss();
                            });
                            // Agreeing re-runs the whole request, which brings up the system
                            // prompt again.
                            mTipsDialog.setOnRightConfirmListener(v -> {
                                mTipsDialog.dismiss();
                                checkPermission();
                            });
                            mTipsDialog.show();
                        } else {
                            final TipsDialog mTipsDialog = new TipsDialog(VinDistinguishActivity.this,
                                    getSupportFragmentManager());
                            mTipsDialog.setTips(null, "请允许权限才能够进行下一步操作");
                            mTipsDialog.setRightBtnText("确认");
                            mTipsDialog.setOnLeftConfirmListener(v -> {
                                mTipsDialog.dismiss();
                            });
                            // Here the system prompt will not appear again, so the user is sent to
                            // settings; the next onResume checks again.
                            mTipsDialog.setOnRightConfirmListener(v -> {
                                NotificationUtils.toSetting(VinDistinguishActivity.this);
                                mTipsDialog.dismiss();
                            });
                            mTipsDialog.show();
                        }
                    }
                });
    }


    /**
     * Called on each successful permission check, so every start forces the flash off and
     * autofocus on.
     */
    private void openCamera() {
        mCameraView.start();
        mCameraView.setAutoFocus(true);
        mCameraView.setFlash(CameraView.FLASH_OFF);
    }

    @Override
    protected void onPause() {
        // The camera is stopped before the base pause so it is released whenever the screen leaves
        // the foreground.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing when the activity goes away.
        dismissTips();
    }

    @OnClick({R.id.iv_shoot, R.id.tv_selectPhoto, R.id.tv_re_tackPhoto, R.id.tv_use_camera, R.id.iv_back,
            R.id.iv_copy_vin, R.id.iv_flashlight})
    public void onViewClicked(View view) {
        // Both keyboards are closed first, so no custom keyboard stays over the new layout.
        mKeyboardManager.hideKeyboard();
        mKeyboardManager1.hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_flashlight:
                // Switches the flash between off (0) and mode 2 and keeps isOpenFlash in step.
                if (isOpenFlash) {
                    isOpenFlash = false;
                    mCameraView.setFlash(0);
                } else {
                    isOpenFlash = true;
                    mCameraView.setFlash(2);

                }
                break;
            case R.id.iv_shoot:
                // The picture comes back asynchronously through mCallback.onPictureTaken.
                mCameraView.takePicture();
                break;
            case R.id.tv_re_tackPhoto:
                // Clearing the path drops the old image, so a later setState cannot reuse it.
                imagePath = null;
                mCameraView.setVisibility(View.VISIBLE);
                setState(STATE_SHOOT);
                break;
            case R.id.tv_use_camera:
                imagePath = null;
                mCameraView.setVisibility(View.VISIBLE);
                setState(STATE_SHOOT);
                break;
            case R.id.tv_selectPhoto:
                // Hides the VIN row from an earlier shot while the gallery is open.
                mLlVin.setVisibility(View.GONE);
                Intent intentImg = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The filter drops cancelled or failed picks, so onNext only sees a returned
                // image.
                new OnResultUtil(this).call(intentImg)
                        .filter(info -> OnResultUtil.isOk(info))
                        .subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(ActivityResultInfo activityResultInfo) {
                                String image = CameraUtils.handlerChoosePic(VinDistinguishActivity.this, activityResultInfo.getData());
                                // If no path can be resolved from the pick, the screen and state
                                // stay as they were.
                                if (!StringUtils.isEmpty(image)) {
                                    mCameraView.setVisibility(View.GONE);
                                    imagePath = image;
                                    setState(STATE_PERVIEW);
                                }
                            }
                        });
                break;
            case R.id.iv_copy_vin:
                // After a shot the VIN is in mTvVin. In preview state, and in any other state,
                // mTvVinForPic is read. The copy button is only visible in the two image states.
                if (mState == STATE_FINSH_SHOOT) {
                    vinData = mTvVin.getText().toString().trim();
                } else {
                    vinData = mTvVinForPic.getText().toString().trim();
                }
                Intent mIntent = new Intent();
                mIntent.putExtra(DISCERN_CALLBACK, vinData);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                break;
        }
    }

    private void setState(int state) {
        // An empty imagePath forces the shooting layout even when STATE_FINSH_SHOOT or
        // STATE_PERVIEW was asked for, so onReturn never runs without an image.
        if (state == STATE_SHOOT || StringUtils.isEmpty(imagePath)) {
            //初始状态
            mState = STATE_SHOOT;
            mTvSelectPhoto.setText("选择含VIN照片");
            mIvShoot.setVisibility(View.VISIBLE);
            mRlScan.setVisibility(View.VISIBLE);
            mCameraView.setVisibility(View.VISIBLE);
            mIvPerView.setVisibility(View.GONE);
            mIvCopyVin.setVisibility(View.GONE);
            mTvUseCamera.setVisibility(View.GONE);
            mLlVinForPic.setVisibility(View.GONE);
            mTvReTackPhoto.setVisibility(View.GONE);
            mRlScan.setVisibility(View.VISIBLE);
            mLlVinTip.setVisibility(View.VISIBLE);
            mLlVin.setVisibility(View.GONE);
            mIvFlashlight.setVisibility(View.VISIBLE);
            return;
        }
        if (STATE_FINSH_SHOOT == state) {
            mState = STATE_FINSH_SHOOT;
            mTvSelectPhoto.setText("选择含VIN照片");
            mCameraView.setVisibility(View.GONE);
            mRlScan.setVisibility(View.VISIBLE);
            mIvShoot.setVisibility(View.GONE);
            mIvCopyVin.setVisibility(View.VISIBLE);
            mTvReTackPhoto.setVisibility(View.VISIBLE);
            mTvUseCamera.setVisibility(View.GONE);
            mLlVinTip.setVisibility(View.GONE);
            mIvPerView.setVisibility(View.VISIBLE);
            mIvFlashlight.setVisibility(View.VISIBLE);
            // Each entry to an image state starts compression and recognition again, so calling
            // setState twice with the same state sends the image twice.
            onReturn(STATE_FINSH_SHOOT);
        } else {
            mState = STATE_PERVIEW;
            mTvSelectPhoto.setText("重选含VIN照片");
            mIvCopyVin.setVisibility(View.VISIBLE);
            mTvUseCamera.setVisibility(View.VISIBLE);
            mIvPerView.setVisibility(View.VISIBLE);
            mCameraView.setVisibility(View.GONE);
            mIvShoot.setVisibility(View.GONE);
            mTvReTackPhoto.setVisibility(View.GONE);
            mRlScan.setVisibility(View.GONE);
            mLlVinTip.setVisibility(View.GONE);
            mIvFlashlight.setVisibility(View.GONE);
            onReturn(STATE_PERVIEW);
        }
    }

    /**
     * Runs on the calling thread. It compresses the image with a limit of 200, and the compressed
     * file must exist before recognition starts; otherwise a toast is shown and the dialog closed.
     * The preview and the recognition both use imagePath. type only chooses which field receives
     * the result.
     */
    private void onReturn(int type) {//此处进行压缩
        showTips("正在压缩图片…");
        File file = PhotoCompressUtil.compress(imagePath, 200L);
        if (file == null || !file.exists()) {
            ToastUtil.showFault(this, "图片压缩错误", 300);
            dismissTips();
            return;
        }
        // Created on first use and kept for later recognitions in this activity.
        if (mOrcLayer == null) {
            mOrcLayer = new ORCLayer();
        }
        ImageLoader.load(VinDistinguishActivity.this, imagePath, mIvPerView);
        // getVinData declares IOException, which is thrown before any result arrives; in that case
        // only the dialog is closed and the screen stays in its image state.
        try {
            showTips("正在识别…");
            //此处进行识别
            mOrcLayer.getVinData(imagePath)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindLife())
                    .subscribe(new NextObserver<String>() {
                        @Override
                        public void onNext(String vinData) {
                            ToastUtil.showSucceed("识别成功!");
                            // The result goes into the field that matches how the image was
                            // obtained, and the other VIN row is hidden.
                            if (type == STATE_FINSH_SHOOT) {
                                mLlVin.setVisibility(View.VISIBLE);
                                mLlVinForPic.setVisibility(View.GONE);
                                mTvVin.setText(vinData);
                            } else {
                                mLlVin.setVisibility(View.GONE);
                                mLlVinForPic.setVisibility(View.VISIBLE);
                                mTvVinForPic.setText(vinData);
                            }
                            dismissTips();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissTips();
                            imagePath = null;
                            setState(STATE_SHOOT);
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            dismissTips();
        }
    }

    /**
     * A single dialog serves both the compress and recognise steps: the second call only swaps the
     * text and shows it again.
     */
    private void showTips(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, message);
        } else {
            mLoadingDialog.setMessageText(message);
        }
        mLoadingDialog.show();
    }

    /**
     * Returns early when no dialog exists or it is hidden, so error paths and onDestroy can call
     * it without checking first.
     */
    private void dismissTips() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.dismiss();
    }

    /**
     * Only onPictureTaken does work; the open and close callbacks just log.
     */
    private CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            Observable.just(data)
                    .take(1)
                    .map(new Function<byte[], File>() {
                        @Override
                        public File apply(byte[] bytes) throws Exception {
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                    System.currentTimeMillis() + ".jpg");
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(data);
                                os.close();
                                return BitmapFileSetting.saveBitmapFile(BitmapFileSetting.centerSquareScaleBitmap(
                                        BitmapFileSetting.openImage(file.getAbsolutePath()), heightPixels),
                                        AppFileManager.getPictureDir(),
                                        "logo_" + System.currentTimeMillis() + ".jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Rethrowing sends the write failure to onError, which hides the
                                // progress indicator instead of leaving it up.
                                throw e;
                            }
                        }
                    })
                    .filter(file -> file != null)
                    .subscribeOn(Schedulers.io())
                    .compose(bindLife())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            showProgress();
                        }

                        @Override
                        public void onNext(File file) {
                            hideProgress();
                            // imagePath must be set before setState, which would otherwise see an
                            // empty path and fall back to the shooting layout.
                            imagePath = file.getAbsolutePath();
                            ImageLoader.load(VinDistinguishActivity.this, imagePath, mIvPerView);
                            setState(STATE_FINSH_SHOOT);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                        }
                    });
        }
    };
}
