// Stand-in for BaseRecyclerViewAdapterHelper's listener.OnItemChildClickListener (com.chad.library.adapter.base.listener), written from this app's callers.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added to a RecyclerView with addOnItemTouchListener: a tap on a row child that the adapter gave
 * to BaseViewHolder.addOnClickListener calls onSimpleItemChildClick with that child.
 */
public abstract class OnItemChildClickListener extends TapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, float x, float y) {
        Rect bounds = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            child.getDrawingRect(bounds);
            if (child != holder.itemView) {
                ((ViewGroup) holder.itemView).offsetDescendantRectToMyCoords(child, bounds);
            }
            if (bounds.contains((int) x, (int) y)) {
                onSimpleItemChildClick(adapter, child, position);
                return;
            }
        }
    }
}
