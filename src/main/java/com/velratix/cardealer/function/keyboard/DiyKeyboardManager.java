/*
 * Shows an in-app keyboard in place of the system soft keyboard for one bound EditText, adding the
 * keyboard layout to the activity's content view and sliding it in and out. bindEditText turns off
 * the system keyboard on the field and hooks its focus, click and text listeners, so focus or a
 * tap opens the keyboard and losing focus closes it. Key presses go through the action listener,
 * which edits the field's text at the cursor. The text watcher strips spaces and rewrites the
 * space key's label to show how many characters are entered against a limit of 17. While the
 * keyboard opens, the activity's window callback is swapped for a forwarding proxy that closes it
 * on taps outside the field, and the original callback is put back when closing starts.
 * bindEditText must run before any show or hide call, since those use the bound field.
 */
package com.velratix.cardealer.function.keyboard;

import android.animation.Animator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.InputMethodUtils;
import com.velratix.cardealer.utils.KeyboardUtils;
import com.velratix.cardealer.widget.DiyEditText;
import com.velratix.cardealer.widget.ToastUtil;

import java.util.List;

public class DiyKeyboardManager {
    /**
     * Keyboard loaded from the qwerty XML; it is shared by every method that relabels the space
     * key and by the view.
     */
    private Keyboard k1;
    private Activity act;
    private Context ctx;
    /**
     * Shift state toggled by changeKey; true means letter keys currently carry upper-case labels
     * and codes.
     */
    private boolean isupper = false;
    private boolean flag = false;
    private final View mKeyboardGroup;
    /**
     * Resting Y of the keyboard layout, read once after its first layout; each open animation
     * starts one keyboard height below it.
     */
    private float mLocationY;
    private ViewGroup mViewGroup;
    /**
     * Distance the optional view group was scrolled up, kept so restoreParentView can scroll back
     * by exactly that much; 0 means nothing to undo.
     */
    private int parentViewMoveInstance = 0;
    private EditText mBindEt;
    private boolean mPcFlag;
    /**
     * Holds the activity's own window callback only while the proxy is installed; null otherwise.
     */
    private Window.Callback mCacheCallBack;//暂存activity的window.callBack
    private Window.Callback mWindowCallback;
    private KeyboardView keyboardView;
    private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            // Edits act on the bound field's text at the selection start, so bindEditText must
            // have run before any key can be handled.
            Editable editable = mBindEt.getText();
            int start = mBindEt.getSelectionStart();
            switch (primaryCode) {
                case Keyboard.KEYCODE_CANCEL:
                    hideKeyboard();
                    break;
                case Keyboard.KEYCODE_DELETE:
                    if (editable != null && editable.length() > 0) {
                        // A delete with the cursor at 0 does nothing; otherwise the one character
                        // before the cursor is removed.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                    break;
                case -9997://清空
                    editable.delete(0, editable.length());
                    List<Keyboard.Key> keylist = k1.getKeys();
                    for (Keyboard.Key key : keylist) {
                        if (key != null) {
                            // The key whose first code is 32, the ASCII space, is used as the
                            // counter label, so it is reset to the zero-entered text after
                            // clearing.
                            if (key.codes[0] == 32) {
                                key.label = "已输入0位，还剩17位";
                            }
                        }
                    }
                    break;
                case -9999://复制到剪切板
                    // The toast is skipped when the activity is finishing, but the copy to the
                    // clipboard still happens.
                    if (act != null && !act.isFinishing()) {
                        ToastUtil.showShort(act, "已复制到粘贴板", R.mipmap.icon_success);
                    }
                    ClipboardManager cbm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(editable.toString());
                    break;
                case -7://粘贴并追加
                    ClipboardManager cbmp = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    StringBuilder sb = new StringBuilder();
                    // Builds current text followed by clipboard text; if reading either throws,
                    // the trace is printed and whatever was appended so far is still set below.
                    try {
                        if (!StringUtils.isBlank(editable.toString())) {
                            sb.append(editable.toString());
                        }
                        if (!StringUtils.isBlank(cbmp.getText().toString())) {
                            sb.append(cbmp.getText());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Replacing the whole text fires the text watcher, which strips spaces and
                    // updates the counter; the cursor is then moved to the end.
                    mBindEt.setText(sb.toString());
                    mBindEt.setSelection(mBindEt.getText().length());
                    break;
                case 81:
                case 79:
                case 73://忽略Q、O、I
                    break;
                default:
                    // Any other code is taken as a character code and inserted at the cursor, e.g.
                    // 65 inserts "A" at the selection start.
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }
        }


        public void onPress(int primaryCode) {
        }

        public void onRelease(int primaryCode) {

        }

        public void onText(CharSequence text) {

        }

        public void swipeDown() {

        }

        public void swipeLeft() {

        }

        public void swipeRight() {

        }

        public void swipeUp() {

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        // Set after a space-stripping setText so the outer afterTextChanged of that same edit
        // skips its own counter update.
        private boolean mSubSpaceFlag;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String string = mBindEt.getEditableText().toString();
            if (string.contains(" ")) {
                String newStr = string.replaceAll(" ", "");
                // setText here fires this watcher again while nested: the nested onTextChanged
                // finds no space, and the nested afterTextChanged sees the flag still false and
                // updates the counter from the stripped text.
                mBindEt.setText(newStr);
                mBindEt.setSelection(newStr.length());
                mSubSpaceFlag = true;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Consumes the flag set by the strip step so the counter is not recomputed from the
            // pre-strip edit; e.g. typing "A B" leaves "AB" and the label reports 2 entered.
            if (mSubSpaceFlag) {
                mSubSpaceFlag = false;
                return;
            }
            notifyKeyboard(s);
        }
    };

    /**
     * Builds the keyboard view once; the layout is kept detached until showKeyBoard adds it to the
     * content view.
     */
    public DiyKeyboardManager(Activity act) {
        this.act = act;
        this.ctx = act;
        k1 = new Keyboard(ctx, R.xml.qwerty);
        mKeyboardGroup = LayoutInflater.from(act).inflate(R.layout.layout_keyboard_view, null);
        // FrameLayout params with bottom gravity fit the content view returned by getDecorView, so
        // the keyboard sits at the bottom of the screen.
        mKeyboardGroup.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        keyboardView = mKeyboardGroup.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(k1);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(listener);
    }

    /**
     * Rebinding is allowed: the previous field has the watcher and both listeners removed and the
     * system keyboard turned back on before the new field is wired.
     */
    public void bindEditText(EditText edit) {
        if (mBindEt != null) {
            //解绑操作
            mBindEt.removeTextChangedListener(textWatcher);
            mBindEt.setOnClickListener(null);
            mBindEt.setOnFocusChangeListener(null);
            //enable系统键盘
            InputMethodUtils.enableShowSoftInput(mBindEt);
        }
        mBindEt = edit;
        //disable系统键盘
        InputMethodUtils.disableShowSoftInput(mBindEt);
        mBindEt.addTextChangedListener(textWatcher);
        mBindEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the custom keyboard; gaining it first hides the system soft
                // input so both never appear together.
                if (!hasFocus) {
                    //失去焦点
                    hideKeyboard();
                } else {
                    KeyboardUtils.hideSoftInput(act);
                    showKeyBoard();
                }
            }
        });
        mBindEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on an already focused field brings no focus change, so the click path is
                // what reopens the keyboard after it was hidden.
                requestShowKeyBoard();
            }
        });
        if (mBindEt instanceof DiyEditText) {
            ((DiyEditText) mBindEt).setOnColickMenuItemListener(menuItemListener);
        }
    }

    private DiyEditText.OnColickMenuItemListener menuItemListener = new DiyEditText.OnColickMenuItemListener() {
        @Override
        public void onClick(int id) {

        }
    };

    public void setMoveViewWithShow(ViewGroup viewGroup) {
        this.mViewGroup = viewGroup;
    }

    /**
     * Rewrites the space key's label with the entered length and the remaining count, floored at
     * 0: 20 characters gives 20 entered and 0 left. setKeyboard is called again so the view
     * redraws the changed label.
     */
    private void notifyKeyboard(Editable s) {
        String editableStr = s.toString();
        List<Keyboard.Key> keylist = k1.getKeys();
        for (Keyboard.Key key : keylist) {
            if (key != null) {
                if (key.codes[0] == 32) {
                    key.label = "已输入" + editableStr.length() + "位，还剩" + (Math.max(17 - editableStr.length(), 0)) + "位";
                }
            }
        }
        keyboardView.setKeyboard(k1);
    }

    /**
     * Flips between cases by moving each letter key's code by 32, the ASCII distance between
     * cases: 'a' 97 becomes 'A' 65 and back.
     */
    private void changeKey() {
        List<Keyboard.Key> keylist = k1.getKeys();
        if (isupper) {//键盘逻辑
            isupper = false;
            for (Keyboard.Key key : keylist) {
                // isword matches when the label occurs in the lower-case alphabet, so only letter
                // keys change and keys with null labels are skipped.
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toLowerCase();
                    key.codes[0] = key.codes[0] + 32;
                }
            }
        } else {//键盘逻辑
            isupper = true;
            for (Keyboard.Key key : keylist) {
                if (key.label != null && isword(key.label.toString())) {
                    key.label = key.label.toString().toUpperCase();
                    key.codes[0] = key.codes[0] - 32;
                }
            }
        }
    }

    /**
     * 让界面的一部分随着键盘的弹起做移动。 最简单的一个场景就是，button始终显示在输入框的正下方
     *
     * @param showView
     * @param moveViewGroup
     * @param instanceBetweenKeyboardAndBottom 此view输入法之上view与root底部距离的距离
     */
    public void moveParentViewAboveKeyboard(View showView, ViewGroup moveViewGroup, int instanceBetweenKeyboardAndBottom) {
        int scroll = getParentViewMoveInstance(showView, instanceBetweenKeyboardAndBottom);
        // Only a positive overlap scrolls the group; the amount is recorded for restoreParentView.
        if (scroll > 0) {
            moveViewGroup.scrollBy(0, scroll);
            this.parentViewMoveInstance = scroll;
        }
    }

    public void restoreParentView(ViewGroup restoreViewGroup) {
        if (this.parentViewMoveInstance > 0) {
            restoreViewGroup.scrollBy(0, -this.parentViewMoveInstance);
            this.parentViewMoveInstance = 0;
        }
    }

    private int getParentViewMoveInstance(View showView, int instanceBetweenKeyboardAndBottom) {
        Rect r = new Rect();
        getDecorView().getWindowVisibleDisplayFrame(r);

        // The bottom of the visible display frame is used as the usable screen height, so areas
        // taken by system bars are excluded.
        int screenHeight = r.bottom;
        int[] viewLocation = new int[2];
        //获取view在屏幕上的坐标
        showView.getLocationOnScreen(viewLocation);
        int delValue = (viewLocation[1] + showView.getHeight());
        //算出view底部被键盘遮挡的距离
        delValue = delValue + keyboardView.getHeight() + instanceBetweenKeyboardAndBottom - screenHeight;
        //大于0则需要将内容滑动上去，否则什么都不做
        return delValue <= 0 ? 0 : delValue;
    }

    private ViewGroup getDecorView() {
        // Returns the activity's content FrameLayout, not the decor view itself; the keyboard is
        // added to and removed from it.
        return (ViewGroup) (act.getWindow().getDecorView()).findViewById(android.R.id.content);
    }

    public void showKeyBoard() {
        // Being attached is the shown state, so a second call does not add the layout twice.
        if (isShow()) {
            return;
        }
        ViewGroup decorView = getDecorView();
        decorView.addView(mKeyboardGroup);

        // A zero height means the layout has not been measured yet, so the resting Y and the
        // animation wait for the first global layout; later opens reuse the stored Y.
        if (mKeyboardGroup.getHeight() == 0) {
            mKeyboardGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the open animation runs once per this layout
                    // pass.
                    mKeyboardGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mLocationY = mKeyboardGroup.getY();
                    startAnimOpen();
                }
            });
        } else {
            startAnimOpen();
        }
    }

    private void startAnimOpen() {
        // Places the layout one full height below its resting Y, then slides it up by that height
        // over 150 ms.
        mKeyboardGroup.setY(mLocationY + mKeyboardGroup.getHeight());
        mKeyboardGroup.animate().yBy(-mKeyboardGroup.getHeight()).setDuration(150).setInterpolator(new FastOutSlowInInterpolator()).
                setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The window callback proxy is installed when the slide begins, so outside
                        // taps are caught from then on.
                        saveWindowCallback();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        //键盘弹出后上移界面
                        if (mViewGroup != null) {
                            // The parent is scrolled only after the slide ends, when the keyboard
                            // height used in the overlap is final, with a fixed gap of 300 pixels.
                            moveParentViewAboveKeyboard(mBindEt, mViewGroup, 300);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    public void requestShowKeyBoard() {
        // Makes the field focusable again, since closing the keyboard clears its focusable flag.
        mBindEt.setFocusable(true);
        mBindEt.setFocusableInTouchMode(true);
        showKeyBoard();
    }

    Animator.AnimatorListener hideAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            // The original window callback is put back as soon as hiding starts, before the layout
            // is removed.
            restoreWindowCallback();

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ViewGroup decorView = getDecorView();
            // Detaching the layout is what makes isShow return false; it stays true during the 100
            // ms slide down.
            decorView.removeView(mKeyboardGroup);
            mBindEt.setFocusable(false);
            mBindEt.setFocusableInTouchMode(true);
            //键盘回缩
            if (mViewGroup != null) {
                // Undoes the scroll recorded when the keyboard opened, if any.
                restoreParentView(mViewGroup);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };

    public void hideKeyboard() {
        if (isShow()) {
            // Slides the layout down by its height; hideAnimListener then removes it and restores
            // the field and parent.
            mKeyboardGroup.animate().yBy(+mKeyboardGroup.getHeight()).setDuration(100).setInterpolator(new FastOutLinearInInterpolator()).
                    setListener(hideAnimListener).start();
        }
    }

    /**
     * Removes the keyboard at once with no animation; the window callback and the parent scroll
     * are restored as in hideAnimListener.
     */
    public void requestHideKeyboard() {
        if (isShow()) {
            restoreWindowCallback();
            // Clearing focusable drops the field's focus here, unlike the animated path this does
            // not set focusable in touch mode afterwards.
            mBindEt.setFocusable(false);
            ViewGroup decorView = getDecorView();
            decorView.removeView(mKeyboardGroup);
            if (mViewGroup != null) {
                restoreParentView(mViewGroup);
            }
        }
    }

    public boolean isShow() {
        return mKeyboardGroup.getParent() != null;
    }

    private boolean isword(String str) {
        String wordstr = "abcdefghijklmnopqrstuvwxyz";
        // Lower-cases the label and looks it up in the alphabet string, so a single letter label
        // of either case matches.
        return wordstr.indexOf(str.toLowerCase()) > -1;
    }

    /**
     * 重置空格键上的输入位数提示
     */
    public void resetPro() {
        // Sets the space key back to the zero-entered label and redraws through setKeyboard.
        if (k1 != null) {
            List<Keyboard.Key> keylist = k1.getKeys();
            for (Keyboard.Key key : keylist) {
                if (key != null) {
                    if (key.codes[0] == 32) {
                        key.label = "已输入0位，还剩17位";
                    }
                }
            }
            keyboardView.setKeyboard(k1);
        }
    }

    public void setBtnPop(int num) {
        if (k1 != null) {
            List<Keyboard.Key> keylist = k1.getKeys();
            for (Keyboard.Key key : keylist) {
                if (key != null) {
                    if (key.codes[0] == 32) {
                        // Counts above 17 are clamped: 5 gives 5 entered and 12 left, 20 gives 17
                        // entered and 0 left.
                        if (num <= 17) {
                            key.label = "已输入" + num + "位，还剩" + (17 - num) + "位";
                        } else {
                            key.label = "已输入17位，还剩0位";
                        }

                    }
                }
            }
            keyboardView.setKeyboard(k1);
        }
    }

    /**
     * Installs the forwarding proxy directly, the same steps saveWindowCallback runs at the start
     * of the open animation.
     */
    @Deprecated
    public void activateKeyboardAutoAdmin() {
        Window window = act.getWindow();
        // The current callback is cached so restoreWindowCallback can reinstate it.
        mCacheCallBack = window.getCallback();
        window.setCallback(getWindowCallback());
    }

    private void saveWindowCallback() {
        Window window = act.getWindow();
        mCacheCallBack = window.getCallback();
        window.setCallback(getWindowCallback());
    }

    private void restoreWindowCallback() {
        // Restores only when a callback was cached, then clears the cache, so a second call does
        // nothing.
        if (mCacheCallBack != null) {
            Window window = act.getWindow();
            window.setCallback(mCacheCallBack);
            mCacheCallBack = null;
        }
    }

    private Window.Callback getWindowCallback() {
        // One proxy is created lazily and reused for every open; all methods but touch dispatch
        // forward straight to the activity.
        if (mWindowCallback == null) {
            mWindowCallback = new Window.Callback() {
                private Rect mOutRect = new Rect();

                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    return act.dispatchKeyEvent(event);
                }

                @Override
                public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                    return act.dispatchKeyShortcutEvent(event);
                }

                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    // Only ACTION_DOWN is inspected; moves and ups go to the activity unchanged.
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        View v = act.getWindow().getCurrentFocus();
                        if (v == null) {
                            // With no focused view the event goes straight to the window's view
                            // tree, bypassing the activity's own dispatchTouchEvent.
                            return act.getWindow().superDispatchTouchEvent(ev);
                        }
                        //焦点在EditText上时，点击其外部则隐藏键盘
                        if (v instanceof EditText) {

                            if (isShow()) {
                                mKeyboardGroup.getGlobalVisibleRect(mOutRect);
                                // Raw screen coordinates are compared with global visible rects,
                                // so a tap on the keyboard itself passes through and does not
                                // count as outside the field.
                                if (mOutRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                                    return act.dispatchTouchEvent(ev);
                                }
                            }

                            v.getGlobalVisibleRect(mOutRect);
                            if (!mOutRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                                // An outside tap closes the custom keyboard when the bound field
                                // has focus; for any other EditText it drops focus and asks the
                                // input method service to hide the system keyboard.
                                if (v == mBindEt) {
                                    hideKeyboard();
                                } else {
                                    v.setFocusable(false);
                                    v.setFocusableInTouchMode(true);
                                    InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm == null) {
                                        return act.getWindow().superDispatchTouchEvent(ev);
                                    }
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                }
                            }
                        }
                    }
                    // In every case that does not return earlier, the event still reaches the
                    // activity, so the tap also performs its normal action.
                    return act.dispatchTouchEvent(ev);

                }

                @Override
                public boolean dispatchTrackballEvent(MotionEvent event) {
                    return act.dispatchTrackballEvent(event);
                }

                @Override
                public boolean dispatchGenericMotionEvent(MotionEvent event) {
                    return act.dispatchGenericMotionEvent(event);
                }

                @Override
                public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                    return act.dispatchPopulateAccessibilityEvent(event);
                }

                @Override
                public View onCreatePanelView(int featureId) {
                    return act.onCreatePanelView(featureId);
                }

                @Override
                public boolean onCreatePanelMenu(int featureId, Menu menu) {
                    return act.onCreatePanelMenu(featureId, menu);
                }

                @Override
                public boolean onPreparePanel(int featureId, View view, Menu menu) {
                    return act.onPreparePanel(featureId, view, menu);
                }

                @Override
                public boolean onMenuOpened(int featureId, Menu menu) {
                    return act.onMenuOpened(featureId, menu);
                }

                @Override
                public boolean onMenuItemSelected(int featureId, MenuItem item) {
                    return act.onMenuItemSelected(featureId, item);
                }

                @Override
                public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
                    act.onWindowAttributesChanged(attrs);
                }

                @Override
                public void onContentChanged() {
                    act.onContentChanged();
                }

                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    act.onWindowFocusChanged(hasFocus);
                }

                @Override
                public void onAttachedToWindow() {
                    act.onAttachedToWindow();
                }

                @Override
                public void onDetachedFromWindow() {
                    act.onDetachedFromWindow();
                }

                @Override
                public void onPanelClosed(int featureId, Menu menu) {
                    act.onPanelClosed(featureId, menu);
                }

                @Override
                public boolean onSearchRequested() {
                    return act.onSearchRequested();
                }

                @Override
                public boolean onSearchRequested(SearchEvent searchEvent) {
                    return act.onSearchRequested(searchEvent);
                }

                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
                    return act.onWindowStartingActionMode(callback);
                }

                @Override
                public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
                    return act.onWindowStartingActionMode(callback, type);
                }

                @Override
                public void onActionModeStarted(ActionMode mode) {
                    act.onActionModeStarted(mode);
                }

                @Override
                public void onActionModeFinished(ActionMode mode) {
                    act.onActionModeFinished(mode);
                }
            };

        }
        return mWindowCallback;
    }
}
