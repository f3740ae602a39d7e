/*
 * Draws the 26 letters in equal-height rows down the view and maps a touch's y position to a row.
 * onSizeChanged sets the cell size, and both onDraw and onTouchEvent depend on it; until the first
 * size change cellHeight is 0 and touches report nothing. currentIndex remembers the last reported
 * row, so moving within one row fires no repeated callbacks. Up or cancel resets it to -1, so the
 * next touch reports a letter even if it is the same one.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A–Z side index. Touching or sliding over a letter reports it once per change; lifting the
 * finger reports onTouchUp.
 */
public class QuickIndex extends View {

    /**
     * Array order is row order: index 0 is the top row.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onTouchUp();
    }

    protected float cellWidth;
    protected float cellHeight;
    /**
     * -1 means no letter is under the finger; otherwise a value from 0 to 25.
     */
    protected int currentIndex = -1;
    /**
     * Reused for every letter in onDraw, so drawing allocates nothing.
     */
    protected Rect mBounds = new Rect();
    protected Paint paint;
    protected OnLetterUpdateListener onLetterUpdateListener;

    public QuickIndex(Context context) {
        this(context, null);
    }

    public QuickIndex(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#0294F5"));
        // 12 sp is converted to pixels with the display metrics, so it follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        this.onLetterUpdateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = getMeasuredWidth();
        // The 1.0f forces float division so rows are not rounded; a view 520 px tall gives 20 px
        // per row.
        cellHeight = getMeasuredHeight() * 1.0f / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            paint.getTextBounds(letter, 0, letter.length(), mBounds);
            // Centres the glyph horizontally using its advance width.
            float x = cellWidth * 0.5f - paint.measureText(letter) * 0.5f;
            // Baseline of row i is the row's middle plus half the glyph height, which centres the
            // glyph; with 20 px rows, a 10 px glyph and i = 2 this gives 10 + 5 + 40 = 55.
            float y = cellHeight * 0.5f + mBounds.height() * 0.5f + i * cellHeight;
            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px rows, y = 55 gives index 2 (C); the int cast truncates toward zero,
                // so a y just above the top (down to -cellHeight) still maps to 0, and the check
                // below drops other out-of-range rows.
                int index = cellHeight > 0 ? (int) (event.getY() / cellHeight) : -1;
                if (index >= 0 && index < LETTERS.length && index != currentIndex) {
                    currentIndex = index;
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (onLetterUpdateListener != null) {
                    onLetterUpdateListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }
}
