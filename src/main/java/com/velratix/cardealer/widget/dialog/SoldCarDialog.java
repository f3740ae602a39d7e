/*
 * Collects an optional amount for a car being marked sold and hands the typed text to an
 * OnResultListener. initView inflates the layout, binds mEtCount and attaches a watcher that
 * reshapes the text on each edit, while setMore wires the two bottom buttons. The right button
 * checks that a non-empty entry parses and lies between 0 and 999.99, then dismisses and reports
 * the raw string.
 */
package com.velratix.cardealer.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.privalio.gz.common.function.Factor;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;

/**
 * 功能 : 已出售车辆之车辆 dialog
 */
public class SoldCarDialog extends CommonDialog {

    @BindView(R.id.et_count)
    EditText mEtCount;
    /**
     * May be null, in which case the confirm handler just closes the dialog.
     */
    private final OnResultListener mListener;

    public SoldCarDialog(Context context, FragmentManager manager, OnResultListener listener) {
        super(context, manager);
        mListener = listener;
    }

    @Override
    protected View initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sale_car, null);
        // Binding must come before addTextChangedListener, because mEtCount is only assigned by
        // this call.
        ButterKnife.bind(this, view);
        mEtCount.addTextChangedListener(new TextWatcher() {
            Factor factor = new Factor();

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reruns the Factor chain over the current text on every change and writes the
                // result back into mEtCount through setTextAndSelection.
                factor.start(mEtCount.getText())
                        .notStartOfZero().notStartOfDot()
                        .maxDouble(999.99).limitTheDecimal(2).setTextAndSelection(mEtCount);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        setRightBtnText("确认");
        setLeftBtnText("取消出售");
        // The left button only dismisses and never calls the listener.
        setOnLeftConfirmListener(view -> dismiss());
        setOnRightConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = mEtCount.getText().toString();
                // An empty field skips the range check, so the listener receives an empty string.
                if (!StringUtils.isEmpty(str)) {
                    try {
                        // For example "12.5" passes, while "1000" shows the toast and keeps the
                        // dialog open.
                        if (Double.valueOf(str) < 0 || Double.valueOf(str) > 999.99) {
                            Toast.makeText(AppUtils.getApp(), "请输入0-999.99之间的金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        // Input such as "." that Double cannot parse lands here and is handled
                        // like an out-of-range amount.
                        e.printStackTrace();
                        Toast.makeText(AppUtils.getApp(), "请输入0-999.99之间的金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Closes before calling back, so the listener runs after the dialog is gone.
                dismiss();
                if (mListener != null) {
                    mListener.onResult(str);
                }
            }
        });
    }

    public interface OnResultListener {
        void onResult(String count);
    }
}
