/*
 * Shows a list of loan base options and returns the chosen one to the calling screen as an
 * activity result. A caller starts it with goInto, passing carType and position extras, and
 * initData hands that intent to the presenter. The presenter loads the list, then calls setAdapter
 * and setClickPosition so the position passed in is marked. A tapped row goes through onItemClick
 * to the presenter, which calls setClickPosition, setClickResult and finishAndBack in that order,
 * so the result intent carries the index and name stored just before.
 */
package com.velratix.cardealer.model.addbank.bankdetail.loanbase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.LoanBaseAdatper;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LoanBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class LoanBaseActivity extends BaseActivity<LoanBasePresenter, LoanBaseModel> implements LoanBaseContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.recy)
    RecyclerView recy;

    private LoanBaseAdatper adatper;
    /**
     * datas is the one list the adapter holds; setAdapter refills it in place so the adapter built
     * on the first load keeps reading the current rows.
     */
    private List<LoanBaseInfo> datas = new ArrayList<>();
    /**
     * result and position are what finishAndBack sends back: result stays null until a row is
     * tapped, and position stays 0 until setClickPosition runs.
     */
    private String result;
    private int position;

    /**
     * The list gets a vertical LinearLayoutManager here; the adapter itself is attached later, in
     * setAdapter, once data arrives.
     */
    @Override
    protected void initView() {
        actionbar_title.setText("贷款基数");
        recy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loanbase;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initData() {
        mPresenter.handleIntent(getIntent());
    }

    @OnClick({R.id.actionbar_back})
    public void viewOnclick(View v) {
        if (v.getId() == R.id.actionbar_back) {
            finish();
        }
        finishAndBack();
    }

    @Override
    public void finishAndBack() {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("position", position);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * carType and position go in as int extras, which the presenter reads back with defaults of 1
     * and 0; requestCode comes back to the caller with the result.
     */
    public static void goInto(Activity activity, int carType, int posiont, int requestCode) {
        Intent intent = new Intent(activity, LoanBaseActivity.class);
        intent.putExtra("carType", carType);
        intent.putExtra("position", posiont);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tapped view and its index go to the presenter, which reads the row's data from
        // the view's tag.
        mPresenter.onItemClick(view, position);
    }

    @Override
    public void setAdapter(List<LoanBaseInfo> lists) {
        datas.clear();
        datas.addAll(lists);
        // The adapter and its click listener are created only on the first load; later loads just
        // notify it that the data changed.
        if (null == adatper) {
            adatper = new LoanBaseAdatper(R.layout.item_loan_base, datas);
            recy.setAdapter(adatper);
            adatper.setOnItemClickListener(this);
        } else{
            adatper.notifyDataSetChanged();
        }
    }

    @Override
    public void setClickPosition(int position) {
        this.position=position;
        // position must be a valid index into datas, or get throws IndexOutOfBoundsException; an
        // index taken from the intent is not checked against the list size.
        datas.get(position).setCheck(true);
        adatper.notifyDataSetChanged();
    }

    @Override
    public void setClickResult(String result) {
        this.result = result;
    }

}
