/*
 * Binds checkable rows: title text, check icon visible only when checked, and blue or black title
 * colour. Each row view is tagged with its LoanBaseInfo under R.id.tv_tag.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.LoanBaseInfo;

import java.util.List;

public class LoanBaseAdatper extends BaseQuickAdapter<LoanBaseInfo,BaseViewHolder> {

    public LoanBaseAdatper(int layoutResId, List<LoanBaseInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanBaseInfo item) {
            helper.setText(R.id.tv_title_base,item.getName());

            helper.setVisible(R.id.iv_check_base,item.isCheck());

            if(item.isCheck()){
                helper.setTextColor(R.id.tv_title_base,mContext.getResources().getColor(R.color.text_blue_0294f5));
            }else{
                helper.setTextColor(R.id.tv_title_base,mContext.getResources().getColor(R.color.text_black));
            }
        // The tag lets code that holds only the row view read back the bound item.
        helper.itemView.setTag(R.id.tv_tag,item);
    }
}
