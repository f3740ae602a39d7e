/*
 * Shows a full-screen preview of a recorded video with play, confirm, retake and back controls,
 * plus a popup example image. User actions and player callbacks go to the presenter, which calls
 * back through the View methods here to load the video, swap the play icon and show the remaining
 * time. Confirm, retake and back each notify the presenter first and then close the screen, which
 * plays a different animation pair on the way out. The popup is kept in a field so its dismiss
 * button, routed through the same click handler, can close it.
 */
package com.velratix.cardealer.model.newcamera.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.CommonVideoView;
import com.velratix.cardealer.widget.IconTextView;
import com.lanlato.common.utils.DensityUtils;

import java.util.ArrayList;

public class PreviewVideoActivity extends BaseActivity<PreviewVideoPresenter, PreviewVideoModel> implements PreviewVideoContract.View, MediaPlayer.OnCompletionListener, CommonVideoView.VideoPlayErrorListener, View.OnClickListener {

    @BindView(R.id.btn_previous_play)
    ImageView btn_previous_play;
    @BindView(R.id.btn_previous_ok)
    TextView btn_previous_ok;
    @BindView(R.id.btn_previous_retake)
    TextView btn_previous_retake;
    @BindView(R.id.common_videoView)
    CommonVideoView common_videoView;
    @BindView(R.id.textView_videoPlayerTime)
    TextView textView_videoPlayerTime;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    @BindView(R.id.relativeLayout_VideoLegend)
    View relativeLayout_VideoLegend;

    @BindView(R.id.actionbar_back)
    IconTextView actionbar_back;

    @BindView(R.id.textView_Legend)
    TextView textView_Legend;

    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added to the window, so these
        // flags are set ahead of super.onCreate.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_preview_video;
    }

    @Override
    protected void initPresenter() {
        // mPresenter and mModel come from BaseActivity; this links the presenter to this view and
        // to the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        actionbar_title.setText("视频拍摄");
    }

    @Override
    protected void initData() {
        // Passes the launching intent so the presenter can read the path, list and index extras
        // that into puts there.
        mPresenter.initView(getIntent());
    }

    @Override
    protected void initListener() {
        // Completion and error events from the player both go to the presenter, which resets the
        // icon or supplies the error result.
        common_videoView.getVideoView().setOnCompletionListener(this);
        common_videoView.setErrorListener(this);
        btn_previous_ok.setOnClickListener(this);
        btn_previous_retake.setOnClickListener(this);
        btn_previous_play.setOnClickListener(this);
        relativeLayout_VideoLegend.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);
        textView_Legend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ok, retake and back cases call the presenter before finish, so the camera screen is
        // told what to do while this screen closes.
        switch (v.getId()) {
            case R.id.btn_previous_ok:
                mPresenter.clickOk();
                finish();
                break;
            case R.id.btn_previous_retake:

                mPresenter.reTakeVideo();
                finish();
                break;
            case R.id.btn_previous_play:
                // The widget is paused before the presenter reads the play state, so the icon is
                // chosen from the state left after this call.
                common_videoView.pause();
                mPresenter.checkVideoState();
                break;
            case R.id.relativeLayout_VideoLegend:
            case R.id.textView_Legend:
                mPresenter.intoLegend();
                break;
            case R.id.actionbar_back:
                mPresenter.clickFinish();
                finish();
                break;
            // This id belongs to the popup layout, not this screen; showLegend registers this
            // activity as its click listener.
            case R.id.textView_Dismiss:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void showLegend(String demo_url) {
        // Each call builds a new popup and replaces the field, so the dismiss button only closes
        // the latest one.
        View view = LayoutInflater.from(getMyActivity()).inflate(R.layout.popuwindow_legend, null, false);
        ImageView imageView_Legend = view.findViewById(R.id.imageView_Legend);
        view.findViewById(R.id.textView_Dismiss).setOnClickListener(this);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popwindow动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //设置popwindow焦点
        popupWindow.setFocusable(true);
        //设置popwindow背景，不设置无法点击外部关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Showing is posted to the anchor's queue so it runs after the current pass; the popup's
        // top-left lands 18 dp right and 50 dp down, converted to pixels for the screen density.
        textView_Legend.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(textView_Legend, Gravity.NO_GRAVITY, DensityUtils.dp2px(PreviewVideoActivity.this, 18f), DensityUtils.dp2px(PreviewVideoActivity.this, 50f));
            }
        });

        // The image loads into the popup's view after the popup is set up, cross-fading in when it
        // arrives.
        ImageLoader.load(this, demo_url, ImageLoader.Option.newOption().crossFade(), imageView_Legend);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPresenter.completeVideoPlay();
    }

    @Override
    public boolean errorProcess(MediaPlayer mediaPlayer, int what, int extra) {
        // The result comes from the presenter, which returns false.
        return mPresenter.onVideoError();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a playing video is paused, and the icon is reset to the play image so it matches
        // when the screen returns.
        if (common_videoView.getVideoView().isPlaying()) {
            common_videoView.pause();
            setPlayerBtn(R.mipmap.icon_video_play1);
        }
    }

    @Override
    public void setPlayerBtn(int res) {
        btn_previous_play.setImageResource(res);
    }

    @Override
    public boolean getIsVideoPlay() {
        return common_videoView.getVideoView().isPlaying();
    }

    @Override
    public int getVideoDuration() {
        return common_videoView.getVideoView().getDuration();
    }

    @Override
    public int getVideoCurrentPosition() {
        return common_videoView.getVideoView().getCurrentPosition();
    }

    @Override
    public void setVideoPlayTime(String timeStr) {
        // The binding's unbind sets this field to null while the presenter's timer may still call
        // in, so the check skips that case.
        if (textView_videoPlayerTime != null) {
            textView_videoPlayerTime.setText(timeStr);
        }
    }

    @Override
    public void loadVideo(String path) {
        common_videoView.load(path);
    }

    /**
     * Starts the preview; the extra keys path, list and index must match those the presenter reads
     * in initView, where a missing index becomes 0.
     */
    public static void into(Activity context, String path, ArrayList<RecyclerEntity> list, int index) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("list", list);
        intent.putExtra("index", index);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.enter_translate, R.anim.exit_scale);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit uses the scale and translate animations in the opposite roles to those passed
        // in into.
        overridePendingTransition(R.anim.enter_scale, R.anim.exit_translate);
    }
}
