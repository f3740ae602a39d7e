/*
 * A horizontal LinearLayout shows the current choice as an optional icon and a single line of text
 * with an arrow after it. When a touch ends on the view, a PopupWindow opens with a ListView of
 * the other items. Colors, radius and text size come first from XML attributes read in init, then
 * from chained setters. setDataSource stores the items, resets the selection to 0 and installs a
 * SpinnerAdapter, which leaves the selected item out of the list. The click handler maps a row
 * back to its index in contents, notifies the listeners, updates the shown text and closes the
 * popup. Opening and closing animate the arrow drawable's level and swap this view's background
 * between fully rounded and top-rounded, while onMeasure keeps the popup as wide as the view.
 */
package com.lanlato.common.widget.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.lanlato.common.R;
import com.lanlato.common.utils.CornerUtils;
import com.lanlato.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Customize PopupWindow to mimic DropDownList
 * Supports String arrays and List<SpinnerItem>
 * Supports setting arrow color, item press color, text size, text color, background color and radius
 */
public class SpinnerView extends LinearLayout {

    /**
     * The arrow animation moves the drawable's level between 0 and this value, the top of the
     * range Android drawables use for levels; how the level changes the arrow's look is up to the
     * drawable resource.
     */
    private static final int MAX_LEVEL = 10000;
    private ListView lv;

    private SpinnerAdapter mAdapter;

    private AdapterView.OnItemClickListener mOnItemClickListener;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    private PopupWindow mPopup;

    private ImageView imageView;
    private TextView textView;
    /**
     * These are added on top of the fixed dp padding, both in setTextValue for the closed view and
     * in getView for each row, so the two always shift by the same amounts.
     */
    private int itemExtraBottom, itemExtraRight, itemExtraLeft, itemExtraTop;

    private int bgColor = Color.parseColor("#ffffff"); // default background color
    private int cornerRadius = 3; // default background radius
    private Drawable mDrawable; // Bottom Arrow

    /**
     * This is the index into contents of the item shown in the closed view. SpinnerAdapter skips
     * this index, so the selected item never appears in the popup list.
     */
    private int mSelectedIndex = 0; // default selected item

    private int dividerColor = 0xffcccccc; // Default color
    private View lineview;
    private float dividerHeight_DP = 0.8f; // default divider height

    private int itemPressColor = Color.parseColor("#ffcccccc"); // press color
    private int itemTextColor = Color.parseColor("#303030"); // text color
    private float itemTextSize_SP = 15; // text size
    private int arrowTintColor = Color.WHITE; // arrow color
    /**
     * setDataSource(List) stores the caller's list itself, not a copy. Adapter counts and row
     * lookups read its size and elements at the time they run.
     */
    private List<SpinnerItem> contents = new ArrayList<>();
    private Context mContext;

