package com.velratix.cardealer.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft-keyboard control for a single view, used next to the custom keyboard.
 */
public class InputMethodUtils {

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lets focus on editText open the system keyboard again.
     */
    public static void enableShowSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(true);
    }

    /**
     * Keeps the cursor but stops focus on editText from opening the system keyboard.
     */
    public static void disableShowSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }
}
