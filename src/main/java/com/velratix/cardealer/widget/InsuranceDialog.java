/*
 * Shows a centered, non-cancel-on-outside dialog in one of two modes, picked by the constructor
 * used. Mode 1 shows a title and free text. Mode 2 shows a title and two value fields, jiaGe and
 * feiYong. onCreate sets the layout, binds the views, then runs initView to size the window and
 * hide the other mode's section, and initData to fill the text. The confirm button closes the
 * dialog.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratix.cardealer.R;

public class InsuranceDialog extends Dialog {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_insurance_jiaGe)
    TextView tv_insurance_jiaGe;
    @BindView(R.id.tv_insurance_feiYong)
    TextView tv_insurance_feiYong;
    @BindView(R.id.ll_insurance_daoQiang)
    ViewGroup ll_insurance_daoQiang;
    private String title;
    private Activity context;
    /**
     * Mode switch read by initView and initData: 1 (the default, kept by the three-argument
     * constructor) means text mode, 2 means the jiaGe/feiYong mode.
     */
    private int type = 1;
    private String content;
    private String jiaGe;
    private String feiYong;

    public InsuranceDialog(Activity context, String title, String content) {
        super(context, R.style.UrgentDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public InsuranceDialog(Activity context, String title, String jiaGe, String feiYong, int type) {
        super(context, R.style.UrgentDialog);
        this.context = context;
        this.title = title;
        this.jiaGe = jiaGe;
        this.feiYong = feiYong;
        // The five-argument constructor always puts the dialog in mode 2.
        this.type = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insunrance);
        setCanceledOnTouchOutside(false);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content; before this the view fields are null.
        ButterKnife.bind(this);
        title_tv.setText(title);
        initView();
        initData();
    }

    private void initView() {
        WindowManager wm = context.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is 85% of the display width, for example 1080 px gives 918 px; the computed height
        // is not used.
        lp.width = (int) (width * 0.85);
        getWindow().setGravity(Gravity.CENTER);

        // Each mode hides the section it does not fill: ll_insurance_daoQiang in mode 1,
        // tv_content in mode 2.
        if (type == 1) {
            ll_insurance_daoQiang.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
    }

    private void initData() {
        if (type == 1) {
            title_tv.setText(title);
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
            tv_insurance_feiYong.setText(feiYong);
            tv_insurance_jiaGe.setText(jiaGe);
        }

    }

    @OnClick({R.id.confirm})
    public void viewOnclick(View view) {
        if (view.getId() == R.id.confirm) {
            dismiss();
        }
    }

    /**
     * Null or empty input is ignored and the current text is kept. Views are bound only in
     * onCreate, so call this after the dialog is shown.
     */
    public void setTextStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        tv_content.setText(str);
    }

    public void setTitleStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        title_tv.setText(str);
    }

}
