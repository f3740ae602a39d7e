/*
 * Declares the three roles of the add-bank screen and the methods each one must provide. The
 * Presenter reads the starting Intent and handles the confirm action, typed through BasePresenter
 * over the View and Model below. The Model fetches or saves a financial plan and reports the
 * result to a RequestListener instead of returning it. The View exposes the form as getters and
 * setters, mostly in String form.
 */
package com.velratix.cardealer.model.addbank;

import android.content.Intent;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.listener.RequestListener;

public interface AddBankContract {

    /**
     * Concrete presenters receive the Intent that opened the screen and the confirm action; both
     * methods return nothing.
     */
    abstract class Presenter extends BasePresenter<AddBankContract.View, AddBankContract.Model> {
        public abstract void handleIntent(Intent intent);

        public abstract void handleConfirm();
    }

    interface Model extends BaseModel {
        /**
         * Asynchronous; the result arrives later through listener.
         */
        void getFinancialPlanInfo(Account account, String id, RequestListener listener);

        /**
         * Short overload; every value is passed as a String, including rates and amounts.
         */
        void editFinancialPlan(Account account, String planName, String companyName, String maxLoanRate, String yearRate12, String yearRate24, String yearRate36, String maxLoan, String _id, String add, String isdefault, RequestListener listener);

        /**
         * Full overload; adds the vehicle, finance, base, first-pay, end-rate and text fields to
         * the short parameter set.
         */
        void editFinancialPlan(Account account, String planName, String companyName, String maxLoanRate, String yearRate12, String yearRate24, String yearRate36, String maxLoan, String _id, String add, String isdefault, String car_type, String finance_type, String base_type, String firstPay, String end_rate, String extra, String sqtj, String sxcl, String des, String tags, RequestListener listener);
    }

    interface View extends BaseView {

        void setTitle(String storeId);

        void showToast(String s, int toast);

        String getPlanName();
        void setPlanName(String s);

        String getCompanyName();
        void setCompanyName(String s);

        void setMaxLoanRate(String s);

        String getYearRate12();

        void setYearRate12(String s);

        String getYearRate24();

        void setYearRate24(String s);

        String getYearRate36();

        void setYearRate36(String s);

        boolean getChecked12();

        boolean getChecked24();

        boolean getChecked36();

        String getMaxLoan();

        void setMaxLoan(String s);

        /**
         * Car type and rent type travel as ints here but are sent to the Model as Strings.
         */
        int getCarType();

        void setCarType(int carType);

        int getRentType();

        void setRentType(int rentType);

        int getLoanBasePosition();

        /**
         * The loan base is set by int position, read by position through getLoanBasePosition, or
         * read as text through getLoanBase.
         */
        void setLoanBase(int loadBase);

        String getLoanBase();

        String getShouFuPrc();

        /**
         * The setter takes an int, while getShouFuPrc returns a String.
         */
        void setShouFuPrec(int prec);

        void setWeiKuanPrec(String prec);

        String getWeiKuanPrec();

        void setJiaRong(String extra);

        void setShenQinTiaoJian(String tiaoJian);

        void setShenQinCaiLiao(String caiLiao);

        void setChanPinShuoMing(String shuoMing);

        void setChanPinBiaoQian(String biaoQian);

        String getShenQinTiaoJian();

        String getShenQinCaiLiao();

        String getChanPinShuoMing();

        String getChanPinBiaoQian();

        String getJiaRong();

        void setDefualtBiaoQian(String selectTag);

        void setJiaRongJson(String extraJson);
    }

}
