/*
 * Renders violation query history rows. Each row shows the plate and "name | apply time", then
 * branches on getState(). State 1 means the query succeeded, 0 means it is in progress, and any
 * other value means it failed. Each branch sets the report button's text, enabled state and
 * visibility, and registers the child clicks it needs.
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

/**
 * 历史查询 违章
 */
public class IllegalHistoryAdapter extends BaseListAdapter<ReportInfoEntity.DataBean> {


    public IllegalHistoryAdapter(List data) {
        super(R.layout.item_illegal_history, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportInfoEntity.DataBean item) {
        AutoUtils.auto(helper.convertView);

        helper.setText(R.id.tv_car_no_ih, SetDataUtils.checkEmptData(item.getCarNoFirst() + item.getCarNo()))//车牌号
                .setText(R.id.tv_name_and_date_ih, SetDataUtils.checkEmptData(item.getName()) + " | " + SetDataUtils.checkEmptData(item.getApply_time()));//姓名 apply_time

        View btn_report = helper.getView(R.id.btn_report);
        // The history button and looked label are hidden on every bind because rows are recycled;
        // only the failure branch may show the history button again.
        helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
        helper.setVisible(R.id.tv_looked,false);//已查阅
        if (item.getState() == 1) {//查询成功
            btn_report.setEnabled(true);
            //查看记录
            helper.setText(R.id.btn_report, "查看记录")
                    .addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_report_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642)).build());
            helper.setVisible(R.id.tv_illegal_ih,true);
            // With data present, the points and fine are shown in red between black labels.
            // Otherwise the report button is hidden and a gray no-violation message is shown,
            // although its click listener was already added above.
            if (item.getHavdata() == 1) {

                //查看记录
                helper.setVisible(R.id.btn_report, true);
                helper.setText(R.id.tv_illegal_ih,//查询到：text_black
                        SpannableHelper.start("扣分：").color(AppUtils.getColor(R.color.text_black))
                                .next(SetDataUtils.checkEmptData(String.valueOf(item.getPointPenalty()))).color(AppUtils.getColor(R.color.textRed))
                                .next("  ").next("罚款：").color(AppUtils.getColor(R.color.text_black))
                                .next(SetDataUtils.checkEmptData(String.valueOf(item.getFine()))).color(AppUtils.getColor(R.color.textRed))
                                .next("元").color(AppUtils.getColor(R.color.text_black))
                                .build());

            } else {//未查询到
                helper.setVisible(R.id.btn_report, false);
                helper.setText(R.id.tv_illegal_ih, SpannableHelper.start("该车当前没有未处理的违章罚款").color(AppUtils.getColor(R.color.text_gray)).build());
            }
        } else if (item.getState() == 0) {//正在查询
            // While a query runs the button is disabled and hidden, and no click listener is
            // added.
            btn_report.setEnabled(false);

            helper.setText(R.id.tv_report_state, SpannableHelper.start("正在查询").color(AppUtils.getColor(R.color.cl_f9840f)).build());
            helper.setText(R.id.tv_illegal_ih,"正在查询,请耐心等待…");
            //正在查询
            helper.setVisible(R.id.btn_report, false);
            helper.setVisible(R.id.tv_illegal_ih, true);
        } else {//查询失败  重新查询
            btn_report.setEnabled(true);

            helper.setText(R.id.btn_report, "重新查询")
                    .addOnClickListener(R.id.btn_report)
                    .setText(R.id.tv_report_state, SpannableHelper.start("查询失败").color(AppUtils.getColor(R.color.text_gray)).build());
            helper.setVisible(R.id.tv_illegal_ih, false);//查询失败
            helper.setVisible(R.id.btn_report, true);

            // The history button appears only when a history object exists and its getIshave() is
            // 1.
            if (item.getHistory() != null) {//展示历史记录
                if (item.getHistory().getIshave() == 1) {
                    helper.getView(R.id.btn_history_report).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.btn_history_report);
                } else {
                    helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
            }

        }


    }


}
