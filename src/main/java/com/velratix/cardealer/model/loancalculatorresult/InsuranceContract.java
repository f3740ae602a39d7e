/*
 * Declares the three roles of a presenter, model and view split for one screen. The Presenter
 * reacts to change events passed as strings, the Model is empty, and the View is where the
 * presenter reads counts and items and writes items back. Through BasePresenter, the presenter is
 * typed on this View and Model, so an implementation reaches the screen only through the methods
 * declared here.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.InsuranceTatoleItemInfo;

import java.util.Map;

interface InsuranceContract {

    /**
     * handleIntent and updateShangye have no access modifier, so a concrete presenter must be
     * declared in this package to override them and become instantiable.
     */
    abstract class Presenter extends BasePresenter<InsuranceContract.View, InsuranceContract.Model> {
        // action
        public abstract void buJiMianPeiChange(String str);

        public abstract void jiaoQiangChange(String str);

        public abstract void boLiDanDuChange(String str);

        public abstract void wuGuoZeRenChange(String str);

        public abstract void cheShangRenYuanChange(String str);

        public abstract void cheShenHuaHenChange(String str);

        public abstract void daoQiangChange(String str);

        public abstract void diSanFangChange(String str);

        abstract void updateShangye();

        // handler
        abstract void handleIntent(Intent intent);

        // others
        public abstract void finishAndBack();

        /**
         * Returns a raw Map, so callers get no key or value types and must cast what they read.
         */
        public abstract Map getDaoQiang();
    }


    /**
     * Adds nothing to BaseModel, so a model for this screen needs only what BaseModel declares.
     */
    interface Model extends BaseModel {

    }


    /**
     * Each item value has a getter and a setter typed as InsuranceTatoleItemInfo, except the
     * ShangYe and BiYao values, which are plain strings; the int counts are read separately.
     */
    interface View extends BaseView {


        int getZiRanSunShiCount();

        void setZiRanSunShiIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getBoLiDanDuCount();

        void setBoLiDanDuIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getWuGuoZeRenCount();

        void setBuJiMianPeiIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getCheShangRenYuanCount();

        void setCheShangRenYuanIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getCheShenHuahengCount();

        void setShangYeIn(String str);

        void setBiyaoIn(String str);

        void setJiaoQiangIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        void setWuGuoZeRenIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        void setCheShenHuahengIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        InsuranceTatoleItemInfo getBoLiDanDuIn();

        String getBiYaoIn();

        InsuranceTatoleItemInfo getWuGuoZeRenIn();

        InsuranceTatoleItemInfo getBuJiMianPeiIn();

        InsuranceTatoleItemInfo getCheShenHuahengIn();

        InsuranceTatoleItemInfo getCheShangRenYuanIn();

        int getDiSanFangCount();

        InsuranceTatoleItemInfo getCheliangSunshiIn();

        void setCheliangSunshiIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getCheliangSunshiCount();

        InsuranceTatoleItemInfo getZiRanSunShiIn();

        InsuranceTatoleItemInfo getJiaoQiangIn();

        void setCarValue(int i);

        InsuranceTatoleItemInfo getDiSanFangIn();

        void setDiSanFangIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        int getQuanCheDaoQiangCount();

        void setQuanCheDaoQiangIn(InsuranceTatoleItemInfo insuranceTatoleItemInfo);

        String getShangYeIn();

        /**
         * Unlike the presenter's finishAndBack, which takes no argument, this version takes a
         * string.
         */
        void finishAndBack(String str);

        int getBuJiMianPeiCount();

        InsuranceTatoleItemInfo getQuanCheDaoQiangIn();
    }
}
