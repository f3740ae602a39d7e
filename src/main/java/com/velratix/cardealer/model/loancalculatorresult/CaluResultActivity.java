/*
 * Shows the result of a loan calculation. The JSON string passed in the jsonStr intent extra is
 * parsed into a LoanResultInfo, and its values are written into the bound text views. The BindView
 * fields are filled by CaluResultActivity_ViewBinding, so they must stay non-private and can be
 * used only after binding. When the result carries a nested JSON list of extra items, that list is
 * shown in a RecyclerView whose row taps open CalcuInsuranceActivity.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.CalcuResultAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.IsLoanInfo;
import com.velratix.cardealer.entity.LoanResultInfo;
import com.velratix.cardealer.utils.JsonUtils;
import com.velratix.cardealer.widget.FullyLinearLayoutManager;
import com.velratix.cardealer.widget.InsuranceDialog;

public class CaluResultActivity extends BaseActivity {

    @BindView(R.id.actionbar_back)
    TextView actionbar_back;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    /**
     * Created only when the nested extra-items JSON parses; stays null otherwise.
     */
    private CalcuResultAdapter adapter;
    @BindView(R.id.iv_question_result)
    ImageView iv_question_result;
    @BindView(R.id.layout_weikuanbili_result)
    RelativeLayout layout_weikuan;
    @BindView(R.id.recy_other_detail)
    RecyclerView recy_other_detail;
    @BindView(R.id.rl_qitaxinagmu)
    ViewGroup rl_qitaxinagmu;
    @BindView(R.id.space_weikuanbili)
    View space_weikuan;
    @BindView(R.id.tv_luoCheJiaGe_result)
    TextView tv_luoCheJiaGe_result;
    @BindView(R.id.tv_nianLiLv_result)
    TextView tv_nianLiLv_result;
    @BindView(R.id.tv_qiShu_result)
    TextView tv_qiShu_result;
    @BindView(R.id.tv_qiTaXiangMu_result)
    TextView tv_qiTaXiangMu_result;
    @BindView(R.id.tv_rongZiE_result)
    TextView tv_rongZiE_result;
    @BindView(R.id.tv_shouFuBili_result)
    TextView tv_shouFuBili_result;
    @BindView(R.id.tv_shouFu_result)
    TextView tv_shouFu_result;
    @BindView(R.id.tv_title2_result)
    TextView tv_title2_result;
    @BindView(R.id.tv_weiKuanBiLi_result)
    TextView tv_weiKuanBiLi_result;
    @BindView(R.id.tv_weiKuan_result)
    TextView tv_weiKuan_result;
    @BindView(R.id.tv_yueGong_result)
    TextView tv_yueGong_result;

    @Override
    protected void initView() {

        this.actionbar_title.setText("贷款明细");
        // A RecyclerView lays out nothing without a layout manager, so the adapter set in
        // bindData2View depends on this line.
        this.recy_other_detail.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_result;
    }

    @Override
    protected void initData() {

        // A missing extra, an empty string and a null result from json2Object all return early,
        // leaving the layout's default texts on screen.
        String stringExtra = getIntent().getStringExtra("jsonStr");
        if (TextUtils.isEmpty(stringExtra)) {
            return;
        }
        LoanResultInfo loanResultInfo = JsonUtils.json2Object(stringExtra, LoanResultInfo.class);
        if (loanResultInfo == null) {
            return;
        }
        bindData2View(loanResultInfo);
    }

    private void bindData2View(final LoanResultInfo loanResultInfo) {

        // Most values are shown as the strings the object returns; only the financed amount, the
        // term title and the final payment get extra text around them.
        this.tv_shouFu_result.setText(loanResultInfo.getShouFuKuan());
        this.tv_yueGong_result.setText(loanResultInfo.getYueGong());
        this.tv_rongZiE_result.setText("融资额:" + loanResultInfo.getRongZie() + "元");
        this.tv_title2_result.setText("月供(" + loanResultInfo.getFenQiShu() + "期)");
        // A null weiKuan hides this label with INVISIBLE, so it keeps its space, while the block
        // below hides the ratio row and its spacer with GONE, so they take no space.
        if (loanResultInfo.getWeiKuan() != null) {
            this.tv_weiKuan_result.setText("尾款" + loanResultInfo.getWeiKuan() + "元");
            this.tv_weiKuan_result.setVisibility(View.VISIBLE);
        } else {
            this.tv_weiKuan_result.setVisibility(View.INVISIBLE);
        }
        this.tv_luoCheJiaGe_result.setText(loanResultInfo.getLuoCheJia());
        this.tv_nianLiLv_result.setText(loanResultInfo.getNianLiLv());
        if (loanResultInfo.getWeiKuan() != null) {
            this.tv_weiKuanBiLi_result.setText(loanResultInfo.getWeiKuanBili());
            this.layout_weikuan.setVisibility(View.VISIBLE);
            this.space_weikuan.setVisibility(View.VISIBLE);
        } else {
            this.layout_weikuan.setVisibility(View.GONE);
            this.space_weikuan.setVisibility(View.GONE);
        }
        this.tv_shouFuBili_result.setText(loanResultInfo.getShouFuBiLi());
        this.tv_qiShu_result.setText(loanResultInfo.getFenQiShu());
        // An empty or null value hides both the section and its summary. A non-empty value is
        // itself JSON and is parsed into IsLoanInfo; its toString fills the summary and its item
        // list feeds the adapter. If that parse gives null, the section keeps its layout
        // visibility and no adapter is set.
        String qiTaXiangMu = loanResultInfo.getQiTaXiangMu();
        if (TextUtils.isEmpty(qiTaXiangMu)) {
            this.rl_qitaxinagmu.setVisibility(View.GONE);
            this.tv_qiTaXiangMu_result.setVisibility(View.GONE);
        } else {
            IsLoanInfo isLoanInfo = JsonUtils.json2Object(qiTaXiangMu, IsLoanInfo.class);
            if (isLoanInfo != null) {
                this.tv_qiTaXiangMu_result.setText(isLoanInfo.toString());
                this.adapter = new CalcuResultAdapter(R.layout.item_insurance_result_detail, isLoanInfo.getItemInfos());
                this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Every row opens the same screen whatever the position i, passing baoXian
                        // and the parsed luoCheJia. luoCheJia must be a plain integer string such
                        // as 150000, because Integer.parseInt throws NumberFormatException on
                        // anything else, such as 150000.00.
                        CalcuInsuranceActivity.goTo(CaluResultActivity.this.activity, 2, loanResultInfo.getBaoXian(), Integer.parseInt(loanResultInfo.getLuoCheJia()),
                                1000);
                    }
                });
                // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between
                // stacked rows.
                this.recy_other_detail.addItemDecoration(new DividerItemDecoration(this, 1));
                this.recy_other_detail.setAdapter(this.adapter);
            }
        }
    }

    @Override
    protected void initListener() {

        this.iv_question_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a dialog with a fixed title and message on each tap; nothing from the
                // result data goes into it.
                new InsuranceDialog(CaluResultActivity.this.activity, "提示", "首付款=（裸车价+加融项）*首付比例+非加融项").show();
            }
        });
        this.actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaluResultActivity.this.finish();
            }
        });
    }

    /**
     * Starts the screen with str under the jsonStr key, which initData reads back, so both keys
     * must match.
     */
    public static void goTo(Activity activity, String str) {

        Intent intent = new Intent(activity, CaluResultActivity.class);
        intent.putExtra("jsonStr", str);
        activity.startActivity(intent);
    }
}
