/*
 * Lists CarType names grouped by letter. Each row shows a letter header only when its getChar_new
 * value differs from the previous item's, so the data must already be ordered by that letter. The
 * row at selectPosition is drawn highlighted; the caller sets selectPosition and refreshes the
 * list. text_tv is registered as a child click for the owning screen.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarType;

import java.util.List;

public class FirstTypeAdapter extends BaseQuickAdapter<CarType, BaseViewHolder> {

    /**
     * Layout position of the highlighted row; -1 highlights none.
     */
    public int selectPosition = -1;


    public FirstTypeAdapter(List<CarType> data) {
        super(R.layout.item_cartype, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CarType item) {
        helper.setText(R.id.text_tv, item.getName())
                .addOnClickListener(R.id.text_tv);
        int position = helper.getLayoutPosition();
        String letter = item.getChar_new();
        //上一个position
        if (position != 0) {
            // Compares with the previous item in getData(). For letters A, A, B, rows 0 and 2 show
            // "A" and "B", and row 1 gets null, so its header is hidden.
            int perPosition = position - 1;
            CarType preContact = getData().get(perPosition);
            //上一个的首字母
            String perLetter = preContact.getChar_new();
            //如果和上一个的首字母相同，则不显示，否则显示
            letter = TextUtils.equals(letter, perLetter) ? null : letter;
        }
        //设置内容
        helper.setText(R.id.title_tv, letter)
                .setGone(R.id.title_tv, !StringUtils.isEmpty(letter));


        TextView tv = helper.getView(R.id.text_tv);
        // Both branches set the background and text colour, so a recycled row never keeps a
        // highlight from its previous position.
        if (position == selectPosition) {
            helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            tv.setTextColor(Color.parseColor("#ffffff"));

        } else {
            helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            tv.setTextColor(Color.parseColor("#333333"));

        }


    }
}
