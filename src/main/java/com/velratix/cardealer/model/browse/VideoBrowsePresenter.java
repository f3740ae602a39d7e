/*
 * Drives the review screen. It reads the launch bundle to load the video and to choose between
 * preview mode (type 1) and save mode, records whether playback failed, and routes OK and retake
 * to the matching view action. While the video plays, a Handler refreshes the remaining-time label
 * every 300 ms. Its fields are filled only by setPagerRes, so handleRetake and showLegend depend
 * on that having run with a bundle.
 */
package com.velratix.cardealer.model.browse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.PictureListEntity;
import com.velratix.cardealer.entity.RecyclerEntity;

import java.util.List;

/*
 *视频拍摄浏览回放
 */
public class VideoBrowsePresenter extends VideoBrowseContract.Presenter {

    /**
     * Set by onVideoError and never cleared here. Once playback fails, OK shows the error dialog
     * instead of finishing.
     */
    private boolean videoIsError = false;
    private int index;
    private int type;
    private List<RecyclerEntity> list;
    private CarOrder carorder;

    /**
     * Each message shows the remaining time, which is duration minus position, then reposts itself
     * after 300 ms. For example, 10,000 minus 3,400 ms gives "00:06". The loop runs until
     * removeCallbacksAndMessages is called in completeVideoPlay or onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String timeS = formatTime(mView.getVideoDuration() - mView.getVideoCurrentPosition());
            mView.setVideoPlayTime(timeS);
            handler.sendEmptyMessageDelayed(0, 300);
        }
    };

    @Override
    public void setPagerRes(Intent intent) {
        // Without the bundle nothing is loaded and type stays 0, so the screen shows save mode
        // with the OK button visible.
        Bundle path = intent.getBundleExtra("bundle");
        if (path != null) {
            String filePath = path.getString("filePath");
            index = path.getInt("index");
            type = path.getInt("type");
            list = (List<RecyclerEntity>) path.getSerializable("list");
            Log.e("filePath", filePath);
            mView.loadVideo(filePath);
            // Only preview mode reads an order, and handleRetake needs one to reopen the shooting
            // screen.
            if (type == 1) {
                carorder = (CarOrder) path.getSerializable("carorder");
            }
        }
        mView.setPreviewOrSaveUI(type == 1);
    }

    @Override
    public void completeVideoPlay() {
        mView.setPlayerBtn(R.mipmap.icon_video_play1, "播放");
        // Stops the countdown and shows the full length instead, for example 95,000 ms as "01:35".
        handler.removeCallbacksAndMessages(null);
        String formatLenth = formatTime(mView.getVideoDuration());
        mView.setVideoPlayTime(formatLenth);
    }

    @Override
    public boolean onVideoError() {
        videoIsError = true;
        return false;
    }

    @Override
    public void takeOk() {
        if (videoIsError) {
            mView.showErrorDialog();
        } else {
            mView.takeOk();
        }
    }

    @Override
    public void checkVideoState() {
        if (mView.getIsVideoPlay()) {
            handler.sendEmptyMessage(0);
            mView.setPlayerBtn(R.mipmap.icon_video_pause1, "暂停");
        } else {
            mView.setPlayerBtn(R.mipmap.icon_video_play1, "播放");
        }
    }

    @Override
    public void handleRetake() {
        if (type == 1 && carorder != null) {
            mView.previewRetake(list, index, carorder);
        } else {
            mView.takePhotoRetake();
        }
    }

    @Override
    public void showLegend() {
        // Requires the list from setPagerRes and an item at index whose payload is a
        // PictureListEntity.
        String fileUrl = ((PictureListEntity) list.get(index).t).shotPlanItem.getIexample();
        mView.showLegend(fileUrl);
    }

    /**
     * Converts milliseconds to "mm:ss". Hours are computed but not printed: 125,500 ms gives
     * "02:05", and 3,725,000 ms also gives "02:05".
     */
    private String formatTime(int msTime) {
        int timeseconds = msTime / 1000;//ms转化为秒

        int hour = (int) Math.floor(timeseconds / 3600);
        int minute = (int) Math.floor((timeseconds - hour * 3600) / 60);
        int seconds = (int) Math.floor(timeseconds - hour * 3600 - minute * 60);
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        String format = String.format("%s:%s", minuteString, secondsString);
        return format;
    }


    @Override
    protected void onStart() {

    }

    /**
     * Removing pending messages stops the countdown loop from calling the view after teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        index = 0;
        list = null;
        handler.removeCallbacksAndMessages(null);
    }
}
