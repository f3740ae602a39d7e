/*
 * Builds an expandable filter list from a flat MultiItemEntity list in which Level0Item heads are
 * followed by their Level1Item children, with each row type mapped to its own layout. Tapping a
 * head expands or collapses its group, with a 400 ms guard against repeat taps, and swaps the
 * head's bottom views and arrow. Tapping a linear or grid child passes its position and groupPos
 * to the ConditionClickListener, then collapses the group at groupPos. The submit type has a
 * layout but no case in convert.
 */
package com.velratix.cardealer.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Level0Item;
import com.velratix.cardealer.entity.Level1Item;

import java.util.List;

public class CarConditionAdpater extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_HEAD_TYILE = 0;
    public static final int TYPE_LINEAR_ITEM = 1;
    public static final int TYPE_GRID_ITEM = 2;
    public static final int TYPE_SUBMIN_ITEM = 3;

    /**
     * Loaded on first use in changeTitleIcon and then reused for every head row.
     */
    private Drawable drop_down, drop_up;
    private ConditionClickListener listener;

    public void setConditionClickListener(ConditionClickListener listener) {
        this.listener = listener;
    }

    public CarConditionAdpater(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_HEAD_TYILE, R.layout.item_expandable_head);
        addItemType(TYPE_LINEAR_ITEM, R.layout.item_expandable_linear);
        addItemType(TYPE_GRID_ITEM, R.layout.item_expandable_grid);
        addItemType(TYPE_SUBMIN_ITEM, R.layout.item_expandable_submit);
    }

    /**
     * Time in milliseconds of the last head tap seen by isFastClick, whether or not that tap was
     * accepted.
     */
    private long lastTime;

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_GRID_ITEM:
                final Level1Item gridItem = (Level1Item) item;
                helper.setText(R.id.change_tv, gridItem.getContent());
                // groupPos is used as an index into the flat data, so it must be the current
                // adapter position of the owning head. If that slot holds anything else, binding
                // stops after the text and the cell gets no visibility update or click listener.
                MultiItemEntity model = mData.get(gridItem.getGroupPos());
                if (!(model instanceof Level0Item)) {
                    return;
                }

                Level0Item lv0 = (Level0Item) model;

                // setVisible makes a hidden cell invisible rather than gone, so it keeps its grid
                // slot; its clicks are ignored below.
                helper.setVisible(R.id.change_tv, gridItem.isShow());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!gridItem.isShow()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onConditionClick(gridItem.getPosition(), gridItem.getGroupPos());
                        }
                        collapse(gridItem.getGroupPos(), true);

                    }
                });
                break;

            case TYPE_HEAD_TYILE:
                final Level0Item lv0_head = (Level0Item) item;
                helper.setText(R.id.head_left_title, lv0_head.getLeftTitle())
                        .setText(R.id.head_right_title, lv0_head.getRightTitle())
                        .setVisible(R.id.bottom_view, !lv0_head.isExpanded())
                        .setVisible(R.id.bottom_view_no_conner, lv0_head.isExpanded());
                changeTitleIcon(lv0_head.isExpanded(), (TextView) helper.getView(R.id.head_right_title));

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }

                        // Read at click time because expanding or collapsing groups above this
                        // head shifts its index after binding.
                        int pos = helper.getAdapterPosition();
                        // The arrow is computed from the state before the toggle below.
                        changeTitleIcon(lv0_head.isExpanded(), (TextView) helper.getView(R.id.head_right_title));
                        if (lv0_head.isExpanded()) {
                            helper.setVisible(R.id.bottom_view, true)
                                    .setVisible(R.id.bottom_view_no_conner, false);
                            collapse(pos);
                        } else {
                            helper.setVisible(R.id.bottom_view, false)
                                    .setVisible(R.id.bottom_view_no_conner, true);
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LINEAR_ITEM:
                final Level1Item lv1 = (Level1Item) item;
                helper.setText(R.id.head_left_title, lv1.getContent())
                        .setText(R.id.head_right_title, lv1.getTabDesc())
                        .setVisible(R.id.bottom_view, lv1.isLast())
                        .setVisible(R.id.bottom_view_no_conner, !lv1.isLast());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConditionClick(lv1.getPosition(), lv1.getGroupPos());
                        }
                        collapse(lv1.getGroupPos(), true);

                    }
                });
                break;

        }
    }


    private void changeTitleIcon(boolean isExpand, TextView textView) {
        if (drop_down == null) {
            drop_down = mContext.getResources().getDrawable(R.mipmap.drop_down);
        }
        if (drop_up == null) {
            drop_up = mContext.getResources().getDrawable(R.mipmap.drop_up);
        }

        Drawable drawable = isExpand ? drop_up : drop_down;
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.setCompoundDrawablePadding(20);
    }

    private boolean isFastClick() {
        // Any tap within 400 ms of the previous one counts as fast, and lastTime is updated either
        // way. With taps at 1000, 1300 and 1650 ms, the second and third are both rejected because
        // each gap is under 400 ms; only a pause longer than 400 ms lets the next tap through.
        if ((System.currentTimeMillis() - lastTime) > 400) {
            lastTime = System.currentTimeMillis();
            return false;
        } else {
            lastTime = System.currentTimeMillis();
            return true;
        }
    }

    // 事件回调
    public interface ConditionClickListener {
        /**
         * groupPos is also the index the adapter collapses after calling this.
         */
        void onConditionClick(int position, int groupPos);
    }


}
