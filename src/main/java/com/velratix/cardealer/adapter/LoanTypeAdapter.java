/*
 * Binds each loan plan to one item_loan_type row showing its name, down payment, monthly payment
 * and rze value. Missing figures show as a placeholder, and the end_desc view stays only on the
 * final row.
 */
package com.velratix.cardealer.adapter;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LoanType;

import java.util.List;

public class LoanTypeAdapter extends BaseQuickAdapter<LoanType, BaseViewHolder> {

    public LoanTypeAdapter(List<LoanType> data) {
        super(R.layout.item_loan_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanType item) {
        // In this library, setGone with true makes the view VISIBLE and with false makes it GONE,
        // so end_desc appears only where the layout position equals size-1. With 3 plans, only row
        // 2 shows it.
        helper.setText(R.id.planName,item.getPlanName())
                .setText(R.id.firstPay,getString(item.getFirstPay()))
                .setText(R.id.month_pay,getString(item.getMonthlyPayment()))
                .setText(R.id.rze,getString(item.getRze()))
                .setGone(R.id.end_desc,helper.getLayoutPosition()==getData().size()-1);



    }

    /**
     * Values that StringUtils.isBlank reports as blank become "--". planName skips this step and
     * is shown as given.
     */
    private String getString(String value) {
        if (StringUtils.isBlank(value)) {
            return "--";
        }
        return value;
    }
}
