/*
 * Lists regions by name and lets the user tick up to three of them. Taps on a row's title reach an
 * item-child click listener added when the adapter attaches to a RecyclerView. That listener
 * toggles the tapped position in selectorList, and convert shows a check mark for every position
 * in that list.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionAdatper extends BaseQuickAdapter<ProvinceEntity, BaseViewHolder> {
    public RegionAdatper(List<ProvinceEntity> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceEntity item) {
        helper.setText(R.id.title, item.n).addOnClickListener(R.id.title);
        // The position is found with indexOf on the current data, so the check mark follows the
        // item's place in the list.
        int position = getData().indexOf(item);
        if (selectorList.contains(position)) {
            helper.setVisible(R.id.gou_iv, true);
        } else {
            helper.setVisible(R.id.gou_iv, false);
        }
    }

    /**
     * Holds adapter positions, not entities; it is public and returned as is by getSelectList, so
     * callers share this same list.
     */
    public ArrayList<Integer> selectorList = new ArrayList<>();

    /**
     * Copies the given positions rather than keeping the caller's list; null clears the selection.
     */
    public void setSelectList(List<Integer> selectList) {
        selectorList.clear();
        if (selectList != null) {
            selectorList.addAll(selectList);
        }
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectList() {
        return selectorList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectorList.contains(position)) {
                        // The index is looked up first because ArrayList.remove(int) removes by
                        // index. For example, with [5, 2], tapping position 2 finds index 1 and
                        // leaves [5].
                        int index = selectorList.indexOf(Integer.valueOf(position));
                        selectorList.remove(index);
                    } else if (selectorList.size() < 3) {
                        selectorList.add(Integer.valueOf(position));
                    } else {
                        ToastUtil.showShort(AppManager.currentActivity(), "最多选择3个地区", R.mipmap.icon_fail);
                    }

                    // A full refresh redraws the check mark on every row.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
