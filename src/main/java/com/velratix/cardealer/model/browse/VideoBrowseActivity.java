/*
 * Plays back a recorded video for review and lets the user accept it, retake it, or open an
 * example image in a popup. The activity mostly forwards events: player completion, player errors
 * and button clicks go to the presenter. The presenter decides what to do and calls back through
 * the view methods. Those calls change the play icon, the countdown text or the OK button's
 * visibility, or finish the screen with a result.
 */
package com.velratix.cardealer.model.browse;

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
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.model.shotpicture.ShotPictureActivity;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.CommonVideoView;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.dialog.listener.OnBtnClickL;
import com.lanlato.common.widget.dialog.widget.NormalDialog;

import java.util.List;

/*
 *视频拍摄浏览回放
 */
public class VideoBrowseActivity extends BaseActivity<VideoBrowsePresenter, VideoBrowseModel> implements VideoBrowseContract.View, MediaPlayer.OnCompletionListener, CommonVideoView.VideoPlayErrorListener, View.OnClickListener {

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
    @BindView(R.id.actionbar_back)
    TextView actionbar_back;
    @BindView(R.id.textView_Legend)
    TextView textView_Legend;

    /**
     * Holds the legend popup built in showLegend so that the dismiss click handled in onClick can
     * close it. It is null until the legend is first shown.
     */
    private PopupWindow popupWindow;


    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_videobrowse;
    }

    @Override
    protected void initData() {

    }

    /**
     * requestWindowFeature must run before any content view is set. Calling it and the fullscreen
     * flags ahead of super.onCreate keeps them before the base class's setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        actionbar_title.setText("视频拍摄");
        mPresenter.setPagerRes(getIntent());
    }

    @Override
    protected void initListener() {
        common_videoView.getVideoView().setOnCompletionListener(this);
        common_videoView.setErrorListener(this);

        btn_previous_ok.setOnClickListener(this);
        btn_previous_retake.setOnClickListener(this);
        btn_previous_play.setOnClickListener(this);
        actionbar_back.setOnClickListener(this);
        textView_Legend.setOnClickListener(this);
    }

    @Override
    public void setPlayerBtn(int res, String contentDescription) {
        btn_previous_play.setImageResource(res);
    }

    @Override
    public void setVideoPlayTime(String timeS) {
        // Guarded because unbind sets this field to null.
        if (textView_videoPlayerTime != null) {
            textView_videoPlayerTime.setText(timeS);
        }
    }

    @Override
    public int getVideoDuration() {
        return common_videoView.getVideoView().getDuration();
    }

    @Override
    public void loadVideo(String filePath) {
        common_videoView.load(filePath);
    }

    /**
     * Result 111 is returned for an accepted video. It differs from the 112 set in
     * takePhotoRetake, so the launching screen can tell the two outcomes apart.
     */
    @Override
    public void takeOk() {
        setResult(111);
        finish();
    }

    /**
     * The presenter's takeOk shows this dialog once a playback error has been recorded. Outside
     * touches cannot close it. Its single button closes both the dialog and the activity, and no
     * result is set here.
     */
    @Override
    public void showErrorDialog() {
        final NormalDialog dialog = new NormalDialog(getMyActivity());
        dialog.setTitle("提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("视频错误，请重新拍摄！")
                .style(0)
                .titleTextSize(23)
                .btnNum(1)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                getMyActivity().finish();
            }
        });

    }

    @Override
    public boolean getFullFlag() {
        return false;
    }

    @Override
    public boolean getIsVideoPlay() {
        return common_videoView.getVideoView().isPlaying();
    }

    @Override
    public int getVideoCurrentPosition() {
        return common_videoView.getVideoView().getCurrentPosition();
    }

    /**
     * The presenter passes true when the launch type is 1, so in that mode the OK button is hidden
     * and only retake remains.
     */
    @Override
    public void setPreviewOrSaveUI(boolean isPreview) {
        btn_previous_ok.setVisibility(isPreview ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mPresenter.completeVideoPlay();
    }

    /**
     * The presenter records the error so that a later OK tap shows the error dialog, and its
     * return value is handed back to the video view.
     */
    @Override
    public boolean errorProcess(MediaPlayer mp, int what, int extra) {
        return mPresenter.onVideoError();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.btn_previous_ok:
                mPresenter.takeOk();
                break;
            // Pauses first, then lets the presenter read the playing state to pick the icon and,
            // if the video is still playing, start the countdown.
            case R.id.btn_previous_play:
                common_videoView.pause();
                mPresenter.checkVideoState();
                break;
            case R.id.btn_previous_retake:
                mPresenter.handleRetake();
                break;
            // This id belongs to the legend popup's layout. It reaches this switch because
            // showLegend registers this activity as its click listener.
            case R.id.textView_Dismiss:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.textView_Legend:
                mPresenter.showLegend();
                break;
            default:
                break;
        }

    }

    /**
     * Pausing when the screen leaves the foreground and resetting the icon keeps the button in
     * step with the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (common_videoView.getVideoView().isPlaying()) {
            common_videoView.pause();
            setPlayerBtn(R.mipmap.icon_video_play1, "播放");
        }
    }

    /**
     * Retake in preview mode reopens the shooting screen at the same item index with the item list
     * and order, then closes this screen.
     */
    @Override
    public void previewRetake(List<RecyclerEntity> list, int index, CarOrder carorder) {
        ShotPictureActivity.goInto(this, list, index, carorder);
        finish();
    }

    @Override
    public void takePhotoRetake() {
        setResult(112);
        finish();
    }

    /**
     * Builds a fresh popup on each call and replaces any previous reference, so the dismiss case
     * in onClick always acts on the newest popup.
     */
    @Override
    public void showLegend(String fileUrl) {
        View contentView = LayoutInflater.from(getMyActivity()).inflate(R.layout.popuwindow_legend, null, false);
        ImageView imageView_legend = contentView.findViewById(R.id.imageView_Legend);
        contentView.findViewById(R.id.textView_Dismiss).setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Showing is posted to textView_Legend's queue so that it runs once that view is attached
        // to a window. With NO_GRAVITY, the offsets place the popup 18dp right and 50dp down from
        // the window origin.
        textView_Legend.post(() -> popupWindow.showAtLocation(textView_Legend, Gravity.NO_GRAVITY,
                DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 50)));

        ImageLoader.load(this, fileUrl,
                ImageLoader.Option.newOption().crossFade(), imageView_legend);
    }


}
