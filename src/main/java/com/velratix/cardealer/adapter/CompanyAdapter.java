/*
 * Lists companies by name, with a tick and a highlight for the chosen entry. The public selection
 * field holds the layout position of the highlighted row, and convert writes each CompanyData's
 * check flag from that position while painting the row.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CompanyData;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyData, BaseViewHolder> {
    public int selection = -1;


    public CompanyAdapter(List<CompanyData> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyData item) {
        helper.setText(R.id.title, item.getName())
                .addOnClickListener(R.id.title);
                // Text colour and tick follow the item's stored check flag, which is read before
                // the position test below rewrites it.
                if (item.isCheck()) {
            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.text_blue_0294f5))
                    .setVisible(R.id.gou_iv, true);

        }  else {
            helper.setTextColor(R.id.title, mContext.getResources().getColor(R.color.text_black))
                    .setVisible(R.id.gou_iv, false);
            item.setCheck(false);
        }
        // The row at selection gets a grey background and its flag set to true; every other row
        // gets white and false, so the next bind colours the text and tick to match.
        if (helper.getLayoutPosition() == selection) {
                    helper.getView(R.id.root).setBackgroundColor(Color.parseColor("#e6e6e6"));
                    item.setCheck(true);
                } else {
                    helper.getView(R.id.root).setBackgroundColor(Color.parseColor("#ffffff"));
                    item.setCheck(false);
                }
    }


}
