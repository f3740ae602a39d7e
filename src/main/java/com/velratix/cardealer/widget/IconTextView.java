/*
 * Builds a LinearLayout holding an optional icon ImageView and an optional TextView, configured
 * from IconTextAttrs XML attributes. The attribute constructors read those attributes into fields
 * through initAttributsArray. initializeView then picks the orientation and child order from the
 * icon position and adds only the children that were configured. The Context-only constructor
 * reads nothing and adds no children, and the later setters change the existing children in place
 * and request a new layout.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

public class IconTextView extends LinearLayout {
    /**
     * Values of the icon position attribute: top and bottom give a vertical layout, any other
     * value a horizontal one.
     */
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_RIGHT = 2;
    public static final int POSITION_TOP = 3;
    public static final int POSITION_BOTTOM = 4;

    /**
     * Values of the text style attribute; any other value leaves the TextView's default typeface.
     */
    public static final int TEXT_STYLE_NORMAL = 1;
    public static final int TEXT_STYLE_BOLD = 2;
    public static final int TEXT_STYLE_ITALIC = 3;

    private Context mContext;

    private ImageView mIconView;
    private TextView mTextView;
    private int mDefaultTextColor = Color.WHITE;


    /**
     * Field initializers run after the super constructor, so getContext() is already set here;
     * this holds 15 sp converted to pixels.
     */
    private int mDefaultTextSize = DensityUtils.sp2px(getContext(), 15);
    private int mDefaultTextGravity = Gravity.LEFT | Gravity.CENTER;
    private Drawable iconDrawable = null;
    private int mIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mIconPosition = 1;
    private int textStyle = 1;

    private String mText = null;

    /**
     * Pixel paddings, applied to the TextView only and not to this layout.
     */
    private Integer padding = 0, paddingTop = 0, paddingBottom = 0, paddingLeft = 0, paddingRight = 0;


    /**
     * Only stores the context; without attributes, no icon or text view is created.
     */
    public IconTextView(Context context) {
        super(context);
        mContext = context;

    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextAttrs, 0, 0);
        initAttributsArray(a);
        a.recycle();
        initializeView();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        // defStyle reaches only the super constructor; the attribute lookup passes 0 for both
        // style defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextAttrs, 0, 0);
        initAttributsArray(a);
        a.recycle();
        initializeView();
    }


    private void initializeView() {

        // The orientation is fixed before children are added, so the child order below becomes
        // left/right or top/bottom placement.
        if (mIconPosition == POSITION_TOP || mIconPosition == POSITION_BOTTOM) {
            IconTextView.this.setOrientation(LinearLayout.VERTICAL);
        } else {
            IconTextView.this.setOrientation(LinearLayout.HORIZONTAL);
        }

        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        IconTextView.this.setGravity(mDefaultTextGravity);
        IconTextView.this.setClickable(true);
        IconTextView.this.setFocusable(true);

        // The icon view exists only when the XML supplied a drawable; it is sized by the icon
        // width and height attributes, or by wrap_content when they are absent.
        if (this.iconDrawable != null) {
            mIconView = new ImageView(mContext);
            LayoutParams iconParams = new LayoutParams(mIconWidth, mIconHeight);
            mIconView.setLayoutParams(iconParams);
            mIconView.setImageDrawable(iconDrawable);


        }


        mTextView = setupTextView();
        // The icon goes first for left and top and the text first for right and bottom; a position
        // outside 1 to 4 adds neither child.
        switch (mIconPosition) {
            case POSITION_LEFT:
            case POSITION_TOP:
                if (mIconView != null)
                    IconTextView.this.addView(mIconView);
                if (mTextView != null)
                    IconTextView.this.addView(mTextView);
                break;
            case POSITION_RIGHT:
            case POSITION_BOTTOM:
                if (mTextView != null)
                    IconTextView.this.addView(mTextView);
                if (mIconView != null)
                    IconTextView.this.addView(mIconView);
                break;
            default:
                break;
        }

    }

    /**
     * Returns null when no text was configured, which leaves mTextView null.
     */
    private TextView setupTextView() {
        if (mText != null) {
            TextView tv = new TextView(mContext);
            tv.setText(mText);
            tv.setGravity(mDefaultTextGravity);
            tv.setTextColor(mDefaultTextColor);
            // mDefaultTextSize is in pixels while setTextSize(float) takes sp, so it is converted
            // back with DensityUtils.px2sp.
            tv.setTextSize(DensityUtils.px2sp(getContext(), mDefaultTextSize));

            switch (textStyle) {
                case TEXT_STYLE_NORMAL:
                    tv.setTypeface(Typeface.DEFAULT);
                    break;
                case TEXT_STYLE_BOLD:
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                case TEXT_STYLE_ITALIC:
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    break;
            }


            LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(textLayoutParams);

            // A uniform padding overrides the per-side values
            if (padding > 0) {
                // The per-side fields themselves are overwritten, so they keep the uniform value
                // afterwards.
                paddingTop = paddingLeft = paddingRight = paddingBottom = padding;
            }
            tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            return tv;
        }

        return null;
    }


    /**
     * Attributes are fetched by index into the returned array, so each number must match its
     * attribute's position in the IconTextAttrs styleable. The dimension, int and colour getters
     * fall back to the field's current value when an attribute is absent; the drawable and text
     * come back null instead.
     */
    private void initAttributsArray(TypedArray a) {

        String text = a.getString(3);
        mIconPosition = a.getInt(1, mIconPosition);
        mDefaultTextColor = a.getColor(4, mDefaultTextColor);
        iconDrawable = a.getDrawable(2);


        mDefaultTextSize = a.getDimensionPixelSize(10, mDefaultTextSize);
        mIconWidth = a.getDimensionPixelSize(12, mIconWidth);
        mIconHeight = a.getDimensionPixelSize(0, mIconHeight);

        // Gravity is read as raw flag bits and applied to both this layout and the TextView.
        mDefaultTextGravity = a.getInt(11, mDefaultTextGravity);

        padding = a.getDimensionPixelSize(5, padding);
        paddingTop = a.getDimensionPixelSize(9, paddingTop);
        paddingBottom = a.getDimensionPixelSize(6, paddingBottom);
        paddingRight = a.getDimensionPixelSize(8, paddingRight);
        paddingLeft = a.getDimensionPixelSize(7, paddingLeft);

        textStyle = a.getInt(13, textStyle);

        // A missing text attribute keeps mText null, so no TextView is built.
        if (text != null)
            mText = text;

    }


    /**
     * Requires mTextView, which exists only when the text attribute was set at construction.
     */
    public void setText(String s) {
        mText = s;
        mTextView.setText(s);
        this.requestLayout();
    }


    /**
     * Requires mIconView, which exists only when an icon drawable was given in XML; the stored
     * iconDrawable is not updated here.
     */
    public void setIconResource(int resId) {
        mIconView.setImageResource(resId);
        this.requestLayout();
    }

    public void setIconDrawable(Drawable icon) {
        this.iconDrawable = icon;
        mIconView.setImageDrawable(iconDrawable);
        // A null icon is set GONE so it takes no space in the row or column.
        if (icon == null) {
            mIconView.setVisibility(GONE);
        } else {
            mIconView.setVisibility(VISIBLE);
        }
        this.requestLayout();
    }
}
