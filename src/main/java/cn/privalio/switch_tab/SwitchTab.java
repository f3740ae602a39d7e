/*
 * Draws a pill-shaped background, a rounded block covering one equal-width tab slot, and each
 * tab's label centred in its slot. The float mOffset drives both the block's x position and the
 * blend of each label's colour, so one ValueAnimator started by setTabIndex animates the slide and
 * the colours together by updating mOffset and invalidating. A tap is turned into a slot index on
 * ACTION_UP and passed to setTabIndex, so taps and code-driven changes reach the listener the same
 * way. Nothing is shown until setTabArray supplies labels, and every slot is measured to fit the
 * widest one.
 */
package cn.privalio.switch_tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A row of two or more equal tabs on a rounded background; the selected tab is marked by a
 * rounded block that slides to the tab tapped or set with setTabIndex.
 */
public class SwitchTab extends View {

    /**
     * onChangeStart fires before the slide begins. onChangeEnd fires only when a slide runs to
     * completion, so a slide cut short by a newer setTabIndex call never reports an end.
     */
    public interface OnTabChangeListener {
        void onChangeStart(int currentIndex);

        void onChangeEnd(int currentIndex);
    }

    /**
     * Background paint; the sliding block and the labels each have their own paint so the three
     * colours stay independent.
     */
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTabPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Blends the label colour between the default and selected colours by a 0..1 fraction in
     * onDraw.
     */
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    /**
     * One rect is reused for the background and then the block on every draw, so onDraw allocates
     * nothing.
     */
    private final RectF mRect = new RectF();

    private int mDefaultTextColor;
    private int mSelectedTextColor;
    private float mOutsideMargin;
    private float mTextPadding;

    /**
     * Never null: setTabArray swaps null for an empty array, and every other method reads length
     * directly.
     */
    private String[] mTabs = new String[0];
    /**
     * The target tab. It is updated as soon as a slide starts, so during the animation it can
     * differ from mOffset.
     */
    private int mIndex;
    /** Position of the sliding block in tab units: 0 on the first tab, 1 on the second, ... */
    private float mOffset;
    private Interpolator mInterpolator;
    /**
     * Slide length in milliseconds, read each time setTabIndex builds an animator.
     */
    private int mSwitchDuration = 200;
    /**
     * Kept so a new setTabIndex call can cancel a slide that is still running.
     */
    private ValueAnimator mAnimator;
    private OnTabChangeListener mListener;

    public SwitchTab(Context context) {
        this(context, null);
    }

