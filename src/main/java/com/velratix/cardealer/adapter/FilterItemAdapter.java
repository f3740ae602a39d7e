/*
 * Renders the filter dialog's list with two row kinds. Title rows show a FilterDialog.TitleItem's
 * text, and tag rows hold a TagFlowLayout filled by FilterTagAdapter from a FilterDialog.TagItem's
 * list. Every flow layout shares one internal click listener that forwards to whatever listener
 * setTagListener last stored. Because of that, the outside listener can be set or replaced after
 * rows are bound without rebinding them.
 */
package com.velratix.cardealer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.FilterDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FilterItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public FilterItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_filter_title);
        addItemType(TYPE_ITEM, R.layout.item_filter_flow);

        // Built once in the constructor, so each tag row gets the same non-null listener. With no
        // outside listener it returns false for the tag click.
        mTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                if (mOutsideListener != null) {
                    return mOutsideListener.onTagClick(view, position, parent);
                }

                return false;
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                convertTitle(helper, item);
                break;
            case TYPE_ITEM:
                convertTagItem(helper, item);
                break;
            // Unknown item types are drawn as titles, so such items must still be
            // FilterDialog.TitleItem instances, since convertTitle casts them.
            default:
                convertTitle(helper, item);
                break;
        }
    }

    private void convertTitle(BaseViewHolder helper, MultiItemEntity item) {
        FilterDialog.TitleItem entity = (FilterDialog.TitleItem) item;

        helper.setText(R.id.tv_title, entity.text);
    }

    private void convertTagItem(BaseViewHolder helper, MultiItemEntity item) {
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowLayout);
        tagFlowLayout.setOnTagClickListener(mTagClickListener);
        // Limits each tag row to one selected tag at a time.
        tagFlowLayout.setMaxSelectCount(1);

        FilterDialog.TagItem entity = (FilterDialog.TagItem) item;

        // A new FilterTagAdapter is built on each bind, so chips always reflect the entity list's
        // current selection flags.
        tagFlowLayout.setAdapter(new FilterTagAdapter(entity.list));
    }

    private TagFlowLayout.OnTagClickListener mTagClickListener;
    private TagFlowLayout.OnTagClickListener mOutsideListener;

    public void setTagListener(TagFlowLayout.OnTagClickListener listener) {
        mOutsideListener = listener;
    }

}
