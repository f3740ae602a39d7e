/*
 * Horizontal LinearLayout that pairs an EditText with a clear icon on its right. Hint, hint
 * colour, input type, max length and text size come from the ClearEdittext styleable. The view
 * watches its own EditText twice. As a TextWatcher it shows the icon for non-blank text and sets
 * it GONE otherwise, while a second watcher forwards every change to an optional
 * TextChangeListener. A focus listener also hides the icon (INVISIBLE) on focus loss and re-checks
 * it on focus gain. Tapping the icon empties the field and focuses it.
 */
package com.velratix.cardealer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.DensityUtils;

/**
 * 输入文字时，清除按钮才出现
 */

public class ClearEdittext extends LinearLayout implements View.OnClickListener, TextWatcher {

    private EditText editText;
    private ImageView imageView;

    public ClearEdittext(Context context) {
        this(context,null);
    }

    public ClearEdittext(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, so both children exist before any setter can be called.
     */
    public ClearEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, context);
    }

    /**
     * Stays null until set; changes are then simply not forwarded.
     */
    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public interface TextChangeListener {
        void onTextChange(ClearEdittext clearEdittext, EditText editText, Editable s);
    }

    private void initView(AttributeSet attrs, Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        //初始化edittext
        addEdittext(context);
        // Added after the EditText so it sits at the right end, while the EditText's weight of 1
        // takes the remaining width. Both children must exist before initViewState wires listeners
        // to them.
        addImageView(context);
        //初始化属性
        initViewState(attrs, context);
        //初始化监听器
        initListener(context);
    }

    private void initListener(Context context) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    // Passes editText.getText(), the live Editable, and fires on every change,
                    // including setText and the clear done by the icon.
                    textChangeListener.onTextChange(ClearEdittext.this, editText, editText.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus gain the text is trimmed first, so a field holding only spaces
                    // keeps the icon hidden.
                    if (StringUtils.isBlank(editText.getText().toString().trim())) {
                        imageView.setVisibility(INVISIBLE);
                    } else {
                        imageView.setVisibility(VISIBLE);
                    }
                } else {
                    // INVISIBLE keeps the icon's space, so the EditText does not widen when focus
                    // leaves. The TextWatcher path uses GONE instead.
                    imageView.setVisibility(INVISIBLE);
                }
            }
        });
    }

    private void initViewState(AttributeSet attrs, Context context) {
        // Starts GONE, so an empty field shows no icon until text arrives.
        imageView.setVisibility(GONE);
        editText.addTextChangedListener(this);
        imageView.setOnClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEdittext);
        // Attributes are read by index into the styleable: 0 hint, 1 input type, 2 max length, 3
        // text size, 4 hint colour. Reordering the styleable's attributes changes what each read
        // returns.
        String hint = typedArray.getString(0);
        int hintColor = typedArray.getColor(4, Color.parseColor("#999999"));
        editText.setHintTextColor(hintColor);
        editText.setHint(hint);
        //输入类型：2 数字，3 密码
        int inputType = typedArray.getInt(1, 1);
        // 1, the default, and any value other than 2 or 3 keep the EditText's own input type.
        switch (inputType) {
            case 1:
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
        //输入长度控制
        int maxLength = typedArray.getInt(2, 0);
        // 0, the default, means no limit. Otherwise setFilters replaces any existing filters; for
        // example, 11 caps input at 11 characters.
        if (maxLength != 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        //字体大小
        float textSize = typedArray.getDimension(3, 0);
        if (textSize != 0) {
            // getDimension returns pixels, while setTextSize(float) takes scaled units, so the
            // value goes through px2dp first.
            editText.setTextSize(DensityUtils.px2dp(context, textSize));
        }
        typedArray.recycle();
    }

    private void addImageView(Context context) {
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.edt_delect);
        // The 8 dp horizontal padding enlarges the icon's clickable bounds around the image.
        imageView.setPadding(DensityUtils.dp2px(context, 8), 0, DensityUtils.dp2px(context, 8), 0);
        addView(imageView);
    }

    private void addEdittext(Context context) {
        editText = new EditText(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        editText.setLayoutParams(params);
        // Without a background, the parent's background shows through, and the 8 dp left padding
        // keeps the text off the edge.
        editText.setBackground(null);
        editText.setPadding(DensityUtils.dp2px(context, 8), 0, 0, 0);
        addView(editText);
    }

    public void setText(String txt) {
        if (editText == null || txt == null) {
            return;
        }
        editText.setText(txt);
        // Moves the cursor to the end of the new text. Null text is ignored rather than clearing
        // the field.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void onClick(View v) {
        if (editText != null) {
            // Clearing fires both watchers, so the icon goes GONE and the TextChangeListener
            // receives an empty Editable.
            editText.getText().clear();
            editText.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (imageView != null) {
            // This path tests the untrimmed text, unlike the focus listener, which trims before
            // testing.
            if (StringUtils.isBlank(s.toString())) {
                imageView.setVisibility(GONE);
            } else {
                imageView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getText() {
        if (editText == null) {
            return "";
        } else {
            // Returns the raw text, untrimmed, unlike the checks used for the icon.
            return editText.getText().toString();
        }
    }
}
