/*
 * Full-screen screen that previews the picture just taken for one item of a shooting plan and lets
 * the user go back, retake, move to the next shot, finish, or view an example image. It is opened
 * through into(), whose extras the presenter reads in initData and answers through the View
 * callbacks below (title, next name, picture). Most buttons act on the CameraActivity that
 * AppManager returns, telling it to save, cancel, advance or finish, and then close this screen as
 * well. initPresenter hands this view and the model to the presenter, which initData and every
 * click handler then rely on.
 */
package com.velratix.cardealer.model.newcamera.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.newcamera.shot.CameraActivity;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.IconTextView;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;
import com.lanlato.common.widget.dialog.widget.ActionSheetDialog;
import com.lanlato.common.widget.image.PinchImageView;

import java.util.ArrayList;

public class PreviewPictureActivity extends BaseActivity<PreviewPicturePresenter,PreviewPictureModel> implements PreviewPictureContract.View {
    @BindView(R.id.actionbar_back_top)
    IconTextView actionbar_back_top;
    @BindView(R.id.btn_previous_next)
    View btn_previous_next;
    @BindView(R.id.btn_previous_ok)
    View btn_previous_ok;
    @BindView(R.id.btn_previous_retake)
    View btn_previous_retake;
    @BindView(R.id.img_previse)
    PinchImageView img_previse;
    @BindView(R.id.relativeLayout_Legend)
    RelativeLayout relativeLayout_Legend;
    @BindView(R.id.textView_Legend)
    TextView textView_Legend;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.textView_NextName)
    TextView textView_NextName;
    /**
     * Holds the most recent example popup so the dismiss button can close it. A later showLegend
     * call replaces it.
     */
    private PopupWindow popupWindow;
    @Override
    protected Integer getContentId() {
        return R.layout.activity_preview_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the no-title feature are set before super.onCreate, because Android
        // requires window features to be requested before content is added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        initSetting();
    }
    /**
     * 设置屏幕亮度
     */
    private void initSetting() {
        //设置手动调节屏幕亮度
        try {
            // Changing the system brightness mode can fail, for example without settings
            // permission. The exception is only printed, and the window-level brightness below is
            // still applied.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置当前界面的亮度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 255 * (1/255) gives 1.0, so the window is forced to full brightness whatever the system
        // level is.
        float value = Float.valueOf(255);
        params.screenBrightness =  value * (1f / 255f);
        getWindow().setAttributes(params);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }
    @Override
    protected void initData() {
        mPresenter.initView(getIntent());
    }

    @Override
    protected void initListener() {
        relativeLayout_Legend.setOnClickListener(noDoubleClickListener);
        actionbar_back_top.setOnClickListener(noDoubleClickListener);
        btn_previous_retake.setOnClickListener(noDoubleClickListener);
        btn_previous_next.setOnClickListener(noDoubleClickListener);
        btn_previous_ok.setOnClickListener(noDoubleClickListener);
        textView_Legend.setOnClickListener(noDoubleClickListener);
    }
    /**
     * One listener serves the screen's buttons and also the dismiss text inside the example popup,
     * which showLegend attaches to it. Ids without a case are ignored.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {

        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.actionbar_back_top:
                    finishShot();
                    break;
                case R.id.btn_previous_retake:
                    reTakePicture();
                    break;
                case R.id.btn_previous_next:
                    shotNext();
                    break;
                case R.id.btn_previous_ok:
                    //保存图片路径
                    shotOk();
                    break;
                case R.id.relativeLayout_Legend://点击范例
                case R.id.textView_Legend:
                    mPresenter.toLegend();
                    break;
                // This id belongs to the popup layout, not the activity layout. The null and
                // isShowing checks cover a click before any popup exists or after it has closed.
                case R.id.textView_Dismiss:
                    if (popupWindow!=null&&popupWindow.isShowing()){
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Saves through the camera screen, then closes both screens. The camera activity is used
     * without a null check, so it must still be running.
     */
    private void shotOk() {
        CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
            activity.saveVideo();
            activity.finish();
            finish();
    }

    /**
     * This screen finishes before the camera is told to take the next shot. Any exception from the
     * lookup or nextShot is printed, and the preview still closes.
     */
    private void shotNext() {
        finish();
        try {
            CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
            activity.nextShot();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Goes through the presenter, which either offers camera or album choices or retakes straight
     * away, depending on the item's islocal flag.
     */
    private void reTakePicture() {
        mPresenter.checkPicState();
    }

    private void finishShot() {
        CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        activity.finishShot();
        finish();
    }

    @Override
    public void setPicture(String path) {
        // Skips loading if the view binding has already been cleared.
        if (img_previse!=null){
            ImageLoader.load(this,path,img_previse);
        }
    }

    @Override
    public void setTitle(String name) {
        actionbar_title .setText(name);
    }

    /**
     * The extra keys "path", "planitems" and "position" must match those read in
     * PreviewPicturePresenter.initView. The open animation is reversed by the finish override
     * below.
     */
    public static void into(Activity activity, String path, ArrayList<RecyclerEntity> planitems, int position){
        Intent intent = new Intent(activity,PreviewPictureActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("planitems",planitems);
        intent.putExtra("position",position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_translate,R.anim.exit_scale);
    }

    @Override
    public void showLegend(String demo_url) {
        View popuview = LayoutInflater.from(getMyActivity()).inflate(R.layout.popuwindow_legend,null,false);
        ImageView imageView_Legend = popuview.findViewById(R.id.imageView_Legend);
        View textView_Dismiss = popuview.findViewById(R.id.textView_Dismiss);
        textView_Dismiss.setOnClickListener(noDoubleClickListener);
        // The popup is full width, as tall as its content, and focusable.
        popupWindow = new PopupWindow(popuview, FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Posting defers showAtLocation until the anchor view has been attached and can supply a
        // window token. The offsets of 18dp and 50dp are converted to pixels for the current
        // density.
        textView_Legend.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(textView_Legend, Gravity.NO_GRAVITY, DensityUtils.dp2px(PreviewPictureActivity.this,18),DensityUtils.dp2px(PreviewPictureActivity.this,50));
            }
        });

        ImageLoader.load(this,demo_url,imageView_Legend);
    }

    /**
     * Index 0 of the items (camera) and index 1 (album import) are the values onOperItemClick
     * checks. The outer plan position and list are passed through unchanged.
     */
    @Override
    public void showActionSheetDialog(final int position,final  ArrayList<RecyclerEntity> planitems) {
        String[] items = {"相机拍摄", "从相册导入"};
        final ActionSheetDialog dialog = new ActionSheetDialog(getMyActivity(), items, null);
        dialog.isTitleShow(true).show();
        dialog.title("请选择一种类型");
        dialog.titleTextColor(Color.parseColor("#8e8e94"));
        dialog.titleTextSize_SP(13);
        dialog.itemTextSize(18);
        dialog.setOnOpenItemClickL(new OnOpenItemClickL() {
            @Override
            public void onOpenItemClick(AdapterView<?> parent, View view, int position1, long id) {
                mPresenter.onOperItemClick(position1,id, position, planitems);
                dialog.dismiss();
            }
        });
    }

    /**
     * Tells the camera screen to discard the pending save, then closes the preview so the camera
     * shows again.
     */
    @Override
    public void reTake() {
        CameraActivity baseActivity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        baseActivity.cancelSave();
       finish();
    }

    /**
     * Result code 111 is set on the camera activity's own intent together with the plan position,
     * so whatever started the camera receives both. Then both screens close.
     */
    @Override
    public void setShotResult(int position) {
        CameraActivity baseActivity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        baseActivity.setResult(111, baseActivity.getIntent().putExtra("position", position));
        baseActivity.finish();
        finish();
    }

    @Override
    public void setNextPictureName(String nextPictureName) {
        textView_NextName.setText(nextPictureName);
    }

    /**
     * Every close path, including back, plays the reverse of the transition used in into().
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_scale,R.anim.exit_translate);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//按下键盘上返回按钮

        // Back also finishes the camera screen when one is found, and then the default handling
        // closes this screen, so back leaves the whole capture flow.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Activity activity = AppManager.getBaseActivity(CameraActivity.class);
            if (activity != null) activity.finish();


        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean getFullFlag() {
        return false;
    }
    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

}
