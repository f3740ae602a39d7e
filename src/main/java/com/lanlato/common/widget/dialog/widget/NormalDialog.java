/*
 * Builds a centered alert in code: a title, a title-colored rule, the content, a grey rule and a
 * fixed-height row of equal-width buttons, all inside a rounded white panel sized to 88% of the
 * screen width. The constructor finishes with style(STYLE_ONE) and btnNum(2), so an unconfigured
 * dialog has a left-aligned title with a rule and two buttons. btnNum() rebuilds the buttons, and
 * each button looks up its listener by index only when tapped. Because of that, setOnBtnClickL()
 * and btnNum() can be called in either order.
 */
package com.lanlato.common.widget.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlato.common.utils.CornerUtils;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.dialog.listener.OnBtnClickL;

/**
 * Description: 普通提示对话框（标题、内容、1~3 个按钮）。
 * 按钮：1 个为"确定"；2 个为"取消"、"确定"；3 个为"取消"、"确定"、"继续"。
 */
public class NormalDialog extends Dialog {

    /** 标题居左，标题下有分隔线 */
    public static final int STYLE_ONE = 0;
    /** 标题、内容居中，无分隔线 */
    public static final int STYLE_TWO = 1;

    /**
     * Shared by the grey rule above the buttons and the dividers between them.
     */
    private static final int LINE_COLOR = 0xffe4e4e4;

    private final TextView tvTitle;
    private final View titleLine;
    private final TextView tvContent;
    private final LinearLayout btnRow;
    /**
     * Starts empty, so every button dismisses the dialog until listeners are set; it is indexed by
     * button position.
     */
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        int pad = DensityUtils.dp2px(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, DensityUtils.dp2px(context, 5)));

        tvTitle = new TextView(context);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setTextColor(0xff61aeef);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvTitle.setText("温馨提示");
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleLine = new View(context);
        titleLine.setBackgroundColor(0xff61aeef);
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, DensityUtils.dp2px(context, 1))));

        tvContent = new TextView(context);
        tvContent.setPadding(pad, pad, pad, pad);
        tvContent.setMinHeight(DensityUtils.dp2px(context, 68));
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setTextColor(0xff383838);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, DensityUtils.dp2px(context, 0.8f))));

        btnRow = new LinearLayout(context);
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(btnRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 45)));

        // Must precede setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a 1080px-wide screen gives 1080 * 0.88 = 950.4, truncated to 950px.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Called last because both touch the views assigned above: style reads tvTitle, tvContent
        // and titleLine, and btnNum fills btnRow.
        style(STYLE_ONE);
        btnNum(2);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public NormalDialog content(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * @param style STYLE_ONE 或 STYLE_TWO
     */
    public NormalDialog style(int style) {
        // Any value other than STYLE_TWO is treated as STYLE_ONE.
        boolean center = style == STYLE_TWO;
        tvTitle.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        tvContent.setGravity(center ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        titleLine.setVisibility(center ? View.GONE : View.VISIBLE);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * @param num 按钮个数，1~3
     */
    public NormalDialog btnNum(int num) {
        // Out-of-range counts are clamped: 0 or a negative number gives one button, and 4 or more
        // gives three.
        String[] texts = num <= 1 ? new String[]{"确定"}
                : num == 2 ? new String[]{"取消", "确定"} : new String[]{"取消", "确定", "继续"};
        Context context = getContext();
        // Clearing first makes repeated calls replace the buttons instead of appending to them.
        btnRow.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            // A divider goes before every button but the first, so n buttons get n - 1 dividers.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(LINE_COLOR);
                btnRow.addView(divider, new LinearLayout.LayoutParams(Math.max(1, DensityUtils.dp2px(context, 0.8f)),
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView btn = new TextView(context);
            btn.setGravity(Gravity.CENTER);
            btn.setText(texts[i]);
            btn.setTextColor(0xff8a8a8a);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time. Example: with 3 buttons and setOnBtnClickL(a), button 0
                    // runs a without dismissing, while buttons 1 and 2 just dismiss.
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row into equal parts.
            btnRow.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return this;
    }

    /**
     * Description: 按顺序设置各按钮的点击监听；没有监听的按钮点击后关闭对话框
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        // A null array becomes empty, which makes every button dismiss; the given array is stored
        // as is, not copied.
        listeners = onBtnClickLs == null ? new OnBtnClickL[0] : onBtnClickLs;
    }
}
