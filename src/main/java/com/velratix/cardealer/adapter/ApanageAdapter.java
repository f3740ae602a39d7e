/*
 * Binds one picker list whose rows are years, months, cities or provinces, depending on the type
 * chosen at construction. All four kinds share the item_cartype layout. Each row's text_tv is
 * registered as a child click target. The caller records the picked row by writing the matching
 * public selectPosition field, and convert compares that field with the row's layout position to
 * paint the row blue or white. Only the type 1 list shows title_tv, as a letter header taken from
 * the "p" field of neighbouring items.
 */
package com.velratix.cardealer.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.velratix.cardealer.R;

import java.util.List;

//省辖市
public class ApanageAdapter extends BaseQuickAdapter<Object,BaseViewHolder> {
       private  int type;   //0:年   1:省份  2:月 3:市
       /**
        * Each selection index starts at -1, so no row (rows are at position 0 or more) is
        * highlighted until the caller assigns a position and refreshes the list.
        */
       public int  selectPosition_year=-1;
       public int  selectPosition_month=-1;
       public int  selectPosition_city=-1;
       public int  selectPosition_province=-1;
       private List<Object> data;
    public ApanageAdapter(List<Object> data,int type) {
        super(R.layout.item_cartype, data);
        this.data=data;
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        int layoutPosition = helper.getLayoutPosition();
        if(type==0){
            // Year items become text by string concatenation, so any object works here. Month
            // items below are cast to String and city and province items to JsonObject, so the
            // list contents must match the type.
            helper.setText(R.id.text_tv,item +"年")
                    .setGone(R.id.title_tv,false)
                    .addOnClickListener(R.id.text_tv);
           if(layoutPosition==selectPosition_year){
               helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
           }else{
               helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
           }
        }else if(type==2){
            helper.setText(R.id.text_tv,(String)item +"月")
                    .setGone(R.id.title_tv,false)
                    .addOnClickListener(R.id.text_tv);
            if(layoutPosition==selectPosition_month){
                helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            }else{
                helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            }
        }else if(type==3){
            helper.setText(R.id.text_tv,((JsonObject)item).get("n").getAsString())
                    .setGone(R.id.title_tv,false)
                    .addOnClickListener(R.id.text_tv);
            if(layoutPosition==selectPosition_city){
                helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            }else{
                helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            }

        }else if(type==1){
            JsonObject city=(JsonObject)item;
            helper.setText(R.id.text_tv,city.get("n").getAsString())
                    .addOnClickListener(R.id.text_tv);
            // Takes the first character of "p", so every item needs a non-empty "p". If the
            // previous item's "p" starts with "b" and this one starts with "c", the header "C" is
            // shown; two items both starting with "c" show the header only on the first. The
            // comparison is case-sensitive, so "b" followed by "B" still starts a new header.
            String p_str =city.get("p").getAsString().substring(0,1);
            String title =null;
            if(layoutPosition==0){
                title = p_str.toUpperCase();
            }else{
               JsonObject cityPrev =(JsonObject) getData().get(layoutPosition-1);
                String p_str_pre =cityPrev.get("p").getAsString().substring(0,1);
                if (!TextUtils.equals(p_str_pre, p_str)) {
                    title = p_str.toUpperCase();
                }
            }
            // setGone shows title_tv only when a header letter was produced and otherwise removes
            // it from the layout, since a recycled holder may still carry an old header.
            helper.setGone(R.id.title_tv, title != null)
                    .setText(R.id.title_tv, title == null ? "" : title);
            if(layoutPosition==selectPosition_province){
                helper.getView(R.id.text_tv).setBackgroundResource(R.color.blue_0294F5);
            }else{
                helper.getView(R.id.text_tv).setBackgroundColor(Color.WHITE);
            }
        }
    }
}
