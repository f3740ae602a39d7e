/*
 * Shows the child items of one Child group in a RecyclerView, either as list rows with a level
 * label or as grid chips, chosen by the group's type. All rows in one adapter share a layout,
 * because the view type comes from the group and not from the position. Each bound row colours
 * itself by its ChildItem's select flag and stores that item in the view tag under id_tag. Clicks
 * go to an optional view listener and an optional position listener, and either one may be null.
 */
package com.velratix.cardealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;

import java.util.List;

public class ExPandRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for its type; child is read from it once, in the constructor.
     */
    private Child groupChild;
    private List<ChildItem> child;  //也就是groupChild里面的子数据集
    private myOnclickListener recyItemOnclikLisener;

    public ExPandRecycleViewAdapter(Child groupChild) {
        this.groupChild = groupChild;
        this.child = groupChild.getChildItems();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 inflates the list row and type 2 the grid chip in onCreateViewHolder.
        return groupChild.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 have a layout; any other type returns no holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_line_child, parent, false);
            return new LineHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grild_child, parent, false);
            return new GrildHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LineHolder) {
            ((LineHolder) holder).setTvinfo(child.get(position).getInfo());
             // Level codes "0" to "4" become A级 to E级, compared ignoring case; any other value is
             // shown unchanged, so "7" stays "7".
             String level = child.get(position).getLevel();
            if (level.equalsIgnoreCase("0")){
                level="A级";
            }else if (level.equalsIgnoreCase("1")){
                level="B级";
            }else if (level.equalsIgnoreCase("2")){
                level="C级";
            }else if (level.equalsIgnoreCase("3")){
                level="D级";
            }else if (level.equalsIgnoreCase("4")){
                level="E级";
            }

            ((LineHolder) holder).setTvLevel(level);
            // Both colours are resolved from the row's own context, so the info text and the level
            // text switch together on the select flag.
            int selected_level_color=((LineHolder) holder).tvinfo.getContext().getResources().getColor(R.color.text_blue_0294f5);
            int unselected_level_color=((LineHolder) holder).tvinfo.getContext().getResources().getColor(R.color.text_black);
            if (child.get(position).isSelect()) {
                ((LineHolder) holder).tvinfo.setTextColor(selected_level_color);
                ((LineHolder) holder).tvLevel.setTextColor(selected_level_color);
            } else {
                ((LineHolder) holder).tvinfo.setTextColor(unselected_level_color);
                ((LineHolder) holder).tvLevel.setTextColor(unselected_level_color);
            }

            // Only the final row gets the shape_white_top0_bg background; with five children that
            // is position 4.
            if (position == (child.size() - 1)) {
                holder.itemView.setBackground(((LineHolder) holder).tvinfo.getContext().getResources().getDrawable(R.drawable.shape_white_top0_bg));
            }

        } else if (holder instanceof GrildHolder) {
            ((GrildHolder) holder).setTextView(child.get(position).getInfo());
            int selected_corlor=((GrildHolder) holder).textView.getContext().getResources().getColor(R.color.text_blue_0294f5);
            int unselected_corlor=((GrildHolder) holder).textView.getContext().getResources().getColor(R.color.text_black);

            // Selected chips get blue text on the blue corner background, and the others get black
            // text on the gray one.
            if (child.get(position).isSelect()) {
                ((GrildHolder) holder).textView.setTextColor(selected_corlor);
                ((GrildHolder) holder).textView.setBackground(((GrildHolder) holder).textView.getContext().getResources().getDrawable(R.drawable.shape_blue_coner8_bg));
            } else {
                ((GrildHolder) holder).textView.setTextColor(unselected_corlor);
                ((GrildHolder) holder).textView.setBackground(((GrildHolder) holder).textView.getContext().getResources().getDrawable(R.drawable.shape_gray_coner8_bg));

            }
        }

        // The tag lets the view listener recover the clicked ChildItem from the view alone, since
        // that listener receives no position.
        holder.itemView.setTag(R.id.id_tag, child.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (recyItemOnclikLisener != null) {
                    recyItemOnclikLisener.recyclOnItemClicklisner(view);
                }
                // The position passed is the one captured when this row was bound.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return child.size();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ExPandRecycleViewAdapter setRecyItemOnclikLisener(myOnclickListener listener) {
        this.recyItemOnclikLisener = listener;
        return this;
    }

    /**
     * Receives the clicked row view, whose tag under id_tag holds the ChildItem.
     */
    public interface myOnclickListener {
        void recyclOnItemClicklisner(View view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 列表样子的ViewHolder
     */
    static class LineHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so onBindViewHolder can recolour both text views directly.
         */
        TextView tvinfo;
        TextView tvLevel;

        public LineHolder(View view) {
            super(view);
            tvinfo = view.findViewById(R.id.label_multi_child);
            tvLevel = view.findViewById(R.id.iv_level_child);
        }

        public void setTvinfo(String info) {
            tvinfo.setText(info);
        }

        public void setTvLevel(String level) {
            tvLevel.setText(level);
        }
    }

    static class GrildHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        GrildHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_corlor);
        }

        void setTextView(String text) {
            textView.setText(text);
        }
    }

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Same as the one-argument constructor, plus a listener that receives the bound position of
     * each clicked row.
     */
    public ExPandRecycleViewAdapter(Child groupChild, OnItemClickListener onItemClickListener) {
        this.groupChild = groupChild;
        this.child = groupChild.getChildItems();
        this.mOnItemClickListener = onItemClickListener;
    }
}
