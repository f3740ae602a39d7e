/*
 * Receives ActionSheetDialog row taps, with AdapterView.OnItemClickListener's arguments, instead
 * of the dialog dismissing.
 */
package com.lanlato.common.widget.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Description: 对话框列表项点击监听
 */
public interface OnOpenItemClickL {
    void onOpenItemClick(AdapterView<?> parent, View view, int position, long id);
}
