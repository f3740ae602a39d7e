/*
 * Keeps the right compound drawable in step with focus and text. Text changes and focus changes
 * both call one update, which shows the clear icon or removes it. The left, top and bottom
 * drawables pass through unchanged.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.velratix.cardealer.R;

/**
 * EditText with a clear icon at the right, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class DeleteEditText extends AppCompatEditText {

    private Drawable mDelete;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        // editTextStyle is the default style, so the field keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDelete = getResources().getDrawable(R.mipmap.edt_delect);
        // setCompoundDrawables draws with each drawable's own bounds, so they are set once here at
        // the intrinsic size; with empty bounds the icon would not appear.
        mDelete.setBounds(0, 0, mDelete.getIntrinsicWidth(), mDelete.getIntrinsicHeight());
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // mDelete is checked for null because the superclass constructor can call onTextChanged
        // before this constructor assigns it.
        Drawable right = mDelete != null && hasFocus() && length() > 0 ? mDelete : null;
        // Comparing references means the drawables are reset only when the icon appears or
        // disappears, not on every keystroke.
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon width, so for example a width of 600 with 80
        // total right padding clears on taps with x above 520. setText("") then hides the icon
        // through onTextChanged.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
