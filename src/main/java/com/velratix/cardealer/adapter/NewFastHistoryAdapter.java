/*
 * Lists quick-query report records. It sets the report_tv label, text colour and background from
 * each item's state, and hides the unread marker unless the type passed to setType is 3. The name
 * line is dropped when empty, and report_tv gets a child click listener in every state.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.NewFastHistoryEntity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.utils.SetDataUtils;

import java.util.List;

public class NewFastHistoryAdapter extends BaseListAdapter<NewFastHistoryEntity.ReportListBean> {
    /**
     * Stays 0 until setType is called, so the unread marker is hidden on all rows until the type
     * becomes 3. setType itself does not redraw.
     */
    private int mType;

    public NewFastHistoryAdapter(List<NewFastHistoryEntity.ReportListBean> data) {
        super(R.layout.item_fasthistory, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewFastHistoryEntity.ReportListBean item) {
        // A state outside -1, 0 and 1 matches no case. The label stays empty, and colour,
        // background and marker keep whatever the recycled row last had.
        String state = "";
        switch (item.getState()) {
            // -1 查询失败，0 正在查询，1 查询成功
            case -1:
                helper.setVisible(R.id.tv_looked,false);
                helper.setTextColor(R.id.report_tv,AppUtils.getColor(R.color.text_gray));
                helper.setBackgroundRes(R.id.report_tv, 0);
                state = "查询失败";
                break;
            case 0:
                helper.setVisible(R.id.tv_looked,false);
                helper.setTextColor(R.id.report_tv,AppUtils.getColor(R.color.cl_f9840f));
                helper.setBackgroundRes(R.id.report_tv, 0);
                state = "正在查询";
                break;
            case 1:
                helper.setVisible(R.id.tv_looked,item.getIslook()!=1);
                helper.setTextColor(R.id.report_tv,Color.WHITE);
                helper.setBackgroundRes(R.id.report_tv, R.drawable.selector_report_state_bg);
                state = "查看报告";
                break;
        }
        if (mType != 3) {
            // 只有type为3时才显示小红点
            helper.setVisible(R.id.tv_looked,false);
        }

        helper.setText(R.id.model_tv,item.getModel());
        // setGone with false removes the name line from the layout entirely when
        // StringUtils.isEmpty reports the name empty.
        if(StringUtils.isEmpty(item.getName())){
            helper.setGone(R.id.name_tv,false);
        }else{
            helper.setGone(R.id.name_tv,true);
            helper.setText(R.id.name_tv, SetDataUtils.checkEmptData(item.getName()));
        }

        // The click is registered even for failed and in-progress rows, so the handler receives
        // taps in those states too.
        helper.setText(R.id.c_time_tv,item.getC_time())
                .setText(R.id.report_tv, state)
                .addOnClickListener(R.id.report_tv);
    }

    public void setType(int type) {
        this.mType = type;
    }
}
