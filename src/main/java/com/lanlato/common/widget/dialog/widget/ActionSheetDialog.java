/*
 * Builds a bottom sheet entirely in code. A padded root holds a rounded white block (title,
 * divider, item ListView) and, 7dp below it, a separate cancel row. The window is pinned to the
 * bottom at full width with a transparent background, so only the rounded shapes show. ItemAdapter
 * creates each row through itemView(), and a row's corner shape depends on whether the title sits
 * above the list. The chained setters that change row looks call notifyDataSetChanged so the rows
 * are rebuilt. A row tap goes to OnOpenItemClickL when one is set; otherwise it dismisses.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlato.common.utils.CornerUtils;
import com.lanlato.common.utils.DensityUtils;
import com.lanlato.common.widget.dialog.listener.OnOpenItemClickL;

/**
 * Description: 底部弹出的选项列表对话框（标题、选项、取消按钮），设置方法可在 show() 前后调用。
 */
public class ActionSheetDialog extends Dialog {

    private static final int BG_COLOR = Color.WHITE;
    /**
     * Pressed fill, handed with BG_COLOR to each row's selector background.
     */
    private static final int PRESS_COLOR = 0xffe5e5e5;
    private static final int LINE_COLOR = 0xffd7d7d9;
    private static final int ITEM_TEXT_COLOR = 0xff44a2ff;

    private final String[] items;
    private final TextView tvTitle;
    private final View titleLine;
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * 5dp radius shared by the sheet background and every row selector, so row corners line up
     * with the sheet's.
     */
    private final int cornerRadius;
    private boolean isTitleShow = true;
    private float itemTextSizeSp = 17.5f;
    private OnOpenItemClickL onOpenItemClickL;

    /**
     * @param items       选项文字
     * @param animateView 不使用，可为 null
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A null array becomes empty, so ItemAdapter can use items.length without a check and
        // shows no rows.
        this.items = items == null ? new String[0] : items;
        cornerRadius = DensityUtils.dp2px(context, 5);
        int pad = DensityUtils.dp2px(context, 10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundDrawable(CornerUtils.cornerDrawable(BG_COLOR, cornerRadius));

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setTextColor(0xff8f8f8f);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f);
        tvTitle.setText("提示");
        sheet.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleLine = new View(context);
        titleLine.setBackgroundColor(LINE_COLOR);
        sheet.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, DensityUtils.dp2px(context, 0.8f))));

        ListView lv = new ListView(context);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setDivider(new ColorDrawable(LINE_COLOR));
        lv.setDividerHeight(Math.max(1, DensityUtils.dp2px(context, 0.8f)));
        // A transparent list selector leaves press feedback to each row's own background.
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A set listener takes over completely: the dialog stays open unless the listener
                // dismisses it.
                if (onOpenItemClickL != null) {
                    onOpenItemClickL.onOpenItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        sheet.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Built once here with total 1 and position 0, so it forms its own rounded block and keeps
        // the 17.5sp size even if itemTextSize() is called later.
        TextView tvCancel = itemView(context, "取消", 1, 0);
        tvCancel.setClickable(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.topMargin = DensityUtils.dp2px(context, 7);
        root.addView(tvCancel, cancelLp);

        // Must precede setContentView; the platform throws when a window feature is requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Applied after setContentView; MATCH_PARENT width lets the sheet span the screen
            // minus the root's 10dp padding.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Also refreshes the list, because getView shifts every row's position by one while the title
     * is shown, which changes which row counts as the top of the rounded block.
     */
    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        return this;
    }

    public ActionSheetDialog title(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * Affects list rows only, which the refresh re-creates; the title and cancel text keep their
     * sizes.
     */
    public ActionSheetDialog itemTextSize(float sp) {
        itemTextSizeSp = sp;
        adapter.notifyDataSetChanged();
        return this;
    }

    public void setOnOpenItemClickL(OnOpenItemClickL onOpenItemClickL) {
        this.onOpenItemClickL = onOpenItemClickL;
    }

    /**
     * 选项视图；背景按其在圆角区域中的位置只圆外侧的角。
     */
    private TextView itemView(Context context, String text, int total, int position) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(DensityUtils.dp2px(context, 48));
        tv.setTextColor(ITEM_TEXT_COLOR);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
        tv.setText(text);
        tv.setBackgroundDrawable(CornerUtils.listItemSelector(cornerRadius, BG_COLOR, PRESS_COLOR, total, position));
        return tv;
    }

    /**
     * Creates a new TextView on every getView call rather than reusing convertView, so each row
     * reflects the current text size and title offset.
     */
    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With the title shown, the first item is not at the top of the rounded sheet.
            int offset = isTitleShow ? 1 : 0;
            // Example: title shown with 3 items gives total 4 and positions 1..3; title hidden
            // gives total 3 and positions 0..2.
            return itemView(parent.getContext(), items[position], items.length + offset, position + offset);
        }
    }
}
