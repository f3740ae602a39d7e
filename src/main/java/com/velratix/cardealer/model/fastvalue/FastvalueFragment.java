/*
 * A three-tab used-car valuation screen: quick valuation, precise pricing and car-history pricing.
 * It collects model, first registration date, city, mileage and, on the car-history tab, a VIN.
 * The fragment is the view for two presenters. FastvaluePresenter handles the base inputs and the
 * queries on tabs 0 and 2. ConditionPresenter loads the condition groups and runs the
 * precise-pricing query on tab 1. The shared state is mDatas, a list of condition groups read and
 * replaced by fixed index (0 accident, 1 appearance, 2 interior, 3 equipment, 4 engine, 5 color, 6
 * transfers). Tab selection sets the presenter's type and VIN mode and decides which rows are
 * shown.
 */
package com.velratix.cardealer.model.fastvalue;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.google.android.material.tabs.TabLayout;
import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseFragment;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.Child;
import com.velratix.cardealer.entity.ChildItem;
import com.velratix.cardealer.function.keyboard.DiyKeyboardManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.manager.VinToModelResultNotifyHelper;
import com.velratix.cardealer.model.common.VinDistinguishActivity;
import com.velratix.cardealer.model.condition.ConditionContract;
import com.velratix.cardealer.model.condition.ConditionModel;
import com.velratix.cardealer.model.condition.ConditionPresenter;
import com.velratix.cardealer.model.fastvalue.accurate_pricing.AccuratePricingSelectActivity;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.modify.cartype.CarTypeActivity;
import com.velratix.cardealer.model.modify.city.CarCityActivity;
import com.velratix.cardealer.utils.InputMethodUtils;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import com.velratix.cardealer.application.Constants;

/**
 * Implements both view contracts, so one instance is handed as the view to FastvaluePresenter and
 * to ConditionPresenter alike.
 */
