/*
 * Defines the contract for the car details screen. A Presenter is bound to a View and a Model
 * through BasePresenter. An ISubPresenter supplies the details Observable and builds the adapter
 * rows, and the View receives them through setData and setAdapter. The Model reports share text
 * asynchronously through a RequestListener.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import android.content.Intent;

import cn.privalio.gz.common.net.function.IProgressAble;

import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface TerraceCarDetailsContract {

    /**
     * The details screen can swap this per car state: getDataResource produces the details stream,
     * and getShowList turns one loaded TerraceCarDetails into adapter rows; SoldCarDetailSubPre is
     * one implementation.
     */
    interface ISubPresenter {
        Observable<TerraceCarDetails> getDataResource(TaskLayer repository, int carId);

        ArrayList<MultipleItem> getShowList(TerraceCarDetails carDetails);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void init(Intent intent);

        /**
         * The abstract methods without public are package-private, so any concrete Presenter must
         * live in this package to implement them.
         */
        abstract int getType();

        abstract void questData();

        public abstract void onItemChildClickProcess(int id);

        abstract void offShelf();

        abstract void setSold(String type);

        abstract void shareItemClickProcess(int position);

        /**
         * 预览处理
         *
         * @param position
         */
        public abstract void processPreview(int position);

    }

    /**
     * Results come back through the listener rather than a return value, so callers must handle
     * both the success and the failure callback.
     */
    interface Model extends BaseModel {

        /**
         * 获取分享的文字信息
         *
         * @param carId
         * @param type
         * @param listener
         */
        void getShareMsg(String carId, int type, RequestListener listener);
    }

    /**
     * Joins BaseView with IProgressAble; showProgress and hideProgress are redeclared here, so one
     * implementation in the view satisfies both interfaces.
     */
    interface View extends BaseView, IProgressAble {

        /**
         * 设置数据
         *
         * @param carDetails 数据
         */
        void setData(TerraceCarDetails carDetails);

        /**
         * 设置adapter
         *
         * @param list
         * @param pageType
         */
        void setAdapter(ArrayList<MultipleItem> list, int pageType);

        /**
         * 获取 Activity
         *
         * @return 当前 Activity 对象
         */
        BaseActivity getMyActivity();

        /**
         * 下架 成功 切换页面，修改标题
         */
        void onOffShelf();

        /**
         * 已售切换页面，修改标题
         */
        void onSold();

        /**
         * 提示
         *
         * @param msg     msg
         * @param succeed true 成功提示，false 错误提示
         */
        void showShortToast(String msg, boolean succeed);

        /**
         * 显示联系客服对话框
         */
        void showCallServiceDialog(String mobile);

        /**
         * 显示分享
         */
        void showShareDialog();

        /**
         * 跳转到分享图片页面
         *
         * @param pictures 图片列表
         */
        void toSharePicture(ArrayList<SharePictureBean> pictures, String shareText);

        @Override
        void showProgress();

        @Override
        void hideProgress();

    }

}
