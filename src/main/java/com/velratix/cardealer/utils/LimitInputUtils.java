/*
 * Attaches input limits to EditText fields and offers related helpers. limitInput adds a watcher
 * that clears the field when the typed number leaves a range and cuts it to two decimals.
 * limitEmoji strips every character other than ASCII letters, digits and CJK ideographs. The
 * watcher from limitInput is also kept in a static field for later lookup, and each call replaces
 * it. EditTextFilter filters a plain string in a similar way, and getStatusHeight reads the status
 * bar height through reflection.
 */
package com.velratix.cardealer.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.widget.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class LimitInputUtils {
    /**
     * Holds only the watcher from the latest limitInput call, so getTextWatcher cannot return
     * earlier ones.
     */
    public static TextWatcher textWatcher;

    /**
     * 限制输入的数值范围，并最多保留两位小数
     */
    public static void limitInput(final EditText editText, final double maxValue, final double minValue, final Activity activity, final String err) {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(StringUtils.isBlank(s.toString())) {
                    return;
                }
                String value = s.toString().replaceAll(",", "");
                // Either bound being -1 turns off the dot and range checks; afterTextChanged still
                // trims decimals.
                if (maxValue == -1 || minValue == -1) {
                    return;
                }
                // Two or more dots cannot be parsed as a double, so the field is cleared with the
                // error before parseDouble is reached.
                if (value.indexOf(".") != value.lastIndexOf(".")) {
                    editText.setText("");
                    showToast(activity,err);
                    return;
                }

                // x and X count as 0 for the numeric check only; the field text itself keeps them.
                value = value.replaceAll("x", "0");
                value = value.replaceAll("X", "0");
                double dVal = 0.0;
                if(value.equals("") || value.equals("."))
                {
                    value = "0";
                }
                dVal = Double.parseDouble(value);

                // A value above maxValue clears the field and shows err. A value below minValue
                // only clears it, once it has a decimal point and further decimals cannot reach
                // minValue.
                if (dVal > maxValue) {
                    showToast(activity,err);
                    s.subSequence(0, s.length() - 1);
                    // setText runs this watcher again with empty text, which returns at the blank
                    // check.
                    editText.setText("");
                } else if (dVal < minValue && value.contains(".")
                        && Double.parseDouble(value + "99") < minValue) {
                    String.valueOf(minValue);
                    // Example with minValue 5: "0.1" is tested as 0.199, which is below 5, so the
                    // field clears. "3" has no dot and stays, since more digits could still reach
                    // 5.
                    editText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");

                // A dot at index 0, or no dot at all (-1), skips trimming.
                if (posDot <= 0) {
                    return;
                }
                int len = temp.length() - posDot - 1;
                if (len > 2) {
                    // Deletes the third decimal: "1.234" has posDot 1 and len 3, so index 4 goes,
                    // leaving "1.23". The deletion fires the watcher again, so a pasted "1.23456"
                    // loses one digit per pass until two decimals remain.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    public static TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public static void showToast(Activity activity, String str) {
        ToastUtil.showShort(str);
    }

    /**
     * 限制emoji表情
     * @param editText
     */
    public static void limitEmoji(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(StringUtils.isBlank(s.toString())) {
                    return;
                }
                // Text with any disallowed character is rebuilt from its allowed characters, and
                // the cursor moves to the end. The rebuilt text matches the pattern, so the change
                // made by setText does not rebuild it again.
                if(!s.toString().matches("^[A-Za-z0-9\\u4e00-\\u9fa5]+$")) {
                    String regEx="[A-Za-z0-9\\u4e00-\\u9fa5]";
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(s.toString());
                    StringBuilder rs = new StringBuilder();
                    while (m.find()) {
                        Log.e("字符", m.group());
                        rs.append(m.group());
                    }
                    editText.setText(rs.toString());
                    editText.setSelection(rs.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public static int getStatusHeight(Context context){

        int statusHeight = -1;
        try{
            // Reads the internal status_bar_height resource id by reflection. Any failure, such as
            // the class or field being absent, leaves the result at -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            //R$dimen里面有相关状态栏的静态变量，所以直接通过反射去取变量的id,R$dimen就不用导入就可以直接使用了
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        }catch (Exception e){
            e.printStackTrace();
        }
        return statusHeight;
    }

    public static final String FILTER_TYPE_EN = "only_ennum";//只要英文和数字
    public static final String FILTER_TYPE_CN = "only_cnnum";//只要中文和数字
    /**
     * 输入过滤
     * **过滤特殊字符
     * **过滤英文类型
     * **过滤汉字类型
     *
     * @param origin 需要过滤的字符段
     * @param type   过滤类型
     * @return 符合过滤类型的字符串
     * @throws PatternSyntaxException 如果正则表达式语法错误
     */
    public static String EditTextFilter(String origin, String type) throws PatternSyntaxException {
        String regEx;
        // Any type other than FILTER_TYPE_CN uses the letters-and-digits pattern. Example: "a
        // b-1中" with FILTER_TYPE_EN gives "ab1".
        if (type.equals(FILTER_TYPE_CN)) {
            regEx = "[^0-9\u4E00-\u9FA5]";
        } else {
            regEx = "[^a-zA-Z0-9]";
        }
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(origin);
        String newStr = m.replaceAll("").trim();
        return newStr;
    }

}
