/*
 * Run by NormalDialog for a tapped button instead of dismissing the dialog.
 */
package com.lanlato.common.widget.dialog.listener;

/**
 * Description: 对话框按钮点击监听
 */
public interface OnBtnClickL {
    void onBtnClick();
}
