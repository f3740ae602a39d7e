/*
 * Drives a custom letter keyboard (R.xml.qwerty in the activity's R.id.keyboard_view) that types
 * into one EditText. The space key's label shows how many characters are entered against a limit
 * of 17. Key presses arrive in the action listener, which edits the EditText's Editable directly.
 * The TextWatcher then strips spaces and calls notifyKeyboard, which relabels the space key and
 * resets the keyboard so the label redraws. Show and hide toggle the view's visibility and notify
 * an optional OnKeyboardEventListener; the move/restore pair scrolls a container so a chosen view
 * clears the keyboard, then scrolls back by the stored amount.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.DiyEditText;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;

/**
 *  字母键盘，空格键上显示已输入的字符长度
 */
@Deprecated
public class DiyKeyboardUtil {

    /**
     * Case state flipped by changeKey; starts lowercase.
     */
    public boolean isupper = false;
    private Context ctx;
    private Activity act;
    private Keyboard k1; // 字母键盘
    public boolean flag = false;
    private boolean mPcFlag;

    private KeyboardView keyboardView;
    private EditText ed; // 输入框


    /**
     * Amount scrolled by moveParentViewAboveKeyboard, kept so restoreParentView can undo exactly
     * that; zero means nothing to undo.
     */
    private int parentViewMoveInstance = 0;
    private OnKeyboardEventListener onKeyboardEventListener;
    /**
     * @param act       activity
     * @param ctx       context
     * @param editText  EditText
     */
    public DiyKeyboardUtil(Activity act, Context ctx, EditText editText) {
        this.act = act;
        this.ctx = ctx;
        ed = editText;
        // The activity must contain a KeyboardView with id keyboard_view, or findViewById returns
        // null and the next call throws.
        k1 = new Keyboard(ctx, R.xml.qwerty);
        keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(k1);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(listener);
        ed.addTextChangedListener(textWatcher);
        if (editText instanceof DiyEditText){
            ((DiyEditText) editText).setOnColickMenuItemListener(menuItemListener);
        }

    }


    /**
     * @param act       activity
     * @param ctx       context
     * @param editText  EditText
     * @param keyFormat 未使用
     */
    public DiyKeyboardUtil(Activity act, Context ctx, EditText editText, int keyFormat) {
        // Same setup as the three-argument constructor.
        this.act = act;
        this.ctx = ctx;
        ed = editText;
        k1 = new Keyboard(ctx, R.xml.qwerty);
        keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(k1);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(listener);
        ed.addTextChangedListener(textWatcher);
        if (editText instanceof DiyEditText){
            ((DiyEditText) editText).setOnColickMenuItemListener(menuItemListener);
        }

    }

    /**
     * Menu clicks from a DiyEditText are accepted and ignored.
     */
    private DiyEditText.OnColickMenuItemListener menuItemListener = new DiyEditText.OnColickMenuItemListener() {
        @Override
        public void onClick(int menuId) {
        }

    };

