/*
 * Renders one maintenance-record query per row. It fills serial, name, apply time and VIN through
 * SetDataUtils.checkEmptData, then picks the button text, state label and colour from the item's
 * wbstate. Taps on btn_report, and on btn_history_report when an earlier report exists, are
 * registered as child clicks for the hosting screen to handle.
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

public class MaintenanceHistoryAdapter extends BaseListAdapter<ReportInfoEntity.DataBean> {


    /**
     * The list is raw-typed, so the compiler does not check that its elements are
     * ReportInfoEntity.DataBean.
     */
    public MaintenanceHistoryAdapter(List data) {
        super(R.layout.item_maintenance_history, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ReportInfoEntity.DataBean item) {
        helper.setText(R.id.tv_brand_mh, SetDataUtils.checkEmptData(item.getSerial()))
                .setText(R.id.tv_name_and_date_mh, SetDataUtils.checkEmptData(item.getName()) + " | " + SetDataUtils.checkEmptData(item.getApply_time()))
                .setText(R.id.tv_vin_mh, SetDataUtils.checkEmptData(item.getVin()));
        View t = helper.getView(R.id.btn_report);
        // Rows are recycled, so the history button is hidden first and only the failure branch can
        // show it again.
        helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
        // In the success branch, the unread marker tv_looked shows unless islook equals 1.
        if (item.getWbstate() == 1 || item.getWbstate() == 3) {//1、3查询成功，-1查询失败，其余为正在查询
            t.setEnabled(true);
            helper.setText(R.id.btn_report, "查看报告")
                    .addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642)).build())
                    .setVisible(R.id.tv_state, true)
                    .setVisible(R.id.btn_report, true);
            helper.setVisible(R.id.tv_looked, item.getIslook() != 1);
        } else if (item.getWbstate() == -1) {
            t.setEnabled(true);
            helper.setText(R.id.btn_report, "重新查询")
                    .addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_state, SpannableHelper.start("查询失败").color(AppUtils.getColor(R.color.text_gray)).build())
                    .setVisible(R.id.tv_state, true)
                    .setVisible(R.id.btn_report,true);
            // A failed query offers the earlier report only when history is non-null and its
            // ishave is 1.
            if(item.getHistory()!=null&&item.getHistory().getIshave()==1){
                helper.getView(R.id.btn_history_report).setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.btn_history_report);
            }else{
                helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
            }
            helper.setVisible(R.id.tv_looked, false);


        } else {
            // Any other wbstate, such as 0 or 2, counts as in progress. The button is disabled and
            // hidden, and no click listener is added for it.
            t.setEnabled(false);
            helper.setText(R.id.tv_state, SpannableHelper.start("正在查询").color(AppUtils.getColor(R.color.cl_f9840f)).build())
                    .setVisible(R.id.btn_report, false);
            helper.setVisible(R.id.tv_looked, false);

        }


    }
}
