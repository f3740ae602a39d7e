/*
 * Shows one account-log entry as a detail page and only displays what it is given. The presenter
 * reads the BillList item from the launching intent, picks the icon itself, and pushes each value
 * through the setter methods here. The activity supplies the layout, the title and the back
 * button.
 */
package com.velratix.cardealer.model.billdesc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.BillList;

public class BillDescActivity extends BaseActivity<BillDescPresenter, BillDescModel>
        implements BillDescContract.View {
    @BindView(R.id.actionbar_title)
    TextView title;                 //标题
    @BindView(R.id.icon_iv)
    ImageView icon_iv;             //图标
    @BindView(R.id.c_time)
    TextView c_time_tv;             //时间
    @BindView(R.id.change_way)
    TextView change_way_tv;         //方式
    @BindView(R.id.count_tv)
    TextView count_tv;              //数量
    @BindView(R.id.orderid_tv)
    TextView orderid_tv;            //订单号
    @BindView(R.id.yewu_tv)
    TextView yewu_tv;              //业务类型
    @BindView(R.id.msg_tv)
    TextView msg_tv;                //备注


    @Override
    protected Integer getContentId() {
        return R.layout.activity_billdesc;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        title.setText("账单明细");
    }

    @Override
    protected void initData() {
        // The presenter reads the item that goInto placed in the intent.
        mPresenter.handlerIntent(getIntent());
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.actionbar_back)
    public void viewOnclick(View v){
        switch (v.getId()){
            case R.id.actionbar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadIcon(int ico) {
        icon_iv.setImageResource(ico);
    }

    @Override
    public void setCreateTime(String time) {
        c_time_tv.setText(time);
    }

    @Override
    public void setChangeWay(String way) {
        change_way_tv.setText(way);
        yewu_tv.setText(way);               //设置同样的
    }

    @Override
    public void setMsg(String msg) {
        msg_tv.setText(msg);
    }

    @Override
    public void setCountDesc(String count) {
        count_tv.setText(count);
    }

    @Override
    public void setOrderId(String order_id) {
        // Receives "-" from the presenter when the entry has no order id.
        orderid_tv.setText(order_id);
    }

    /**
     * The item travels as an intent extra under the key billList, which BillDescPresenter reads
     * back with getSerializableExtra, so the key must match in both places.
     */
    public static void goInto(Activity act, BillList billList){
        Intent intent = new Intent(act,BillDescActivity.class);
        intent.putExtra("billList",billList);
        act.startActivity(intent);
    }
}
