/*
 * Full-screen capture screen that shows a live camera preview, takes photos or records video, and
 * lets the user confirm, retake or move on to the next shot. Every button goes through one
 * debounced click listener that dispatches by view id to the presenter. The camera widget's
 * picture and recording callbacks also go to the presenter, which drives this class back through
 * the View contract methods to swap between the capture panel and the picture preview panel.
 * initView forces a fixed window brightness, and below API 23 it also switches the system
 * brightness mode to manual; onDestroy puts that mode back.
 */
package com.velratix.cardealer.model.shotpicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.model.browse.VideoBrowseActivity;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.camera.CameraView;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;

import java.io.Serializable;
import java.util.List;

/**
 * 拍摄照片
 */
public class ShotPictureActivity extends BaseActivity<ShotPicturePresenter, ShotPictureModel> implements
        ShotPictureContract.View, CameraView.OnCameraTakePictureListener, CameraView.OnRecorderVideoListener {

    private static final float HEAP_UTILIZATION = 0.75F;
    private static final int HEAP_SIZE = 6 * 1024 * 1024;
    /**
     * Camera widget; initListener registers this activity for its picture and recording callbacks,
     * and its lifecycle follows onResume and onDestroy.
     */
    @BindView(R.id.camera)
    CameraView camera;       //相机控件
    @BindView(R.id.imageView_Take)
    ImageView imageView_Take;     //拍照按钮
    @BindView(R.id.linearLayout_Back)
    View linearLayout_Back;

    /**
     * Preview panel shown by both showPicture overloads and hidden by hidePicture; each of those
     * methods null-checks it first.
     */
    @BindView(R.id.linaerLayout_PictureShow)
    LinearLayout linaerLayout_PictureShow;      //图片展示部分
    /**
     * Capture controls; hiding them also calls camera.setCanUse(false), and showing them calls
     * setCanUse(true).
     */
    @BindView(R.id.linearLayout_PictureTake)
    LinearLayout linearLayout_PictureTake;//拍照部分

    @BindView(R.id.pinchImageView_Previse)
    ImageView pinchImageView_Previse;

    @BindView(R.id.textView_Title)
    TextView textView_Title;    //标题

    @BindView(R.id.linearLayout_ReTake)
    View linearLayout_ReTake; // 重拍或录制视频
    @BindView(R.id.imageView_Ok)
    View imageView_Ok;          //确认图片

    @BindView(R.id.linearLayout_Next)
    View linearLayout_Next;    //下一步按钮
    @BindView(R.id.textView_Nextpro)
    TextView textView_Nextpro; //下一步的文案
    /**
     * Tapping this asks the presenter for the legend, which comes back through showLegend as a
     * popup.
     */
    @BindView(R.id.textView_Legend)
    TextView textView_Legend;

    @BindView(R.id.relativeLayout_ActionBar)
    RelativeLayout relativeLayout_ActionBar;  //图片展示标题栏

    /**
     * Visible only while a picture is previewed; tapping it finishes the activity, the same as the
     * back button.
     */
    @BindView(R.id.relativeLayout_ShotBack)
    RelativeLayout relativeLayout_ShotBack;

    @BindView(R.id.imageView_Flash)
    ImageView imageView_Flash;

    /**
     * Tapping this area toggles flashIsOpen, swaps the icon in imageView_Flash and sets the camera
     * flash mode.
     */
    @BindView(R.id.linearLayout_Flash)
    View linearLayout_Flash;

    /**
     * Focus frame overlay; every touch on it is consumed, reported to the presenter and passed to
     * the camera for touch focus.
     */
    @BindView(R.id.relativeLayout_FocusFrame)
    RelativeLayout relativeLayout_FocusFrame;

    // 视频总时长
    @BindView(R.id.txt_video_time)
    TextView txt_video_time;

    /**
     * Flash state as last set on the camera; it starts false, so the first tap on the flash area
     * selects flash mode 1.
     */
    private boolean flashIsOpen = false;
    /**
     * Saved system brightness mode, where -1 means nothing to restore; it is read only below API
     * 23, and if that read fails the default -1 is kept and onDestroy restores nothing.
     */
    private int brightnessMode = -1;


    /**
     * Legend popup built by showLegend; it is kept in a field so the textView_Dismiss case of the
     * click listener can close it, and each showLegend call replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_shotpicture;
    }


    @Override
    protected void initPresenter() {
        // Hands the presenter this view and the model so that its later calls can drive the
        // screen.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        camera.setPicQuality(95);
        // Below API 23 the current brightness mode is saved and then set to manual; onDestroy
        // writes the saved value back.
        if (Build.VERSION.SDK_INT < 23) {
            //需要设置这个才能修改
            brightnessMode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        //设置当前activity界面的亮度值，范围是0-255，如果是0-1的浮点类型，需要自己乘以255
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Example: 105 * (1 / 255) ≈ 0.41, the fraction in the 0..1 range that screenBrightness
        // expects, so this window runs at about 41% brightness.
        int du = 105;
        lp.screenBrightness = Float.valueOf((du)) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags are applied before super.onCreate, because
        // requestWindowFeature fails once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        // Passes the launch Intent, which goInto fills with the list, position and carorder
        // extras, to the presenter.
        mPresenter.initPage(getIntent());
    }


    @Override
    protected void initListener() {
        // All buttons share noDoubleClickListener, so one switch on the view id handles every tap.
        linearLayout_Back.setOnClickListener(noDoubleClickListener);
        imageView_Take.setOnClickListener(noDoubleClickListener);
        linearLayout_ReTake.setOnClickListener(noDoubleClickListener);
        imageView_Ok.setOnClickListener(noDoubleClickListener);
        linearLayout_Next.setOnClickListener(noDoubleClickListener);
        textView_Legend.setOnClickListener(noDoubleClickListener);
        camera.setOnCameraTakePictureListener(this);
        camera.setOnRecorderVideoListener(this);
        relativeLayout_ShotBack.setOnClickListener(noDoubleClickListener);
        linearLayout_Flash.setOnClickListener(noDoubleClickListener);
        // Returns true to consume the touch; the presenter is notified before the camera focuses
        // at the touch point.
        relativeLayout_FocusFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPresenter.clickFocusFrame();
                camera.onTouchFocus(v, event);
                return true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        camera.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera, then puts back the brightness mode only if initView saved one.
        camera.onDestroy();
        if (brightnessMode != -1) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
        }
    }

    @Override
    public boolean getFullFlag() {
        return false;
    }

    /**
     * 展示图片
     *
     * @param bitmap
     * @param isRotation
     */
    @Override
    public void showPicture(Bitmap bitmap, boolean isRotation) {
        // Null checks let a late call after unbind do nothing. The header switches to the preview
        // look: a black title on a white bar with the back area shown. hidePicture reverses all
        // three.
        if (linaerLayout_PictureShow != null && pinchImageView_Previse != null) {
            linaerLayout_PictureShow.setVisibility(View.VISIBLE);
            textView_Title.setTextColor(Color.parseColor("#000000"));
            relativeLayout_ShotBack.setVisibility(View.VISIBLE);
            relativeLayout_ActionBar.setBackgroundColor(Color.parseColor("#ffffff"));
            // Rotated pictures keep their aspect ratio with FIT_CENTER; other pictures are
            // stretched to fill the view with FIT_XY.
            if (isRotation) {
                pinchImageView_Previse.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                pinchImageView_Previse.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            pinchImageView_Previse.setImageBitmap(bitmap);
        }
    }

    @Override
    public void releaseBitmap() {
        // Clearing the image means the preview view no longer holds the bitmap.
        if (pinchImageView_Previse != null)
            pinchImageView_Previse.setImageBitmap(null);
    }

    @Override
    public void hidePicture() {
        // Restores the capture look: a white title on a black bar, with the preview back area
        // hidden.
        if (linaerLayout_PictureShow != null) {
            linaerLayout_PictureShow.setVisibility(View.GONE);
            textView_Title.setTextColor(Color.parseColor("#ffffff"));
            relativeLayout_ShotBack.setVisibility(View.GONE);
            relativeLayout_ActionBar.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 将拍照部分隐藏掉
     */
    @Override
    public void hidePictureTake() {
        if (linearLayout_PictureTake != null && camera != null) {
            linearLayout_PictureTake.setVisibility(View.GONE);
            camera.setCanUse(false);
        }
    }

    /**
     * 显示拍照部分
     */
    @Override
    public void showPictureTake() {
        if (linearLayout_PictureTake != null && camera != null) {
            // Re-enables the shutter that takePicture disabled, so a new shot can be taken.
            imageView_Take.setClickable(true);
            imageView_Take.setEnabled(true);
            linearLayout_PictureTake.setVisibility(View.VISIBLE);
            camera.setCanUse(true);
            // Showing the focus frame calls the presenter's frameTime, but only when its
            // visibility actually changes.
            setFocusFrameVisiable(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        // A blank title is ignored and the current title stays.
        if (!StringUtils.isBlank(title))
            textView_Title.setText(title);
    }

    @Override
    public void reStartPreview() {
        if (camera != null)
            camera.startPreview();
    }

    @Override
    public void showPicture(String picpath, boolean isRotation) {
        // Same header switch as the Bitmap overload, but here the image is loaded from a path
        // through ImageLoader with a cross-fade.
        if (linaerLayout_PictureShow != null && pinchImageView_Previse != null) {
            linaerLayout_PictureShow.setVisibility(View.VISIBLE);
            textView_Title.setTextColor(Color.parseColor("#000000"));
            relativeLayout_ShotBack.setVisibility(View.VISIBLE);
            relativeLayout_ActionBar.setBackgroundColor(Color.parseColor("#ffffff"));
            if (isRotation) {
                pinchImageView_Previse.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                pinchImageView_Previse.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            ImageLoader.load(this, picpath,
                    ImageLoader.Option.newOption().crossFade(), pinchImageView_Previse);
        }
    }

    @Override
    public void goneNext() {
        if (linearLayout_Next != null)
            linearLayout_Next.setVisibility(View.GONE);
    }

    @Override
    public void showNext() {
        if (linearLayout_Next != null)
            linearLayout_Next.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNextPro(String text) {
        textView_Nextpro.setText(text);
    }

    @Override
    public void showLegend(String demo_url) {
        // Inflated with no parent; the PopupWindow below sets its size to full width and wrapped
        // height.
        View contentView = LayoutInflater.from(getMyActivity()).inflate(
                R.layout.popuwindow_legend, null, false);
        ImageView legendImage = (ImageView) contentView.findViewById(R.id.imageView_Legend);

        View btn_Dismiss = contentView
                .findViewById(R.id.textView_Dismiss);
        // The dismiss button uses the shared click listener, whose textView_Dismiss case closes
        // popupWindow.
        btn_Dismiss.setOnClickListener(noDoubleClickListener);

        popupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        //使设置菜单外部可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //等待视图就绪后再显示弹窗
        textView_Legend.post(new Runnable() {
            @Override
            public void run() {
                // Placed with NO_GRAVITY at offsets of 18dp and 50dp from the top-left, converted
                // to pixels for the screen density.
                popupWindow.showAtLocation(textView_Legend, Gravity.NO_GRAVITY, DensityUtils.dp2px(ShotPictureActivity.this, 18),
                        DensityUtils.dp2px(ShotPictureActivity.this, 50));
            }
        });

        // The legend image starts loading right after the popup is queued and goes straight into
        // the popup's ImageView.
        ImageLoader.load(this, demo_url,
                ImageLoader.Option.newOption().crossFade().fitCenter(), legendImage);
    }

    /**
     * 设置对焦框的显示
     *
     * @param visiable
     */
    @Override
    public void setFocusFrameVisiable(int visiable) {
        // Acts only on a real change, so frameTime runs once per switch even if the same value is
        // passed again.
        if (relativeLayout_FocusFrame.getVisibility() != visiable) {
            relativeLayout_FocusFrame.setVisibility(visiable);
            mPresenter.frameTime(visiable);
        }
    }

    //窗口不透明度改变方法

    public static void backgroundAlpha(Activity mActivity, float bgAlpha) {
        // Sets the alpha of the whole window, from 0 (transparent) to 1 (opaque), and adds
        // FLAG_DIM_BEHIND before the attributes are applied.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }


    /**
     * 点击事件处理
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Dispatches on the view id; linearLayout_Back and relativeLayout_ShotBack both just
            // finish the activity.
            switch (v.getId()) {
                case R.id.linearLayout_Back: // 返回
                    finish();
                    break;
                case R.id.imageView_Take: // 点击拍照
                    mPresenter.onTakepic();
                    break;
                case R.id.linearLayout_ReTake: // 点击重拍或重录视频
                    mPresenter.reTake();
                    break;
                case R.id.imageView_Ok: // 确认使用图片
                    // savePicture runs before finish, so the presenter acts while the activity is
                    // still open.
                    mPresenter.savePicture();
                    finish();
                    break;
                case R.id.linearLayout_Next:
                    mPresenter.next();
                    break;
                case R.id.textView_Legend:
                    mPresenter.showLegend();
                    break;
                case R.id.textView_Dismiss:
                    // Guarded because the popup may not exist yet or may already be closed.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.relativeLayout_ShotBack: {
                    finish();
                    break;
                }
                case R.id.linearLayout_Flash: {
                    // Toggles between flash mode 0 with the closed icon and mode 1 with the open
                    // icon; flashIsOpen records which mode was last sent to the camera.
                    if (flashIsOpen) {
                        imageView_Flash.setImageResource(R.mipmap.icon_flash_close);
                        flashIsOpen = false;
                        camera.setFlashModel(0);
                    } else {
                        imageView_Flash.setImageResource(R.mipmap.icon_flash_open);
                        flashIsOpen = true;
                        camera.setFlashModel(1);
                    }
                    break;
                }
            }
        }
    };


    @Override
    public void takePicture() {
        // The shutter stays disabled until showPictureTake or a re-record result enables it again,
        // which blocks a second capture while one is in progress.
        imageView_Take.setEnabled(false);
        imageView_Take.setClickable(false);
        camera.takePicture();
    }

    @Override
    public void onTakePicture(boolean status, byte[] bitmap, boolean isReverse, boolean isSquare, boolean isFrontCamera, int focusModel) {
        // Forwards the camera's raw picture bytes and flags to the presenter unchanged.
        mPresenter.onProcessTakePicture(status, bitmap, isReverse, isSquare, isFrontCamera, focusModel);
    }

    /**
     * 视频录制开始回调
     *
     * @param status    true成功，false 失败
     * @param videoPath 视频存储路径
     */
    @Override
    public void onRecorderStart(boolean status, String videoPath) {
        // A failed start is dropped; only a successful start reaches startRecorder.
        if (status && mPresenter != null) {
            mPresenter.startRecorder(videoPath);
        }
    }

    /**
     * 视频录制结束回调
     *
     * @param time 录制时长
     */
    @Override
    public void onRecorderEnd(int time) {
        // The end callback is ignored while the activity is finishing, for example after takeOk,
        // so the presenter does not update a closing screen.
        if (!getMyActivity().isFinishing())
            mPresenter.processRecorderEnd(time);
    }


    @Override
    public void onRecordering(int maxTime, int currentTime) {
        // Passes each progress tick's limit and elapsed time straight to the presenter.
        mPresenter.processRecorderIng(maxTime, currentTime);
    }

    @Override
    public void setVideoProgress(String progress) {
        // Blank progress leaves the label as it was; non-blank text also makes the label visible.
        if (!StringUtils.isBlank(progress)) {
            txt_video_time.setVisibility(View.VISIBLE);
            txt_video_time.setText(progress);
        }
    }

    /**
     * 设置拍照Icon
     *
     * @param icon_pic
     */
    @Override
    public void setTakepicIcon(int icon_pic) {
        if (imageView_Take != null)
            imageView_Take.setImageResource(icon_pic);
    }

    /**
     * 开始录制视频
     *
     * @param filePath videoPath
     * @param ilimit   视频录制的最长时间
     */
    @Override
    public void recorderVideo(String filePath, Integer ilimit) {
        camera.recorderVideo(filePath, ilimit);
    }

    /**
     * 停止录像
     *
     * @param isRestart
     */
    @Override
    public void stopVideo(boolean isRestart) {
        // Stops recording; isRestart true re-enables the shutter for another take, and false keeps
        // it disabled.
        camera.stopRecorderVideo();
        imageView_Take.setEnabled(isRestart);
        imageView_Take.setClickable(isRestart);
    }

    @Override
    public void onPause() {
        // Runs before super.onPause so that the presenter checks the recording state before the
        // activity pauses.
        mPresenter.checkIsRecorderVideo();
        super.onPause();
    }


    /**
     * Reached from onActivityResult when the video browser returns 111; the video is saved first
     * and then the screen closes.
     */
    public void takeOk() {
        //完成拍摄
        mPresenter.saveVideoFile();
        getMyActivity().finish();
    }


    @Override
    public void toBrowseVideo(Bundle bundle) {
        Intent intent = new Intent(this, VideoBrowseActivity.class);
        // The bundle is nested under the "bundle" extra, and request code 111 is matched in
        // onActivityResult.
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The browser returns 111 to accept the video, which finishes the screen, or 112 to
        // re-record, which clears the timer text and re-enables the shutter; any other code is
        // ignored.
        if (requestCode == 111 && resultCode == 111) {
            takeOk();
        } else if (requestCode == 111 && resultCode == 112) {
            //重新录制
            txt_video_time.setText("");
            imageView_Take.setEnabled(true);
            imageView_Take.setClickable(true);
        }
    }

    @Override
    public void showActionSheetDialog(final int index, final List<RecyclerEntity> recyclerEntityList) {
        // Position 0 is camera capture and 1 is import from the album; positions go unchanged to
        // the presenter together with the caller's index and list.
        final String[] items = {"相机拍摄", "从相册导入"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getMyActivity(), items, null);
        // The dialog is shown first, and the title and text sizes are then applied to the open
        // dialog.
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18);
        //设置item的点击事件
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int positions, long id) {
                // The presenter handles the choice before the dialog is dismissed.
                mPresenter.onOperItemClick(positions, id, index, recyclerEntityList);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setShotResult(int position) {
        // Reuses the launch Intent with the shot position added and returns it with result code
        // 111 before finishing.
        Intent intent = getIntent();
        intent.putExtra("position", position);
        setResult(111, intent);
        finish();
    }

    /**
     * Opens the screen for result 111 with the list, position and order as extras; the list is
     * cast to Serializable, so its runtime type must implement it.
     */
    public static void goInto(Activity activity, List<RecyclerEntity> recyclerEntityList, int position, CarOrder carOrder) {
        Intent intent = new Intent(activity, ShotPictureActivity.class);
        intent.putExtra("list", (Serializable) recyclerEntityList);
        intent.putExtra("position", position);
        intent.putExtra("carorder", carOrder);
        activity.startActivityForResult(intent, 111);
        // Uses the open animation for the incoming screen and no animation for the outgoing one.
        activity.overridePendingTransition(R.anim.activity_open, 0);

    }


}
