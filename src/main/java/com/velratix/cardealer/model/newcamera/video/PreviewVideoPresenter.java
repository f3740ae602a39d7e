/*
 * Drives the video preview screen: initView stores the clip list and index from the launching
 * intent and loads the path into the view. A Handler loop shows the remaining time, started when
 * the play button finds the video playing and stopped in onDestroy. Confirm, retake and back are
 * forwarded to a CameraActivity looked up through AppManager, and the legend shows the example
 * image of the item at the stored index.
 */
package com.velratix.cardealer.model.newcamera.video;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.model.newcamera.shot.CameraActivity;

import java.util.List;

public class PreviewVideoPresenter extends PreviewVideoContract.Presenter {

    /**
     * Set in initView and cleared in onDestroy; intoLegend reads the entry at index from it.
     */
    private List<RecyclerEntity> list;
    private int index;

    // Refreshes the remaining play time every 300 ms while the view is attached
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mView != null) {
                // Remaining time is duration minus position, for example 65000 minus 5000 gives
                // 60000 ms, shown as 01:00.
                String timeBegin = formatTime(mView.getVideoDuration() - mView.getVideoCurrentPosition());
                mView.setVideoPlayTime(timeBegin);
                // The loop reschedules itself, so it ends only when mView is null or onDestroy
                // removes the pending messages.
                handler.sendEmptyMessageDelayed(0, 300);
            }
        }
    };

    @Override
    public void completeVideoPlay() {
        mView.setPlayerBtn(R.mipmap.icon_video_play1);
    }

    @Override
    public boolean onVideoError() {
        return false;
    }

    @Override
    public void initView(Intent intent) {
        if (intent != null) {
            String path = intent.getStringExtra("path");
            index = intent.getIntExtra("index", 0);
            list = (List<RecyclerEntity>) intent.getSerializableExtra("list");
            mView.loadVideo(path);
        }
    }

    @Override
    public void checkVideoState() {
        if (mView.getIsVideoPlay()) {
            handler.sendEmptyMessage(0);
            mView.setPlayerBtn(R.mipmap.icon_video_pause1);
        } else {
            mView.setPlayerBtn(R.mipmap.icon_video_play1);
        }
    }

    @Override
    public void reTakeVideo() {
        // Acts only if a CameraActivity is registered with AppManager; otherwise nothing
        // happens.
        CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        if (activity != null) {
            activity.cancelSave();
        }
    }

    @Override
    public void clickOk() {
        // Like reTakeVideo, this does nothing when no CameraActivity is registered; the preview
        // screen closes either way.
        CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        if (activity != null) {
            activity.saveVideo();
        }
    }

    @Override
    public void clickFinish() {
        CameraActivity activity = (CameraActivity) AppManager.getBaseActivity(CameraActivity.class);
        if (activity != null) {
            activity.finishShot();
        }
    }

    @Override
    public void intoLegend() {
        // Relies on initView having stored a non-null list with an entry at index whose t is a
        // PictureListEntity.
        mView.showLegend(((PictureListEntity) list.get(index).t).shotPlanItem.getIexample());
    }

    @Override
    protected void onStart() {

    }

    // Formats milliseconds as mm:ss (hours are dropped)
    private String formatTime(int mss) {
        // Integer division already floors, so 125500 ms gives time 125, hours 0, minutes 2,
        // seconds 5 and the text 02:05.
        int time = mss / 1000;
        int hours = (int) Math.floor(time / 3600);
        int minutes = (int) Math.floor((time - hours * 3600) / 60);
        int seconds = (int) Math.floor(time - hours * 3600 - minutes * 60);
        String str = String.format("%s:%s", minutes < 10 ? "0" + minutes : minutes, seconds < 10 ? "0" + seconds : seconds);
        return str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        index = 0;
        list = null;
        // Removing the pending message stops the timer loop together with the screen.
        handler.removeCallbacksAndMessages(null);
    }
}
