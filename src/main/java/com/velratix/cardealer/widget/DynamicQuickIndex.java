/*
 * A side index bar whose letters are supplied at runtime through setLetters. It reuses paint,
 * mBounds, cellWidth, cellHeight, currentIndex and the listener from QuickIndex. onMeasure sets
 * the height to one row per letter, each row being the text height plus twice space. onSizeChanged
 * splits the measured height evenly into rows, and onDraw may reset cellHeight to the padded text
 * height. onTouchEvent maps the touch y to a row and reports each change of row to the listener.
 * Until letters are set, nothing is drawn and touches select nothing.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 字母快速索引，字母可动态设置
 */
public class DynamicQuickIndex extends QuickIndex {

    /**
     * Padding in raw pixels above and below each letter, with no density scaling.
     */
    private int space = 20;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float measuredHeight = getMeasuredHeight();
        cellWidth = getMeasuredWidth();

        if (letters != null) {
            // Rows share the height evenly, e.g. 1820 px over 26 letters gives 70 px rows.
            cellHeight = (measuredHeight * 1.0f / letters.length);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (letters == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            paint.getTextBounds("1", 0, 1, mBounds);
            // Worked example: if the "1" bounds have top -30 and space is 20, each row is 70 px,
            // and 26 letters ask for 1820 px. The parent's measure mode is kept.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((-mBounds.top + space * 2) * letters.length, MeasureSpec.getMode(heightMeasureSpec)));//系统绘制无法获取依赖于画笔的信息；
        }
    }

    public DynamicQuickIndex(Context context) {
        this(context, null);
    }

    public DynamicQuickIndex(Context context, AttributeSet procInfo) {
        this(context, procInfo, 0);
    }

    public DynamicQuickIndex(Context context, AttributeSet procInfo, int id) {
        super(context, procInfo, id);
    }

    private String[] letters;

    public void setLetters(String[] letters) {
        this.letters = letters;
        // onMeasure sizes the view by the letter count, so a new count needs a new layout.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null) return;
        paint.getTextBounds("1", 0, 1, mBounds);//临时，获取文本高度
        int textHeight = -mBounds.top;//当前的文本行高
        // When all letters fit, the row height is reset to match the one used in onMeasure.
        // Otherwise the even split from onSizeChanged is kept.
        if (textHeight * letters.length < getMeasuredHeight()) {
            cellHeight = textHeight + space * 2;//系统无法获取cellHeight 自行计算获得
            //面板缩小了，没有超过父容器，绘制间隔需要改变
        }


        for (int i = 0; i < letters.length; i++) {
            String letter = letters[i];
            float measureWidth = paint.measureText(letter);

            // Centres the letter horizontally in the cell.
            float x = cellWidth * 0.5f - measureWidth * 0.5f;//中间
            paint.getTextBounds(letter, 0, letter.length(), mBounds);//临时，获取文本高度
            float middle_y = mBounds.height() * 0.5f;//文本高度的一半

            // The baseline is the row centre plus half the glyph height, which centres the glyph
            // vertically. For example, with cellHeight 70, a glyph height of 30 and i=2, y =
            // 35+15+140 = 190.
            float y = cellHeight * 1 / 2f + middle_y + i * cellHeight;//终点处向上抬一半

            canvas.drawText(letter, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int index = -1;
        switch (action) {
            // DOWN falls through into MOVE, so the first touch selects a row at once.
            case MotionEvent.ACTION_DOWN://手指按下事件

            case MotionEvent.ACTION_MOVE://触点在View上移动的事件。
                // Out-of-range rows, and any row before setLetters, are ignored, and the listener
                // fires only when the row changes.
                index = (int) (event.getY() / cellHeight);
                if (letters != null && index >= 0 && index < letters.length && currentIndex != index) {
                    String word = letters[index];
                    System.out.println("index: " + index + " " + word);
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(word);
                    }
                    currentIndex = index;
                }
                break;
            case MotionEvent.ACTION_UP://触点在View上抬起的事件。
                // Clearing the index lets the next press on the same letter fire the listener
                // again.
                currentIndex = -1;
                if (onLetterUpdateListener != null) {
                    onLetterUpdateListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture arriving at this view.
        return true;
    }
}
