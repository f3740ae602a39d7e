/*
 * Backs an ExpandableListView of Child groups in the fast-value screen. Each group row shows a
 * title and a level label and has exactly one child row, which holds a RecyclerView fed by a new
 * ExPandRecycleViewAdapter for that group. Group rows register their indicator ImageView by
 * position, and setIndicatorState uses it to switch the icon and background.
 * expandOrCollapseOnlyOne keeps at most the clicked group open by collapsing all the others before
 * toggling it. Clicks in the inner RecyclerView go to the listener set by setAdapterListener.
 */
package com.velratix.cardealer.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.widget.FullyGridLayoutManager;
import com.velratix.cardealer.widget.FullyLinearLayoutManager;

import java.util.List;

public class FastValueExpandListViewAdapter extends BaseExpandableListAdapter {
    private ExPandRecycleViewAdapter recycleViewAdapter;
    private List<Child> mGroup;
    private Context context;
    /**
     * Group position to the indicator ImageView last bound there; filled in getGroupView and read
     * in setIndicatorState.
     */
    private SparseArray<ImageView> mIndicators;
    private MyAdapterListener adapterListener;


    public FastValueExpandListViewAdapter(List<Child> group, Context context) {
        super();
        mGroup = group;
        this.context = context;
        mIndicators = new SparseArray<>();


    }

    @Override
    public int getGroupCount() {
        return mGroup.size();
    }

    @Override
    public Child getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getChildItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids equal the child position and repeat across groups, which is why hasStableIds
        // is false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewGroupHoldler viewGroupHoldler;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_value_carstauts_group, parent, false);
            viewGroupHoldler = new ViewGroupHoldler(convertView);
            convertView.setTag(viewGroupHoldler);
        } else {
            viewGroupHoldler = (ViewGroupHoldler) convertView.getTag();
        }
        // Registered before the text is bound, so setIndicatorState can find the indicator for any
        // group whose row has been built.
        mIndicators.put(groupPosition, viewGroupHoldler.ivIndicator);
        viewGroupHoldler.tvTitle.setText(mGroup.get(groupPosition).getTitle());
        String leveString = mGroup.get(groupPosition).getLevel();
        // Codes "0" to "4" map to A级 to E级 for every group except the last, which shows its raw
        // level text; unknown codes are shown unchanged too. With four groups, level "1" at
        // position 3 shows "1", not "B级".
        if (groupPosition < mGroup.size() - 1) {
            if (leveString.equalsIgnoreCase("0")) {
                leveString = "A级";
            } else if (leveString.equalsIgnoreCase("1")) {
                leveString = "B级";
            } else if (leveString.equalsIgnoreCase("2")) {
                leveString = "C级";
            } else if (leveString.equalsIgnoreCase("3")) {
                leveString = "D级";
            } else if (leveString.equalsIgnoreCase("4")) {
                leveString = "E级";
            }
        }

        viewGroupHoldler.tvLevel.setText(leveString);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group; that single row lists all of the group's items inside its
        // RecyclerView.
        return 1;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewChildHollder viewChildHollder;
        // Reuses a row only when its stored group position matches. The layout manager depends on
        // the group's type, so rows from other groups are rebuilt.
        if ((convertView != null && (Integer) convertView.getTag(R.id.id_tag_postion) == groupPosition)) {
            viewChildHollder = (ViewChildHollder) convertView.getTag(R.id.id_tag);
        } else {
            convertView = View.inflate(context, R.layout.layout_child, null);
            viewChildHollder = new ViewChildHollder(convertView, mGroup.get(groupPosition).getType());
            convertView.setTag(R.id.id_tag, viewChildHollder);
            convertView.setTag(R.id.id_tag_postion, groupPosition);
        }
        // A fresh inner adapter per bind; the field only holds the last one created.
        recycleViewAdapter = new ExPandRecycleViewAdapter(mGroup.get(groupPosition));
        recycleViewAdapter.setRecyItemOnclikLisener(new ExPandRecycleViewAdapter.myOnclickListener() {
            @Override
            public void recyclOnItemClicklisner(View view) {
                if (adapterListener != null) {
                    // childPosition is always 0 because each group has a single child.
                    adapterListener.adapterListener(view, groupPosition, childPosition);
                }
            }
        });
        viewChildHollder.setAdapter(recycleViewAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public FastValueExpandListViewAdapter setAdapterListener(MyAdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

    /**
     * 点击后的扩展效果
     *
     * @param groupPosition 每组的位置
     * @param listView      展示的listView
     */
    public boolean expandOrCollapseOnlyOne(int groupPosition, ExpandableListView listView) {
        int mGroupCount = getGroupCount();
        boolean isCollapse = true;
        // Collapses every other group that is expanded and ANDs each collapseGroup result into
        // isCollapse. The result stays true only if all of those calls report a change.
        for (int i = 0; i < mGroupCount; i++) {   //i 表示每组的位置
            if (i != groupPosition) {
                if (listView.isGroupExpanded(i)) {
                    isCollapse = isCollapse & listView.collapseGroup(i);
                }
            }
        }

        // Then toggles the clicked group. For example, with groups 0 to 3 and groups 1 and 3 open,
        // clicking 1 collapses 3 and then collapses 1, and clicking 2 collapses 1 and 3 and then
        // expands 2. The return value reflects only the other groups, not this toggle.
        if (listView.isGroupExpanded(groupPosition)) {
            listView.collapseGroup(groupPosition);
        } else {
            listView.expandGroup(groupPosition);
        }
        return isCollapse;
    }

    /**
     * Requires that getGroupView already ran for groupPosition, or the indicator lookup returns
     * null. Expanded rows get the less icon and the bottom-square white background; collapsed rows
     * get the more icon and the fully rounded one.
     */
    public void setIndicatorState(int groupPosition, View view, boolean isExpanded) {
        if (isExpanded) {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_expand_less);
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.shape_white_bottom0_bg));
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.ic_expand_more);
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.shape_white_bg));
        }
    }

    public class ViewGroupHoldler {
        ViewGroup viewGroup;
        ImageView ivIndicator;
        TextView tvTitle;
        TextView tvLevel;

        public ViewGroupHoldler(View view) {
            tvTitle = view.findViewById(R.id.label_multi_goup);
            tvLevel = view.findViewById(R.id.label_level_goup);
            ivIndicator = view.findViewById(R.id.iv_indicator);
            viewGroup = view.findViewById(R.id.ll_viewgroup);
        }
    }

    public class ViewChildHollder {
        private RecyclerView recyclerView;


        /**
         * Type 1 gives a vertical list and type 2 a 4-column grid; other types set no layout
         * manager.
         */
        ViewChildHollder(View view, int type) {
            recyclerView = view.findViewById(R.id.rv);
            switch (type) {
                case 1:
                    recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
                    break;
                case 2:
                    recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 4));
                    break;
                default:
                    break;
            }
        }

        void setAdapter(ExPandRecycleViewAdapter exPandRecycleViewAdapter) {
            recyclerView.setAdapter(exPandRecycleViewAdapter);
        }

    }

    public interface MyAdapterListener {
        void adapterListener(View view, int groupPosition, int childPosition);
    }
}
