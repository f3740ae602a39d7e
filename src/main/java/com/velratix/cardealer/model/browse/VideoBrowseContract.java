/*
 * Declares the contract between the video review screen's presenter and view. The presenter
 * receives user and player events, and the view exposes player state and screen actions for it to
 * call. The model declares nothing of its own.
 */
package com.velratix.cardealer.model.browse;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.RecyclerEntity;

import java.util.List;

/*
 *视频拍摄浏览回放
 */
public interface VideoBrowseContract {
    /**
     * The activity calls these methods in response to intent data, player completion, player
     * errors and button taps.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void setPagerRes(Intent intent);

        public abstract void completeVideoPlay();

        public abstract boolean onVideoError();

        public abstract void takeOk();

        public abstract void checkVideoState();

        public abstract void handleRetake();

        public abstract void showLegend();
    }

    /**
     * Implemented by the activity. The presenter uses the getters to read player state and the
     * other methods to update the screen or leave it.
     */
    interface View extends BaseView {
        void setPlayerBtn(int res, String contentDescription);

        void setVideoPlayTime(String formatLenth);

        int getVideoDuration();

        void loadVideo(String filePath);

        void takeOk();

        void showErrorDialog();

        boolean getIsVideoPlay();

        int getVideoCurrentPosition();

        void setPreviewOrSaveUI(boolean isPreview);

        void previewRetake(List<RecyclerEntity> list, int index, CarOrder carorder);

        void takePhotoRetake();

        void showLegend(String fileUrl);

    }

    interface Model extends BaseModel {

    }
}
