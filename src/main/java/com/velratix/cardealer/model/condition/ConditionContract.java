package com.velratix.cardealer.model.condition;

import android.content.Context;
import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * Ties together the condition screen, its presenter and its model. The presenter reads the
 * selections through View and sends them through Model.
 */
public interface ConditionContract {
    /**
     * Each getter returns the level picked in one group, except getCorlor. getCorlor returns the
     * color value stored on tap, and it is null until a color is picked.
     */
    interface View extends BaseView {
        /**
         * 展示刷新
         */
        void showLoadding();

        /**
         * 取消刷新
         */
        void dimissLoadding();


        /**
         * 设置适配器
         *
         * @param data
         */
        void setAdatper(List<Child> data);

        /**
         * 提示信息
         *
         * @param msg
         */
        void showToast(String msg);

        /**
         * 外观
         */
        String getAppearance();

        /**
         * 内饰
         */
        String getInterAppearance();

        /**
         * 电器
         */
        String getEquipment();

        /**
         * 发动机舱
         */
        String getEngine();

        /**
         * 是否有事故
         */
        String getAccident();

        /**
         * 颜色
         */
        String getCorlor();

        /**
         * 所有者
         */
        String getOwners();

        /**
         * 设置价格和查询次数
         * @param price
         * @param name
         */
        void setPrice(String price,String name);

        /**
         * ConditionActivity returns itself here.
         */
        Context getContext();

        List<Child> getData();

    }

    /**
     * exactCheck takes thirteen String arguments in a row. Swapping two of them still compiles, so
     * callers must keep this exact order. Replies come back through the listener under codes 1001
     * for price, 1002 for the enum and 1003 for the check.
     */
    interface Model extends BaseModel {
        /**
         * 请求网络获取精准估值
         *
         * @param account
         * @param model
         * @param modelid
         * @param miles
         * @param firstregtime
         * @param areaid
         * @param area
         * @param appearance        外观
         * @param interAppearance   内饰
         * @param equipment         电器
         * @param engine            发动机舱
         * @param accident          事故
         * @param corlor            颜色
         * @param owners            所有者
         * @param listener
         */
        void exactCheck(Account account, String model, String modelid, String miles, String firstregtime,
                        String areaid, String area, String appearance, String interAppearance, String equipment,
                        String engine, String accident, String corlor, String owners, RequestListener listener);

        /**
         * 获取价格和查询次数
         * @param account
         * @param listener
         */
        void getPriceAndTicketCount(Account account, RequestListener listener);
        /**
         * 请求车况网络
         * @param token
         * @param listener
         */
        void getPreciseEnum(String token,RequestListener listener);

    }

    /**
     * ConditionActivity calls initData with its launching intent before calling getPreciseEnum and
     * getPrice.
     */
    abstract class Presenter extends BasePresenter<ConditionContract.View, ConditionContract.Model> {

        /**
         * 初始化页面
         */
        public abstract void initData(Intent intent);

        /**
         * 请求车况网络
         */
        public abstract void getPreciseEnum();
        /**
         * 提交选择车况
         */
        public abstract void onConfirm();

        /**
         * 获取价格和查询次数
         */
        public abstract void getPrice();
    }
}
