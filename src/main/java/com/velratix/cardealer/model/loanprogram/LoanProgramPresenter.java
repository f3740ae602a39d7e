/*
 * Holds the selected period, the car id and the last plan data, and turns model responses into
 * view updates. firstQueryProgram and queryLoanProgram ask the model, which calls back
 * onRequestCallBack; handleLoanPlan then caches the holder and shows the loan amount and the list
 * for the current period. Changing the period redraws from that cached holder without a new
 * request, and goToProgramDetail reads a row id from the same cached list. setCarId must come
 * before any query, since each query reads carId.
 */
package com.velratix.cardealer.model.loanprogram;

import android.text.TextUtils;

import com.velratix.cardealer.entity.LoanProgram;
import com.velratix.cardealer.entity.LoanProgramHolder;
import com.velratix.cardealer.listener.RequestListener;
import com.velratix.cardealer.model.loandetail.LoanDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：贷款方案控制类
 */
public class LoanProgramPresenter extends LoanProgramContract.Presenter implements RequestListener {
    /**
     * 还款方案holder
     */
    private LoanProgramHolder loanProgramHolder;

    /**
     * 贷款期限；1==>12个月 2==>24个月  3==>36个月
     */
    private int loanPeriod = 0;

    /**
     * 车辆id
     */
    private int carId;

    @Override
    void setCarId(int carId) {
        this.carId = carId;
    }

    @Override
    void changeLoanPeriod(int period) {
        // The period is stored even before any data has arrived, so handleLoanPlan later picks the
        // matching list.
        loanPeriod = period;
        // Without data yet there is nothing to show, so the switch is only remembered.
        if (loanProgramHolder != null) {
            switch (period) {
                case 1:
                    mView.showLoanProgram(loanProgramHolder.getPeriod12LoanProgram());
                    break;
                case 2:
                    mView.showLoanProgram(loanProgramHolder.getPeriod24LoanProgram());
                    break;
                case 3:
                    mView.showLoanProgram(loanProgramHolder.getPeriod36LoanProgram());
                    break;
            }
        }
    }

    @Override
    void firstQueryProgram() {
        mModel.queryCarLoanProgram(carId, this);
    }

    @Override
    void queryLoanProgram(String loanStr) {
        // Empty or null text sends no request.
        if (TextUtils.isEmpty(loanStr)) {
            return;
        }
        // Text that is not a number makes Double.valueOf throw NumberFormatException.
        double loan = Double.valueOf(loanStr);
        // Period 0 is not negative, so the model sends period=0 along with the loan; for example,
        // "50000" becomes a loan of 50000.0.
        mModel.queryCarLoanProgram(carId, loan, 0, this);
    }

    @Override
    public void onRequestCallBack(Integer taskCode, boolean success, String msg, Object obj) {
        // Failures and unknown task codes change nothing, so the view keeps what it already shows.
        switch (taskCode) {
            case LoanProgramModel.TASK_GET_LOAN_PLAN:
                if (success && obj instanceof LoanProgramHolder) {
                    LoanProgramHolder loanProgramHolder = (LoanProgramHolder) obj;
                    handleLoanPlan(loanProgramHolder);
                }
                break;
        }
    }

    /**
     * 处理贷款方案的数据
     *
     * @param loanProgramHolder 贷款方案数据
     */
    private void handleLoanPlan(LoanProgramHolder loanProgramHolder) {
        // Cached for later period switches and detail lookups.
        this.loanProgramHolder = loanProgramHolder;
        mView.showLoan(loanProgramHolder.getActualLoan());
        List<LoanProgram> programList = new ArrayList<>();
        // While loanPeriod is still 0, no case matches and the empty list is shown.
        switch (loanPeriod) {
            case 1:
                programList = loanProgramHolder.getPeriod12LoanProgram();
                break;
            case 2:
                programList = loanProgramHolder.getPeriod24LoanProgram();
                break;
            case 3:
                programList = loanProgramHolder.getPeriod36LoanProgram();
                break;
        }
        mView.showLoanProgram(programList);
    }

    @Override
    void goToProgramDetail(String loanStr,int pos) {
        String id = "";
        // pos indexes the list for the current period, which is the same list last passed to
        // showLoanProgram.
        switch (loanPeriod) {
            case 1:
                id = loanProgramHolder.getPeriod12LoanProgram().get(pos).getId();
                break;
            case 2:
                id = loanProgramHolder.getPeriod24LoanProgram().get(pos).getId();
                break;
            case 3:
                id = loanProgramHolder.getPeriod36LoanProgram().get(pos).getId();
                break;

        }

        LoanDetailActivity.goInto(mView.getMyActivity(),loanStr,carId,id);
    }

    @Override
    protected void onStart() {

    }
}
