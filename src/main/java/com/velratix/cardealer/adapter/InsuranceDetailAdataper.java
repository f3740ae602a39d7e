/*
 * Binds insurance rows showing a name and a count. Selected rows get blue text and a visible
 * indicator image, and other rows get black text with the indicator hidden.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.InsuranceInfo;

import java.util.List;

/**
 * 保险明细
 */
public class InsuranceDetailAdataper extends BaseQuickAdapter<InsuranceInfo,BaseViewHolder> {

    /**
     * The layoutResId argument is not used; item_insurance_detail is always inflated.
     */
    public InsuranceDetailAdataper(int layoutResId, List<InsuranceInfo> data) {
        super(R.layout.item_insurance_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceInfo item) {
        // Both branches set colour and indicator visibility, so recycled rows never keep a
        // previous row's selection look.
        if(item.isSelect()){
            helper.setTextColor(R.id.tv_line1,mContext.getResources().getColor(R.color.blue_0294F5));
            helper.setTextColor(R.id.tv_line2,mContext.getResources().getColor(R.color.blue_0294F5));
            helper.setVisible(R.id.iv_line3,true);
        }else{
            helper.setTextColor(R.id.tv_line1,mContext.getResources().getColor(R.color.text_black));
            helper.setTextColor(R.id.tv_line2,mContext.getResources().getColor(R.color.text_black));
            helper.setVisible(R.id.iv_line3,false);
        }
        helper.setText(R.id.tv_line1,item.getName());
        helper.setText(R.id.tv_line2,item.getCount());
    }
}
