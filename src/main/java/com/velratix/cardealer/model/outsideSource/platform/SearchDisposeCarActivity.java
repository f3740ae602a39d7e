/*
 * Search screen that looks up listings by plate number. The title bar is an editable search field,
 * and the body is a PlatformCarSourceListFragment created in search mode with automatic refresh
 * turned off. A search can be started by the title's right-hand text, the keyboard's send action
 * or the Enter key. Each search copies the field's text into the fragment as its key and refreshes
 * it. Spaces are removed from the field as the user types.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.function.title.AbsTitleBar;
import com.velratix.cardealer.function.title.SearchTitleBar;
import com.velratix.cardealer.mvpBase.SingleFragmentActivity;
import com.velratix.cardealer.utils.KeyboardUtils;

public class SearchDisposeCarActivity extends SingleFragmentActivity {

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, SearchDisposeCarActivity.class);
        return intent;
    }

    @Override
    protected AbsTitleBar initTitleBar() {
        return new SearchTitleBar(this);
    }

    private EditText mEditText;

    @Override
    protected void init() {

        // The title view of SearchTitleBar is used as an EditText, so initTitleBar must keep
        // returning that bar type.
        mEditText = (EditText) getTitleView();
        mEditText.setHint("请输入车牌号进行搜索");
        // The keyboard is shown after a 500 ms delay rather than immediately.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(mEditText);
            }
        }, 500);

        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any space is stripped and the cursor moved to the end, so "AB 12" becomes "AB12"
                // with the cursor at 4. setText runs this callback again, but the second pass
                // finds no space and stops.
                String string = mEditText.getEditableText().toString();
                if (string.contains(" ")) {
                    string = string.replace(" ", "");
                    mEditText.setText(string);
                    mEditText.setSelection(string.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is expected for IME actions, so the Enter check runs only when an
                // event exists.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String editableText = mEditText.getEditableText().toString();
        // With empty text, or before initFragment has created the list, nothing happens and the
        // keyboard stays open.
        if (mDispose != null && !StringUtils.isEmpty(editableText)) {
            mDispose.setKey(editableText);
            KeyboardUtils.hideSoftInput(this);
            mDispose.refresh();
        }
    }

    private PlatformCarSourceListFragment mDispose;

    @Override
    protected Fragment initFragment() {
        mDispose = PlatformCarSourceListFragment.newSearchInstance(3);
        // Refresh is turned off here, leaving the refresh() call in search() as this screen's load
        // trigger.
        mDispose.setAutoRefresh(false);
        return mDispose;
    }
}
