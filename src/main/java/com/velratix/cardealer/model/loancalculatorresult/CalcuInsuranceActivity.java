/*
 * Shows an editable breakdown of car insurance line items, one SelectView row each, and returns
 * the edited set to the launching screen as a JSON string. The presenter reads the launch intent
 * and pushes each row in through the set…In methods, then reads rows back through the get…In and
 * get…Count methods. Checkbox listeners keep the two derived rows sv_wuguozeren and sv_bujimianpei
 * in step with sv_zheren and sv_sunshi, then ask the presenter to recompute. Some rows open
 * InsuranceDetailActivity for a result, which onActivityResult writes back. The static comeFrom,
 * set by goTo, switches the screen into a read-only mode when it is 2.
 */
package com.velratix.cardealer.model.loancalculatorresult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.InsuranceTatoleItemInfo;
import com.velratix.cardealer.widget.InsuranceDialog;
import com.velratix.cardealer.widget.SelectView;

import java.util.Map;

/**
 * Implements the presenter's view contract, so every row's state lives in the SelectView widgets
 * rather than in separate fields. The only extra state is the picker positions and carValue.
 */
public class CalcuInsuranceActivity extends BaseActivity<InsurancePresenter, InsuranceModel>
        implements InsuranceContract.View {

    @BindView(R.id.actionbar_title)
    TextView actionbar_title;
    @BindView(R.id.sv_jiaoqiangxian)
    SelectView sv_jiaoqiangxian;
    @BindView(R.id.sv_biyaobaoxian)
    SelectView sv_biyaobaoxian;
    @BindView(R.id.sv_shangyebaoxian)
    SelectView sv_shangyebaoxian;
    @BindView(R.id.sv_zheren)
    SelectView sv_zheren;
    @BindView(R.id.sv_sunshi)
    SelectView sv_sunshi;
    @BindView(R.id.sv_bujimianpei)
    SelectView sv_bujimianpei;
    @BindView(R.id.sv_daoqiang)
    SelectView sv_daoqiang;
    @BindView(R.id.sv_bolidandu)
    SelectView sv_bolidandu;
    @BindView(R.id.sv_ziransunshi)
    SelectView sv_ziransunshi;
    @BindView(R.id.sv_cheshenghuaheng)
    SelectView sv_cheshenghuaheng;
    @BindView(R.id.sv_wuguozeren)
    SelectView sv_wuguozeren;
    @BindView(R.id.sv_cheshangrenyuan)
    SelectView sv_cheshangrenyuan;
    /**
     * Container that the sv_shangyebaoxian row expands and collapses; nothing else here changes
     * its visibility.
     */
    @BindView(R.id.rl_disanfang)
    RelativeLayout rl_disanfang;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_insurance;
    }

    @Override
    protected void initView() {
        actionbar_title.setText("保险费");

        // Only the two summary rows, sv_biyaobaoxian and sv_shangyebaoxian, get this title size
        // and the blue count colour.
        sv_biyaobaoxian.setTitleTextsize();
        sv_biyaobaoxian.setCountTextColor(ContextCompat.getColor(this,R.color.text_blue_0294f5));
        sv_shangyebaoxian.setTitleTextsize();
        sv_shangyebaoxian.setCountTextColor(ContextCompat.getColor(this,R.color.text_blue_0294f5));
    }

    @Override
    protected void initData() {
        // This runs before handleIntent, so the compulsory amount the presenter sets while
        // reading the intent replaces this default.
        sv_biyaobaoxian.setCount(950 + "");
        // The presenter parses the launch intent here and pushes values back through setCarValue
        // and the set…In methods below.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Binds this view and mModel to the presenter. Every later mPresenter call relies on this
        // having run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initListener() {

        // Mode 2 comes from the static value written by the last goTo call. In this mode each row
        // gets setNeedButton(false) and arrow source 0, and none of the click or checkbox
        // listeners in the else branch are attached, so nothing here triggers a recalculation or a
        // picker. Only the sv_shangyebaoxian toggle below stays active in both modes.
        if(comeFrom == 2){
            sv_zheren.setNeedButton(false).setSelectArrowSrc(0);
            sv_sunshi.setNeedButton(false).setSelectArrowSrc(0);
            sv_bujimianpei.setNeedButton(false).setSelectArrowSrc(0);
            sv_daoqiang.setNeedButton(false).setSelectArrowSrc(0);
            sv_bolidandu.setNeedButton(false).setSelectArrowSrc(0);
            sv_ziransunshi.setNeedButton(false).setSelectArrowSrc(0);
            sv_cheshenghuaheng.setNeedButton(false).setSelectArrowSrc(0);
            sv_wuguozeren.setNeedButton(false).setSelectArrowSrc(0);
            sv_cheshangrenyuan.setNeedButton(false).setSelectArrowSrc(0);
            sv_jiaoqiangxian.setNeedButton(false).setSelectArrowSrc(0);
        }else {
            // These rows only open an InsuranceDialog showing a fixed title and formula text. They
            // do not change any value.
            sv_sunshi.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    new InsuranceDialog(activity, "车辆损失险", "裸车价*1.2%").show();
                }
            });

            sv_bujimianpei.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    new InsuranceDialog(activity, "不计免赔特约险", "(第三方责任险+车辆损失险)*20%").show();
                }
            });

            sv_wuguozeren.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    new InsuranceDialog(activity, "无过责任险", "第三方责任险*20%").show();
                }
            });

            sv_ziransunshi.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    new InsuranceDialog(activity, "自燃损失险", "裸车价*0.15%").show();
                }
            });

            sv_daoqiang.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    // Dialog text comes from the presenter's map under the keys "key" and "value".
                    // A missing key passes null to the dialog.
                    Map<String,String> map = mPresenter.getDaoQiang();
                    String key = map.get("key");
                    String value = map.get("value");
                    new InsuranceDialog(activity, "全车盗抢险", key, value,COMEFROM).show();
                }
            });

            sv_jiaoqiangxian.setAllOnclickListener(new SelectView.AllOnclickListener() {
                @Override
                public void allOnClick() {
                    // Each picker is started for a result with a fixed type number, the row's
                    // current position and carValue. The reply comes back in onActivityResult
                    // under the matching SELECT_ request code.
                    InsuranceDetailActivity.goTo(activity, 1, jiaoQiangPosition, carValue, SELECT_JIAOQIANG);
                }
            });
            sv_zheren.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    InsuranceDetailActivity.goTo(activity, 5, diSanFangPosition, carValue, SELECT_SANZHE);
                }
            });
            sv_bolidandu.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    InsuranceDetailActivity.goTo(activity, 2, boliPosition, carValue, SELECT_BOLI);
                }
            });

            sv_cheshenghuaheng.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    InsuranceDetailActivity.goTo(activity, 3, cheshenhuahenPosition, carValue, SELECT_CHESHEN);
                }
            });

            sv_cheshangrenyuan.setIvOnClickListener(new SelectView.IvOnClickListener() {
                @Override
                public void ivOnClick() {
                    InsuranceDetailActivity.goTo(activity, 4, chenshangrenyuanPosition, carValue, SELECT_RENYUAN);
                }
            });

            //第三方责任险
            sv_zheren.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking passes 0, so both derived rows drop their share from sv_zheren.
                    // sv_sunshi only counts toward sv_bujimianpei while it is checked. For
                    // example, with sv_zheren at 1000 and sv_sunshi unchecked, checking gives
                    // sv_wuguozeren 200 and sv_bujimianpei 200.
                    if (isChecked) {
                        updateWuguozeren(sv_zheren.getCountNum());
                        updateBujimianpei(sv_zheren.getCountNum(), sv_sunshi.isCheck() ? sv_sunshi.getCountNum() : 0);
                    } else {
                        updateWuguozeren(0);
                        updateBujimianpei(0, sv_sunshi.isCheck() ? sv_sunshi.getCountNum() : 0);
                    }
                    // Called last, after both derived rows and their presenter notifications have
                    // been updated.
                    mPresenter.updateShangye();
                }
            });

            //车辆损失
            sv_sunshi.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Only sv_bujimianpei depends on this row, so sv_wuguozeren is left alone.
                        updateBujimianpei(sv_zheren.isCheck() ? sv_zheren.getCountNum() : 0, sv_sunshi.getCountNum());
                    } else {
                        updateBujimianpei(sv_zheren.isCheck() ? sv_zheren.getCountNum() : 0, 0);
                    }
                    mPresenter.updateShangye();
                }
            });

            //不计免赔
            sv_bujimianpei.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The remaining rows have no dependents, so a toggle only triggers the
                    // presenter's recalculation.
                    mPresenter.updateShangye();
                }
            });

            //全车盗抢
            sv_daoqiang.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });

            //玻璃单独破碎
            sv_bolidandu.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });

            //自燃损失
            sv_ziransunshi.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });

            //车身划痕
            sv_cheshenghuaheng.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });

            //无过责任
            sv_wuguozeren.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });

            //车上人员
            sv_cheshangrenyuan.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mPresenter.updateShangye();
                }
            });
        }

        sv_shangyebaoxian.setAllOnclickListener(new SelectView.AllOnclickListener() {
            @Override
            public void allOnClick() {
                // A visible container counts as expanded. A click collapses it when visible and
                // shows it otherwise, and switches the arrow source between 4 and 3 to match.
                boolean isExpended = rl_disanfang.getVisibility() == View.VISIBLE;
                rl_disanfang.setVisibility(isExpended ? View.GONE : View.VISIBLE);
                sv_shangyebaoxian.setSelectArrowSrc(isExpended ? 4 : 3);
            }
        });
    }

    /**
     * Static, so it outlives any single activity instance. It holds whatever type the most recent
     * goTo passed, and initListener and the set…In methods read it.
     */
    private static int comeFrom = 0;
    /**
     * Launch entry point. comeFrom is written before startActivityForResult, so the new instance
     * sees this call's type. The caller receives the edited JSON under "jsonStr" with requestCode.
     */
    public static void goTo(Activity activity,int type,String jsonStr,int carValue,int requestCode){
        comeFrom = type;
        Intent intent = new Intent(activity, CalcuInsuranceActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("jsonStr",jsonStr);
        intent.putExtra("carValue",carValue);
        activity.startActivityForResult(intent,requestCode);
    }

    @OnClick({R.id.actionbar_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                // Routes through the presenter, which builds the result JSON, instead of finishing
                // directly.
                mPresenter.finishAndBack();
                break;
        }
    }

    /**
     * Preselected indexes passed to InsuranceDetailActivity. Each is replaced by the "position"
     * extra a picker returns, or by set…In outside mode 2, and -1 is stored when a reply has no
     * position.
     */
    private int jiaoQiangPosition = 0;//交强险的下标
    private int diSanFangPosition = 3;//第三方的下标
    private int boliPosition = 0;//玻璃单独破碎的下标
    private int cheshenhuahenPosition = 2;//车身划痕的下标
    private int chenshangrenyuanPosition = 3;//车上人员下标
    private int daoqiangPosition = -1;//盗抢险的下标
    /**
     * Default vehicle value passed to the pickers until the presenter calls setCarValue.
     */
    private int carValue = 157000;

    /**
     * Request codes for startActivityForResult. Each one selects the matching case in
     * onActivityResult.
     */
    private final int SELECT_JIAOQIANG = 1001;
    private final int SELECT_BOLI = 1002;
    private final int SELECT_CHESHEN = 1003;
    private final int SELECT_RENYUAN = 1004;
    private final int SELECT_SANZHE = 1005;
    private final int SELECT_DAOQIANG = 1006;

    /**
     * Fixed value passed as the last argument of the sv_daoqiang dialog.
     */
    private static final int COMEFROM = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave every row unchanged. Each handled case stores the
        // position, shows the returned count string and forwards the same string to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_JIAOQIANG:
                    jiaoQiangPosition = data.getIntExtra("position", -1);
                    String count = data.getStringExtra("count");
                    sv_jiaoqiangxian.setCount(count);
                    // sv_biyaobaoxian is given the same value as sv_jiaoqiangxian, just as
                    // setJiaoQiangIn does. This overwrites the 950 default from initData.
                    sv_biyaobaoxian.setCount(count);//必要保险等于交强险
                    mPresenter.jiaoQiangChange(count);
                    break;
                case SELECT_BOLI:
                    boliPosition = data.getIntExtra("position", -1);
                    String boli = data.getStringExtra("count");
                    sv_bolidandu.setCount(boli);
                    mPresenter.boLiDanDuChange(boli);
                    break;
                case SELECT_CHESHEN:
                    cheshenhuahenPosition = data.getIntExtra("position", -1);
                    String cheshen = data.getStringExtra("count");
                    sv_cheshenghuaheng.setCount(cheshen);
                    mPresenter.cheShenHuaHenChange(cheshen);
                    break;
                case SELECT_RENYUAN:
                    chenshangrenyuanPosition = data.getIntExtra("position", -1);
                    String renyuan = data.getStringExtra("count");
                    sv_cheshangrenyuan.setCount(renyuan);
                    mPresenter.cheShangRenYuanChange(renyuan);
                    break;
                case SELECT_SANZHE:
                    diSanFangPosition = data.getIntExtra("position", -1);
                    String sanzhe = data.getStringExtra("count");
                    sv_zheren.setCount(sanzhe);
                    mPresenter.diSanFangChange(sanzhe);

                    //联动
                    updateWuguozeren(sv_zheren.isCheck() ? sv_zheren.getCountNum() : 0);
                    // A new sv_zheren amount has to flow into both derived rows. Unchecked sources
                    // count as 0, as in the checkbox listeners.
                    updateBujimianpei(sv_zheren.isCheck() ? sv_zheren.getCountNum() : 0, sv_sunshi.isCheck() ? sv_sunshi.getCountNum() : 0);
                    break;
                case SELECT_DAOQIANG:
                    daoqiangPosition = data.getIntExtra("position", -1);
                    String daoqiang = data.getStringExtra("count");
                    sv_daoqiang.setCount(daoqiang);
                    mPresenter.daoQiangChange(daoqiang);
                    break;
            }
        }
    }

    /**
     * Called by the presenter while it handles the intent. It only changes what later picker
     * launches receive.
     */
    @Override
    public void setCarValue(int carValue) {
        this.carValue = carValue;
    }

    //交强险
    @Override
    public void setJiaoQiangIn(InsuranceTatoleItemInfo info) {
        // Pushes the same count into both rows so the compulsory summary matches. Unlike the other
        // set…In methods, there is no mode-2 branch here.
        sv_jiaoqiangxian.setCount(info.getCount() + "");
        sv_biyaobaoxian.setCount(info.getCount() + "");//必要保险等于交强险
        jiaoQiangPosition = info.getPosition();
    }

    @Override
    public InsuranceTatoleItemInfo getJiaoQiangIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_jiaoqiangxian.getCountNum());
        info.setChecked(sv_jiaoqiangxian.isCheck());
        info.setPosition(jiaoQiangPosition);
        return info;
    }


    //第三方
    @Override
    public void setDiSanFangIn(InsuranceTatoleItemInfo info) {
        // In mode 2 an unchecked row is hidden instead of shown unticked, and the stored position
        // is kept. In either mode the count is still written.
        if(comeFrom == 2){
            sv_zheren.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_zheren.setCheck(info.isChecked());
            diSanFangPosition = info.getPosition();
        }
        // Setting the count does not by itself refresh sv_wuguozeren or sv_bujimianpei. Only the
        // checkbox listener and onActivityResult do that.
        sv_zheren.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getDiSanFangIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setPosition(diSanFangPosition);
        info.setChecked(sv_zheren.isCheck());
        info.setCount(sv_zheren.getCountNum());
        return info;
    }

    @Override
    public int getDiSanFangCount() {
        // Unchecked rows count as 0, so the presenter's totals only include ticked items. Every
        // get…Count method below follows the same rule.
        return sv_zheren.isCheck() ? sv_zheren.getCountNum() : 0;
    }


    //车辆损失险
    @Override
    public void setCheliangSunshiIn(InsuranceTatoleItemInfo info) {
        // Same mode-2 hide-or-tick rule as setDiSanFangIn. This row keeps no position, so there is
        // none to adopt.
        if(comeFrom == 2){
            sv_sunshi.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_sunshi.setCheck(info.isChecked());
        }
        sv_sunshi.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getCheliangSunshiIn() {
        // No position is recorded for this row, unlike rows that have a picker.
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_sunshi.getCountNum());
        info.setChecked(sv_sunshi.isCheck());
        return info;
    }

    @Override
    public int getCheliangSunshiCount() {
        return sv_sunshi.isCheck() ? sv_sunshi.getCountNum() : 0;
    }

    //不计免赔
    @Override
    public void setBuJiMianPeiIn(InsuranceTatoleItemInfo info) {
        if(comeFrom == 2){
            sv_bujimianpei.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_bujimianpei.setCheck(info.isChecked());
        }
        sv_bujimianpei.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getBuJiMianPeiIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_bujimianpei.getCountNum());
        info.setChecked(sv_bujimianpei.isCheck());
        return info;
    }

    @Override
    public int getBuJiMianPeiCount() {
        return sv_bujimianpei.isCheck() ? sv_bujimianpei.getCountNum() : 0;
    }



    //盗抢险
    @Override
    public void setQuanCheDaoQiangIn(InsuranceTatoleItemInfo info) {
        // Mode 2 hides the row when unchecked. Otherwise the checkbox and daoqiangPosition are
        // taken from info.
        if(comeFrom == 2){
            sv_daoqiang.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_daoqiang.setCheck(info.isChecked());
            daoqiangPosition = info.getPosition();
        }
        sv_daoqiang.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getQuanCheDaoQiangIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_daoqiang.getCountNum());
        info.setChecked(sv_daoqiang.isCheck());
        info.setPosition(daoqiangPosition);
        return info;
    }

    @Override
    public int getQuanCheDaoQiangCount() {
        return sv_daoqiang.isCheck() ? sv_daoqiang.getCountNum() : 0;
    }

    //玻璃单独破碎
    @Override
    public void setBoLiDanDuIn(InsuranceTatoleItemInfo info) {
        // Same pattern as the other picker rows: position is taken from info only outside mode 2.
        if(comeFrom == 2){
            sv_bolidandu.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_bolidandu.setCheck(info.isChecked());
            boliPosition = info.getPosition();
        }
        sv_bolidandu.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getBoLiDanDuIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_bolidandu.getCountNum());
        info.setChecked(sv_bolidandu.isCheck());
        info.setPosition(boliPosition);
        return info;
    }

    @Override
    public int getBoLiDanDuCount() {
        return sv_bolidandu.isCheck() ? sv_bolidandu.getCountNum() : 0;
    }

    //自燃损失险
    @Override
    public void setZiRanSunShiIn(InsuranceTatoleItemInfo info) {
        if(comeFrom == 2){
            sv_ziransunshi.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_ziransunshi.setCheck(info.isChecked());
        }
        sv_ziransunshi.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getZiRanSunShiIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_ziransunshi.getCountNum());
        info.setChecked(sv_ziransunshi.isCheck());
        return info;
    }

    @Override
    public int getZiRanSunShiCount() {
        return sv_ziransunshi.isCheck() ? sv_ziransunshi.getCountNum() : 0;
    }


    //车身划痕险
    @Override
    public void setCheShenHuahengIn(InsuranceTatoleItemInfo info) {
        if(comeFrom == 2){
            sv_cheshenghuaheng.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_cheshenghuaheng.setCheck(info.isChecked());
            cheshenhuahenPosition = info.getPosition();
        }
        sv_cheshenghuaheng.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getCheShenHuahengIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_cheshenghuaheng.getCountNum());
        info.setChecked(sv_cheshenghuaheng.isCheck());
        info.setPosition(cheshenhuahenPosition);
        return info;
    }

    @Override
    public int getCheShenHuahengCount() {
        return sv_cheshenghuaheng.isCheck() ? sv_cheshenghuaheng.getCountNum() : 0;
    }

    //无过责任险
    @Override
    public void setWuGuoZeRenIn(InsuranceTatoleItemInfo info) {
        if(comeFrom == 2){
            sv_wuguozeren.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_wuguozeren.setCheck(info.isChecked());
        }
        sv_wuguozeren.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getWuGuoZeRenIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_wuguozeren.getCountNum());
        info.setChecked(sv_wuguozeren.isCheck());
        return info;
    }

    @Override
    public int getWuGuoZeRenCount() {
        return sv_wuguozeren.isCheck() ? sv_wuguozeren.getCountNum() : 0;
    }

    //车上人员险
    @Override
    public void setCheShangRenYuanIn(InsuranceTatoleItemInfo info) {
        if(comeFrom == 2){
            sv_cheshangrenyuan.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        }else {
            sv_cheshangrenyuan.setCheck(info.isChecked());
            chenshangrenyuanPosition = info.getPosition();
        }
        sv_cheshangrenyuan.setCount(info.getCount() + "");
    }

    @Override
    public InsuranceTatoleItemInfo getCheShangRenYuanIn() {
        InsuranceTatoleItemInfo info = new InsuranceTatoleItemInfo();
        info.setCount(sv_cheshangrenyuan.getCountNum());
        info.setChecked(sv_cheshangrenyuan.isCheck());
        info.setPosition(chenshangrenyuanPosition);
        return info;
    }

    @Override
    public int getCheShangRenYuanCount() {
        return sv_cheshangrenyuan.isCheck() ? sv_cheshangrenyuan.getCountNum() : 0;
    }

    //商业保险
    @Override
    public void setShangYeIn(String str) {
        // These two summary rows have no checkbox handling and just show the string the presenter
        // computes.
        sv_shangyebaoxian.setCount(str);
    }

    @Override
    public String getShangYeIn() {
        return sv_shangyebaoxian.getCount();
    }

    //必要保险
    @Override
    public void setBiyaoIn(String str) {
        sv_biyaobaoxian.setCount(str);
    }

    @Override
    public String getBiYaoIn() {
        return sv_biyaobaoxian.getCount();
    }

    //退出
    @Override
    public void finishAndBack(String jsonStr) {
        // setResult is called before finish so the launching activity's onActivityResult receives
        // RESULT_OK and the "jsonStr" extra.
        Intent intent = new Intent();
        intent.putExtra("jsonStr",jsonStr);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The presenter is asked first so the result can be set before super.onBackPressed closes
        // the screen.
        mPresenter.finishAndBack();
        super.onBackPressed();
    }

    void updateBujimianpei(int disanfang,int cheliangsunshi) {
        // Takes 20% of the sum and rounds half up by adding 0.5 before the int cast. For example,
        // (1003 + 0) * 0.2 = 200.6, plus 0.5 gives 201.1, so 201 is shown. The count string the
        // row stores is then forwarded to the presenter.
        sv_bujimianpei.setCount((int) ((disanfang  + cheliangsunshi) * 0.2 + 0.5) + "");
        mPresenter.buJiMianPeiChange(sv_bujimianpei.getCount());
    }

    void updateWuguozeren(int disanfang) {
        // Same half-up rounding on 20% of a single amount. For example, 1002 * 0.2 = 200.4, plus
        // 0.5 gives 200.9, so 200 is shown. 0 gives 0.
        sv_wuguozeren.setCount((int) (disanfang  * 0.2 + 0.5) + "");
        mPresenter.wuGuoZeRenChange(sv_wuguozeren.getCount());
    }
}
