/*
 * KeyboardView that paints every key itself into an off-screen bitmap, then copies that bitmap to
 * the screen, with backgrounds and text chosen by key code. Drawing is lazy: invalidateAllKeys and
 * setKeyboard only raise flags, and onDraw repaints through onBufferDraw when a flag is set or no
 * bitmap exists yet. While painting, onBufferDraw remembers the keys with codes 81, 79, 73, 32 and
 * -3. onTouchEvent uses those references to swallow presses on the first four and to call
 * closing() on some touches. The references stay null until the first paint, so touches before
 * then go straight to KeyboardView.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

import java.util.List;

public class DiyKeyboardView extends KeyboardView {
    private static final int[] KEY_STATE_PRESSED = {
            android.R.attr.state_pressed
    };

    private Bitmap mBuffer;
    private Canvas mCanvas;
    /**
     * mDrawPending is raised by invalidateAllKeys and cleared at the end of onBufferDraw.
     * mKeyboardChanged is raised by setKeyboard and cleared once onBufferDraw has checked the
     * bitmap.
     */
    private boolean mDrawPending;
    private boolean mKeyboardChanged;

    private Paint mPaint;
    /**
     * Filled in during onBufferDraw and used as hit areas in onTouchEvent; each stays null until a
     * key with the matching code has been painted.
     */
    private Key keyQ;
    private Key keyO;
    private Key keyI;
    private Key proBtn;
    private Key okKey;
    //匹配数字、字母以及他们的任意组合
    private String match = "^[A-Za-z0-9]+$";

    public DiyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mDrawPending || mBuffer == null || mKeyboardChanged) {
            onBufferDraw();
        }
        // The bitmap is drawn unscaled at 0,0, so its size has to match the view. It is only
        // reallocated when the keyboard changes and the size differs.
        canvas.drawBitmap(mBuffer, 0, 0, null);
    }


    @Override
    public void invalidateAllKeys() {
        super.invalidateAllKeys();
        mDrawPending = true;
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        mKeyboardChanged = true;
    }

    // 初始化键盘样式
    private void onBufferDraw() {
        if (mBuffer == null || mKeyboardChanged) {
            // Since && binds tighter than ||, this reads as mBuffer == null || (mKeyboardChanged
            // && size differs). A new keyboard of the same size reuses the bitmap and canvas.
            if (mBuffer == null || mKeyboardChanged &&
                    (mBuffer.getWidth() != getWidth() || mBuffer.getHeight() != getHeight())) {

                // Bitmap.createBitmap rejects a zero width or height, which the view can have
                // before its first layout, hence Math.max(1, ...).
                mBuffer = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mBuffer);
            }
            invalidateAllKeys();
            // Resetting this means later onDraw calls reuse the bitmap until setKeyboard is called
            // again.
            mKeyboardChanged = false;
        }

        Canvas canvas = mCanvas;

        List<Key> keys = getKeyboard().getKeys();
        for (Key key : keys) {
            Drawable keyBackground = null;

            // Every branch picks a drawable by key code and pressed state, and all use the same
            // bounds: dp2px(3) in from the left, right and bottom edges and dp2px(8) from the top.
            // The 81/79/73 keys have no pressed look.
            if (key.codes[0] == 81 || key.codes[0] == 79 || key.codes[0] == 73) {//Q、O、I 键使用灰色背景
                switch (key.codes[0]) {
                    case 81://这里实际是Q键
                        keyQ = key;
                        break;
                    case 79://这里实际是O键
                        keyO = key;
                        break;
                    case 73://这里实际是I键
                        keyI = key;
                        break;
                }
                keyBackground = getContext().getResources().getDrawable(R.drawable.shape_rectangle_gray);
                keyBackground.setBounds(key.x + DensityUtils.dp2px(getContext(), 3), key.y + DensityUtils.dp2px(getContext(), 8),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 3), key.y + key.height - DensityUtils.dp2px(getContext(), 3));

            } else if (key.codes[0] == -5) {
                if (key.pressed) {
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_delete_press);
                } else {
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_delete_nomal);
                }
                keyBackground.setBounds(key.x + DensityUtils.dp2px(getContext(), 3), key.y + DensityUtils.dp2px(getContext(), 8),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 3), key.y + key.height - DensityUtils.dp2px(getContext(), 3));

            } else if (key.codes[0] == -3) {
                // Code -3 is remembered as okKey for onTouchEvent and drawn with a selector
                // drawable.
                okKey = key;
                keyBackground = getContext().getResources().getDrawable(R.drawable.selector_complete_btn);
                keyBackground.setBounds(key.x + DensityUtils.dp2px(getContext(), 3), key.y + DensityUtils.dp2px(getContext(), 8),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 3), key.y + key.height - DensityUtils.dp2px(getContext(), 3));

            } else if (key.codes[0] == -9999 || key.codes[0] == -7 || key.codes[0] == -9997) {
                if (key.pressed) {
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_gray_btn_press);
                } else {
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_gray_btn_normal);
                }
                keyBackground.setBounds(key.x + DensityUtils.dp2px(getContext(), 3), key.y + DensityUtils.dp2px(getContext(), 8),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 3), key.y + key.height - DensityUtils.dp2px(getContext(), 3));

            } else {
                if (key.pressed) {
                    // Prints the label on every repaint while an ordinary key is pressed.
                    System.out.println("keycode:" + key.label.toString());
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_btn_press);
                } else {
                    keyBackground = getContext().getResources().getDrawable(R.drawable.shape_btn_nomal);
                }

                keyBackground.setBounds(key.x + DensityUtils.dp2px(getContext(), 3), key.y + DensityUtils.dp2px(getContext(), 8),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 3), key.y + key.height - DensityUtils.dp2px(getContext(), 3));
            }
            keyBackground.draw(canvas);
            // 初始化文字信息
            if (mPaint == null) {
                // A single Paint is shared by all keys, so the colour and size are set again for
                // each key before drawing.
                mPaint = new Paint();
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTypeface(Typeface.MONOSPACE);

            }
            // Reset to black so a colour chosen for the previous key does not carry over.
            mPaint.setColor(Color.BLACK);
            // 匹配数字以及字母
            if (key.label == null || (!key.label.toString().matches(match))) {
                //设置字体大小
                if (key.codes[0] == 32) {// 空格字符大小不一样
                    // Code 32 is remembered in proBtn for onTouchEvent and drawn at 14 dp; other
                    // labels that are not purely alphanumeric get 15 dp.
                    proBtn = key;
                    mPaint.setTextSize(DensityUtils.dp2px(getContext(), 14));
                } else {
                    mPaint.setTextSize(DensityUtils.dp2px(getContext(), 15));
                }
                // White text goes on the special-code keys, whose backgrounds were chosen above;
                // #646464 goes on code 32; everything else stays black.
                if (key.codes[0] == -9999 || key.codes[0] == -7 || key.codes[0] == -9997
                        || key.codes[0] == -5 || key.codes[0] == -3) {
                    //设置字体颜色
                    mPaint.setColor(Color.WHITE);

                } else if (key.codes[0] == 32) {
                    mPaint.setColor(Color.parseColor("#646464"));
                }

                //绘制按键显示的文字
                if (key.label != null) {
                    // Text is centred horizontally on the key, with its baseline dp2px(9) below
                    // the key's vertical centre.
                    canvas.drawText(key.label.toString(), key.x + (key.width / 2),
                            key.y + (key.height / 2) + DensityUtils.dp2px(getContext(), 9), mPaint);
                }
            } else {
                // Labels made only of ASCII letters and digits take this branch at 17 dp; for
                // example, "A", "7" and "AB1" match, while "." or an empty label do not.
                mPaint.setTextSize(DensityUtils.dp2px(getContext(), 17));
                if (key.codes[0] == 81 || key.codes[0] == 79 || key.codes[0] == 73) {//Q、O、I 键文字置灰
                    mPaint.setColor(Color.parseColor("#bdbdbd"));
                }
                if (key.label != null) {
                    canvas.drawText(key.label.toString(), key.x + (key.width / 2),
                            key.y + (key.height / 2) + DensityUtils.dp2px(getContext(), 9), mPaint);
                }
            }
            // A key with no label is drawn from key.icon, inset dp2px(13) at the sides, dp2px(23)
            // from the top and dp2px(15) from the bottom.
            if (key.label == null) {
                //图标抗锯齿
                mPaint.setAntiAlias(true);
                key.icon.setBounds(key.x + DensityUtils.dp2px(getContext(), 13), key.y + DensityUtils.dp2px(getContext(), 23),
                        key.x + key.width - DensityUtils.dp2px(getContext(), 13), key.y + key.height - DensityUtils.dp2px(getContext(), 15));
                key.icon.draw(canvas);
                mPaint.setAntiAlias(false);

            }
        }

        // Cleared only after every key has been painted, which also clears the flag raised by the
        // invalidateAllKeys call near the top of this method.
        mDrawPending = false;
    }

    protected boolean isInside(Key key, MotionEvent event) {
        // A key that onBufferDraw has not yet found is null and never counts as hit.
        return key != null && key.isInside((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction() is not masked, so multi-touch pointer actions match no case and only reach
        // super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Returning true without calling super consumes the down or move, so KeyboardView
                // does not see it for these four keys.
                if (isInside(proBtn, event)) {// 空格
                    return true;
                }
                if (isInside(keyI, event)) {//I键
                    return true;
                }
                if (isInside(keyO, event)) {//O键
                    return true;
                }
                if (isInside(keyQ, event)) {//Q键
                    return true;
                }
                if (isInside(okKey, event)) {//完成
                    // The completion key calls closing() on down or move, and the event then still
                    // goes on to KeyboardView below.
                    closing();
                }
                // 这里先对buffer进行赋值，然后进行绘制
                invalidateAllKeys();
                break;
            case MotionEvent.ACTION_UP:
                // On release over code 32, I, O or Q, the view calls closing() and still passes
                // the event on to super.
                if (isInside(proBtn, event)) {
                    closing();
                }
                if (isInside(keyI, event)) {//I键
                    closing();
                }
                if (isInside(keyO, event)) {//O键
                    closing();
                }
                if (isInside(keyQ, event)) {//Q键
                    closing();
                }
                break;
        }
        // Reached for every action except a down or move swallowed above.
        return super.onTouchEvent(event);
    }

}
