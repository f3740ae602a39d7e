/*
 * Declares the presenter, view and model roles of the picture preview screen. The presenter reacts
 * to the activity's intent and clicks, and the view receives titles, the picture and dialogs, or
 * closes the capture flow. The model declares nothing of its own.
 */
package com.velratix.cardealer.model.newcamera.picture;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.RecyclerEntity;

import java.util.ArrayList;

public interface PreviewPictureContract {
    abstract class Presenter extends BasePresenter<View,Model>{


        public abstract void initView(Intent intent);

        public abstract void toLegend();

        /**
         * index is the chosen action-sheet row. position and planitems are the values that were
         * passed into showActionSheetDialog.
         */
        public abstract void onOperItemClick(int index, long id,int position, ArrayList<RecyclerEntity> planitems);

        public abstract void checkPicState();
    }


    interface View extends BaseView {

        void setPicture(String path);

        void setTitle(String name);


        void showLegend(String demo_url);

        void showActionSheetDialog(int position, ArrayList<RecyclerEntity> planitems);

        void reTake();

        /**
         * The activity treats this value as the plan position it returns to the camera screen.
         */
        void setShotResult(int isshow);

        void setNextPictureName(String nextPictureName);
    }

    interface Model extends BaseModel
    {

    }
}
