/*
 * Lets the user pick one price tier of one insurance type and returns the pick to the screen that
 * opened it. goTo starts the screen for a result, passing a type, a preselected row and the car
 * price. initData turns the type into a list of label and amount rows, either fixed or derived
 * from the car price, marks the preselected row and wires row taps. The field position is shared
 * by initData, the tap handler and finishAndBack, which sends the chosen row's index and amount
 * back.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.InsuranceDetailAdataper;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.InsuranceInfo;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailActivity extends BaseActivity {
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    @BindView(R.id.recy_insurance)
    RecyclerView recy_insurance;
    @BindView(R.id.tv_name_insurance)
    TextView tv_name_insurance;

    /**
     * Rows for the current type. A row's index here equals its adapter position and is the value
     * sent back as position.
     */
    private List<InsuranceInfo> infos = new ArrayList<>();
    /**
     * Index of the selected row in infos, or -1 when nothing is selected. finishAndBack reads it
     * to decide whether to return a result.
     */
    private int position;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_insurance_detail;
    }

    @Override
    protected void initView() {
        // Generic title. initData replaces it for types 1 to 6, so any other type keeps this title
        // and shows an empty list.
        actionbar_title.setText("保险费");
    }

    @Override
    protected void initListener() {}

    @Override
    protected void initData() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // -1 means no preselection. Any other value must be a valid index into the list built for
        // the same type, or infos.get below fails.
        position = intent.getIntExtra("position", -1);
        // Only type 2 uses carValue. With the default 0, both of its rows come out as 0.
        int carValue = intent.getIntExtra("carValue", 0);
        // Cleared first so a second run of initData rebuilds the list instead of appending to it.
        infos.clear();
        switch (type) {
            case 1:
                actionbar_title.setText("交强险");
                tv_name_insurance.setText("座位数");
                infos.add(new InsuranceInfo("6座及以下", "950"));
                infos.add(new InsuranceInfo("6座以上", "1100"));
                break;
            case 2:
                actionbar_title.setText("玻璃单独破碎险");
                tv_name_insurance.setText("车辆性质");
                // The car value is multiplied by a rate and rounded half up by adding 0.5 before
                // the int cast. A carValue of 200000 gives (int)300.5 = 300 here and 500 for the
                // next row.
                infos.add(new InsuranceInfo("国产", (int) (carValue * 0.0015 + 0.5) + ""));
                infos.add(new InsuranceInfo("进口", (int) (carValue * 0.0025 + 0.5) + ""));
                break;
            case 3:
                actionbar_title.setText("车身划痕险");
                tv_name_insurance.setText("赔付金额");
                infos.add(new InsuranceInfo("2000", "400"));
                infos.add(new InsuranceInfo("5000", "570"));
                infos.add(new InsuranceInfo("10000", "760"));
                infos.add(new InsuranceInfo("20000", "1140"));
                break;
            case 4:
                tv_name_insurance.setText("座位数");
                actionbar_title.setText("车上人员责任险");
                infos.add(new InsuranceInfo("2座", "100"));
                infos.add(new InsuranceInfo("3座", "150"));
                infos.add(new InsuranceInfo("4座", "200"));
                infos.add(new InsuranceInfo("5座", "250"));
                infos.add(new InsuranceInfo("6座", "300"));
                infos.add(new InsuranceInfo("7座", "350"));
                infos.add(new InsuranceInfo("8座", "400"));
                break;
            case 5:
                actionbar_title.setText("第三方责任险");
                tv_name_insurance.setText("赔付金额");
                infos.add(new InsuranceInfo("5W", "801"));
                infos.add(new InsuranceInfo("10W", "971"));
                infos.add(new InsuranceInfo("20W", "1120"));
                infos.add(new InsuranceInfo("50W", "1293"));
                infos.add(new InsuranceInfo("100W", "1412"));
                break;
            case 6:
                actionbar_title.setText("全车盗抢险");
                tv_name_insurance.setText("车辆价格");
                infos.add(new InsuranceInfo("[0，10W)", "1830"));
                infos.add(new InsuranceInfo("[10-15W)", "2565"));
                infos.add(new InsuranceInfo("[15-20W)", "3300"));
                infos.add(new InsuranceInfo("[20-25W)", "4035"));
                infos.add(new InsuranceInfo("[25-30W)", "4770"));
                infos.add(new InsuranceInfo("[30-35W)", "5505"));
                infos.add(new InsuranceInfo("[35-40W)", "6240"));
                infos.add(new InsuranceInfo("40W及以上", "7710"));
                break;
            default:
                break;
        }
        // Marks the incoming choice so the list opens with that row selected.
        if (-1 != position) {
            infos.get(position).setSelect(true);
        }
        InsuranceDetailAdataper adataper = new InsuranceDetailAdataper(0, infos);
        // A tap moves the single selection to the tapped row and closes the screen with it at
        // once.
        adataper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own position parameter shadows the field, so the field is reached
                // through InsuranceDetailActivity.this. Clearing the old row keeps at most one row
                // selected.
                if (InsuranceDetailActivity.this.position != -1) {
                    infos.get(InsuranceDetailActivity.this.position).setSelect(false);
                }
                infos.get(position).setSelect(true);
                InsuranceDetailActivity.this.position = position;
                adapter.notifyDataSetChanged();
                finishAndBack();
            }
        });
        recy_insurance.setLayoutManager(new LinearLayoutManager(this));
        recy_insurance.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recy_insurance.setAdapter(adataper);
    }

    /**
     * Back also goes through finishAndBack, so leaving this way still returns a preselected row
     * with RESULT_OK.
     */
    @OnClick({R.id.actionbar_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finishAndBack();
                break;
            default:
                break;
        }
    }

    private void finishAndBack() {
        Intent intent = new Intent();
        // With no selection the activity ends without setResult, so the caller gets the default
        // cancelled result and no extras.
        if (position == -1) {
            finish();
            return;
        }
        intent.putExtra("position", position);
        // The amount comes from the chosen row as built for this type, e.g. 1293 for row 3 of type
        // 5.
        intent.putExtra("count", infos.get(position).getCount());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The caller receives position and count in onActivityResult under requestCode. Pass -1 as
     * position for no preselection.
     */
    public static void goTo(Activity activity, int type, int position, int carValue, int requestCode) {
        Intent intent = new Intent(activity, InsuranceDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("carValue", carValue);
        activity.startActivityForResult(intent, requestCode);
    }
}
