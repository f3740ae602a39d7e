/*
 * Captures a photo of a driving license from the camera or the gallery and returns the recognized
 * fields to the caller. onResume checks camera permission and starts the camera, and onPause stops
 * it. mState switches between shooting and previewing mImagePath, and the two lower buttons change
 * meaning with it. Confirming in preview compresses the image and sends it, with the launch type,
 * to ORCLayer for recognition. On success the screen finishes with RESULT_OK carrying the VIN,
 * register date, plate and engine number, which callers read with the static getters.
 */
package com.velratix.cardealer.model.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.google.android.cameraview.CameraView;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.DrivingLicenseEntity;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.modelLayer.ORCLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.utils.CameraUtils;
import com.velratix.cardealer.utils.NotificationUtils;
import com.velratix.cardealer.utils.PhotoCompressUtil;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.DrivingLicenseExampleDialog;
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

/**
 * 行驶证拍摄
 */
public class DrivingLicenseFilmingActivity extends BaseMVPActivity {
    /**
     * These type codes arrive through PARAMS_TYPE and are passed unchanged to the recognition
     * call.
     */
    public static final int TYPE_CREATE_CAR = 1;
    public static final int TYPE_EDIT_CAR = 2;
    public static final int TYPE_CHE_SHI = 3;
    public static final int TYPE_WEI_BAO = 4;
    public static final int TYPE_VIN_CHE_XING = 5;
    public static final int TYPE_CHU_XIAN = 6;
    public static final int TYPE_WEI_ZHANG = 7;


    public static final String PARAMS_TYPE = "params_type";
    /**
     * mState starts at 0, so the screen opens in shoot mode before setState is ever called.
     */
    private static final int STATE_SHOOT    = 0;
    private static final int STATE_PERVIEW  = 1;

    @BindView(R.id.tv_tips)
    TextView   mTvTips;
    @BindView(R.id.tv_example)
    TextView   mTvExample;
    @BindView(R.id.camera_view)
    CameraView mCameraView;
    @BindView(R.id.iv_perView)
    ImageView  mIvPerview;
    @BindView(R.id.iv_shoot)
    ImageView  mIvShoot;

    private DrivingLicenseExampleDialog mExampleDialog;
    private LoadingDialog mLoadingDialog;
    private String        mImagePath;
    private int      mState;
    private int      mItype;
    private ORCLayer mOrcLayer;


