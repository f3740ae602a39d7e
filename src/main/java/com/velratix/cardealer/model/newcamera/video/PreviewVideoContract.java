/*
 * Defines the contract for the video preview screen: an abstract presenter holding the user and
 * playback actions, a view interface the presenter uses to read player state and update the
 * screen, and an empty model interface.
 */
package com.velratix.cardealer.model.newcamera.video;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;

public interface PreviewVideoContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void initView(Intent intent);

        public abstract void completeVideoPlay();

        public abstract boolean onVideoError();

        public abstract void checkVideoState();

        public abstract void clickOk();

        public abstract void reTakeVideo();

        public abstract void clickFinish();

        public abstract void intoLegend();
    }

    interface View extends BaseView {
        void setPlayerBtn(int resource);

        /**
         * These getters let the presenter poll the player; it passes their difference to
         * formatTime, which treats it as milliseconds.
         */
        boolean getIsVideoPlay();

        int getVideoDuration();

        int getVideoCurrentPosition();

        void setVideoPlayTime(String time);

        void loadVideo(String localPath);

        void showLegend(String demo_url);
    }

    interface Model extends BaseModel {

    }
}
