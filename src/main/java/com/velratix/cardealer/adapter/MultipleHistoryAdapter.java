/*
 * Renders combined vehicle-history query records, branching on each item's overall state into
 * success, in-progress and failure views. A successful row also shows a tag for each sub-report
 * that succeeded, read from wbstate and bxstate. A failed row can offer an earlier report from
 * history. Taps on both report buttons go to the hosting screen as child clicks.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MultipleHistoryAdapter extends BaseListAdapter<ReportInfoEntity.DataBean> {

    public MultipleHistoryAdapter(List data) {
        super(R.layout.item_multiple_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfoEntity.DataBean item) {
        // Applies the AutoLayout screen scaling to the recycled row view before its fields are
        // set.
        AutoUtils.auto(helper.convertView);
        // Unlike the name and apply time, the serial is not passed through checkEmptData, so it is
        // shown as given.
        helper.setText(R.id.tv_car_no_ih, item.getSerial())
                .setText(R.id.tv_name_and_date_ih, SetDataUtils.checkEmptData(item.getName())
                        + " | " + SetDataUtils.checkEmptData(item.getApply_time()));
        View t = helper.getView(R.id.btn_report);
        // Hidden first because rows are reused; only the failure branch with an available history
        // shows it again.
        helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
        // Here the overall state, not wbstate, selects the branch.
        if (item.getState() == 1) {//1查询成功，0，查询中，-1，查询失败（正在查询-变橘黄色（待定））
            t.setEnabled(true);
            helper.setVisible(R.id.tv_looked, item.getIslook() != 1);
            helper.setText(R.id.btn_report, "查看记录").addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_report_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642)).build());
            helper.setVisible(R.id.tv_illegal_ih, true);
            helper.setVisible(R.id.btn_report, true);
            helper.setText(R.id.tv_illegal_ih, "VIN码：" + item.getVin());
            // Each tag shows only when its sub-query state is exactly 1. A record with wbstate 1
            // and bxstate 0 shows only the wb tag.
            helper.getView(R.id.tv_wb_tag).setVisibility(item.getWbstate() == 1 ? View.VISIBLE : View.GONE);
            helper.getView(R.id.tv_bx_tag).setVisibility(item.getBxstate() == 1 ? View.VISIBLE : View.GONE);

        } else if (item.getState() == 0) {
            // An in-progress row disables and hides the button and registers no click on it. Both
            // tags are hidden because the sub-results are not yet known.
            t.setEnabled(false);
            helper.setVisible(R.id.tv_looked, false);
            helper.setText(R.id.tv_report_state, SpannableHelper.start("正在查询")
                    .color(AppUtils.getColor(R.color.cl_f9840f)).build());
            helper.setText(R.id.tv_illegal_ih, "正在查询,请耐心等待…");
            helper.setVisible(R.id.tv_illegal_ih, true);
            helper.setVisible(R.id.btn_report,false);
            helper.setVisible(R.id.btn_report, false);
            helper.getView(R.id.tv_wb_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_bx_tag).setVisibility(View.GONE);

        } else {
            // Any state other than 1 or 0, such as -1, is treated as failure. The VIN line is
            // hidden and the button becomes a retry.
            t.setEnabled(true);
            helper.setVisible(R.id.tv_looked,false);
            helper.setText(R.id.btn_report, "重新查询").addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_report_state, SpannableHelper.start("查询失败").color(AppUtils.getColor(R.color.text_gray)).build());
            helper.setVisible(R.id.tv_illegal_ih, false);
            helper.setVisible(R.id.btn_report, true);
            // The earlier report is offered only when history is non-null and its ishave is 1.
            if(item.getHistory()!=null&&item.getHistory().getIshave()==1){
                helper.getView(R.id.btn_history_report).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.btn_history_report);
            }else{
                helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
            }
            helper.getView(R.id.tv_wb_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_bx_tag).setVisibility(View.GONE);
        }


    }


}