    /**
     * onPictureTaken writes the JPEG bytes to a new file in the app's external Pictures directory
     * on an IO thread, then switches to preview on the main thread.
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
                            // Each shot gets its own file, named by the current time in
                            // milliseconds.
                            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                            try (OutputStream os = new FileOutputStream(file)) {
                                os.write(data);
                                os.close();
                                return file;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return null;
                            }
                        }
                    })
                    .filter((file) -> file != null)
                    .subscribeOn(Schedulers.io())
                    .compose(bindLife())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<File>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Progress is shown when the save starts and hidden when the saved
                            // file's path is delivered.
                            showProgress();
                        }

                        @Override
                        public void onNext(File file) {
                            hideProgress();
                            mImagePath = file.getAbsolutePath();
                            // The path must be set before setState, because setState falls back to
                            // shoot mode whenever the path is empty.
                            setState(STATE_PERVIEW);
                        }
                    });
        }

    };

    private RxPermissions mPermissions;


    public static Intent getCallingIntent(Context context, int type) {
        Intent intent = new Intent(context, DrivingLicenseFilmingActivity.class);
        intent.putExtra(PARAMS_TYPE, type);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not logged in, the login screen is opened and this screen cancels. The rest of
        // onCreate still runs because there is no return.
        if (!UserInfo.isLogin()) {
            Navigation.getInstance(getContext()).toLoginRegister();
            setResult(RESULT_CANCELED);
            finish();
        }
        mPermissions = new RxPermissions(this);
        hideHeadBar();
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_driving_license_filming;
    }

    @Override
    protected void init() {
        mCameraView.addCallback(mCallback);
        Intent intent = getIntent();
        // A missing type extra defaults to TYPE_CREATE_CAR.
        mItype = intent.getIntExtra(PARAMS_TYPE, TYPE_CREATE_CAR);
    }

    @OnClick({R.id.iv_back, R.id.iv_shoot, R.id.tv_example, R.id.tv_fromPhotoAlbum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // In shoot mode this button takes a picture; in preview it confirms and starts
            // recognition.
            case R.id.iv_shoot:
                //拍摄,确认识别
                if (mState == STATE_SHOOT) {
                    mCameraView.takePicture();
                } else {
                    onReturn();
                }
                break;
            // In shoot mode this button shows the example; in preview it acts as retake, clearing
            // the path and returning to shoot mode.
            case R.id.tv_example:
                //图例,重拍
                if (mState == STATE_SHOOT) {
                    showExample();
                } else {
                    mImagePath = null;
                    setState(STATE_SHOOT);
                }
                break;
            // Only OK results from the gallery pass the filter. The returned URI is resolved to a
            // file path, and the screen switches to preview only if a path comes back.
            case R.id.tv_fromPhotoAlbum:
                //从本地相册中选取
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                new OnResultUtil(this)
                        .call(intent)
                        .filter((info) -> OnResultUtil.isOk(info))
                        .subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(ActivityResultInfo activityResultInfo) {
                                String realPathFromUri = CameraUtils.handlerChoosePic(DrivingLicenseFilmingActivity.this, activityResultInfo.getData());
                                if (!StringUtils.isEmpty(realPathFromUri)) {
                                    mImagePath = realPathFromUri;
                                    setState(STATE_PERVIEW);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * The example dialog is created once and reused on later taps.
     */
    private void showExample() {
        if (mExampleDialog == null) {
            mExampleDialog = new DrivingLicenseExampleDialog(this, getSupportFragmentManager());
        }
        mExampleDialog.show();
    }

