/*
 * Shows expandable groups of car-condition options, lets the user pick one level per group, and
 * leaves loading and submission to a presenter. initData passes the launch Intent to the
 * presenter, then asks it for the option list and the price. Those results return through
 * setAdatper and setPrice. The level getters read the current choices back from the adapter by
 * fixed group index 0 to 6. Group 5 is the exception: its value is kept in the color field. The
 * confirm button calls the presenter's onConfirm.
 */
package com.velratix.cardealer.model.condition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ExpandListViewAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import java.util.List;

public class ConditionActivity extends BaseActivity<ConditionPresenter,ConditionModel> implements ConditionContract.View{



    @BindView(R.id.actionbar_title)
    TextView title;

    @BindView(R.id.el)
    ExpandableListView expandableListView;

    @BindView(R.id.tv_condition_confirm)
    TextView tvConfirm;

    /**
     * Created on the first showLoadding and reused after that.
     */
    private LoadingDialog loaddingDialog;

    private ExpandListViewAdapter adapter;

    /**
     * Set only when an item in group 5 is picked, and holds that item's level while the group
     * itself shows the item's info. Null until then.
     */
    private String color;

    /**
     * Packs six strings as extras under their own names; initData later hands this Intent to the
     * presenter.
     */
    public static void goInto(Activity activity,String fullName,String modelid,String miles,
                              String firstregtime,String areaid,String city){
        Intent intent = new Intent(activity, ConditionActivity.class);
        intent.putExtra("fullName",fullName);
        intent.putExtra("modelid",modelid);
        intent.putExtra("miles",miles);
        intent.putExtra("firstregtime",firstregtime);
        intent.putExtra("areaid",areaid);
        intent.putExtra("city",city);
        activity.startActivity(intent);
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ConditionActivity.class);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_condition_expand;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        title.setText("车况选择");
        //去除前面显示的小箭头
        expandableListView.setGroupIndicator(null);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The extras go to the presenter first, then the option list and the price are requested.
        // Each result arrives later through setAdatper or setPrice.
        mPresenter.initData(getIntent());
        mPresenter.getPreciseEnum();
        mPresenter.getPrice();
    }

    @OnClick({R.id.actionbar_back,R.id.tv_condition_confirm})
    public void viewOnclick(View view){
        switch (view.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.tv_condition_confirm:
                mPresenter.onConfirm();
                break;
        }
    }

    @Override
    public void showLoadding() {
        // Skips showing while the activity is finishing, because the window the dialog would
        // attach to is going away.
        if(getMyActivity().isFinishing()){
            return;
        }
        if (loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(getMyActivity(), "加载中...");
        }
        loaddingDialog.show();
    }

    @Override
    public void dimissLoadding() {
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
        // its window.
        dimissLoadding();
        super.onDestroy();
    }

    @Override
    public void setAdatper(final List<Child> datas) {
        // Every call replaces any earlier adapter, and the getters below read whichever adapter is
        // current.
        adapter = new ExpandListViewAdapter(datas,getApplicationContext());
        expandableListView.setAdapter(adapter);
        adapter.setAdapterListener(new ExpandListViewAdapter.MyAdapterListener() {
            @Override
            public void adapterListener(View view, int groupPosition, int childPosition) {
                // Only views tagged with a ChildItem under R.id.id_tag count as selections; other
                // taps do nothing.
                Object tag = view.getTag(R.id.id_tag);
                if (tag instanceof ChildItem) {
                    ChildItem item=(ChildItem) tag;
                    //颜色组：组内显示 info，颜色值单独记录
                    if (groupPosition==5){
                        datas.get(groupPosition).setLevel(item.getInfo());
                        color = item.getLevel();
                    }else{
                        datas.get(groupPosition).setLevel(item.getLevel());
                    }
                    // All children of the group are cleared before the tapped one is set, so each
                    // group has at most one selected item.
                    for (ChildItem child:datas.get(groupPosition).getChildItems()){
                        child.setSelect(false);
                    }
                    item.setSelect(true);
                    adapter.notifyDataSetChanged();
                    adapter.expandOnlyOne(groupPosition,expandableListView);
                }
            }
        });
    }
    /**
     * 获取外观的车况级别
     */
    @Override
    public String getAppearance() {
        // These adapter-based getters need setAdatper to have run, since adapter is null before
        // that. A group with no pick returns whatever level its Child started with.
        return adapter.getGroup(0).getLevel();
    }

    /**
     * 内饰的车况级别
     */
    @Override
    public String getInterAppearance() {
        return adapter.getGroup(1).getLevel();
    }
    /**
     * 电器的车况级别
     */
    @Override
    public String getEquipment() {
        return adapter.getGroup(2).getLevel();
    }
    /**
     * 发动机舱的车况级别
     */
    @Override
    public String getEngine() {
        return adapter.getGroup(3).getLevel();
    }
    /**
     * 事故得车况级别
     */
    @Override
    public String getAccident() {
        return adapter.getGroup(4).getLevel();
    }
    /**
     * 颜色得车况级别
     */
    @Override
    public String getCorlor() {
        // Reads the field set by the click handler, not the adapter, so it stays null until a
        // colour item is picked.
        return color;
    }
    /**
     * 所有者的车况级别
     */
    @Override
    public String getOwners() {
        return adapter.getGroup(6).getLevel();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(ConditionActivity.this, msg, R.mipmap.icon_fail);
    }

    @Override
    public void setPrice(String price, String name) {
        // name is appended to the format string right after %s. For example, price "10" and name
        // "元" give 查询（10元/次）.
        tvConfirm.setText(String.format("查询（%s"+name+"/次）",price));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public List<Child> getData() {
        return null;
    }
}
