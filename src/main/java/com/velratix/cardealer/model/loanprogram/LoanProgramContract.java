package com.velratix.cardealer.model.loanprogram;

import com.velratix.cardealer.base.BaseModel;
import com.velratix.cardealer.base.BasePresenter;
import com.velratix.cardealer.base.BaseView;
import com.velratix.cardealer.entity.LoanProgram;
import com.velratix.cardealer.listener.RequestListener;

import java.util.List;

/**
 * 类描述：贷款方案解耦类
 */
public interface LoanProgramContract {
    /**
     * The activity implements this; the presenter pushes the displayed loan amount and the plan
     * list for the selected period through it.
     */
    interface View extends BaseView {
        void showLoan(String loan);

        void showLoanProgram(List<LoanProgram> loanProgramList);
    }

    /**
     * Both query methods report back through RequestListener rather than returning a value.
     */
    interface Model extends BaseModel {
        /**
         * 获取汽车贷款方案信息
         *
         * @param carId    车辆id
         * @param listener 获取之后的回调
         */
        void queryCarLoanProgram(int carId, RequestListener listener);

        /**
         * 获取汽车贷款方案信息
         *
         * @param carId    车辆id
         * @param loan     贷款金额;如果小于0,则无此参数;
         * @param period   贷款期限;如果小于0,则无此参数;
         * @param listener 获取之后的回调
         */
        void queryCarLoanProgram(int carId, double loan, int period, RequestListener listener);
    }

    /**
     * setCarId must run before firstQueryProgram or queryLoanProgram, since both send the stored
     * car id.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 改变贷款方案
         * @param period
         *         1==>12个月 2==>24个月  3==>36个月
         */
        abstract void changeLoanPeriod(int period);

        /**
         * 设置车辆id
         *
         * @param carId 车辆id
         */
        abstract void setCarId(int carId);

        /**
         * 第一次初始化获取贷款方案
         */
        abstract void firstQueryProgram();

        /**
         * 查询贷款方案
         *
         * @param loanStr 贷款额度
         */
        abstract void queryLoanProgram(String loanStr);

        /**
         * 跳转到还款方案
         *
         * @param loanStr 贷款额度
         * @param pos 还款方案角标
         */
        abstract void goToProgramDetail(String loanStr, int pos);
    }
}
