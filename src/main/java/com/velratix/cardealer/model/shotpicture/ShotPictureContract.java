package com.velratix.cardealer.model.shotpicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.CarOrder;
import com.velratix.cardealer.entity.RecyclerEntity;

import java.util.List;

/**
 * Ties the shot-picture view, model and presenter together; ShotPictureActivity implements View
 * and ShotPictureModel implements Model.
 */
public interface ShotPictureContract {
    /**
     * Screen operations the presenter calls. In the activity, most of them skip their work once
     * the views are unbound.
     */
    interface View extends BaseView {

        /**
         * 展示图片
         *
         * @param bitmap
         * @param isWH   判断是否调整
         */
        public void showPicture(Bitmap bitmap, boolean isWH);

        /**
         * 隐藏图片
         */
        public void hidePicture();

        /**
         * 隐藏拍照部分
         */
        public void hidePictureTake();

        /**
         * 显示拍照部分
         */
        public void showPictureTake();

        /**
         * 设置标题
         *
         * @param typeName
         */
        public void setTitle(String typeName);


        /**
         * 启动预览
         */
        public void reStartPreview();


        /**
         * 显示图片
         *
         * @param picurl     图片路径
         * @param isRotation 是否校准
         */
        public void showPicture(String picurl, boolean isRotation);


        /**
         * 隐藏拍照下一步按钮
         */
        public void goneNext();

        /**
         * 显示下一步按钮
         */
        public void showNext();

        /**
         * 设置对焦框的显示与隐藏
         */
        public void setFocusFrameVisiable(int visiable);

        /**
         * 设置下一步或下一组照片的文案
         *
         * @param nextpro
         */
        public void setNextPro(String nextpro);

        /**
         * 显示拍摄步骤
         *
         * @param demo_url
         */
        public void showLegend(String demo_url);

        /**
         * 包括开始录制,重新录制,停止录制
         *
         * @param icon_pic
         */
        public void setTakepicIcon(int icon_pic);

        /**
         * 开始拍摄视频
         *
         * @param videoPath
         * @param limit     最长录制时间
         */
        public void recorderVideo(String videoPath, Integer limit);

        /**
         * 停止拍摄视频
         *
         * @param enable
         */
        public void stopVideo(boolean enable);


        /**
         * Starts a capture. The activity disables the take button until later handling re-enables
         * it.
         */
        public void takePicture();


        /**
         * 去查看视频
         *
         * @param bundle
         */
        public void toBrowseVideo(Bundle bundle);

        /**
         * Clears the preview image set by showPicture with a Bitmap.
         */
        public void releaseBitmap();

        /**
         * 显示选择拍摄或是相册导入对话框
         *
         * @param i
         * @param recyclerEntityList
         */
        public void showActionSheetDialog(final int i, List<RecyclerEntity> recyclerEntityList);


        /**
         * 设置拍摄结果位置
         *
         * @param position
         */
        public void setShotResult(int position);

        /**
         * 设置video进度
         *
         * @param progress
         */
        void setVideoProgress(String progress);
    }

    /**
     * Data side of the screen, used by the presenter after setVM links them.
     */
    interface Model extends BaseModel {
        /**
         * orderId names the order to load, and the result may be null.
         */
        public CarOrder getCarOrder(String orderId);


    }

    /**
     * The activity drives this through mPresenter after initPresenter passes it the view and
     * model.
     */
    public abstract class Presenter extends BasePresenter<ShotPictureContract.View, ShotPictureContract.Model> {
        /**
         * 页面初始化
         *
         * @param intent
         */
        public abstract void initPage(Intent intent);


        /**
         * Called when the take button is tapped.
         */
        public abstract void onTakepic();

        /**
         * Called from the retake or re-record button.
         */
        public abstract void reTake();

        /**
         * Called on confirm, right before the activity finishes.
         */
        public abstract void savePicture();

        /**
         * 点击下一步 或是开始拍摄
         */
        public abstract void next();

        /**
         * 相机模块相关-----------------------------
         */

        public abstract void showLegend();


        /**
         * 拍照完成 图片处理
         *
         * @param status
         * @param picByte
         * @param isReverse    是否反向
         * @param isSquare     是否1比1裁剪
         * @param isFrontCamer 是否前置摄像头
         * @param orientation  方向
         */
        public abstract void onProcessTakePicture(boolean status, byte[] picByte, boolean isReverse, boolean isSquare, boolean isFrontCamer, int orientation);


        /**
         * 开始录制
         *
         * @param videoPath
         */
        abstract void startRecorder(String videoPath);

        /**
         * 录制过程处理
         *
         * @param maxTime
         * @param currentTime
         */
        abstract void processRecorderIng(int maxTime, int currentTime);

        /**
         * 录制结束
         *
         * @param time 录制时长
         */
        abstract void processRecorderEnd(int time);


        /**
         * 控制是否显示对焦框
         *
         * @param visiable
         */
        public abstract void frameTime(int visiable);

        /**
         * 点击对焦框
         */
        public abstract void clickFocusFrame();


        /**
         * 选择操作方式
         *
         * @param index
         * @param id
         * @param i
         * @param recyclerEntityList
         */
        public abstract void onOperItemClick(int index, long id, final int i, List<RecyclerEntity> recyclerEntityList);


        /**
         * 在生命周期中判断拍摄状态
         */
        public abstract void checkIsRecorderVideo();


        /**
         * 保存视频数据
         */
        public abstract void saveVideoFile();


    }

}
