/*
 * Fills a history list of VIN queries. Each row shows the VIN, the name with the apply time, a
 * status label, and an action button whose text depends on the query state. Clicks on btn_report
 * are registered as child clicks, so the hosting screen decides what the button does.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarTypeHistoryAdapter extends BaseListAdapter<ReportInfoEntity.DataBean> {
    public CarTypeHistoryAdapter(List<ReportInfoEntity.DataBean> data) {
        super(R.layout.item_car_type_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfoEntity.DataBean item) {
        helper.setText(R.id.tv_vin, item.getVin());
        helper.setText(R.id.tv_name_and_date_mh, item.getName() + " | " + item.getApply_time());
        helper.getView(R.id.btn_history_report).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.btn_report);
        helper.setVisible(R.id.tv_looked, false);
        // State 1 shows the model with a report button, state 4 shows the series with a
        // configuration button, and -1 hides the car type line and offers a new query. Other
        // states set none of these views.
        switch (item.getState()) {
            case 1://查询成功
                helper.setGone(R.id.tv_car_type, true);
                helper.setText(R.id.tv_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642)).build());
                helper.setText(R.id.btn_report, R.string.check_report);
                helper.setText(R.id.tv_car_type, item.getModel());
                break;
            case 4://查询配置
                helper.setGone(R.id.tv_car_type, true);
                helper.setText(R.id.tv_state, SpannableHelper.start("查询成功").color(AppUtils.getColor(R.color.green_09b642)).build());
                helper.setText(R.id.btn_report, R.string.sel_config);
                helper.setText(R.id.tv_car_type, item.getSerial());
                break;
            case -1://查询失败
                helper.setText(R.id.tv_state, SpannableHelper.start("查询失败").color(AppUtils.getColor(R.color.text_gray)).build());
                helper.setText(R.id.btn_report, R.string.re_query);
                helper.setGone(R.id.tv_car_type, false);
                break;

        }
    }

    /**
     * View holder that scales its view through the autolayout library when it is created.
     */
    class CarTypeHolder extends BaseViewHolder {
        public CarTypeHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
        }
    }
}
