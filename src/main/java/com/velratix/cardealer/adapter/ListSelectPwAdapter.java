/*
 * Binds ListSelectPw entries: the title goes into tv_text and the entry's isSelect() becomes that
 * view's selected state.
 */
package com.velratix.cardealer.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.widget.pop.ListSelectPw;

import java.util.List;

public class ListSelectPwAdapter extends BaseListAdapter<ListSelectPw.ISelectEntity> {

    public ListSelectPwAdapter(List<ListSelectPw.ISelectEntity> data) {
        super(R.layout.item_pw_list_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListSelectPw.ISelectEntity item) {
        helper.setText(R.id.tv_text,item.getTitle());
        // Selected state is written on every bind so recycled views do not keep a previous row's
        // selection.
        helper.getView(R.id.tv_text).setSelected(item.isSelect());
    }
}
