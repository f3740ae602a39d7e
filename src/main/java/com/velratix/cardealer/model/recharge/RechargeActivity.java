/*
 * Runs a checkout screen for recharging or buying a plan. Static factories pack a list, position,
 * plan id, description and amount into the Intent, and initData hands that Intent to the
 * presenter, selects pay type 1 and syncs the confirm button. The amount field's TextWatcher
 * bounds each edit, limits it to two decimals and then notifies the presenter through
 * onSoftKeyboardClosed. The presenter reads input through getPayType, getPayCount and
 * getCheckType, and writes back through setBalance, setGiftDesc, setRechargeEnable, showToast and
 * paySuccess. Outside payment callbacks enter through wxPaySuccess and wxPayFail, which only
 * forward to the presenter.
 */
package com.velratix.cardealer.model.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.listener.NoDoubleClickListener;
import com.velratix.cardealer.widget.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseActivity<RechargePresenter, RechargeModel>
        implements RechargeContract.View {

    @BindView(R.id.actionbar_title)
    TextView title;

    @BindView(R.id.wx_iv)
    ImageView wx_iv;
    @BindView(R.id.zfb_iv)
    ImageView zfb_iv;


    @BindView(R.id.pay_et)
    EditText pay_et;
    @BindView(R.id.balance_tv)
    TextView balance_tv;

    @BindView(R.id.gift_desc)
    TextView gift_desc;

    @BindView(R.id.root)
    View root;

    @BindView(R.id.pay_confirm)
    TextView pay_confirm;

    @BindView(R.id.cb_accept)
    CheckBox cb_accept;

    @BindView(R.id.tv_accept)
    TextView tv_accept;


    /**
     * The cast to Serializable throws ClassCastException at call time if the list's class does not
     * implement Serializable; the extra keys here must match those read when the presenter
     * receives the Intent in initData.
     */
    public static Intent getCallingIntent(Context context,List<ActivityBean> activityBean,String balance){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.putExtra("activityBean", (Serializable)activityBean);
        intent.putExtra("count",balance);
        return intent;
    }

    /**
     * Same as the list variant but also stores the position extra.
     */
    public static Intent getCallingIntent(Context context,List<ActivityBean> activityBean,int position,String balance){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.putExtra("activityBean", (Serializable)activityBean);
        intent.putExtra("position",position);
        intent.putExtra("count",balance);
        return intent;
    }

    /**
     * The price goes under the same "count" key that the list variants use for a balance, and
     * buytype is added as its own extra.
     */
    public static Intent getCallingIntent(Context context,String planid,String des,String price,String buytype){
        Intent intent=new Intent(context,RechargeActivity.class);
        intent.putExtra("planid", planid);
        intent.putExtra("des",des);
        intent.putExtra("count",price);
        intent.putExtra("buytype",buytype);

        return intent;
    }

    /**
     * Builds the same extras as the matching getCallingIntent but starts the activity directly;
     * the raw List type accepts any list, and the cast has the same Serializable requirement.
     */
    public static void goInto(Activity activity, List activityBean, String balance){
        Intent intent=new Intent(activity,RechargeActivity.class);
        intent.putExtra("activityBean", (Serializable)activityBean);
        intent.putExtra("count",balance);
        activity.startActivity(intent);
    }

    public static void goInto(Activity activity, List activityBean, int position, String balance){
        Intent intent=new Intent(activity,RechargeActivity.class);
        intent.putExtra("activityBean", (Serializable)activityBean);
        intent.putExtra("position",position);
        intent.putExtra("count",balance);
        activity.startActivity(intent);
    }

    /**
     * Unlike the five-argument getCallingIntent, this sets no "buytype" extra.
     */
    public static void goInto(Activity activity,String planid,String des,String price){
        Intent intent=new Intent(activity,RechargeActivity.class);
        intent.putExtra("planid", (Serializable) planid);
        intent.putExtra("des",des);
        intent.putExtra("count",price);
        activity.startActivity(intent);
    }


    @Override
    protected void initPresenter() {
        // Gives the presenter this activity as its View together with mModel; the presenter calls
        // below go through this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        title.setText("收银台");
    }

    @Override
    protected void initData() {

        // The presenter reads the Intent first, so any amount it puts into the field through
        // setRechargeEnable is already present when payBtnEnable reads the text two steps later;
        // pay type 1 is the default selection.
        mPresenter.handlerIntent(getIntent());
        switchType(1);
        payBtnEnable();

    }

    /**
     * Bounds for the typed amount; if either is -1 the range checks in onTextChanged are skipped.
     * Example: typing 10001 parses to 10001.0, which exceeds 10000, so the range toast is shown
     * and the field is cleared.
     */
    int max = 10000;
    int min = 0;

    @Override
    protected void initListener() {

        pay_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank field restores the smaller text size, clears the gift text and returns
                // before the presenter is notified.
                if(StringUtils.isBlank(s.toString())){
                    pay_et.setTextSize(17);
                    gift_desc.setText("");
                    return;
                }
                pay_et.setTextSize(28);
                // Commas are removed only for parsing, so "1,000" is checked as 1000 while the
                // field keeps its comma.
                CharSequence text = s.toString().replaceAll(",","");
                if(max!=-1&&min!=-1){
                    //输入的时候只能有一个点
                    if(text.toString().indexOf(".")!=text.toString().lastIndexOf(".")){
                        // A second dot makes indexOf and lastIndexOf differ, e.g. "1.2.3" gives 1
                        // and 3, so the field is cleared and the method returns before parseDouble
                        // sees the text.
                        pay_et.setText("");
                        ToastUtil.showShort("请输入0.01-10000的数字");
                        return;
                    }else{
                        // A lone "." is treated as 0, so it passes the range checks here, although
                        // payBtnEnable still keeps the button disabled for it.
                        double currentMoney = Double.parseDouble(TextUtils.equals(text.toString(), "") || TextUtils.equals(text.toString(), ".") ? "0" : text.toString());
                        // 10000.5 is over the limit and clears the field, while exactly 10000
                        // passes.
                        if (currentMoney > RechargeActivity.this.max) {
                            ToastUtil.showShort("请输入0.01-10000的数字");

                            text.subSequence(0, text.length() - 1);
                            // Calling setText inside the watcher fires it again with empty text,
                            // which takes the blank branch above.
                            pay_et.setText("");
                        } else if (currentMoney < RechargeActivity.this.min) {


                            // With min at 0, only a negative value gets here, and the field is
                            // cleared.
                            text = String.valueOf(min );

                            pay_et.setText("");

                        }
                    }

                    // Reached after both range branches even when they have just cleared the
                    // field, but not after the two-dot case, which returns early.
                    mPresenter.onSoftKeyboardClosed();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including those made by setText and delete in this watcher,
                // so the button state always follows the current text.
                payBtnEnable();
                String str = s.toString();
                if (str == null) {
                    return;
                }
                int index = str.indexOf(".");
                // An index of 0 or less skips text with no dot and text that starts with one, so
                // ".123" is not trimmed.
                if (index <= 0) {
                    return;
                }
                // For "1.234" the index is 1 and 4 - 1 - 1 = 2... rather length 5 gives 5 - 1 - 1
                // = 3 decimals, so delete(4, 5) leaves "1.23"; each delete re-runs this method, so
                // longer pasted fractions are cut one digit per pass.
                if (str.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });



        // The confirm button is not in the @OnClick list; its presses reach handlerPayconfirm only
        // through noDoubleClickListener's filtering.
        pay_confirm.setOnClickListener(noDoubleClickListener);
    }

    private void payBtnEnable() {
        // Enabled for any non-empty text except a lone dot: "" and "." disable the button, while
        // "0" enables it.
        if (getPayCount().length()>0&&!getPayCount().equals(".")) {
            pay_confirm.setEnabled(true);
        }
        else {
            pay_confirm.setEnabled(false);
        }
    }

    /**
     * Time of the last click seen by isFastDoubleClick, updated on every call whether or not the
     * click is accepted.
     */
    private long lastClickTime;



    /**
     * The binding class routes clicks on these ids here through DebouncingOnClickListener;
     * tv_accept toggles the checkbox so that tapping the label acts like tapping the box.
     */
    @OnClick({R.id.tv_accept,R.id.zfb_lly,R.id.wx_lly, R.id.actionbar_back,R.id.xieyi})
    public void viewOnclick(View v) {

        switch (v.getId()) {

            case R.id.actionbar_back:
                finish();
                break;

            case R.id.xieyi:
                mPresenter.handlerXieyi();
                break;

            case R.id.wx_lly:
                switchType(1);
                break;

            case R.id.zfb_lly:
                switchType(2);
                break;
            case R.id.tv_accept:
                cb_accept.setChecked(!cb_accept.isChecked());
                break;

            default:
                break;

        }

    }

    /**
     * Handles only pay_confirm, and any other view given this listener falls into the empty
     * default branch.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.pay_confirm:
                    mPresenter.handlerPayconfirm();
                    break;
                default:
                    break;

            }

        }
    };


    private void switchType(int type) {
        // 1 selects wx_iv and any other value selects zfb_iv, so exactly one image is selected
        // after each call; getPayType reads this selection state back.
        if(type==1){
            wx_iv.setSelected(true);
            zfb_iv.setSelected(false);
        }else{
            wx_iv.setSelected(false);
            zfb_iv.setSelected(true);
        }
    }

    @Override
    public int getPayType() {
        // Returns 1 or 2 according to the selection made by switchType, or 0 if neither image is
        // selected.
        if(wx_iv.isSelected()){
            return 1;
        }else if(zfb_iv.isSelected()){
            return 2;
        }
        return 0;
    }


    @Override
    public String getPayCount() {
        // Returns the trimmed raw field text; the commas stripped for the range check in
        // onTextChanged are still present here.
        return pay_et.getText().toString().trim();
    }


    @Override
    public void showToast(String desc, int icon) {
        ToastUtil.showLong(this, desc, icon);
    }

    @Override
    public void setBalance(String balance) {
        // The balance string is formatted to two decimals by MNumberUtil before the fixed label
        // and suffix are added.
        balance_tv.setText("钱包余额: " + MNumberUtil.format2Decimal(balance) + "币");
    }

    @Override
    public void setGiftDesc(String giftDesc) {
        gift_desc.setText(giftDesc);
    }

    @Override
    public void setRechargeEnable(String text,boolean enable) {
        // setText fires the TextWatcher, so the range check and decimal trim also run on
        // presenter-supplied text; the cursor then moves to the end, and passing false for enable
        // locks the field.
        pay_et.setText(text);
        pay_et.setTextSize(28);
        pay_et.setTextColor(Color.parseColor("#333333"));
        pay_et.setEnabled(enable);
        pay_et.setSelection(text.length());
    }

    @Override
    public void paySuccess() {
        // RESULT_OK is set before finish so that a caller that started this screen for a result
        // receives success.
        RechargeActivity.this.setResult(RESULT_OK);
        RechargeActivity.this.finish();
    }

    @Override
    public boolean getCheckType() {
        return cb_accept.isChecked();
    }

    /**
     * 判断时间间隔
     *
     * @return true:忽略点击事件 false:允许点击事件
     */
    private boolean isFastDoubleClick() {
        // Clicks more than 300 ms apart are allowed. For example, a click at 1000 after one at 800
        // is 200 ms apart and is ignored, but lastClickTime still moves to 1000, so steady taps
        // every 250 ms keep being ignored.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 300) {
            lastClickTime = time;
            return false;
        } else {
            lastClickTime = time;
            return true;
        }
    }

    //接收wx支付回调
    public void  wxPaySuccess(PayResp payResp){
        // Entry point for an outside payment response; the activity does no handling of its own
        // and leaves the PayResp to the presenter.
        mPresenter.wxPaySuccess(payResp);
    }

    public void wxPayFail(){
        mPresenter.wxPayFail();
    }
}
