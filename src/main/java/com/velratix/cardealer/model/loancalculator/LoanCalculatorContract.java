/*
 * Defines the model-view-presenter contract for the loan calculator. The View exposes its inputs
 * as raw strings and shows results and program details, the Model has no members, and the abstract
 * Presenter over these two types declares the calculate, reset and recalculation steps.
 */
package com.velratix.cardealer.model.loancalculator;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.IsLoanInfo;

public interface LoanCalculatorContract {

    interface View extends BaseView {

        /**
         * Every input getter returns text, so any numeric parsing happens on the presenter's side.
         */
        String getCarPriceStr();

        String getYearInterestRateStr();

        String getFirstPayPercentStr();

        String getRepayPeriodStr();

        String getTailPercentStr();

        void showInsurance(String str);

        void showPurchaseTax(String str);

        void showOtherProgramDetail(IsLoanInfo info);
    }

    interface Model extends BaseModel {

    }

    /**
     * The abstract methods are package-private, so only a presenter in this package can implement
     * them.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        abstract String getIsLoanInfoStr();

        abstract void handleOtherProgramResult(String JSONStr);

        abstract void handleInsuranceResult(String insuranceStr);

        abstract void reCalculateInsurance(String reserved);

        abstract void reCalculatePoundage();

        abstract void reCalculatePurchaseTax(String reserved);

        abstract void calculate();

        abstract void reset();

        abstract String getInsuranceInfoStr();
    }
}
