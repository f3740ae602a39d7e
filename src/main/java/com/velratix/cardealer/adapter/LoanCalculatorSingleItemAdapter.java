/*
 * Single-choice list of plain strings built on SingleChoiceAdapter. singleConvert writes the
 * string into tv_content, and getSelectableViewId returns that same view's id to the base class.
 * SingleHolder scales each row view with AutoUtils when it is created.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.zhy.autolayout.utils.AutoUtils;

public class LoanCalculatorSingleItemAdapter extends SingleChoiceAdapter<String, LoanCalculatorSingleItemAdapter.SingleHolder> {


    public LoanCalculatorSingleItemAdapter() {
        super(R.layout.item_loan_calculator_single_choice);
    }

    @Override
    protected void singleConvert(SingleHolder helper, String data) {
        helper.setText(R.id.tv_content, data);
    }

    @Override
    protected int getSelectableViewId() {
        return R.id.tv_content;
    }

    class SingleHolder extends BaseViewHolder {

        public SingleHolder(View view) {
            super(view);
            // Scaling here runs once per created holder, not on every bind.
            AutoUtils.autoSize(view);
        }
    }
}