    /**
     * Shoot mode is forced whenever the path is empty, even if preview was requested. For example,
     * setState(STATE_PERVIEW) with mImagePath null ends in STATE_SHOOT, so preview never shows
     * without an image.
     */
    private void setState(int state) {
        if (state == STATE_SHOOT || StringUtils.isEmpty(mImagePath)) {
            //拍摄状态
            mState = STATE_SHOOT;
            mImagePath = null;
            mTvTips.setVisibility(View.VISIBLE);
            mCameraView.setVisibility(View.VISIBLE);
            mIvPerview.setVisibility(View.GONE);
            mIvShoot.setImageResource(R.mipmap.ic_take_photo);
            mTvExample.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.ic_example), null, null);
            mTvExample.setText("图例");
        } else {
            mState = STATE_PERVIEW;
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift in
            // preview.
            mTvTips.setVisibility(View.INVISIBLE);
            mCameraView.setVisibility(View.GONE);
            mIvPerview.setVisibility(View.VISIBLE);
            ImageLoader.load(this, mImagePath, mIvPerview);
            mIvShoot.setImageResource(R.mipmap.ic_take_photo_ok);
            mTvExample.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.mipmap.ic_refresh), null, null);
            mTvExample.setText("重拍");
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from settings or a permission prompt re-checks the
        // permission and reopens the camera if granted.
        checkPermission();
    }

    private void checkPermission() {
        mPermissions.requestEachCombined(Manifest.permission.CAMERA)
                //权限
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        // Granted opens the camera. Denied but still askable shows a dialog whose
                        // agree button asks again. Denied without rationale, which covers a
                        // permanent denial, offers to open system settings instead.
                        if (permission.granted) {
                            openCamera();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            TipsDialog dialog = new TipsDialog(DrivingLicenseFilmingActivity.this, getSupportFragmentManager());
                            dialog.setTips(null, "需要授权才能使用，请进行授权");
                            dialog.setRightBtnText("同意");
                            dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnRightConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Asking again re-enters this method, so the flow repeats
                                    // until the permission is granted or the user cancels.
                                    checkPermission();
                                }
                            });
                            dialog.show();
                        } else {
                            TipsDialog dialog = new TipsDialog(DrivingLicenseFilmingActivity.this, getSupportFragmentManager());
                            dialog.setTips(null, "请允许权限才能够进行下一步操作");
                            dialog.setRightBtnText("确认");
                            dialog.setOnLeftConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnRightConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //没有允许打开系统设置底部打开设置界面
                                    NotificationUtils.toSetting(DrivingLicenseFilmingActivity.this);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Called only after the camera permission is granted; onPause stops the camera again.
     */
    private void openCamera() {
        mCameraView.start();
        mCameraView.setAutoFocus(true);
        mCameraView.setFlash(CameraView.FLASH_OFF);
    }

    private void onReturn() {
        showTips("正在压缩图片…");
        File compressFile = PhotoCompressUtil.compress(mImagePath, 200L);
        // If compression yields no file, an error toast is shown and the loading dialog is closed
        // instead of starting recognition.
        if (compressFile != null && compressFile.exists()) {
            // The recognition layer is created lazily on the first confirm and reused afterwards.
            if (mOrcLayer == null) {
                mOrcLayer = new ORCLayer();
            }
            try {
                // The same LoadingDialog is reused, so this replaces the compressing message.
                showTips("正在识别…");
                mOrcLayer.discernDrivingLicense(mItype, mImagePath)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindLife())
                        .subscribe(new NextObserver<DrivingLicenseEntity>() {
                            @Override
                            public void onNext(DrivingLicenseEntity e) {
                                // The four recognized fields go back under the RESULT_* keys read
                                // by the static getters below.
                                ToastUtil.showShort("识别成功!");
                                dismissTips();
                                Intent data = new Intent();
                                data.putExtra(RESULT_VIN, e.getResult().getVin());
                                data.putExtra(RESULT_REGISTER_DATE, e.getResult().getRegister_date());
                                data.putExtra(RESULT_PLATE_NUMBER, e.getResult().getNumber());
                                data.putExtra(RESULT_ENGINE_NUMBER, e.getResult().getEngine_no());
                                setResult(RESULT_OK, data);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the loading dialog closes, leaving the user in
                                // preview to retry or retake.
                                super.onError(e);
                                dismissTips();
                            }
                        });
            } catch (IOException e) {
                e.printStackTrace();
                hideProgress();
            }
        } else {
            ToastUtil.showFault(this, "图片压缩错误", 300);
            dismissTips();
        }
    }


    @Override
    protected void onPause() {
        // The camera is stopped before super.onPause; onResume restarts it through the permission
        // check.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing so it is not left attached to a finished
        // activity.
        dismissTips();
    }

    /**
     * One LoadingDialog is created lazily; later calls only change its message and show it again.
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
     * Does nothing if no dialog was created or it is already hidden, so any path may call it.
     */
    private void dismissTips() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public static final String TAG = "DrivingLicenseFilming";

    public static final String RESULT_VIN = "result_vin";
    public static final String RESULT_REGISTER_DATE = "result_register_date";
    public static final String RESULT_PLATE_NUMBER = "result_plate_number";
    public static final String RESULT_ENGINE_NUMBER = "result_engine_number";

    /**
     * Each getter reads an extra set on the success path of onReturn and returns null when that
     * key is absent.
     */
    public static String getResultVin(Intent data) {
        return data.getStringExtra(RESULT_VIN);
    }

    public static String getResultRegisterDate(Intent data) {
        return data.getStringExtra(RESULT_REGISTER_DATE);
    }

    public static String getResultPlateNumber(Intent data) {
        return data.getStringExtra(RESULT_PLATE_NUMBER);
    }

    public static String getResultEngineNumber(Intent data) {
        return data.getStringExtra(RESULT_ENGINE_NUMBER);
    }
}
