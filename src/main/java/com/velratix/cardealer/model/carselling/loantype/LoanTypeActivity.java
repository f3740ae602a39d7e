/*
 * Shows the financing plans for one car. The user picks a term with radio buttons and may type a
 * loan value, and the presenter fetches plans that come back through setAdapter into the list. The
 * car id arrives in the launching intent under the key written by goInto and read by the
 * presenter's init. A term change sends a request at once, but a typed loan value is only sent
 * when the soft keyboard closes. The presenter drives the loading dialog and toasts through the
 * View contract.
 */
package com.velratix.cardealer.model.carselling.loantype;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.LoanTypeAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.LoanType;
import com.velratix.cardealer.utils.KeyboardWatcher;
import com.velratix.cardealer.utils.LimitInputUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import java.util.List;

public class LoanTypeActivity extends BaseActivity<LoanTypePresenter, LoanTypeModel>
        implements LoanTypeContract.View {
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.rly)
    RecyclerView rly;
    private LoanTypeAdapter adapter;
    private LoadingDialog loaddingDialog;
    @BindView(R.id.rgp_loan)
    RadioGroup rgp_loan;
    @BindView(R.id.rbtn_12)
    RadioButton rbtn_12;
    @BindView(R.id.rbtn_24)
    RadioButton rbtn_24;
    @BindView(R.id.rbtn_36)
    RadioButton rbtn_36;
    @BindView(R.id.loan_et)
    EditText loan_et;
    @BindView(R.id.root_lly)
    LinearLayout root_lly;

    @Override
    protected void initPresenter() {
        // The presenter reaches this screen and the model only through these references, so its
        // init, refresh and request calls depend on this having run.
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_loan_type;
    }

    @Override
    protected void initView() {
        actionbarTitle.setText("贷款方案");
    }

    @Override
    protected void initData() {
        // Reads the car id and sends the first request with loan "0" and period "3". Checking the
        // 36 button afterwards fires the change listener only if it is already registered, which
        // would send a second request.
        mPresenter.init(getIntent());
        rbtn_36.setChecked(true);
    }

    @Override
    protected void initListener() {
        // Gives the loan field an upper bound of 99.99 and a lower bound of 0.0, with a prompt
        // asking for a number between 0.01 and 99.99.
        LimitInputUtils.limitInput(loan_et,99.99,0.0,this,"请输入0.01~99.99的数字");

        rgp_loan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("onCheckedChanged","------------>>>"+checkedId);
                // Looks up the newly checked button by id and sends its label. The presenter maps
                // "12期", "24期" or "36期" to period "1", "2" or "3", and sends the loan field too,
                // or "0" when it is blank.
                RadioButton radioButton =findViewById(checkedId);
                mPresenter.onRefreshData(radioButton.getText().toString());
            }
        });

        // Layout changes on the root layout are what the watcher uses to notice the soft keyboard
        // opening and closing.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(root_lly);
        root_lly.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        keyboardWatcher.addSoftKeyboardStateListener(new KeyboardWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                Log.i("keyboard open", "-------->");
            }

            @Override
            public void onSoftKeyboardClosed() {
                Log.i("keyboard close", "-------->");
                // On close, sends the typed loan value with the checked term. With nothing checked
                // the id is -1, findViewById returns null, and the request is skipped. The
                // presenter also skips it when the loan field is blank.
                View radioButton = findViewById(rgp_loan.getCheckedRadioButtonId());
                if(radioButton==null)
                    return;
                mPresenter.requestData(((RadioButton)radioButton).getText().toString().trim());
            }
        });
    }


    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                getMyActivity().finish();
                break;
        }
    }

    @Override
    public void setAdapter(List<LoanType> data) {
        // The first result creates the adapter and layout manager; later results replace the
        // adapter's data, so the list keeps one adapter.
        if(adapter==null){
            adapter = new LoanTypeAdapter(data);
            rly.setLayoutManager(new LinearLayoutManager(this));
            rly.setAdapter(adapter);
        }else
            adapter.setNewData(data);
    }

    @Override
    public void showLoadingDialog() {
        if(activity==null||activity.isFinishing())
            return;
        // At most one dialog at a time: a call while one is showing does nothing, so overlapping
        // requests share it and the first dismissal closes it.
        if(loaddingDialog==null){
            loaddingDialog = new LoadingDialog(activity,"数据加载中，请稍后...");
            loaddingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if(loaddingDialog!=null){
            loaddingDialog.dismiss();
            // Clearing the reference lets the next showLoadingDialog create and show a fresh
            // dialog.
            loaddingDialog=null;
        }
    }

    @Override
    public void showShortToast(String msg,boolean isSuccess) {
        // A blank message shows no toast; the icon marks success or failure.
        if(!StringUtils.isBlank(msg)){
            if(isSuccess)
                ToastUtil.showShort(this,msg, R.mipmap.icon_success);
            else
                ToastUtil.showShort(this,msg, R.mipmap.icon_fail);
        }
    }

    @Override
    public String getLoanData() {
        // Trimmed, so a field holding only spaces counts as blank to the presenter.
        return loan_et.getText().toString().trim();
    }

    public static void goInto(Activity activity,int car_id){
        Intent intent = new Intent(activity,LoanTypeActivity.class);
        // The key must match the one LoanTypePresenter.init reads; if the extra is missing, the
        // car id there becomes -1.
        intent.putExtra("car_id_details",car_id);
        activity.startActivity(intent);
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }
}
