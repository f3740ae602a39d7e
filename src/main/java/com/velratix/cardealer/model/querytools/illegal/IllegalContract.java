/*
 * Defines the three roles of the illegal-query screen. The View exposes form getters, setters and
 * dialogs. The Model starts network requests that answer through a RequestListener. The Presenter
 * links the two: it reads the form from the View, calls the Model, and turns the Model's callbacks
 * into View updates.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

public interface IllegalContract {

    /**
     * The Presenter reads the form back through the get... methods when a query starts, so these
     * must return the text currently on screen.
     */
    interface View extends BaseView {

        void setTips(String tips);

        /**
         * 文字显示到省份省的简称
         *
         * @param shortName
         */
        void setProvince(String shortName);

        /**
         * 文字显示到车牌
         *
         * @param carno
         */
        void setCarNo(String carno);

        /**
         * 显示vin吗位数
         */
        void setVinCount();

        /**
         * 设置看个样例
         *
         * @param carno
         */
        void setExample(String carno);

        void setCarEngine(String carengine);

        void setVin(String carVin);

        void setExampleVisible(boolean isVisible);

        void setShowEmptView(boolean isVisible);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showVinIsErrorDialog();

        /**
         * The presenter passes the request's success flag as isFocus.
         */
        void showShortToast(String msg, boolean isFocus);

        /**
         * 显示省份
         *
         * @param list
         */
        void showProvinceDialog(List<Province> list);

        void dismissProvinceDialog();

        String getVin();

        String getCarEngine();

        String getProvince();

        String getCarNo();
    }

    /**
     * Each method returns at once. Results come back through listener.onRequestCallBack, tagged
     * with a request code.
     */
    interface Model extends BaseModel {
        void getProvinceList(Account account, RequestListener listener);

        void getExample(Account account, RequestListener listener);

        /**
         * The presenter passes the province short name joined to the plate number as provinceNum.
         */
        void buyReoprt(Account account, String provinceNum, String vin, String carEngineNum, RequestListener listener);

        void isVinLegal(String vin, RequestListener listener);
    }

    /**
     * Gets the View and Model through BasePresenter. The methods below are the View's entry points
     * for user actions.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 初始化获取项目所需数据
         */
        abstract void init(Intent intent);

        /**
         * 查询处理的点击回调
         */
        abstract void onBuyReportProcess();

        /**
         * 查看车况样例的点击回调
         */
        abstract void onExampleClickProcess();

        /**
         * 显示省份的点击回调
         */
        abstract void provinceProcess();

        /**
         * 显示省份的点击回调点击后处理的回调
         */
        abstract void provinceItemClickProcess(int position);

        /**
         * Resends the last validated form after the user accepts a VIN that the server reported as
         * not legal.
         */
        abstract void goOnBuyReportWhenVinIsError();

    }

}
