/*
 * Binds the car, bank and user management lists with one adapter, picking each row's layout from
 * SettingManager.state: 1 for cars, 2 for banks, 3 for users. Edit, delete and default buttons are
 * only registered as child click targets here, so their actions run in the adapter's child click
 * listener. Bank rows render the 12, 24 and 36 period rates as HTML through htmlText and hide any
 * rate that isShow rejects.
 */
package com.velratix.cardealer.adapter;

import android.text.Html;
import android.util.Log;
import android.widget.CheckBox;

import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.SettingManager;
import com.velratix.cardealer.utils.DoubleUtil;

import java.util.List;

public class CarManagerAdapter extends BaseQuickAdapter<SettingManager, BaseViewHolder> {

    public CarManagerAdapter(List<SettingManager> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<SettingManager>() {
            @Override
            protected int getItemType(SettingManager bean) {
                // The state value is used directly as the view type, so it must be one of the
                // three registered types.
                return bean.state;
            }
        });
        getMultiTypeDelegate().registerItemType(1, R.layout.item_carmanager)
                .registerItemType(2, R.layout.item_bankmanager)
                .registerItemType(3, R.layout.item_usermanager);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingManager item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.company_name, item.getCompany_name())
                        .setText(R.id.itype, item.getItype())
                        .setText(R.id.address, item.getAddress())
                        .setText(R.id._name, item.get_name())
                        .setText(R.id.username, item.getUsername())
                        .addOnClickListener(R.id.modify_car).addOnClickListener(R.id.delete_car);
                break;
            case 2:   //银行
                // The delete button is visible only when isdefault is 0.
                helper.setText(R.id._name, item.get_name())
                        .setText(R.id.company, item.getCompany())
                        .setText(R.id.rate12, Html.fromHtml(htmlText("12期", item.getRate12())))
                        .setText(R.id.rate24, Html.fromHtml(htmlText("24期", item.getRate24())))
                        .setText(R.id.rate36, Html.fromHtml(htmlText("36期", item.getRate36())))
                        .setText(R.id.h_rate, "首付比例" + item.getFirstPay() + " %")
                        .setText(R.id._limit, "最高限额" + item.get_limit() + "万")
                        .addOnClickListener(R.id.modify_bank)
                        .addOnClickListener(R.id.delete_bank)
                        .setVisible(R.id.delete_bank, item.getIsdefault() == 0)
                        .addOnClickListener(R.id.isdefault_bank)
                        .setVisible(R.id.rate12, isShow(item.getRate12()))
                        .setVisible(R.id.rate24, isShow(item.getRate24()))
                        .setVisible(R.id.rate36, isShow(item.getRate36()))
                ;
                CheckBox isDefaultChb = helper.getView(R.id.isdefault_bank);
                isDefaultChb.setChecked(item.getIsdefault() == 1);
                // Label and clickability depend on the row being first in the list, not on
                // isdefault: the first row always gets the first label and cannot be tapped, while
                // the checked state still comes from isdefault.
                isDefaultChb.setText(helper.getLayoutPosition() == 0 ? "首显方案" : "设为首显");
                isDefaultChb.setClickable(helper.getLayoutPosition() == 0 ? false : true);
                break;
            case 3:    //用户管理
                helper.setText(R.id._name, item.get_name())
                        .setText(R.id.username, item.getUsername())
                        .setVisible(R.id.isadmin, item.getIsadmin() == 1)      //管理员标识
                        .addOnClickListener(R.id.delete_user).addOnClickListener(R.id.modify_user);
                break; }
    }

    /**
     * Blank text hides the rate; otherwise the text is parsed, so "0" hides it, "4.5" shows it,
     * and non-numeric text throws NumberFormatException.
     */
    private boolean isShow(String rote){
        if(StringUtils.isBlank(rote)){
            return false;
        }else {
            return Double.parseDouble(rote)>0?true:false;
        }
    }

    /**
     * For example, htmlText("12期", "4.5") gives the label followed by a grey font tag holding a
     * tab, "4.5" and " %". Html.fromHtml then draws the label in the default colour and the rate
     * in grey.
     */
    private String htmlText(String text1,String text2){
        String temp = "%s <font color=\"#999999\">%s";
        String tmp = "\t"+text2 + " %";
        return String.format(temp, text1, tmp);
    }

    /**
     * null, "0" and empty input give an empty string, and "." is replaced by "0". Any other text
     * is parsed and passed with 100.0 to DoubleUtil.mul, and the result is logged and returned as
     * text.
     */
    private String showMaxLoanRateStr(String maxLoanRate) {
        if (maxLoanRate == null || maxLoanRate.equals("0") || maxLoanRate.length() == 0) {
            return "";
        }
        if(maxLoanRate.equals("") || maxLoanRate.equals(".")){
            maxLoanRate = "0";
        }
        Double dou = Double.parseDouble(maxLoanRate);
        Double temp = DoubleUtil.mul(dou, 100.0);
        Log.e("最高可贷比例",""+temp);
        return  temp+ "";
    }


}
