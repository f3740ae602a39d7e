/*
 * EditText that reports each context-menu action id, such as cut, copy or paste, to an optional
 * listener before the platform performs the action.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class DiyEditText extends EditText {
    private OnColickMenuItemListener onColickMenuItemListener;

    public interface OnColickMenuItemListener {
        void onClick(int menuId);
    }

    public DiyEditText(Context context) {
        super(context);
    }

    public DiyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (onColickMenuItemListener != null) {
            onColickMenuItemListener.onClick(id);
        }
        // The listener only observes: it runs first, cannot stop the action, and the default
        // handling's result is returned unchanged.
        return super.onTextContextMenuItem(id);
    }

    public void setOnColickMenuItemListener(OnColickMenuItemListener onColickMenuItemListener) {
        this.onColickMenuItemListener = onColickMenuItemListener;
    }
}