    public SpinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext must be set before init, because setViewLayout and the dp conversions use it.
        mContext = context;
        init(context, attrs);
    }

    public SpinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public SpinnerView(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    /**
     * Attributes are read first, because setViewLayout applies the text color and size as soon as
     * it builds the text view. The list, its click handler and the popup are built only after
     * that.
     */
    private void init(Context context, AttributeSet attrs) {

        //Initialize attributes
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.spinner);
        // A color attribute that is not set keeps its default.
        int temp_bgColor = ta.getColor(R.styleable.spinner_bgColor, -1);
        if (ta.hasValue(R.styleable.spinner_bgColor)) bgColor = temp_bgColor;

        int temp_dividerColor = ta.getColor(R.styleable.spinner_dividerColor, -1);
        if (ta.hasValue(R.styleable.spinner_dividerColor)) dividerColor = temp_dividerColor;

        int temp_itemPressColor = ta.getColor(R.styleable.spinner_itemPressColor, -1);
        if (ta.hasValue(R.styleable.spinner_itemPressColor)) itemPressColor = temp_itemPressColor;

        int temp_textColor = ta.getColor(R.styleable.spinner_textColor, -1);
        if (ta.hasValue(R.styleable.spinner_textColor)) itemTextColor = temp_textColor;

        int temp_tintColor = ta.getColor(R.styleable.spinner_tintColor, -1);
        boolean hasTintColor = ta.hasValue(R.styleable.spinner_tintColor);
        if (hasTintColor) arrowTintColor = temp_tintColor;

        // -1 doubles as the "not set" marker, so an attribute explicitly set to -1 also keeps the
        // default. The value goes to CornerUtils as a plain number, with no dp conversion here.
        int temp_radius = ta.getInt(R.styleable.spinner_radius, -1);
        if (temp_radius != -1) cornerRadius = temp_radius;

        // The integer is treated as SP, matching the COMPLEX_UNIT_SP used wherever the text size
        // is applied.
        int temp_textSize = ta.getInt(R.styleable.spinner_textSize, -1);
        if (temp_textSize != -1) itemTextSize_SP = temp_textSize;

        ta.recycle();
        setViewLayout();

        this.setClickable(true);
        // false picks the fully rounded background, which is the closed-popup state.
        this.setBackgroundResource(false);

        // Set arrow
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.spinner_arrow);
        if (drawable != null) {
            mDrawable = DrawableCompat.wrap(drawable);
            // Without a tint attribute this line does not run and the arrow keeps the
            // drawable's own colors.
            if (hasTintColor) DrawableCompat.setTint(mDrawable, arrowTintColor);
        }

        // Only for ListView headers
        lineview = new View(context);
        AbsListView.LayoutParams alp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(mContext, 1));
        lineview.setLayoutParams(alp);


        lv = new ListView(context);
        // The header is added as not selectable, so it takes ListView position 0 without being
        // clickable. This is why the click handler subtracts one from every position.
        lv.addHeaderView(lineview, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1.0f);
        lv.setLayoutParams(layoutParams);

        // Set divider height and color
        Drawable bgDrawable = new ColorDrawable(dividerColor);

        lv.setDivider(bgDrawable);
        // The 0.8 dp height goes through DensityUtils to get pixels, and setDividerColor repeats
        // this same conversion.
        lv.setDividerHeight(DensityUtils.dp2px(context, dividerHeight_DP));

        // Setting ListView background
        lv.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, new float[]{0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius}));

        // Set callback
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Only the position is remapped before the listeners see it. The parent, the row view
            // and the id are passed through from the ListView unchanged.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position--;
                // The ListView has a header row at position 0, so the click position is shifted
                // down by one; positions at or past the hidden selected item are then shifted up
                // by one to get the index into contents. With contents [A, B, C] and B selected,
                // tapping C gives ListView position 2, then 1, then contents index 2. The header
                // row is not selectable, so it never arrives here.
                if (position >= mSelectedIndex && position < mAdapter.getCount()) {
                    // After the decrement, list rows run from 0 to getCount() - 1, so this adds
                    // one exactly for rows at or after the hidden selected index.
                    position++;
                }

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }

                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                }

                // The new index is stored only after both listeners have run, so a listener that
                // calls getSelectedItemPosition still gets the previous index.
                mSelectedIndex = position;
                // The range check keeps an index outside contents from reaching contents.get.
                if (mSelectedIndex > -1 && mSelectedIndex < contents.size()) {
                    setTextValue(contents.get(mSelectedIndex));
                }

                dismissDropDown();
            }
        });

        // Setup PopupWindow
        mPopup = new PopupWindow(context);
        mPopup.setContentView(lv);
        // An outside touch closes the popup. Being focusable lets the popup take key input, so the
        // back key also closes it.
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);

        // Rounded
        mPopup.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, cornerRadius));
        // Closing by an outside touch or the back key does not go through dismissDropDown. This
        // listener still runs in those cases and turns the arrow and background back to the closed
        // state.
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateArrow(false);
            }
        });
    }


    /**
     * Attach the Spinner to the main view
     */
    private void setViewLayout() {
        // The icon comes first and the text fills the rest of the row, with the arrow attached
        // later as the text's end compound drawable in setTextValue.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        imageView = new ImageView(mContext);
        addView(imageView);

        textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine(true);
        textView.setTextColor(itemTextColor); // Setting text color
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize_SP); // Setting text size
        addView(textView);
    }

    /**
     * Click callbacks
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Selected callback
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup width follows this view's measured width, so the drop-down
        // matches the spinner's width.
        mPopup.setHeight(LayoutParams.WRAP_CONTENT);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is read after super.onMeasure, so it reflects this pass's measurement rather
        // than the previous one.
        mPopup.setWidth(getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // Only ACTION_UP toggles the popup. Every event still goes to super.onTouchEvent, so
            // the normal pressed-state and click handling of a clickable view continue as usual.
            case MotionEvent.ACTION_UP:
                if (!mPopup.isShowing()) {
                    showDropDown();
                } else {
                    dismissDropDown();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the specified item to be selected
     */
    public void setSelection(int position) {
        // There is no range check here: a position outside contents makes List.get throw
        // IndexOutOfBoundsException. Unlike a tap in the list, this call notifies no listeners.
        this.mSelectedIndex = position;
        setTextValue(contents.get(position));
    }

    public int getSelectedItemPosition() {
        return mSelectedIndex;
    }

    /**
     * Set the content and image covered by the display
     */
    private void setTextValue(SpinnerItem item) {
        // With no icon (resId 0) the left padding is 18 dp; with an icon it is 16 dp. Top and
        // bottom get 5 dp each and the right side 0, and the extra offsets are then added to all
        // four sides.
        int padding_left = item.getResId() == 0 ? DensityUtils.dp2px(mContext, 18) : DensityUtils.dp2px(mContext, 16);
        int padding_top = DensityUtils.dp2px(mContext, 5);
        int padding_bottom = DensityUtils.dp2px(mContext, 5);
        int padding_right = 0;

        padding_top += itemExtraTop;
        padding_bottom += itemExtraBottom;
        padding_left += itemExtraLeft;
        padding_right += itemExtraRight;
        setPadding(padding_left, padding_top, padding_right, padding_bottom);

        textView.setText(item.getName());
        imageView.setImageResource(item.getResId());
        // Using GONE instead of INVISIBLE means an item with resId 0 leaves no empty space before
        // its text.
        imageView.setVisibility(item.getResId() == 0 ? View.GONE : View.VISIBLE);
        // The arrow is reattached on every update at the end of the text. mDrawable is the
        // drawable whose level the animation changes.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
    }

    /**
     * Set the display data
     */
    public SpinnerView setDataSource(List<SpinnerItem> dataSet) {
        mAdapter = new SpinnerAdapter();
        this.contents = dataSet;
        // Resetting to 0 shows the first item and leaves it out of the list, whatever index was
        // selected before.
        this.mSelectedIndex = 0;
        // Each call installs a new adapter instance built over the newly stored contents.
        setAdapterInternal(mAdapter);
        return this;
    }

    /**
     * Set the display data
     */
    public SpinnerView setDataSource(String[] dataSet) {
        List<SpinnerItem> items = new ArrayList<>();
        for (String data : dataSet) {
            // Each string becomes a SpinnerItem through its single-argument constructor, and the
            // order of the array is kept.
            items.add(new SpinnerItem(data));
        }
        setDataSource(items);
        return this;
    }

    private void setAdapterInternal(SpinnerAdapter adapter) {
        lv.setAdapter(adapter);
        // When contents is empty, the displayed text and icon stay as they were.
        if (contents.size() > 0) setTextValue(contents.get(mSelectedIndex));
    }

    /**
     * Rotating Animation
     */
    private void animateArrow(boolean expanded) {
        // Opening animates the level from 0 to MAX_LEVEL and closing from MAX_LEVEL to 0, using
        // the animator's default duration.
        int start = expanded ? 0 : MAX_LEVEL;
        int end = expanded ? MAX_LEVEL : 0;
        ObjectAnimator animator = ObjectAnimator.ofInt(mDrawable, "level", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
        // The background changes in the same call, so the arrow state and the corner shape always
        // switch together.
        setBackgroundResource(expanded);
    }

    private void dismissDropDown() {
        animateArrow(false);
        mPopup.dismiss();
    }

    /**
     * Show DropDownList
     */
    private void showDropDown() {
        animateArrow(true);
        // A y offset of -1 pulls the popup up by one pixel so that it overlaps the spinner's
        // bottom edge.
        mPopup.showAsDropDown(this, 0, -1);
    }

    /**
     * Display Background Rounded
     *
     * @param isDisPopupShowing Pop-up showing
     */
    private void setBackgroundResource(boolean isDisPopupShowing) {
        if (isDisPopupShowing) {
            // While the popup is open, the first four corner values get the radius and the last
            // four get 0. The list background set in init is the opposite (first four 0, last four
            // the radius), so the view and the list below it round complementary halves of the
            // corner array.
            setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, new float[]{cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, 0, 0, 0, 0}));
        } else {
            // When closed, all eight corner values use the radius.
            setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, new float[]{cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}));
        }
    }

    /**
     * Change the color of the arrow
     */
    public SpinnerView setTintColor(@ColorInt int color) {
        arrowTintColor = color;
        // mDrawable is null only if the arrow resource could not be loaded in init. In that case
        // only the stored color changes.
        if (mDrawable != null) DrawableCompat.setTint(mDrawable, arrowTintColor);
        return this;
    }

    /**
     * Change item Press Color
     */
    public SpinnerView setItemPressColor(@ColorInt int color) {
        // Only the stored value changes here. getView reads it each time it builds a row, so rows
        // built after this call use the new color.
        this.itemPressColor = color;
        return this;
    }

    /**
     * Change the size of the text
     */
    public SpinnerView setTextSize(int size) {
        itemTextSize_SP = size;
        // The one-argument TextView.setTextSize treats the value as SP. Only the closed view
        // changes at once; popup rows read the field each time getView builds them.
        textView.setTextSize(itemTextSize_SP);
        return this;
    }

    /**
     * Change the color of the text
     */
    public SpinnerView setTextColor(@ColorInt int color) {
        itemTextColor = color;
        // The closed view's text changes at once, and popup rows pick up the new color each time
        // getView builds them.
        textView.setTextColor(itemTextColor);
        return this;
    }

    /**
     * Change the background color
     */
    public SpinnerView setBgColor(@ColorInt int color) {
        bgColor = color;

        if (lv != null) {
            // The list keeps its bottom-only rounding, now in the new color.
            lv.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, new float[]{0, 0, 0, 0, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius}));
        }

        // This redraws the closed view in the new color. The popup's own background is not rebuilt
        // in this method.
        setBackgroundResource(false);
        return this;
    }

    /**
     * Modify the dividerColor
     */
    public SpinnerView setDividerColor(@ColorInt int color) {
        this.dividerColor = color;

        if (lv != null) {

            // Setting Dividers
            Drawable bgDivider = new ColorDrawable(color);
            lv.setDivider(bgDivider);
            lv.setDividerHeight(DensityUtils.dp2px(mContext, dividerHeight_DP));
            // A new ColorDrawable is created with the given color, and the height is reapplied in
            // pixels from the same 0.8 dp field.
            lv.refreshDrawableState();
        }
        return this;
    }

    /**
     * Change the background corner radius by passing the value of the integer type
     */
    public SpinnerView setRadius(int intByDp) {
        cornerRadius = intByDp;
        if (lv != null) {
            lv.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, new float[]{0, 0, 0, 0, intByDp, intByDp,
                    intByDp, intByDp}));
        }

        if (mPopup != null) {
            // The popup background uses the new radius together with the current bgColor.
            mPopup.setBackgroundDrawable(CornerUtils.cornerDrawable(bgColor, cornerRadius));
        }
        // The closed-state background is rebuilt with the new radius, even if the popup is
        // currently showing.
        setBackgroundResource(false);
        return this;
    }

    /**
     * Adapter
     */
    class SpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is one less than contents because the selected item is left out of the
            // list.
            return contents.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            // Rows at or after the hidden index are read one place further on. For example, with
            // contents [A, B, C] and mSelectedIndex 1, position 0 gives A and position 1 gives C.
            if (position >= mSelectedIndex) {
                return contents.get(position + 1);
            } else {
                return contents.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a fresh row layout, icon and text view.
            final SpinnerItem item = (SpinnerItem) getItem(position);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            ImageView imageView = new ImageView(mContext);
            imageView.setPadding(0, 0, DensityUtils.dp2px(mContext, 15), 0);
            linearLayout.addView(imageView);

            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setSingleLine(true); // Setting single line
            textView.setTextColor(itemTextColor); // Setting Text Color
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize_SP); // Setting text size
            linearLayout.addView(textView);

            // Setting Click Color
            Drawable selectableBg = CornerUtils.listItemSelector(0, 0, itemPressColor, contents.size(), position);
            // The press color is read when the row is built. CornerUtils also gets the full
            // contents size and the row position when it builds the selector.
            linearLayout.setBackgroundDrawable(selectableBg);

            int padding_left = item.getResId() == 0 ? DensityUtils.dp2px(mContext, 18)
                    : DensityUtils.dp2px(mContext, 16);
            // Rows use 10 dp top and bottom, against 5 dp in the closed view. The left padding and
            // the extra offsets follow the same rules as in setTextValue.
            int padding_top = DensityUtils.dp2px(mContext, 10);
            int padding_bottom = DensityUtils.dp2px(mContext, 10);
            int padding_right = 0;

            padding_top += itemExtraTop;
            padding_bottom += itemExtraBottom;
            padding_left += itemExtraLeft;
            padding_right += itemExtraRight;

            linearLayout.setPadding(padding_left, padding_top, padding_right, padding_bottom);
            imageView.setImageResource(item.getResId());
            textView.setText(item.getName());
            // An item with resId 0 hides its icon with GONE, so its text starts right after the
            // left padding.
            imageView.setVisibility(item.getResId() == 0 ? View.GONE : View.VISIBLE);
            return linearLayout;
        }
    }
}
