/*
 * A compound row placed in a RelativeLayout: a checkbox used as the title, a count text and a
 * trailing image. XML attributes can set the title, hide the checkbox button and pick the image.
 * Taps on the image or the count call both the image listener and the all listener, while taps on
 * the title call only the all listener. Setters return this for chaining, and the count can be
 * read as trimmed text or as an int.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velratix.cardealer.R;

public class SelectView extends RelativeLayout {
    private Context mContext;
    private CheckBox cb_title;
    private TextView tv_count;
    private ImageView iv_arrow;

    private IvOnClickListener ivOnClickListener;
    private AllOnclickListener allOnclickListener;


    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context, attrs);
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view, so the lookups below search the newly
        // added children.
        View view = LayoutInflater.from(context).inflate(R.layout.selectview_select, this, true);
        cb_title = view.findViewById(R.id.cb_selectview_title);
        tv_count = view.findViewById(R.id.et_selectview_count);
        iv_arrow = view.findViewById(R.id.iv_selectview_arrow);


        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectView);
            // The attributes are read by index into the SelectView array: title, then needArrow
            // (default true), then the image choice (default 1, the right-arrow image).
            String title = ta.getString(3);

            boolean needArrow = ta.getBoolean(2, true);
            int resID = ta.getInt(1, 1);
            // The TypedArray is recycled only after every value has been read.
            ta.recycle();

            setNeedButton(needArrow);
            setTitle(title);
            // When attrs is null, as with the one-argument constructor, none of these are applied
            // and the row keeps the layout's own defaults.
            setSelectArrowSrc(resID);
        }

        iv_arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image listener fires before the all listener, and either one may be unset.
                if (ivOnClickListener != null)
                    ivOnClickListener.ivOnClick();

                if (allOnclickListener != null) {
                    allOnclickListener.allOnClick();
                }
            }
        });

        tv_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivOnClickListener != null)
                    ivOnClickListener.ivOnClick();

                if (allOnclickListener != null) {
                    allOnclickListener.allOnClick();
                }
            }
        });


        // A title tap reaches only the all listener; the image listener is not told.
        cb_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allOnclickListener != null) {
                    allOnclickListener.allOnClick();
                }
            }
        });
    }


    /**
     * 0 hides the image and 1 to 4 set a drawable. Cases 1 to 4 do not change visibility, so after
     * 0 the image stays hidden. Any other value changes nothing.
     */
    public SelectView setSelectArrowSrc(int selectArrow) {
        switch (selectArrow) {
            case 0:
                iv_arrow.setVisibility(GONE);
                break;
            case 1:
                int imageResource1 = R.mipmap.back_right;
                Drawable image1 = mContext.getResources().getDrawable(imageResource1);
                iv_arrow.setImageDrawable(image1);
                break;
            case 2:
                int imageResource2 = R.mipmap.icon_question;
                Drawable image2 = mContext.getResources().getDrawable(imageResource2);
                iv_arrow.setImageDrawable(image2);
                break;
            case 3:
                int imageResource3 = R.drawable.ic_expand_less;
                Drawable image3 = mContext.getResources().getDrawable(imageResource3);
                iv_arrow.setImageDrawable(image3);
                break;
            case 4:
                int imageResource4 = R.drawable.ic_expand_more;
                Drawable image4 = mContext.getResources().getDrawable(imageResource4);
                iv_arrow.setImageDrawable(image4);
                break;
        }
        return this;
    }

    public SelectView setTitle(String str) {
        // Concatenating with "" turns a null title into the text "null".
        cb_title.setText(str + "");
        return this;
    }

    /**
     * Makes the title text bold; it does not change the size.
     */
    public SelectView setTitleTextsize() {
        cb_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return this;
    }

    public SelectView setCountTextColor(int color) {
        tv_count.setTextColor(color);
        return this;
    }

    public SelectView setCheck(boolean isCheck) {
        cb_title.setChecked(isCheck);
        return this;
    }

    public SelectView setCount(String str) {
        tv_count.setText(str);
        return this;
    }

    public boolean isCheck() {
        return cb_title.isChecked();
    }

    public String getCount() {
        return tv_count.getText().toString().trim();
    }

    /**
     * Empty text gives 0, and surrounding spaces are trimmed, so " 12 " gives 12. Any other
     * non-numeric text makes parseInt throw NumberFormatException.
     */
    public int getCountNum() {
        String s = tv_count.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return Integer.parseInt(s);
    }


    /**
     * Only removes the checkbox button by putting a transparent drawable in its place; passing
     * true does not bring a removed button back.
     */
    public SelectView setNeedButton(boolean isNeedButton) {
        if (!isNeedButton) {
            cb_title.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public ImageView getImagView() {
        return iv_arrow;
    }

    public CheckBox getCheckBox() {
        return cb_title;
    }

    public void setIvOnClickListener(IvOnClickListener clickListener) {
        ivOnClickListener = clickListener;
    }

    public void setAllOnclickListener(AllOnclickListener allOnclickListener) {
        this.allOnclickListener = allOnclickListener;
    }

    /**
     * Called on taps of the image or the count text, before the all listener.
     */
    public interface IvOnClickListener {
        void ivOnClick();
    }

    /**
     * Called on taps of any of the three children.
     */
    public interface AllOnclickListener {
        void allOnClick();
    }
}
