/*
 * Shows report query history, each row with serial, name and apply time, VIN, and a state that
 * sets the status text, its color and the buttons. Button taps are registered as child clicks, so
 * the action is left to the adapter's child click listener.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.utils.SetDataUtils;

import java.util.List;

public class SecureHistoryAdapter extends BaseListAdapter<ReportInfoEntity.DataBean> {
    public SecureHistoryAdapter(List data) {
        super(R.layout.item_maintenance_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfoEntity.DataBean item) {
        helper.setText(R.id.tv_brand_mh, SetDataUtils.checkEmptData(item.getSerial()))
                .setText(R.id.tv_name_and_date_mh, SetDataUtils.checkEmptData(item.getName()) + " | "
                                + SetDataUtils.checkEmptData(item.getApply_time()))
                .setText(R.id.tv_vin_mh, SetDataUtils.checkEmptData(item.getVin()));
        View viewById = helper.getView(R.id.btn_report);
        // The history button is hidden first so recycled rows start without it; only the failure
        // branch can show it again.
        helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
        switch (item.getState()) {
            // State 0 means the query is in progress: orange status text, and the report button is
            // disabled and hidden, with no unread marker.
            case 0:
                viewById.setEnabled(false);
                helper.setText(R.id.tv_state, SpannableHelper.start("正在查询").color(AppUtils.getColor(R.color.cl_f9840f))
                        .build());
                helper.setVisible(R.id.btn_report, false);
                helper.setVisible(R.id.tv_looked, false);
                break;
            // States 1 and 3 render the same way: a view-report button, green success text, and
            // tv_looked shown whenever islook is not 1.
            case 1:
                viewById.setEnabled(true);
                helper.setText(R.id.btn_report, "查看报告").addOnClickListener(R.id.btn_report)
                        .setText(R.id.tv_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642))
                                .build());
                helper.setVisible(R.id.btn_report, true);
                helper.setVisible(R.id.tv_looked, item.getIslook() != 1);
                break;
            case 3:
                viewById.setEnabled(true);
                helper.setText(R.id.btn_report, "查看报告").addOnClickListener(R.id.btn_report)
                        .setText(R.id.tv_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642))
                                .build());
                helper.setVisible(R.id.tv_looked, item.getIslook() != 1);
                helper.setVisible(R.id.btn_report, true);
                break;
            // Any other state counts as failure: the button offers a new query and the status text
            // is gray.
            default:
                viewById.setEnabled(true);
                helper.setText(R.id.btn_report, "重新查询").addOnClickListener(R.id.btn_report)
                        .setText(R.id.tv_state, SpannableHelper.start("查询失败")
                                .color(AppUtils.getColor(R.color.text_gray))
                                .build());
                helper.setVisible(R.id.tv_looked, false);
                helper.setVisible(R.id.btn_report, true);
                // The extra history button appears only when history exists and ishave equals 1;
                // null history is treated as none.
                if (item.getHistory() != null && item.getHistory().getIshave() == 1) {//是否含有查询失败的免费记录
                    helper.getView(R.id.btn_history_report).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.btn_history_report);
                } else {
                    helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
                }
                break;
        }

    }
}
