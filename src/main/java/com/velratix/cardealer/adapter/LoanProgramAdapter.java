/*
 * Renders loan program cards with the plan name, first payment and monthly payment, description,
 * and tags. The two payment values are enlarged and coloured inside their formatted strings. Tags
 * from a comma-separated string fill a TagFlowLayout, and the flow layout and its divider are
 * hidden when there are no tags. The detail view registers a child click.
 */
package com.velratix.cardealer.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LoanProgram;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class LoanProgramAdapter extends BaseQuickAdapter<LoanProgram, LoanProgramAdapter.LoanProgramViewHolder> {

    public LoanProgramAdapter(List<LoanProgram> data) {
        super(R.layout.item_loan_program, data);
    }

    @Override
    protected void convert(LoanProgramViewHolder helper, LoanProgram item) {
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_program_name, item.getPlanName());
        String firstPaymentRatio = item.getFirstPay();
        // A null or empty value becomes "--", so the text and the span bounds below always have a
        // value.
        firstPaymentRatio = TextUtils.isEmpty(firstPaymentRatio) ? "--" : firstPaymentRatio;
        SpannableString firstPayment = new SpannableString(context.getString(R.string.program_first_pay, firstPaymentRatio));
        // The span runs from character 3 to 3 plus the value's length, so it lines up only when
        // the string resource puts the value right after a three-character prefix; e.g. "30%"
        // covers 3 to 6. The true flag makes 19 a dip size.
        firstPayment.setSpan(new AbsoluteSizeSpan(19, true), 3, firstPaymentRatio.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int priceColor = ContextCompat.getColor(context, R.color.textCarPrice);
        firstPayment.setSpan(new ForegroundColorSpan(priceColor), 3, firstPaymentRatio.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_first_pay, firstPayment);
        String monthFeeRatio = item.getMonthlyPayment();
        monthFeeRatio = TextUtils.isEmpty(monthFeeRatio) ? "--" : monthFeeRatio;
        SpannableString mortgage = new SpannableString(context.getString(R.string.program_monthly_payment, monthFeeRatio));
        mortgage.setSpan(new AbsoluteSizeSpan(19, true), 3, monthFeeRatio.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mortgage.setSpan(new ForegroundColorSpan(priceColor), 3, monthFeeRatio.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_mortgage, mortgage);
        helper.setText(R.id.tv_description, item.getDes());
        // getTags() must be non-null; "a,b" gives two tags, "" gives one empty tag, and "," gives
        // an empty array because trailing empty strings are dropped.
        String[] tags = item.getTags().split(",");
        TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);
        // Covers both empty cases from split, so the flow layout and divider show only when there
        // is at least one real tag.
        if (tags.length != 0 && !(tags.length == 1 && TextUtils.isEmpty(tags[0]))) {
            flowLayout.setVisibility(View.VISIBLE);
            helper.getView(R.id.divider).setVisibility(View.VISIBLE);
            // A new TagAdapter is set on each bind, replacing the tags of the program this
            // recycled row showed before.
            flowLayout.setAdapter(new TagAdapter<String>(Arrays.asList(tags)) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tvTag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loan_program_tag, parent, false);
                    tvTag.setText(s);
                    return tvTag;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
            helper.getView(R.id.divider).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_program_detail);
    }

    /**
     * Holder that scales its row with AutoUtils once when it is created.
     */
    class LoanProgramViewHolder extends BaseViewHolder {

        public LoanProgramViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
        }
    }
}