    /**
     * Finds the key whose first code is 32 (space) and rewrites its label, e.g. 5 characters gives
     * "已输入5位，还剩12位"; past 17 the remainder clamps at 0 through Math.max. Calling setKeyboard again
     * makes the view show the changed label.
     */
    private void notifyKeyboard(Editable editable){
        final String content = editable.toString();
        for (Keyboard.Key key : k1.getKeys()) {
            if (key==null){
                continue;
            }
            if (key.codes[0] == 32) {//根据键盘码值查找“空格”按键
                key.label = "已输入"+content.length()+"位，"+"还剩"+Math.max(17-content.length(),0)+"位";
            }
        }
        keyboardView.setKeyboard(k1);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        
        // Set after onTextChanged rewrites the text to drop spaces, so the outer afterTextChanged
        // skips a second relabel.
        private boolean mSubSpaceFlag;
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s so the check sees the whole current text; e.g. "AB C"
            // becomes "ABC" with the cursor at the end.
            final String content = ed.getEditableText().toString();
            if (content.contains (" ")){
                String text = content.replaceAll(" ","");
                // setText re-enters this watcher synchronously while the flag is still false, so
                // the nested afterTextChanged relabels from the space-free text; the flag set just
                // after makes the outer call skip.
                ed.setText(text);
                ed.setSelection(text.length());
                mSubSpaceFlag = true;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (mSubSpaceFlag){
                mSubSpaceFlag = false;
            }else {
                notifyKeyboard(editable);
            }


        }
    };

    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // start is the cursor position; inserts and backspace both act there.
            Editable content = ed.getText();
            int start = ed.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_CANCEL) { // 隐藏键盘
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) { // 回退
                if (content != null && content.length() > 0) {
                    // At cursor position 0 there is nothing before the cursor, so nothing is
                    // deleted.
                    if (start > 0) {
                        content.delete(start - 1, start);// 输出确保index-1大于0
                    }

                }
            } else if (primaryCode == -9997) {//清除全部
                // Clearing the Editable also fires the TextWatcher, which relabels to 0 and resets
                // the keyboard; the loop below sets the same label.
                content.delete(0, content.length());
                final List<Keyboard.Key> keys = k1.getKeys();
                for (Keyboard.Key key : keys) {
                    if (key==null){
                        continue;
                    }
                    if (key.codes[0] == 32) {//根据键盘码值查找“空格”按键
                        key.label = "已输入0位，"+"还剩17位";
                    }
                }
            } else if (primaryCode == -9999) {//复制
                // The toast is shown only while the activity is alive; the copy itself happens
                // either way.
                if (act != null && !act.isFinishing()) {
                    ToastUtil.showShort(act, "已复制到粘贴板",R.mipmap.icon_success);
                }
                ClipboardManager cmb1 = (ClipboardManager) ctx
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole field text, not a selection.
                cmb1.setText(content.toString());
            } else if (primaryCode == -7) {//粘贴
                ClipboardManager cmb = (ClipboardManager) ctx
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Paste appends the clipboard text to the end of the existing text rather than at
                // the cursor, skipping blank parts, and moves the cursor to the end; if reading
                // the clipboard throws, the field keeps only what was appended before the throw.
                StringBuilder mb = new StringBuilder();
                try {
                    if (!StringUtils.isBlank(content.toString())){
                        mb.append(content.toString());
                    }
                    if (!StringUtils.isBlank(cmb.getText().toString())){
                        mb.append(cmb.getText());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ed.setText(mb.toString());
                ed.setSelection(ed.getText().length());
            } else if (primaryCode!='Q'&&primaryCode!='O'&&primaryCode!='I') {// 字母 Q、O、I 不输入
                content.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Flips the case of letter keys by shifting the first code by 32, e.g. 'a' 97 becomes 'A' 65,
     * and updates the label to match.
     */
    private void changeKey() {
        List<Keyboard.Key> keylist = k1.getKeys();
        if (isupper) { // 大写切换小写
            isupper = false;
            // 查找要大小写替换的key
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {
            isupper = true;
            // 查找要大小写替换的key
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    /**
     * 键盘弹出时，将 moveViewGroup 上移，使 showView 位于键盘上方
     * instanceBetweenKeyboardAndBottom 的距离处
     */
    public void moveParentViewAboveKeyboard(View showView, ViewGroup moveViewGroup, int instanceBetweenKeyboardAndBottom) {
        // Example: visible bottom 1800, showView top 1200, height 100, keyboard 600, gap 20. That
        // gives 1300 + 600 + 20 - 1800 = 120, scrolled up.
        int moveInstance = getParentViewMoveInstance(showView, instanceBetweenKeyboardAndBottom);
        // Scrolls only when showView would be covered, and records the amount for
        // restoreParentView.
        if (moveInstance > 0) {
            moveViewGroup.scrollBy(0, moveInstance);
            parentViewMoveInstance = moveInstance;
        }
    }

    /**
     * 键盘收起时，恢复之前的 view 位置
     */
    public void restoreParentView(ViewGroup restoreViewGroup) {
        // The guard makes a restore without a prior move, or a second restore, do nothing.
        if (parentViewMoveInstance > 0) {
            restoreViewGroup.scrollBy(0, -parentViewMoveInstance);
            parentViewMoveInstance = 0;
        }
    }

    /*
   * 获取上移距离
   */
    private int getParentViewMoveInstance(View showView, int instanceBetweenKeyboardAndBottom) {
        Rect r = new Rect();
        getDecorView().getWindowVisibleDisplayFrame(r);
        // r.bottom is the bottom edge of the window's visible area, compared below with screen
        // coordinates of showView.
        int gap = r.bottom;
        int[] location = new int[2];

        showView.getLocationOnScreen(location);
        // Despite the name, this is showView's bottom edge on screen.
        int pPaddingTop = location[1] + showView.getHeight();
        int result = pPaddingTop + keyboardView.getHeight() + instanceBetweenKeyboardAndBottom - gap;
        // Zero or less means showView already sits high enough, so no scroll is needed.
        if (result <= 0) {
            return 0;
        } else {
            return result;
        }
    }

    private ViewGroup getDecorView() {
        // Only used as the view that getWindowVisibleDisplayFrame is called on.
        return (ViewGroup) act.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // Acts only from a hidden state, so repeated calls do not fire onShow again.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            if (onKeyboardEventListener != null) {
                // post defers onShow to a later pass of the UI thread, after the visibility
                // change; the listener is checked again because it may be cleared in between.
                keyboardView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onKeyboardEventListener != null) {
                            onKeyboardEventListener.onShow();
                        }
                    }
                });
            }
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            // INVISIBLE keeps the view's space in the layout; showKeyboard accepts both GONE and
            // INVISIBLE.
            keyboardView.setVisibility(View.INVISIBLE);
            if (onKeyboardEventListener != null) {
                onKeyboardEventListener.onHide();
            }
        }
    }

    public void setOnKeyboardEventListener(OnKeyboardEventListener onKeyboardEventListener) {
        this.onKeyboardEventListener = onKeyboardEventListener;
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * 判断是否是字母
     */
    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        if (wordstr.indexOf(str.toLowerCase()) > -1) {
            return true;
        }
        return false;
    }

    /**
     * Puts the space-key label back to the empty state and resets the keyboard so it redraws.
     */
    public void resetPro() {//重置
        if (k1!=null){
            final List<Keyboard.Key> keys = k1.getKeys();
            for (Keyboard.Key key : keys) {
                if (key==null){
                    continue;
                }
                if (key.codes[0] == 32) {//根据键盘码值查找“空格”按键
                    key.label = "已输入0位，"+"还剩17位";
                }
            }
            keyboardView.setKeyboard(k1);
        }
    }

    /**
     * Labels from a length the caller passes instead of the field text; past 17 it shows 17
     * entered, e.g. 20 gives "已输入17位，还剩0位", while notifyKeyboard would show 20.
     */
    public void setBtnPop(int textLength) {

        if (k1!=null){
            final List<Keyboard.Key> keys = k1.getKeys();
            for (Keyboard.Key key : keys) {
                if (key==null){
                    continue;
                }
                if (key.codes[0] == 32) {//根据键盘码值查找“空格”按键
                    if (textLength<=17){
                        key.label = "已输入"+textLength+"位，"+"还剩"+(17-textLength)+"位";
                    }else{
                        key.label = "已输入"+17+"位，"+"还剩0位";
                    }
                }
            }
            keyboardView.setKeyboard(k1);
        }
    }

    /**
     * onShow is delivered through a post after showing; onHide is called directly while hiding.
     */
    public interface OnKeyboardEventListener {
        void onShow();

        void onHide();
    }
}
