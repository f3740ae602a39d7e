/*
 * Supplies rows for a province list in an AdapterView, each showing a province's short and long
 * name. Views are reused through a ViewHolder stored in the row's tag, so findViewById runs only
 * when a row is first inflated.
 */
package com.velratix.cardealer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.Province;

import java.util.List;

public class ProvinceDialogAdapter extends BaseAdapter {

    private final List<Province> data;

    public ProvinceDialogAdapter(List<Province> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a province only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied
            // from any parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_province_text, null);
            mHolder = new ViewHolder();
            mHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_province_root);
            mHolder.shortName = (TextView) convertView.findViewById(R.id.tv_province_one);
            mHolder.longName = (TextView) convertView.findViewById(R.id.tv_province_two);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call, for new and reused rows alike, so a recycled row never keeps
        // the previous province.
        mHolder.shortName.setText(data.get(position).getShortName());
        mHolder.longName.setText(data.get(position).getLongName());
        String shortName = data.get(position).getShortName();
        return convertView;
    }

    class ViewHolder {
        public TextView shortName;
        public TextView longName;
        public LinearLayout llRoot;
    }
}