    public SwitchTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute falls back to the default given here when the layout leaves it out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchTab, defStyleAttr, 0);
        mBgPaint.setColor(a.getColor(R.styleable.SwitchTab_backgroundColor, 0xFFEEEEEE));
        mTabPaint.setColor(a.getColor(R.styleable.SwitchTab_tabColor, 0xFFFFFFFF));
        mDefaultTextColor = a.getColor(R.styleable.SwitchTab_defaultTextColor, 0xFF666666);
        mSelectedTextColor = a.getColor(R.styleable.SwitchTab_selectedTextColor, 0xFF333333);
        mOutsideMargin = a.getDimension(R.styleable.SwitchTab_outsideMargin, dp(2));
        mTextPadding = a.getDimension(R.styleable.SwitchTab_textPadding, dp(8));
        // textSize is a dimension, or a plain number taken as sp
        TypedValue size = a.peekValue(R.styleable.SwitchTab_textSize);
        // Example: textSize="16sp" is a dimension and is used as is; textSize="16" is a plain
        // integer and becomes 16sp; with no attribute, peekValue returns null and the size is
        // 14sp.
        mTextPaint.setTextSize(size != null && size.type == TypedValue.TYPE_DIMENSION
                ? a.getDimension(R.styleable.SwitchTab_textSize, 0)
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                a.getInt(R.styleable.SwitchTab_textSize, 14), getResources().getDisplayMetrics()));
        // Recycled only after every attribute has been read.
        a.recycle();
        // Centre alignment makes the x passed to drawText the middle of the slot.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Converts dp to px with the current display density, for the margin and padding defaults.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Clamps the index into the new array, for example index 3 with two labels becomes 1 and an
     * empty array gives 0. The block then jumps there without animating, and requestLayout runs
     * because the measured width depends on the labels.
     */
    public void setTabArray(String[] tabs) {
        mTabs = tabs == null ? new String[0] : tabs;
        if (mIndex >= mTabs.length) {
            mIndex = Math.max(0, mTabs.length - 1);
        }
        mOffset = mIndex;
        requestLayout();
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setSwitchDuration(int durationMs) {
        mSwitchDuration = durationMs;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mListener = listener;
    }

    /**
     * Slides to the tab at index, telling the listener when the slide starts and ends.
     */
    public void setTabIndex(int index) {
        // An index out of range or equal to the current target is ignored, so the listener hears
        // nothing.
        if (index < 0 || index >= mTabs.length || index == mIndex) return;
        mIndex = index;
        // Cancelling sets the old animator's own cancel flag, so its end callback does not snap
        // mOffset back or report a stale index.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mListener != null) {
            mListener.onChangeStart(index);
        }
        // The slide starts from the block's present position, not from the old index. A slide from
        // 0 to 2 interrupted at 1.3 and redirected to 0 therefore runs from 1.3 down to 0.
        mAnimator = ValueAnimator.ofFloat(mOffset, index);
        mAnimator.setDuration(mSwitchDuration);
        if (mInterpolator != null) {
            mAnimator.setInterpolator(mInterpolator);
        }
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator, so cancelling one slide does not silence the end of the next.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator calls onAnimationEnd after a cancel as well, which is why the flag
                // is checked.
                if (mCancelled) return;
                // Snaps to the exact index in case the last animated value fell short of it.
                mOffset = index;
                invalidate();
                if (mListener != null) {
                    mListener.onChangeEnd(index);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every slot is sized for the widest label. Example at density 2: three tabs, widest label
        // 40px, padding 16px and margin 4px give 3 * (40 + 32) + 8 = 224px, plus the view's
        // padding.
        float maxText = 0;
        for (String tab : mTabs) {
            maxText = Math.max(maxText, mTextPaint.measureText(tab == null ? "" : tab));
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int width = (int) Math.ceil(mTabs.length * (maxText + 2 * mTextPadding) + 2 * mOutsideMargin)
                + getPaddingLeft() + getPaddingRight();
        // Height is the font's line height plus text padding and margin on both sides.
        int height = (int) Math.ceil(fm.descent - fm.ascent + 2 * mTextPadding + 2 * mOutsideMargin)
                + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A radius of half the height makes the ends fully round.
        float radius = (bottom - top) / 2;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        // With no tabs only the background is drawn, which also avoids dividing by zero below.
        if (mTabs.length == 0) return;

        float innerLeft = left + mOutsideMargin;
        // The width inside the margins is split equally between the tabs.
        float tabWidth = (right - left - 2 * mOutsideMargin) / mTabs.length;
        // A fractional offset puts the block between slots, for example 1.5 puts it halfway across
        // the second and third.
        float tabLeft = innerLeft + mOffset * tabWidth;
        mRect.set(tabLeft, top + mOutsideMargin, tabLeft + tabWidth, bottom - mOutsideMargin);
        float tabRadius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, tabRadius, tabRadius, mTabPaint);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average centres the text's
        // visual height on the middle line.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mTabs.length; i++) {
            // The colour moves from default to selected as the block slides over the tab.
            float fraction = Math.max(0, 1 - Math.abs(mOffset - i));
            // Example: at mOffset 0.25, tab 0 is 0.75 of the way to the selected colour, tab 1 is
            // 0.25 and tab 2 is 0, held there by the max.
            mTextPaint.setColor((Integer) mArgb.evaluate(fraction, mDefaultTextColor, mSelectedTextColor));
            canvas.drawText(mTabs[i] == null ? "" : mTabs[i], innerLeft + tabWidth * (i + 0.5f), baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or empty leaves the touch to the parent.
        if (!isEnabled() || mTabs.length == 0) return false;
        // Only the release picks a tab; true is still returned for DOWN and MOVE so the UP arrives
        // here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float tabWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mOutsideMargin) / mTabs.length;
            // The cast truncates toward zero, so touches just left of the first slot give 0. The
            // clamp below stops touches in the right margin or padding from yielding an index past
            // the last tab.
            int index = (int) ((event.getX() - getPaddingLeft() - mOutsideMargin) / tabWidth);
            setTabIndex(Math.max(0, Math.min(mTabs.length - 1, index)));
            // Lets click listeners and accessibility services see the tap.
            performClick();
        }
        return true;
    }
}
