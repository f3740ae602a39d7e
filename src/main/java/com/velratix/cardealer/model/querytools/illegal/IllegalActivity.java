/*
 * Screen for a traffic-violation query form with VIN, province, plate number and engine number
 * fields; the presenter drives the form through this class's setters, getters and dialogs. Button
 * taps are forwarded to the presenter, and the presenter calls back to show the province picker,
 * tips, example text, the loading dialog and toasts. The VIN can be typed on a custom keyboard,
 * filled from a camera-recognition screen after a login check, or filled from an IllagalEvent on
 * the event bus. The event subscription is made in initView and disposed in onDestroy.
 */
package com.velratix.cardealer.model.querytools.illegal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.ProvinceDialogAdapter;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.Province;
import com.velratix.cardealer.entity.ReportInfoEntity;
import com.velratix.cardealer.function.event.IllagalEvent;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.utils.AllCapTransformationMethod;
import com.velratix.cardealer.utils.InputMethodUtils;
import com.velratix.cardealer.widget.NormalAlertDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IllegalActivity extends BaseActivity<IllegalPresenter, IllegalModel> implements IllegalContract.View {
    @BindView(R.id.root)
    ViewGroup root;

    /**
     * Builds a plain explicit intent with no extras.
     */
    public static Intent getCallingIntent(Context context) {
        Intent i = new Intent(context, IllegalActivity.class);
        return i;
    }

    @Override
    protected void initPresenter() {
        // Gives the presenter this view and the model; the presenter calls made later in this
        // class rely on it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_illegal_rewrite;
    }

    @Override
    protected void initView() {
        actionbarTitle.setText("违章查询");
        actionbarConfirm.setText("查询列表");
        actionbarConfirm.setVisibility(View.VISIBLE);
        // Keeps the system keyboard away from the VIN field, because initListener binds the custom
        // keyboard to it.
        InputMethodUtils.hideSoftInput(edtVinIl);
        edtCarNumIl.setTransformationMethod(new AllCapTransformationMethod());  //转Lcase 为Ucase
        edtEngineNumIl.setTransformationMethod(new AllCapTransformationMethod());  //转Lcase 为Ucase
        // Subscribes for VIN refill events as soon as the views are set up.
        listenIlleaglEvent();
    }

    @Override
    protected void initData() {
        // Passes the launching intent to the presenter to read.
        mPresenter.init(getMyActivity().getIntent());
    }

    @Override
    protected void initListener() {
        mDiyKeyboardManager = new DiyKeyboardManager(this);
        mDiyKeyboardManager.bindEditText(edtVinIl);

        edtVinIl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 17, e.g. 10 characters gives "(10/17)";
                // programmatic setVin calls also trigger this.
                tvVinInputCountIl.setText(String.format("(%s/17)", edtVinIl.getText().toString().length()));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not forwarded, so the presenter only ever receives the launch intent
        // from initData.
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the event-bus subscription so refill events no longer reach this destroyed screen.
        if (illegalEventDisposable != null) {
            illegalEventDisposable.dispose();
            illegalEventDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public BaseActivity getMyActivity() {
        return this;
    }

    /**
     * Throttles the query button: a tap counts only if more than 1500 ms have passed since the
     * last accepted tap. For example, taps at 0, 1000 and 1600 ms give two queries, at 0 and 1600.
     */
    private long lastClickTime = 0;
    /**
     * Created lazily on the first shoot tap and reused after that.
     */
    private OnResultUtil mResultUtil;

    @OnClick({2131296337, 2131296339, 2131296403, 2131296579, 2131296406, 2131296388, 2131296806})
    public void onViewClicked(View view) {
        // Dispatches by view id; action-bar back closes the screen, and the other buttons log a
        // statistics event and/or delegate to the presenter or navigation.
        switch (view.getId()) {
            case R.id.actionbar_back:
                getMyActivity().finish();
                break;
            case R.id.actionbar_confirm:
                statistics("app_violation_history");
                Navigation.getInstance(this).toIllegalHistory();
                break;
            case R.id.btn_query_il:
                if (System.currentTimeMillis() - lastClickTime > 1500) {
                    lastClickTime = System.currentTimeMillis();
                    statistics("app_violation_query");
                    mPresenter.onBuyReportProcess();
                }
                break;
            case R.id.btn_example_mq:
                mPresenter.onExampleClickProcess();
                break;
            case R.id.btn_province_il:
                mPresenter.provinceProcess();
                break;
            case R.id.iv_shoot:
                if (mResultUtil == null)
                    mResultUtil = new OnResultUtil(this);
                // Continues only once the user is logged in. It then opens the VIN recognition
                // screen for a result, keeps only OK results, and puts the "discern_callBack"
                // extra into the VIN field.
                UserInfo.toLoginIfUnLoginContinue(this, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        mResultUtil
                                .call(VinDistinguishActivity.goCallIntent(IllegalActivity.this))
                                .filter(OnResultUtil::isOk).subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(ActivityResultInfo activityResultInfo1) {
                                String discern_callBack = activityResultInfo1.getData().getStringExtra("discern_callBack");
                                setVin(discern_callBack);
                            }
                        });
                    }
                });

                break;
        }
    }

    @BindView(R.id.actionbar_back)
    TextView actionbarBack;
    @BindView(R.id.actionbar_title)
    TextView actionbarTitle;
    @BindView(R.id.actionbar_confirm)
    TextView actionbarConfirm;
    @BindView(R.id.rl_custom_actionbar_title)
    RelativeLayout customActionbarTitle;
    @BindView(R.id.edt_vin_il)
    EditText edtVinIl;
    @BindView(R.id.img_il)
    ImageView imgIl;
    @BindView(R.id.tv_vin_input_count_il)
    TextView tvVinInputCountIl;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.btn_province_il)
    TextView btnProvinceIl;
    @BindView(R.id.edt_car_num_il)
    EditText edtCarNumIl;
    @BindView(R.id.edt_engine_num_il)
    EditText edtEngineNumIl;
    @BindView(R.id.btn_query_il)
    TextView btnQueryIl;
    @BindView(R.id.btn_example_mq)
    TextView btnExampleMq;
    @BindView(R.id.item_example_mq)
    Group mItemExampleMq;

    /**
     * Holds the most recent province popup so dismissProvinceDialog can close it; each
     * showProvinceDialog call replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    public void showProvinceDialog(List<Province> provinces) {
        final View contentView = LayoutInflater.from(getMyActivity()).inflate(R.layout.dialog_province, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is set together with outside-touchable so a tap outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        GridView gridView = (GridView) contentView.findViewById(R.id.gv_province_dialog);
        ProvinceDialogAdapter adapter = new ProvinceDialogAdapter(provinces);
        gridView.setAdapter(adapter);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
        });
        // The tapped position indexes the provinces list given to this method and is passed to the
        // presenter.
        gridView.setOnItemClickListener((parent, view, position, id) -> mPresenter.provinceItemClickProcess(position));
    }

    @Override
    public void setTips(String tips) {
        tvExplain.setText(tips);
    }

    @Override
    public void dismissProvinceDialog() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @Override
    public void setProvince(String name) {
        btnProvinceIl.setText(name);
    }

    @Override
    public String getVin() {
        // Each getter returns the field's text trimmed of surrounding whitespace.
        return edtVinIl.getText().toString().trim();
    }

    @Override
    public String getProvince() {
        return btnProvinceIl.getText().toString().trim();
    }

    @Override
    public String getCarNo() {
        return edtCarNumIl.getText().toString().trim();
    }

    @Override
    public String getCarEngine() {
        return edtEngineNumIl.getText().toString().trim();
    }

    @Override
    public void setVin(String vinStr) {
        edtVinIl.setText(vinStr);
    }

    @Override
    public void setCarNo(String carNoStr) {
        edtCarNumIl.setText(carNoStr);
    }

    @Override
    public void setCarEngine(String carEngineStr) {
        edtEngineNumIl.setText(carEngineStr);
    }

    /**
     * At most one loading dialog exists at a time; it is nulled on dismiss so the next show
     * creates a fresh one.
     */
    private LoadingDialog loaddingDialog;

    @Override
    public void showLoadingDialog() {
        // Does nothing while the inherited activity reference is null or finishing, or while a
        // dialog is already showing.
        if (activity != null && !activity.isFinishing()) {
            if (loaddingDialog == null) {
                loaddingDialog = new LoadingDialog(activity, "数据加载中，请稍后...");
                loaddingDialog.setCanceledOnTouchOutside(false);
                loaddingDialog.show();
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loaddingDialog != null) {
            loaddingDialog.dismiss();
            loaddingDialog = null;
        }
    }

    @Override
    public void showShortToast(String msg, boolean isSuccess) {
        // Blank messages are dropped; otherwise the success or failure icon is chosen by
        // isSuccess.
        if (!StringUtils.isBlank(msg)) {
            if (isSuccess) {
                ToastUtil.showShort(this, msg, R.mipmap.icon_success);
            } else {
                ToastUtil.showShort(this, msg, R.mipmap.icon_fail);
            }
        }
    }

    @Override
    public void setShowEmptView(boolean show) {

    }

    @Override
    public void setExampleVisible(boolean show) {
        // GONE removes the example group from layout instead of only hiding it.
        mItemExampleMq.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExample(String example) {
        btnExampleMq.setText(example);
    }

    @Override
    public void setVinCount() {
        tvVinInputCountIl.setText(String.format("(%s/17)", edtVinIl.getText().toString().length()));
    }

    @Override
    public void showVinIsErrorDialog() {
        // A one-button dialog whose button just dismisses it.
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(getMyActivity())
                .setContentText(getString(R.string.vin_may_be_error))
                .setBtnText(getString(R.string.confirm)).setOnBtnClick((dialogTemp, view) -> dialogTemp.dismiss()).build();
        dialog.show();
    }

    private DiyKeyboardManager mDiyKeyboardManager;

    /**
     * Captured in doOnSubscribe so onDestroy can cancel the subscription.
     */
    private Disposable illegalEventDisposable;

    /**
     * 监听违章重查事件，回填VIN
     */
    private void listenIlleaglEvent() {
        // debounce keeps only the last event of a burst, and delay adds 100 ms. Two events 200 ms
        // apart therefore deliver only the second, about 600 ms after it arrives. observeOn moves
        // delivery back to the main thread before the field is set.
        RxBus.getInstance().toObserverable(IllagalEvent.class)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> illegalEventDisposable = d)
                .subscribe(new NextObserver<IllagalEvent>() {
                    @Override
                    public void onNext(IllagalEvent illagalEvent) {
                        // Only the item's VIN is used; the event comes from the report history
                        // screen, which finishes itself before posting.
                        ReportInfoEntity.DataBean data = illagalEvent.mReportInfoData;
                        setVin(data.getVin());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
