/*
 * Caps an EditText at maxCount characters and can show "count/maxCount" in a TextView.
 * addInputCountListener applies the cap once at once to any existing text, then again on every
 * change through a TextWatcher. onTextChange does both the trimming and the counter update.
 */
package com.velratix.cardealer.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Description：EditTextUtils 工具类
 */
public class EditTextUtils {

    /**
     * 增加输入数量监听,超出自动截取
     *
     * @param maxCount 最大字符串长度
     * @param obText  EditText （被监听）
     * @param showText  TextView （显示 x/maxCount）
     */
    public static void addInputCountListener(final int maxCount, final EditText obText, final TextView showText) {
        // The first call uses a throwaway builder; the watcher keeps and reuses its own.
        onTextChange(maxCount,obText,showText,new StringBuilder());
        obText.addTextChangedListener(new TextWatcher() {
            StringBuilder mb = new StringBuilder();
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onTextChange(maxCount,obText,showText,mb);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private static void onTextChange(int maxCount, EditText obText, TextView showText, StringBuilder mb) {
        String temp = obText.getText().toString();
        // E.g. with maxCount 10, a paste making 14 characters keeps the first 10 with the cursor
        // at the end; setText re-enters the watcher, which now sees 10 and only updates the
        // counter.
        if (obText.getText().toString().length() > maxCount) {
            temp = obText.getText().toString().substring(0, maxCount);
            obText.setText(temp);
            obText.setSelection(temp.length());
        }
        // Read again after a possible trim, so the counter never exceeds maxCount.
        String txt = obText.getText().toString();
        // Passing a null TextView skips the counter and only caps the length.
        if (showText != null) {
            mb.delete(0, mb.length());
            mb.append(txt.length()).append("/").append(maxCount);
            showText.setText(mb.toString());
        }
    }
}
