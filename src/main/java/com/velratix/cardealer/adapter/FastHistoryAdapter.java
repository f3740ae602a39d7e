/*
 * Binds FastHistoryBean entries into item_fasthistory rows. The item's query state picks the
 * report button's text, colour and background, and the model, optional name and time are filled
 * in. report_tv is registered as a child click so the owner can open the report through the
 * BaseQuickAdapter child-click callback.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.FastHistoryBean;
import com.velratix.cardealer.utils.SetDataUtils;

import java.util.List;

public class FastHistoryAdapter extends BaseQuickAdapter<FastHistoryBean, BaseViewHolder> {
    /**
     * Defaults to 0. The "looked" marker can only show when setType(3) was called, the state is 1
     * and islook is not 1.
     */
    private int mType;

    public FastHistoryAdapter(List<FastHistoryBean> data) {
        super(R.layout.item_fasthistory, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastHistoryBean item) {
        String reportStr = "";
        // Only states -1, 0 and 1 are styled. Any other value leaves reportStr empty and keeps the
        // marker, colour and background that a recycled view already had.
        switch (item.getState()) {
            case -1: //-1查询失败
                helper.setVisible(R.id.tv_looked, false);
                helper.setTextColor(R.id.report_tv, AppUtils.getColor(R.color.text_gray));
                helper.setBackgroundRes(R.id.report_tv, 0);
                reportStr = "查询失败";
                break;
            case 0://0正在查询
                helper.setVisible(R.id.tv_looked, false);
                helper.setTextColor(R.id.report_tv, AppUtils.getColor(R.color.cl_f9840f));
                helper.setBackgroundRes(R.id.report_tv, 0);
                reportStr = "正在查询";
                break;
            case 1: //1查询成功
                helper.setVisible(R.id.tv_looked, !(item.getIslook() == 1));
                helper.setTextColor(R.id.report_tv, Color.WHITE);
                helper.setBackgroundRes(R.id.report_tv, R.drawable.selector_report_state_bg);
                reportStr = "查看报告";
                break;
            default:
        }
        // Runs after the switch so it overrides the visibility set for state 1 whenever the type
        // is not 3.
        if (mType != 3) {
            helper.setVisible(R.id.tv_looked, false);
        }

        helper.setText(R.id.model_tv, item.getModel());
        if (StringUtils.isEmpty(item.getName())) {
            // In this adapter library, setGone(id, false) hides the view and setGone(id, true)
            // shows it; an empty name hides the row's name field.
            helper.setGone(R.id.name_tv, false);
        } else {
            helper.setGone(R.id.name_tv, true)
                    .setText(R.id.name_tv, SetDataUtils.checkEmptData(item.getName()));
        }

        helper.setText(R.id.c_time_tv, item.getC_time())
                .setText(R.id.report_tv, reportStr)
                .addOnClickListener(R.id.report_tv);
    }

    public void setType(int type) {
        this.mType = type;
    }
}