public class FastvalueFragment extends BaseFragment<FastvaluePresenter, FastvalueModel> implements FastvalueContract.View, ConditionContract.View {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.cartype_tv)
    TextView cartype_tv;
    @BindView(R.id.cartime_tv)
    TextView cartime_tv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.mileage_et)
    EditText mileage_et;
    @BindView(R.id.vin_cartype_lly)
    LinearLayout vin_cartype_lly;
    @BindView(R.id.et_query_vin)
    EditText vin_et;
    @BindView(R.id.vinbottom_lly)
    LinearLayout vinbottom_lly;
    @BindView(R.id.confirm_value)
    TextView confirm_value;

    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.history_lly)
    LinearLayout history_lly;
    @BindView(R.id.tv_appearance)
    TextView mTvAppearance;
    @BindView(R.id.tv_interiorTrim)
    TextView mTvInteriorTrim;
    @BindView(R.id.tv_equipment)
    TextView mTvEquipment;
    @BindView(R.id.tv_engine)
    TextView mTvEngine;
    @BindView(R.id.tv_accidentCount)
    TextView mTvAccidentCount;
    @BindView(R.id.tv_transferCount)
    TextView mTvTransferCount;
    @BindView(R.id.tv_color)
    TextView mTvColor;
    @BindView(R.id.ll_accurate)
    LinearLayout mLlAccurate;

    @BindView(R.id.tv_accurateTitle)
    TextView tv_accurateTitle;
    @BindView(R.id.tv_example)
    TextView mTvExample;
    /**
     * Custom keyboard bound to the VIN field; confirm_value hides it before a query.
     */
    private DiyKeyboardManager mManager;
    /**
     * Tab index to select once the tab bar is ready; stays 0 unless selectTab is called before
     * initView runs.
     */
    private int position;
    private ConditionPresenter mConPresenter;
    /**
     * Condition groups indexed as the getters below expect; null until setAdatper delivers them,
     * and the getters need at least seven entries.
     */
    private List<Child> mDatas;
    /**
     * Subscription for resetting the default city; disposed in onDestroyView because it is created
     * in onViewCreated.
     */
    private Disposable mD;
    /**
     * Subscription for the logged-out button label; disposed in onDestroy.
     */
    private Disposable mLoginD;
    /**
     * Reused two-int buffer for getBtnLocationY, so repeated calls do not allocate.
     */
    private int[] mLocation;

    private LoadingDialog loaddingDialog;

    @Override
    protected void initPresenter() {
        // Both presenters receive this fragment as their view; the condition presenter gets its
        // own new model instead of the injected one.
        mPresenter.setVM(this,mModel);
        mConPresenter = new ConditionPresenter();
        mConPresenter.setVM(this,new ConditionModel());
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_fastvalue;
    }

    @Override
    protected void initView() {
        // The system soft input is hidden so that the custom keyboard is the one used for VIN
        // entry; ll_group is moved when that keyboard shows.
        InputMethodUtils.hideSoftInput(vin_et);
        mManager = new DiyKeyboardManager(getActivity());
        mManager.bindEditText(vin_et);
        mManager.setMoveViewWithShow(ll_group);

        // Posted so the selection runs after the tabs have been added. If the tab listener is
        // already attached, this selection also sets the presenter type and visibility.
        tablayout.post(() -> {
            tablayout.selectTab(tablayout.getTabAt(position));
        });
    }

    @Override
    protected void initData() {
        initTableLayout();
        if (mManager != null) {
            mManager.hideKeyboard();
        }

        Log.e("------------>","init data");

        //车架号解析成功后自动填充的监听
        VinToModelResultNotifyHelper.getInstance().addListener(this.getClass().getSimpleName(), new VinToModelResultNotifyHelper.OnResultChangeListener() {
            @Override
            public void onResultChange(String vin, CarModelDiffResult data) {
                // When the result is null, only the VIN changes. In both cases the date and
                // mileage are cleared because they belonged to the previous model.
                if (data != null) {
                    mPresenter.setVinToModelResult(data);
                    cartype_tv.setText(data.getFullName());
                }
                vin_et.setText(vin);
                cartime_tv.setText("");
                mileage_et.setText("");
            }
        });

        //登录状态变化的监听，未登录时重置按钮标题
        UserInfo.getUserInfoChangeOb().observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<UserInfo.UserInfoChangeEvent>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Any earlier subscription is disposed first, so running initData again leaves
                // only one active login-state observer.
                RxUtils.unSub(mLoginD);
                mLoginD = d;
            }

            @Override
            public void onNext(@NonNull UserInfo.UserInfoChangeEvent event) {
                // Only the logged-out case is handled here; the price-bearing label for a
                // logged-in user comes from setPrice.
                if (!UserInfo.isLogin()) {
                    confirm_value.setText("查询");
                }
            }
        });

    }

    private void initTableLayout() {
        // The two arrays are parallel, and their order fixes the tab positions 0, 1 and 2 that the
        // rest of this class switches on.
        String[] tabString = {"快速估值", "精准定价", "车史定价"};
        String[] tabTipString = {"（快估）", "（快估+车况）", "（快估+历史车况）"};
        for (int i = 0; i < tabString.length; i++) {
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(R.layout.item_tab_fastvalue_new);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.title_value);
            title.setText(tabString[i]);
            TextView subTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_subTitle);
            subTitle.setText(tabTipString[i]);
            tablayout.addTab(tab);
        }
    }

    /**
     * Only stores the index. It takes effect only if called before initView posts the selection.
     */
    public void selectTab(int post){
        position = post;
    }

    @Override
    protected void initListener() {
        mileage_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw change is forwarded so the presenter can reformat it; it writes back
                // through setMileage and setSelection.
                mPresenter.onTextChanged(s,start,before,count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.title_value);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // The VIN input, its bottom row and the separator show only on tab 2, car-history
                // pricing.
                vin_cartype_lly.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
                vinbottom_lly.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
                bottom_line.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);

                // Tab to presenter type mapping: tab 0 uses type 1, tab 1 uses type 3, tab 2 uses
                // type 2. VIN mode is turned on only for tab 2.
                switch (tab.getPosition()) {
                    case 0:     //快速估值
                        confirm_value.setText("免费查询");
                        mPresenter.setChooseVIN(false);
                        mPresenter.setType(1);
                        mLlAccurate.setVisibility(View.GONE);
                        tv_accurateTitle.setVisibility(View.GONE);
                        mTvExample.setVisibility(View.GONE);
                        break;
                    case 1:     //精准定价
                        confirm_value.setText("查询");
                        mPresenter.setChooseVIN(false);
                        mPresenter.setType(3);
                        // On tab 1, condition options and the price are fetched before the
                        // condition rows are shown.
                        refreshJingZhunPrice();
                        mLlAccurate.setVisibility(View.VISIBLE);
                        tv_accurateTitle.setVisibility(View.VISIBLE);
                        mTvExample.setVisibility(View.VISIBLE);
                        break;
                    case 2:     //车史定价
                        confirm_value.setText("查询");
                        mPresenter.setChooseVIN(true);
                        mPresenter.setType(2);
                        mLlAccurate.setVisibility(View.GONE);
                        tv_accurateTitle.setVisibility(View.GONE);
                        mPresenter.refreshPriceTip();
                        mTvExample.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the bold weight set in onTabSelected so only the current tab title is
                // bold.
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.title_value);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Requests are made only for a logged-in user; otherwise nothing is fetched and mDatas keeps
     * its current value.
     */
    private void refreshJingZhunPrice() {
        if (UserInfo.isLogin()) {
            mConPresenter.getPreciseEnum();
            mConPresenter.getPrice();
        }
    }

    @Override
    public void setAdatper(final List<Child> datas) {
        // The list is kept by reference, and all seven labels are cleared so old selections are
        // not shown against the new groups.
        this.mDatas = datas;
        mTvAppearance.setText("");
        mTvInteriorTrim.setText("");
        mTvEquipment.setText("");
        mTvEngine.setText("");
        mTvAccidentCount.setText("");
        mTvColor.setText("");
        mTvTransferCount.setText("");
    }

    @Override
    public String getAppearance() {
        // Each getter returns the selected item's info from its fixed index, or "" when nothing in
        // that group is selected.
        return getSelectChildItem(mDatas.get(1));
    }

    @Override
    public String getInterAppearance() {
        return getSelectChildItem(mDatas.get(2));
    }

    @Override
    public String getEquipment() {
        return getSelectChildItem(mDatas.get(3));
    }

    @Override
    public String getEngine() {
        return getSelectChildItem(mDatas.get(4));
    }

    @Override
    public String getAccident() {
        return getSelectChildItem(mDatas.get(0));
    }

    @Override
    public String getCorlor() {
        return getSelectChildItem(mDatas.get(5));
    }

    @Override
    public String getOwners() {
        return getSelectChildItem(mDatas.get(6));
    }

    @Override
    public List<Child> getData() {
        return mDatas;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter reads it for its own request
        // codes, such as the city picker.
        super.onActivityResult(requestCode,resultCode,data);
        Log.i("快速估值","onActivityResult------------>>");
         mPresenter.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Every branch except tv_example and tv_getVin wraps its action in toLoginIfUnLoginContinue,
     * which receives that action as an observer.
     */
    @OnClick({R.id.cartype_lly, R.id.cartime_lly, R.id.ic_shoot, R.id.area_lly, R.id.confirm_value, R.id.tv_example,R.id.tv_getVin})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.cartype_lly:
                UserInfo.toLoginIfUnLoginContinue((FragmentActivity) mContext, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(@NonNull ActivityResultInfo data) {
                        // Request code 101 opens model selection, passing the current VIN-decoded
                        // model result.
                        CarTypeActivity.goInto(FastvalueFragment.this, 101,mPresenter.getVinToModelResult());    //车型选择
                    }
                });
                break;
            case R.id.cartime_lly:
                UserInfo.toLoginIfUnLoginContinue((FragmentActivity) mContext, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(@NonNull ActivityResultInfo data) {
                        mPresenter.carTimeOnclick();
                    }
                });
                break;
            case R.id.area_lly:
                UserInfo.toLoginIfUnLoginContinue((FragmentActivity) mContext, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(@NonNull ActivityResultInfo data) {
                        statistics("app_valuation_region");
                        CarCityActivity.goInto(FastvalueFragment.this, Constants.FastValue.carcity_requestCode);
                    }
                });
                break;
            case R.id.ic_shoot:
                UserInfo.toLoginIfUnLoginContinue((FragmentActivity) mContext, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(@NonNull ActivityResultInfo data) {
                        // Opens VIN recognition. Only OK results pass the filter, and their
                        // "discern_callBack" extra is written into the VIN field.
                        new OnResultUtil(getActivity()).call(VinDistinguishActivity.goCallIntent(getActivity()))
                                .filter(OnResultUtil::isOk).subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(@NonNull ActivityResultInfo data) {
                                //界面回调
                                String callBack = data.getData().getStringExtra("discern_callBack");
                                vin_et.setText(callBack);

                            }
                        });
                    }
                });
                break;
            case R.id.confirm_value:
                // The custom keyboard is hidden before the login check, so it does not stay over
                // the screen during the query.
                mManager.hideKeyboard();
                UserInfo.toLoginIfUnLoginContinue((FragmentActivity) mContext, new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(@NonNull ActivityResultInfo data) {
                        // Tab 1 runs only when checkBaseInputError returns false. It hands the
                        // presenter's built intent to the condition presenter, then confirms. Tabs
                        // 0 and 2 go through fastCheck instead.
                        if (tablayout.getSelectedTabPosition() == 1){
                            if (!mPresenter.checkBaseInputError()){
                                mConPresenter.initData(mPresenter.createDataIntent());
                                mConPresenter.onConfirm();
                            }
                        }else {
                            //快速估值 车史定价 查询之前 进行数据的检查
                            mPresenter.fastCheck();
                        }
                    }
                });
                break;
            case R.id.tv_example:
                // Sample reports exist for tabs 1 and 2 only; on tab 0 the click does nothing.
                if (tablayout.getSelectedTabPosition() == 1){
                    Navigation.getInstance(mContext).toReportSample(1);
                }else if (tablayout.getSelectedTabPosition() == 2){
                    Navigation.getInstance(mContext).toReportSample(2);
                }
                break;
            case R.id.tv_getVin: //跳转到维保
                // The host must be NewMainActivity, because the cast is unchecked.
                NewMainActivity activity = (NewMainActivity) getActivity();
                String trim = vin_et.getText().toString();
                // Only an untrimmed text of exactly 17 characters is passed on. For example, 16
                // characters, or 17 plus a trailing space, send "".
                String vin = (trim.length()==17)?trim:"";
                activity.turnToWeiBaoPageAndSetType(1,vin);

                break;
            default:
                break;
        }
    }


    @OnClick({R.id.tv_appearance, R.id.tv_interiorTrim, R.id.tv_equipment, R.id.tv_engine, R.id.tv_accidentCount, R.id.tv_transferCount, R.id.tv_color})
    public void onViewClicked(final View view) {
        // A logged-out user is sent to login. When logged in, a click before the condition groups
        // load does nothing.
        if (!UserInfo.isLogin()) {
            Navigation.getInstance(mContext).toLoginRegister();
            return;
        }
        if (mDatas == null) {
            return;
        }
        // Same index mapping as the getters. An unlisted id would keep index 0, the accident
        // group.
        int index = 0;
        switch (view.getId()) {
            case R.id.tv_appearance:
                index = 1;
                break;
            case R.id.tv_interiorTrim:
                index = 2;
                break;
            case R.id.tv_equipment:
                index = 3;
                break;
            case R.id.tv_engine:
                index = 4;
                break;
            case R.id.tv_accidentCount:
                index = 0;
                break;
            case R.id.tv_transferCount:
                index = 6;
                break;
            case R.id.tv_color:
                index = 5;
                break;
        }
        // A final copy of the index is needed so the anonymous observer below can capture it.
        final int finalIndex = index;
        new OnResultUtil(getActivity()).call(AccuratePricingSelectActivity.getCallingIntent(getContext(),mDatas.get(index),index)).filter(info -> OnResultUtil.isOk(info)).subscribe(new NextObserver<ActivityResultInfo>() {
            @Override
            public void onNext(@NonNull ActivityResultInfo data) {
                Intent intent = data.getData();
                ((TextView)rootView.findViewById(view.getId())).setText(intent.getStringExtra("result_desc"));
                Child childResult = intent.getParcelableExtra("result_data_list");
                // The group is replaced at the same position, removed and then re-added, so the
                // getters read the edited selections without shifting the other indices.
                mDatas.remove(finalIndex);
                mDatas.add(finalIndex,childResult);
            }
        });
    }

    @Override
    public void setFullName(String fullName) {
        cartype_tv.setText(fullName);
    }

    @Override
    public void setCarTime(String carTime) {
        cartime_tv.setText(carTime);
    }

    @Override
    public void setCity(String city) {
        city_tv.setText(city);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(getActivity(), msg, R.mipmap.icon_fail);
    }

    @Override
    public String getMiles() {
        return mileage_et.getText().toString().trim();
    }

    @Override
    public String getFirstregtime() {
        return cartime_tv.getText().toString();
    }

    @Override
    public String getCity() {
        return city_tv.getText().toString();
    }

    @Override
    public String getVin() {
        return vin_et.getText().toString().trim();
    }

    @Override
    public void setVin(String vin) {
        vin_et.setText(vin);
        // Puts the cursor after the trimmed text length, at the end of the new VIN.
        vin_et.setSelection(vin_et.getText().toString().trim().length());
    }

    @Override
    public void setMileage(String mileage_lowhigh) {
        mileage_et.setText(mileage_lowhigh);
    }


    @Override
    public void setSelection() {
        // Moves the mileage cursor to the end after the presenter rewrites the text.
        mileage_et.setSelection(mileage_et.getText().toString().trim().length());
    }

    @Override
    public void showLoadding() {
        // Does nothing while the host activity is finishing. The dialog is created on the first
        // call and reused afterwards.
        if (getActivity().isFinishing())
            return;
        if (loaddingDialog == null) {
            loaddingDialog = new LoadingDialog(getActivity(), "加载中...");
        }
        loaddingDialog.show();
    }

    @Override
    public void dimissLoadding() {
        // Dismisses only a dialog that exists and is showing; nothing happens if no dialog was
        // created yet.
        if (getActivity().isFinishing())
            return;
        if (loaddingDialog != null && loaddingDialog.isShowing()) {
            loaddingDialog.dismiss();
        }
    }

    @Override
    public int getCheckTabPosition() {
        // Lets the presenter choose its behavior by tab: 0 quick, 1 precise, 2 car history.
        return tablayout.getSelectedTabPosition();
    }


    @Override
    public void setPrice(String userJzPrice, String companyJzPrice) {
        // If either price is empty, the plain label is used. Otherwise the label is "查询" followed
        // by "（", both prices joined with nothing between them, and "/次）", with each appended part
        // sized to 11.
        if (TextUtils.isEmpty(userJzPrice) || TextUtils.isEmpty(companyJzPrice)) {
            confirm_value.setText("查询");
        } else {
            SpannableHelper.start("查询").next("（").spSize(AppUtils.getApp(), 11).next(userJzPrice).spSize(AppUtils.getApp(), 11)
                    .next(companyJzPrice).spSize(AppUtils.getApp(), 11).next("/次）").spSize(AppUtils.getApp(), 11).show2(confirm_value);
        }

    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A second subscription to the same user-change stream. On every login-state event, the
        // presenter resets the default city.
        UserInfo.getUserInfoChangeOb().observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<UserInfo.UserInfoChangeEvent>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                mD = d;
            }

            @Override
            public void onNext(@NonNull UserInfo.UserInfoChangeEvent account) {
                mPresenter.setDefaultCity();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, tab 2 always refreshes its price tip. Tab 1 refetches only when no condition
        // groups are held, so existing selections survive.
        if (tablayout.getSelectedTabPosition() == 2) {
            mPresenter.refreshPriceTip();
        } else if (tablayout.getSelectedTabPosition() == 1) {
            if (mDatas == null){
                refreshJingZhunPrice();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the subscription created in onViewCreated, so a recreated view does not leave an
        // extra city observer.
        RxUtils.unSub(mD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.unSub(mLoginD);
        // Removed under the same simple-class-name key used when the listener was added in
        // initData.
        VinToModelResultNotifyHelper.getInstance().removeListener(this.getClass().getSimpleName());
    }

    /**
     * Returns the Y of the confirm button's vertical center in window coordinates. For example, a
     * top of 800 and a measured height of 120 give 860. Before layout, the height is 0.
     */
    public int getBtnLocationY() {
        if (mLocation == null){
            mLocation = new int[2];
        }
        confirm_value.getLocationInWindow(mLocation);
        return mLocation[1] + confirm_value.getMeasuredHeight() / 2;
    }

    /**
     * Returns the info of the first selected item in iteration order, or "" when the group has no
     * selected item.
     */
    private String getSelectChildItem(Child child){
        for (ChildItem childItem : child.getChildItems()) {
            if (childItem.isSelect()) {
                return childItem.getInfo();
            }
        }
        return "";
    }

    @Override
    public Fragment getThis() {
        return this;
    }
}
