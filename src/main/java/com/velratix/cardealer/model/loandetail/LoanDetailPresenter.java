/*
 * Holds the request inputs set by the activity, asks the model for the loan detail, and passes a
 * successful result to the view. It is also the model's RequestListener, so the result comes back
 * to onRequestCallBack and is routed by request code.
 */
package com.velratix.cardealer.model.loandetail;

import com.velratix.cardealer.entity.LoanDetail;
import com.velratix.cardealer.listener.RequestListener;

public class LoanDetailPresenter extends LoanDetailContract.Presenter implements RequestListener {
    /**
     * Starts as "" but setLoan may replace it with null, and the model skips the key in both
     * cases.
     */
    private String loan = "";
    /**
     * Stays 0 unless setCarId is called, which the activity does only for positive ids.
     */
    private int carId;
    private String loanId;

    @Override
    void setCarId(int carId) {
        this.carId = carId;
    }

    @Override
    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    @Override
    public void setLoan(String loan) {
        this.loan = loan;
    }

    @Override
    void getLoanDetail() {
        mModel.getLoanDetail(loan, loanId, carId, this);
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onRequestCallBack(Integer requestCode, boolean isSuccess, String msg, Object response) {
        // Only TASK_GET_LOAN_DETAIL is handled; any other code is ignored.
        switch (requestCode) {
            case LoanDetailModel.TASK_GET_LOAN_DETAIL:
                // A failed request makes no view call, so the screen keeps the blank title it was
                // given in initView.
                if (isSuccess) {
                    handleLoanDetail((LoanDetail) response);
                }
                break;
        }
    }

    private void handleLoanDetail(LoanDetail loanDetail) {
        mView.showDetail(loanDetail);
    }
}
