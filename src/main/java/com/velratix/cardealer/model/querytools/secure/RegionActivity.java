/*
 * Shows a province list supplied by the caller and returns the chosen entries as Integers. goInto
 * starts the screen for a result, passing the full list and the current selection as Serializable
 * extras. initData reads both back, builds the adapter and applies the selection. Confirm sends
 * the adapter's selection back with result code 111 and finishes, while back finishes without
 * setting a result.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.RegionAdatper;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.ProvinceEntity;
import com.velratix.cardealer.widget.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class RegionActivity extends BaseActivity {

    @BindView(R.id.company_rly)
    RecyclerView company_rly;
    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;
    private List<ProvinceEntity> list;
    private RegionAdatper adatper;
    /**
     * Element type comes from an unchecked cast of the "selectList" extra, so a list of another
     * element type fails only when its elements are used.
     */
    private List<Integer> selectList;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        title.setText("选择碰撞地");
        actionbar_confirm.setVisibility(View.VISIBLE);
        actionbar_confirm.setText("完成");
        company_rly.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null for a missing key, so launching without goInto leaves
        // both lists null.
        list = (List<ProvinceEntity>) getIntent().getSerializableExtra("list");
        selectList = (List<Integer>) getIntent().getSerializableExtra("selectList");
        adatper = new RegionAdatper(list);
        company_rly.setAdapter(adatper);
        adatper.setSelectList(selectList);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm})
    public void viewOnClick(View v){
        switch (v.getId()){
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_confirm:
                clickComple();
                break;
        }
    }

    private void clickComple() {
        final List<Integer> selectList = adatper.getSelectList();
        if (selectList != null && selectList.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("selectList", (Serializable) selectList);
            // The result code is 111, not RESULT_OK, so the caller's result handling has to
            // compare against 111.
            RegionActivity.this.setResult(111,intent);
            finish();
        } else {
            ToastUtil.showShort(RegionActivity.this, "请选择碰撞地", R.mipmap.icon_fail);
        }
    }

    /**
     * The lists are raw types and must be Serializable at runtime, or the casts below throw
     * ClassCastException. operation becomes the request code that comes back in the caller's
     * onActivityResult.
     */
    public static void goInto(Activity activty, int operation, List list,List selectList){
        Intent intent = new Intent(activty, RegionActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("selectList", (Serializable) selectList);
        activty.startActivityForResult(intent,operation);
    }
}
