/*
 * Declares the three roles of the loan-detail screen. The view receives a parsed LoanDetail, and
 * the model fetches one for a loan, plan id and car id and reports through a RequestListener. The
 * presenter stores those inputs and triggers the fetch.
 */
package com.velratix.cardealer.model.loandetail;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.LoanDetail;
import com.velratix.cardealer.listener.RequestListener;

public interface LoanDetailContract {
    interface View extends BaseView {
        void showDetail(LoanDetail loanDetail);
    }

    interface Model extends BaseModel {
        /**
         * 车辆贷款方案详情
         * Task.platformNewCarFinancialPlanDetail
         * @param loan loan
         * @param loanProgramId id
         * @param carId car_id
         * @param listener
         */
        void getLoanDetail(String loan, String loanProgramId, int carId, RequestListener listener);
    }

    /**
     * The three setters only store values that getLoanDetail reads, so they must be called before
     * it.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        abstract void getLoanDetail();

        abstract void setCarId(int carId);

        abstract void setLoan(String loan);

        abstract void setLoanId(String loanId);
    }
}
