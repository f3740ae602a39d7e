/*
 * Declares the contract for the query screen in three parts: an abstract Presenter built on
 * BasePresenter with this View and Model, a Model of network calls that report back through a
 * RequestListener, and a View that the presenter drives. The presenter reads user input through
 * the View's getters for VIN, plate number and engine number. It asks the Model to check and query
 * that input, then pushes prices, tips, region lists and dialogs back through the View's setters
 * and show methods.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public interface SecureContract {


    /**
     * Several abstract methods have package access, so only a Presenter subclass in this package
     * can implement them.
     */
    abstract class Presenter extends BasePresenter<View,Model> {


        /**
         * 判断当前VIN码是否合规
         */
        public abstract void onSearchClickProcess();

        /**
         * 通过VIN码查询车况报告
         */
        public abstract void buyReport();

        /**
         * 当Vin码不合规时，询问用户是否继续查询
         */
        public abstract void goOnBuyReportWhenVinIsError();



        protected abstract void showBuyReportConfigDialog();


        /**
         * These return raw Lists, so the element types are decided by the implementation and
         * callers must cast.
         */
        protected abstract List getSelectList();
        protected abstract List getRegionList();

        /**
         * 刷新当前VIN码的查询价格
         */
        public abstract void refreshPriceTip();




        /**
         * 查看样例报告
         */
        abstract void onExampleClickProcess();
        /**
         * 是否查看整个报告中的事故车/重大事故车/泡水车
         */
        abstract void onContainClickProcess(boolean contain);

        /**
         * 初始化页面数据
         */
        abstract void init(Intent intent );


        /**
         * 城市列表
         */
        public abstract void getRegion();

        /**
         * 处理城市
         */
        public abstract void provinceProcess();

        /**
         * 点击城市
         */
        public abstract void provinceItemClickProcess(int position);

        /**
         * Takes the activity-result arguments as they are, so the hosting screen has to forward
         * its own onActivityResult call here.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);


    }


    /**
     * In SecureModel every method returns at once and delivers its outcome only through the
     * listener, tagged with a request code.
     */
    interface Model extends BaseModel {

        void getRegionList(Account account, RequestListener listener);
        void isVinLegal(String date, RequestListener listener);
        void getPriceAndTicketCount(Account account, RequestListener listener);
        void getExample(Account account, RequestListener listener);
        void reportState(Account account, String date, RequestListener listener);
        /**
         * In SecureModel the date parameters are sent, in order, as vin, carNo, carEngine and
         * province, and the boolean as the contain flag.
         */
        void onSearch(Account account, String date, String date1,String date2,String date3, boolean date4, RequestListener listener);
        void getCompanyCode(Account account, RequestListener listener);

    }


    interface View extends BaseView {

        void showLoaddingDialog();
        void dismissLoaddingDialog();


        void showVinIsErrorDialog();
        void setEngineNo(String engineNo);
        void setVinCount();
        void setCarNum(String carNum);
        void setVin(String vin);
        void setRegion(String area);

        void showProvinceDialog(ArrayList<Province> datas);
        void dismissProvinceDialog();

        /**
         * 设置提示
         * @param tips
         */
        void setTips(String tips);

        /**
         * 设置剩余购票次数
         */
        void setTicketCount(String price,String ticketCount);

        /**
         * 设置样例价格
         */
        void setExample(String price);

        void showBuyReportConfigDialog(String priceTip);

        void setProvince(String province);

        void showShortToast(String s, boolean b);

        /**
         * 从VIN栏中获取当前VIN码
         * @return
         */
        String getVin();

        /**
         * 从车牌号中获取当前车牌号
         * @return
         */
        String getCarNum();

        /**
         * 从发动机号中获取当前发动机号
         * @return
         */
        String getEngineNo();


        /**
         * 查询价格刷新提示
         * @param text
         */
        void setPriceTip(String text);

        /**
         * 显示样例价格
         */
        void setExampleVisible(boolean isShow);

        /**
         * 是否查看整个报告中的事故车/重大事故车/泡水车
         */
        void showContainDialog();





    }

}
