/*
 * Shows the loan programs for one car and lets the user switch between the 12, 24 and 36 month
 * terms. goInto puts the car id into the Intent, initData hands it to the presenter and starts the
 * first query, and the presenter answers through showLoan and showLoanProgram. The period buttons
 * go through onPeriodChange to the presenter, which redraws from data it already holds. A detail
 * click passes the shown loan text and the row position back to the presenter for navigation.
 */
package com.velratix.cardealer.model.loanprogram;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.LoanProgramAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LoanProgram;
import com.velratix.cardealer.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：贷款方案界面
 */
public class LoanProgramActivity extends BaseActivity<LoanProgramPresenter, LoanProgramModel> implements LoanProgramContract.View {
    /**
     * Intent key written by goInto and read in initData; if the extra is absent, the car id
     * becomes -1.
     */
    private static final String EXTRA_CAR_ID = "EXTRA_CAR_ID";

    @BindView(R.id.actionbar_title)
    TextView tvTitle;

    @BindView(R.id.recycler_loan_program)
    RecyclerView recyclerView;

    @BindView(R.id.loan_program_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.tv_loan)
    TextView tvLoan;

    private LoanProgramAdapter adapter;


    @Override
    protected void initView() {
        tvTitle.setText(R.string.loan_program);

        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only when the presenter calls
        // showLoanProgram.
        adapter = new LoanProgramAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        ((RadioButton)findViewById(R.id.btn_period_36)).setChecked(true);
    }

    @Override
    protected void initData() {
        // The car id has to reach the presenter before firstQueryProgram, because the query reads
        // it.
        mPresenter.setCarId(getIntent().getIntExtra(EXTRA_CAR_ID,-1));
        mPresenter.firstQueryProgram();
    }

    @Override
    protected void initListener() {
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_program_detail:
                        statistics("app_loan_detail");

                        // The presenter uses the row position as an index into the list for the
                        // currently selected period, so it only lines up while the shown list is
                        // that same list.
                        mPresenter.goToProgramDetail(tvLoan.getText().toString(),position);
                        break;
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_program;
    }

    @OnClick(R.id.actionbar_back)
    public void back(){
        supportFinishAfterTransition();
    }

    @OnCheckedChanged({R.id.btn_period_12, R.id.btn_period_24, R.id.btn_period_36})
    public void onPeriodChange(CompoundButton view, boolean isChanged) {
        // The callback also fires when a button becomes unchecked; only the button that became
        // checked should change the period.
        if(!isChanged){
            return;
        }
        switch (view.getId()) {
            // The codes 1, 2 and 3 are the ones the presenter's switches map to the 12, 24 and 36
            // month lists.
            case R.id.btn_period_12:
                mPresenter.changeLoanPeriod(1);
                break;
            case R.id.btn_period_24:
                mPresenter.changeLoanPeriod(2);
                break;
            case R.id.btn_period_36:
                mPresenter.changeLoanPeriod(3);
                break;
        }
    }

    @Override
    public void showLoan(String loan) {
        tvLoan.setText(loan);
    }

    @Override
    public void showLoanProgram(List<LoanProgram> loanProgramList) {
        adapter.setNewData(loanProgramList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 跳转到贷款界面
     * @param activity 上下文
     * @param carId 车辆id
     */
    public static void goInto(Activity activity,int carId){
        Intent intent = new Intent(activity,LoanProgramActivity.class);
        intent.putExtra(EXTRA_CAR_ID,carId);
        activity.startActivity(intent);
    }
}
