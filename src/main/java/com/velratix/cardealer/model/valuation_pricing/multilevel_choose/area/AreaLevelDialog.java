/*
 * Drop-down dialog that lists LocationBean items for one level of the area chooser, passing its
 * scale, anchor view, data and listeners straight to AbsLevelDialog.
 */
package com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.dialog.AbsLevelDialog;

import java.util.List;

public class AreaLevelDialog extends AbsLevelDialog<LocationBean> {

    public AreaLevelDialog(Activity context,
            float scale,
            View dropDown,
            List<LocationBean> data,
            DialogInterface.OnDismissListener listener,
            BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context, scale, dropDown, data, listener, onItemClickListener);
    }


    /**
     * Rows use AreaListAdapter, so the highlight shown in the dialog follows each bean's
     * isSelected flag.
     */
    @Override
    protected BaseListAdapter<LocationBean> initAdapter(List<LocationBean> data) {
        return new AreaListAdapter(data);
    }
}
