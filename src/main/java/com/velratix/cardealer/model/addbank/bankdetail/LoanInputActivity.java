/*
 * Shows one editable text box, prefilled from the "txt" extra, with its hint and action bar title
 * chosen by an integer "input" code. The edited text goes back to the caller under "result" with
 * RESULT_OK. Callers start it through goInto, which sets both extras and uses
 * startActivityForResult. Leaving through the action bar back view and leaving with the system
 * back key return the result in the same way.
 */
package com.velratix.cardealer.model.addbank.bankdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.utils.LimitInputUtils;

/**
 * 功能：对贷款条件、所需材料、产品说明进行输入
 */
public class LoanInputActivity extends BaseActivity {

    /**
     * Assigned by the generated LoanInputActivity_ViewBinding, which also wires the back click.
     */
    @BindView(R.id.et_text_inputs)
    EditText et_text_inputs;
    @BindView(R.id.actionbar_title)
    TextView actionbar_title;

    @Override
    protected void initView() {
        getContentId();
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_inputs;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        LimitInputUtils.limitEmoji(et_text_inputs);
        String txt = getIntent().getStringExtra("txt");
        et_text_inputs.setText(txt);
        // The default 1 applies when the extra is missing, so the first hint/title pair is shown.
        // Any code other than 1, 2 or 3 leaves the hint and title from the layout unchanged.
        int input = getIntent().getIntExtra("input", 1);
        if (input == 1) {
            et_text_inputs.setHint("请输入申请条件");
            actionbar_title.setText("申请条件");
        } else if (input == 2) {
            et_text_inputs.setHint("请输入所需材料");
            actionbar_title.setText("所需材料");
        } else if (input == 3) {
            et_text_inputs.setHint("请输入产品说明");
            actionbar_title.setText("产品说明");
        }
    }

    /**
     * Sends back whatever the box holds, even if it was not edited. The caller gets RESULT_OK
     * either way.
     */
    @OnClick({R.id.actionbar_back})
    public void viewOnclick(View v) {
        Intent itelt = new Intent();
        itelt.putExtra("result", et_text_inputs.getText().toString());
        setResult(RESULT_OK, itelt);
        finish();
    }

    /**
     * The caller reads "result" in onActivityResult for this requestCode, and input should be 1, 2
     * or 3 to choose the labels.
     */
    public static void goInto(Activity activity, int input, String content, int requestCode) {
        Intent intent = new Intent(activity, LoanInputActivity.class);
        intent.putExtra("input", input);
        intent.putExtra("txt", content);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        Intent itelt = new Intent();
        itelt.putExtra("result", et_text_inputs.getText().toString());
        setResult(RESULT_OK, itelt);
        finish();
    }
}
