/*
 * Modal dialog that asks for one line of text under a title given by the caller. When confirm is
 * tapped, it hands the trimmed text to an AddStoreListenter. onCreate inflates the layout, binds
 * the views with ButterKnife, sizes the window and installs an emoji input limit on store_et.
 * store_et is only bound in onCreate, so setHintText and setTextStr need the dialog to have been
 * created, i.e. shown, first. Cancel dismisses the dialog, while confirm leaves closing to the
 * listener.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velratix.cardealer.R;
import com.velratix.cardealer.utils.LimitInputUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddStoreDialog extends Dialog {
    @BindView(R.id.store_et)
    EditText store_et;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private Activity context;
    private String title;
    AddStoreListenter addStoreListenter;

    /**
     * The Activity is kept, not a plain Context, because initView reads its WindowManager to size
     * the dialog.
     */
    public AddStoreDialog(Activity context, String title) {
        super(context, R.style.UrgentDialog);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_addstore); // 加载界面UI
        // Taps outside the dialog do not close it, so only cancel, the back key or the listener's
        // code end it.
        setCanceledOnTouchOutside(false);
        // Binding has to follow setContentView because the generated binding looks views up in the
        // window's decor view.
        ButterKnife.bind(this);
        title_tv.setText(title);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        WindowManager m = context.getWindowManager();
        int width = m.getDefaultDisplay().getWidth();
        m.getDefaultDisplay().getHeight();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // Width is 85% of the display width; for example, a 1080 px wide display gives (int) 918.0
        // = 918 px. Height is left to the layout.
        p.width = (int) (width * 0.85);

        dialogWindow.setGravity(Gravity.CENTER);
    }


    private void initData() {
    }

    private void initEvent() {
        LimitInputUtils.limitEmoji(store_et);

    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            // 取消按钮
            case R.id.cancel:
                dismiss();
                break;
            //确认按钮
            case R.id.confirm:
                // With no listener set, confirm does nothing: no emoji check, no toast and no
                // dismiss.
                if (addStoreListenter != null) {
                    //不能输入emoji
                    if (isEmoji(store_et.getText().toString().trim())) {
                        ToastUtil.showShort(context, "不能含有非法字符", R.mipmap.icon_fail);
                        return;
                    }
                    // The dialog stays open after a valid confirm. The listener gets the trimmed
                    // text, which can be empty.
                    addStoreListenter.addStore(store_et.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 检测是否有emoji字符
     * @param str 待检测字符串
     * @return 含有emoji字符时返回 true
    */
    public boolean isEmoji(String str) {
        // find() searches the whole string, so a single character falling in any of the three
        // ranges makes the result true.
        String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(reg, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    public void setAddStoreListenter(AddStoreListenter addStoreListenter) {
        this.addStoreListenter = addStoreListenter;
    }

    public interface AddStoreListenter {
        void addStore(String str);
    }

    public void setHintText(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        store_et.setHint(string);
    }

    public void setTextStr(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        store_et.setText(string);
    }
}
