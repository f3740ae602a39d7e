/*
 * Fills the detail view from the BillList item carried in the intent. It chooses an icon from the
 * item's change type and passes the other fields through as text.
 */
package com.velratix.cardealer.model.billdesc;

import android.content.Intent;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BillList;

public class BillDescPresenter extends BillDescContract.Prensenter {
    @Override
    protected void onStart() {

    }

    @Override
    public void handlerIntent(Intent intent) {
        BillList bill = (BillList) intent.getSerializableExtra("billList");
        int type = bill.getChange_type();
        int icon ;
        // Types 1 to 4 each have their own icon, and any other value, such as 0 or 5, falls back
        // to the launcher icon.
        switch (type){
            case 1:
                icon = R.mipmap.chong_icon;
                break;
            case 2:
                icon = R.mipmap.fu_icon;
                break;
            case 3:
                icon = R.mipmap.tui_icon;
                break;
            case 4:
                icon = R.mipmap.zeng_icon;
                break;
            default:
                icon = R.mipmap.ic_launcher;
                break;
        }
        mView.loadIcon(icon);
        mView.setCreateTime(bill.getC_time());
        mView.setChangeWay(bill.getChange_way());
        mView.setCountDesc(bill.getCount());
        // A blank order id is replaced by "-" before it reaches the view.
        mView.setOrderId(StringUtils.isBlank(bill.getOrderid()) ? "-" : bill.getOrderid());
        mView.setMsg(bill.getMsg());
    }
}
