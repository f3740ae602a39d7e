/*
 * Chained setters only store state. show builds new views from that state and fills the
 * BaseDialog's container and its cancel and confirm buttons, so settings changed later take effect
 * on the next show.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;
import com.velratix.cardealer.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent message dialog. Text model 0x1111 shows the first text, 0x2222 the first and the second
 * (highlighted) text. Button model 0x3333 has one button, 0x4444 two. Listeners are given per
 * button in order; a button without one only dismisses.
 */
public class EcarDialog extends BaseDialog {

    /**
     * Any text model other than TEXT_TWO shows only the first text, and any button model other
     * than BTN_ONE gives two buttons.
     */
    public static final int TEXT_ONE = 0x1111;
    public static final int TEXT_TWO = 0x2222;
    public static final int BTN_ONE = 0x3333;
    public static final int BTN_TWO = 0x4444;

    public interface OnClickBtnListener {
        void onClick(EcarDialog dialog, View view);
    }

    private int mTextModel = TEXT_ONE;
    /**
     * Two buttons unless setBtnModel(BTN_ONE) is called.
     */
    private int mBtnModel = BTN_TWO;
    private String mTextFirst;
    private String mTextSecond;
    private String[] mBtnNames;
    /**
     * This list is only appended to and never cleared, so each setBtnListener call adds the
     * listener for the next button and replaces none.
     */
    private final List<OnClickBtnListener> mListeners = new ArrayList<>();

    public EcarDialog(Context context) {
        super(context);
    }

    public EcarDialog setTextModel(int textModel) {
        mTextModel = textModel;
        return this;
    }

    public EcarDialog setBtnModel(int btnModel) {
        mBtnModel = btnModel;
        return this;
    }

    public EcarDialog setTextFirst(String text) {
        mTextFirst = text;
        return this;
    }

    public EcarDialog setTextSecond(String text) {
        mTextSecond = text;
        return this;
    }

    public EcarDialog setBtnName(String[] names) {
        // The array reference itself is stored, so changes made to it before show appear in the
        // labels.
        mBtnNames = names;
        return this;
    }

    public EcarDialog setBtnListener(OnClickBtnListener listener) {
        mListeners.add(listener);
        return this;
    }

    @Override
    public void show() {
        Context context = getContext();
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(context, 20);
        texts.setPadding(pad, pad, pad, pad);
        texts.addView(text(context, mTextFirst, R.color.text_black));
        if (mTextModel == TEXT_TWO) {
            texts.addView(text(context, mTextSecond, R.color.blue_0294F5));
        }
        setContainerView(texts);

        boolean two = mBtnModel != BTN_ONE;
        // The built-in labels apply only when no array was set. A non-null array must have at
        // least one element, because names[0] is always read.
        String[] names = mBtnNames != null ? mBtnNames : two ? new String[]{"确定", "取消"} : new String[]{"确定"};
        hideCancel(!two);
        if (two) {
            // With two buttons, the first name and listener go to the cancel button and the second
            // to confirm. For example, names {"A","B"} with one listener L gives cancel "A"
            // running L, and confirm "B" with no listener.
            setCancelText(names[0]);
            setCancelListener(listener(0));
            // A one-element array in two-button mode leaves the confirm label empty.
            setConfirmText(names.length > 1 ? names[1] : "");
            setConfirmListener(listener(1));
        } else {
            setConfirmText(names[0]);
            // With one button the cancel button is hidden, and the first name and listener move to
            // confirm.
            setConfirmListener(listener(0));
        }
        super.show();
    }

    private View.OnClickListener listener(int index) {
        // An index with no registered listener gives null. Otherwise the listener is wrapped so
        // that it receives this dialog and the clicked view.
        if (index >= mListeners.size()) {
            return null;
        }
        OnClickBtnListener l = mListeners.get(index);
        return v -> l.onClick(this, v);
    }

    /**
     * Centered 16sp text across the full width; color is a resource id that is resolved here.
     */
    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(context.getResources().getColor(color));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
