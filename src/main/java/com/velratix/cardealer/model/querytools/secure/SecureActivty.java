/*
 * Form screen for a collision-history query built from a VIN, an engine number, a region and a
 * plate number; it acts as the view half of a presenter/model pair. The base class supplies
 * mPresenter and mModel, and initPresenter hands both to the presenter. initData lets the
 * presenter read the launch intent, and most clicks and onActivityResult are forwarded to it. The
 * presenter drives the screen back through the SecureContract.View getters, setters and dialogs
 * here. VIN entry uses a custom keyboard instead of the system one, and a VIN can also come from a
 * scan screen opened after a login check. onResume asks the presenter to refresh the price on the
 * query button.
 */
package com.velratix.cardealer.model.querytools.secure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ProvinceDialogAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.SecureHistory;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.utils.AllCapTransformationMethod;
import com.velratix.cardealer.utils.DiyKeyboardUtil;
import com.velratix.cardealer.utils.InputMethodUtils;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.NormalAlertDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class SecureActivty extends BaseActivity<SecurePresneter, SecureModel> implements SecureContract.View {

    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.root)
    ViewGroup root;
    private NormalAlertDialog buyReportDialog;
    /**
     * vin码键盘
     */
    private DiyKeyboardUtil keyboardUtil;
    @BindView(R.id.edt_vin_s)
    EditText edtVinS;
    // 引擎输入框
    @BindView(R.id.editText_EngineNo)
    EditText editText_EngineNo;
    //选择碰撞地
    @BindView(R.id.textView_ChooseRegion)
    TextView textView_ChooseRegion;
    @BindView(R.id.btn_example_mq)
    TextView btnExampleMq;
    @BindView(R.id.item_example_mq)
    LinearLayout itemExample;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.btn_province_il)
    TextView btnProvinceIl;
    @BindView(R.id.edt_car_num_il)
    EditText edt_car_num_il;
    @BindView(R.id.tv_vin_input_count_il)
    TextView tvVinInputCountIl;
    @BindView(R.id.btn_query_il)
    TextView btnQueryIl;
    @BindView(R.id.img_il)
    ImageView imgIl;
    /**
     * Holds the most recent province popup. showProvinceDialog replaces it each time, and
     * dismissProvinceDialog closes only that one.
     */
    private PopupWindow popupWindow;

    /**
     * Created on the first showLoaddingDialog and reused afterwards.
     */
    private LoadingDialog loaddingDialog;

    @BindView(R.id.actionbar_confirm)
    TextView actionbar_confirm;

    @BindView(R.id.rl_custom_actionbar_title)
    RelativeLayout customActionbarTitle;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SecureActivty.class);
    }

    /**
     * The VIN goes under "vin"; this activity does not read it itself, but initData passes the
     * whole launch intent to the presenter.
     */
    public static Intent getCallingIntent(Context context, String vin) {
        Intent intent = new Intent(context, SecureActivty.class);
        intent.putExtra("vin", vin);
        return intent;
    }

    /**
     * 跳转至VIN码查询界面
     */
    @Deprecated
    public static Intent getCallingIntent(Context context, SecureHistory htinfo) {
        return new Intent(context, SecureActivty.class);
    }

    @Deprecated
    public static void goInto(Activity activity, SecureHistory deviceEntity) {
        activity.startActivity(new Intent(activity, SecureActivty.class));
    }

    @BindView(R.id.actionbar_back)
    TextView actionbarBack;
    /**
     * Built on the first shoot click and reused for later scans.
     */
    private OnResultUtil mResultUtil;
    private Navigation mNavigation;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_secure;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model from the base class; every presenter call
        // back into this activity goes through that view reference.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        title.setText("历史碰撞查询");
        actionbar_confirm.setVisibility(View.VISIBLE);
        actionbar_confirm.setText("查询列表");

        // A transformation method changes only what is displayed, so getEngineNo and getCarNum
        // return the text as typed, not in capitals.
        editText_EngineNo.setTransformationMethod(new AllCapTransformationMethod());
        edt_car_num_il.setTransformationMethod(new AllCapTransformationMethod());

        // The system keyboard is hidden from the start because VIN entry goes through
        // DiyKeyboardUtil, which is bound to edtVinS.
        InputMethodUtils.hideSoftInput(edtVinS);
        keyboardUtil = new DiyKeyboardUtil(this, getApplicationContext(), edtVinS);
        mNavigation = new Navigation(this);
    }

    @Override
    protected void initData() {
        mPresenter.init(getIntent());
    }

    @Override
    protected void initListener() {
        edtVinS.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recreated here if missing, so the focus handler never calls a null keyboard.
                if (keyboardUtil == null)
                    keyboardUtil = new DiyKeyboardUtil(SecureActivty.this, getApplicationContext(), edtVinS);
                if (hasFocus) {
                    InputMethodUtils.hideSoftInput(edtVinS);
                    // setShowSoftInputOnFocus is reached through reflection. On a runtime without
                    // it, NoSuchMethodException is caught and printed, and the custom keyboard is
                    // still shown.
                    try {
                        Class<EditText> cls = EditText.class;
                        Method method;
                        method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                        method.setAccessible(false);
                        method.invoke(edtVinS, false);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    keyboardUtil.showKeyboard();
                } else {
                    // Losing focus hides only the custom keyboard.
                    keyboardUtil.hideKeyboard();
                }
            }
        });

        edtVinS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed length, so "ABC " shows (4/17). The 17 is only displayed
                // and is not enforced here.
                tvVinInputCountIl.setText(String.format("(%s/17)", edtVinS.getText().toString().length()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result goes to the presenter, including the selection
        // returned by RegionActivity.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last accepted query click in milliseconds. It starts at 0, so the first click
     * always passes.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.actionbar_back, R.id.actionbar_confirm, R.id.iv_shoot, R.id.textView_ChooseRegion,
            R.id.btn_query_il, R.id.btn_province_il, R.id.edt_vin_s, R.id.btn_example_mq})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back: {
                finish();
                break;
            }
            case R.id.actionbar_confirm:
                statistics("app_insurance_history");
                mNavigation.toQueryHistory(2, false);
                break;
            case R.id.btn_query_il:
                //处理快速点击问题
                if (System.currentTimeMillis() - lastClickTime > 1500) {
                    lastClickTime = System.currentTimeMillis();
                    statistics("app_insurance_query");
                    mPresenter.onSearchClickProcess();
                }
                break;
            case R.id.iv_shoot: {
                if (mResultUtil == null) {
                    mResultUtil = new OnResultUtil(this);
                }
                // The scan screen opens only from onNext of the login check. Only OK results pass
                // the filter, and the VIN from the "discern_callBack" extra is written into the
                // field through setVin.
                UserInfo.toLoginIfUnLoginContinue(SecureActivty.this, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        mResultUtil.call(VinDistinguishActivity.goCallIntent(SecureActivty.this))
                                .filter(OnResultUtil::isOk)
                                .subscribe(new NextObserver<ActivityResultInfo>() {
                                    @Override
                                    public void onNext(ActivityResultInfo scanIntent) {
                                        String vin = scanIntent.getData().getStringExtra("discern_callBack");
                                        setVin(vin);
                                    }
                                });
                    }
                });
                break;
            }

            case R.id.textView_ChooseRegion: {
                // Uses request code 0. RegionActivity answers with result code 111 and a
                // "selectList" extra, which reach the presenter through onActivityResult.
                RegionActivity.goInto(SecureActivty.this, 0, mPresenter.getRegionList(), mPresenter.getSelectList());
                break;
            }

            case R.id.btn_example_mq:
                mPresenter.onExampleClickProcess();
                break;

            case R.id.btn_province_il:
                mPresenter.provinceProcess();
                break;
            case R.id.edt_vin_s:
                // Opens the custom keyboard on a tap when it is not showing, since the focus
                // listener reacts only to focus changes.
                if (keyboardUtil != null && !keyboardUtil.isShow()) {
                    keyboardUtil.showKeyboard();
                }
                break;
        }
    }

    @Override
    public void showBuyReportConfigDialog(String contentMsg) {
    }

    @Override
    public String getVin() {
        // Trimmed, unlike the counter in afterTextChanged, so leading or trailing spaces do not
        // reach the presenter.
        return edtVinS.getText().toString().trim();
    }

    @Override
    public void setVin(String vin) {
        edtVinS.setText(vin);
    }

    @Override
    public void showShortToast(String txt, boolean isSuc) {
        // Blank messages are dropped; isSuc only chooses between the success and failure icons.
        if (!StringUtils.isBlank(txt)) {
            if (isSuc)
                ToastUtil.showShort(SecureActivty.this, txt, R.mipmap.icon_success);
            else
                ToastUtil.showShort(SecureActivty.this, txt, R.mipmap.icon_fail);
        }
    }

    @Override
    public void setExampleVisible(boolean isShow) {
        itemExample.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExample(String exampleTxt) {
        btnExampleMq.setText(exampleTxt);
    }

    @Override
    public void setVinCount() {
        tvVinInputCountIl.setText(String.format("(%s/17)", edtVinS.getText().toString().length()));

        tvVinInputCountIl.setText(String.format("(%s/17)", edtVinS.getText().toString().trim().length()));
        // Moves the cursor to the trimmed length after the presenter changes the text.
        edtVinS.setSelection(edtVinS.getText().toString().trim().length());

        if (keyboardUtil != null) {
            // The custom keyboard is told the trimmed length after each update.
            keyboardUtil.setBtnPop(edtVinS.getText().toString().trim().length());
        }
    }

    @Override
    public void showLoaddingDialog() {

        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (activity.isFinishing()) {
            return;
        }

        if (null == loaddingDialog) {
            loaddingDialog = new LoadingDialog(this, "加载中");
            loaddingDialog.setCanceledOnTouchOutside(false);
        }
        loaddingDialog.show();
    }

    @Override
    public void dismissLoaddingDialog() {

        if (activity.isFinishing()) {
            return;
        }

        // Dismisses only a dialog that exists and is showing, so calling this before any show does
        // nothing.
        if (null != loaddingDialog && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    @Override
    public void showContainDialog() {
        // Two button listeners are registered in order. The first passes to the presenter's
        // buy-report dialog, the second calls onContainClickProcess(false), and both close the
        // dialog.
        new EcarDialog(getMyActivity())
                .setTextModel(4369)
                .setTextFirst("该车近期已查询，是否再次查询？")
                .setBtnModel(17476)
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View btnView) {
                        mPresenter.showBuyReportConfigDialog();
                        dialog.dismiss();
                    }
                })
                .setBtnListener(new EcarDialog.OnClickBtnListener() {
                    @Override
                    public void onClick(EcarDialog dialog, View btnView) {
                        mPresenter.onContainClickProcess(false);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void setPriceTip(String txt) {
        // For example, txt "5" gives "查询(5/次)".
        btnQueryIl.setText(String.format(Locale.getDefault(), "查询(%s/次)", txt));
    }

    @Override
    public void setTicketCount(String count, String unit) {
        // Count and unit are joined before formatting, so "3" and "次" give "剩余3次".
        tvCount.setText(String.format("剩余%s", count + unit));
    }

    @Override
    public String getEngineNo() {
        return editText_EngineNo.getText().toString();
    }

    @Override
    public void setEngineNo(String engineNo) {
        editText_EngineNo.setText(engineNo);
    }

    @Override
    public void setRegion(String txt) {
        textView_ChooseRegion.setText(txt);
    }

    @Override
    public void setTips(String tips) {
        tvExplain.setText(tips);
    }

    @Override
    public void showProvinceDialog(ArrayList<Province> list) {
        View provinceView = LayoutInflater.from(getMyActivity()).inflate(R.layout.dialog_province, null, false);
        // Outside touch together with a background drawable lets a tap outside the popup close it.
        // The popup is shown at the bottom of root.
        popupWindow = new PopupWindow(provinceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        GridView gridView = provinceView.findViewById(R.id.gv_province_dialog);
        gridView.setAdapter(new ProvinceDialogAdapter(list));
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the grid position goes back, so the presenter has to index the same list it
                // passed to showProvinceDialog.
                mPresenter.provinceItemClickProcess(position);
            }
        });
    }

    @Override
    public void dismissProvinceDialog() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    @Override
    public String getCarNum() {
        // An empty number gives "" even when a province is chosen. Otherwise the province button
        // text is the prefix, so "粤" and "B12345" give "粤B12345".
        if (StringUtils.isEmpty(edt_car_num_il.getText().toString()))
            return "";

        return btnProvinceIl.getText() + edt_car_num_il.getText().toString();
    }

    @Override
    public void setCarNum(String carNumber) {
        edt_car_num_il.setText(carNumber);
    }

    @Override
    public void showVinIsErrorDialog() {

        new NormalAlertDialog.Builder(getMyActivity())
                .setContentText(getString(R.string.vin_may_be_error))
                .setBtnText(getString(R.string.confirm))
                .setOnBtnClick((dialog, view) -> {
                    dialog.dismiss();
                }).build()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the price tip is refreshed whenever the user comes back from
        // another screen, such as login or the query list.
        mPresenter.refreshPriceTip();

    }

    @Override
    public void setProvince(String province) {
        btnProvinceIl.setText(province);
    }
}
