/*
 * Hosts four pages as fragments in one container and switches between them by hiding the current
 * page and showing or adding the target. onPageSelected keeps a bottom radio group and a top bar
 * of location, balance, login and history controls in step with the page. onCreate builds or
 * restores the page list, then init runs the permission, config and location start-up, subscribes
 * to bus events that switch pages or update the bar, and checks for an app update.
 * NewMainPresenter sends balance, share-activity and red-dot data back through the IView
 * callbacks. Page state lives in mcurrentPage, which is saved across recreation, and in
 * mCurrentPageIndex, which guards against repeat switches.
 */
package com.velratix.cardealer.model.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.function.GlideRoundTransform;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.request.RequestOptions;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AliKey;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppFileManager;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.AliyunConfig;
import com.velratix.cardealer.entity.CarModelDiffResult;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.entity.UpdateEntity;
import com.velratix.cardealer.function.event.Switch2CarSourceEvent;
import com.velratix.cardealer.function.event.Switch2SameCarSourceEvent;
import com.velratix.cardealer.function.title.AbsTitleBar;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.LocationManager;
import com.velratix.cardealer.manager.MainRedDotManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.subfunction.CarInfoActivity;
import com.velratix.cardealer.manager.PushStartActivityHelper;
import com.velratix.cardealer.manager.ServiceManager;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.manager.VinToModelResultNotifyHelper;
import com.velratix.cardealer.model.fastvalue.FastvalueFragment;
import com.velratix.cardealer.model.home.main_new.HomeFragment;
import com.velratix.cardealer.model.outsideSource.CarSourceFilterFragment;
import com.velratix.cardealer.model.personal.NewPersonalFragment;
import com.velratix.cardealer.model.querytools.history.main.NewQueryHistoryListActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.model.wallet.WalletActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ActivityLayer;
import com.velratix.cardealer.modelLayer.RoleLayer;
import com.velratix.cardealer.mvpBase.BaseMVPActivity;
import com.velratix.cardealer.service.LoadService.LoadService;
import com.velratix.cardealer.utils.RxPermissionUtil;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.utils.SharePreferenceUtil;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.GugugeView;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.Toptips;
import com.velratix.cardealer.widget.dialog.AreaChooseDialog;
import com.velratix.cardealer.widget.dialog.MultilevelChooseDialog;
import com.velratix.cardealer.widget.dialog.NotificationTipsDialog;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.velratix.cardealer.widget.dialog.UpdateDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class NewMainActivity extends BaseMVPActivity<NewMainContract.IPresenter> implements NewMainContract.IView {

    @BindView(R.id.fl_fragmentContent)
    FrameLayout mFlFragmentContent;
    @BindView(R.id.main_btngroup)
    RadioGroup mMainBtnGroup;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.recharge_tv)
    TextView mRechargeTv;
    @BindView(R.id.tv_carSource_redDot)
    TextView mTvCarSourceRedDot;
    @BindView(R.id.tv_locatioin)
    TextView mTvLocation;
    @BindView(R.id.tv_checkList)
    TextView mTvCheckList;

    @BindView(R.id.rl_userInfo)
    View mRlUserInfo;
    @BindView(R.id.rl_login)
    View mRlLogin;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_guguge)
    GugugeView mIvGuguge;
    @BindView(R.id.relativeLayout_logo)
    View mRelativeLayoutLogo;
    @BindView(R.id.ll_carSource)
    LinearLayout mLlCarSource;

    private FastvalueFragment mFastvalueFragment;
    private HomeFragment mHomeFragment;
    private CarSourceFilterFragment mCarSourceFitlerFragment;
    private NewPersonalFragment mPersonalFragment;
    private Fragment mCurrentFragment;
    /**
     * Holds the four pages in page-constant order, so fragments.get(PAGE_CAR_SOURCE) is the car
     * source page; switchFragment, restoreFragment and onPageSelected all index it this way.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Page that onSaveInstanceState stores and onCreate reads back; restoreFragment shows only
     * this page.
     */
    private int mcurrentPage = 0;
    /**
     * Page last shown by switchFragment; it is used to skip a switch to the page already showing
     * and by the bar logic. It starts at -1, so the first switch always runs, and restoreFragment
     * does not set it, so after recreation it stays -1 until the next switch.
     */
    private int mCurrentPageIndex = -1;

    /**
     * Bundle key under which the shown page index survives activity recreation.
     */
    private static final String CURRENT_FRAGMENT = "STATE_FRAGMENT_SHOW";

    public static final int PAGE_HOME = 0;
    public static final int PAGE_FAST_VALUE = 1;
    public static final int PAGE_CAR_SOURCE = 2;
    public static final int PAGE_PERSONAL = 3;


    private OnResultUtil mOnResultUtil;
    private AreaChooseDialog mAreaChooseDialog;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NewMainActivity.class);
    }

    /**
     * Extra keys that onNewIntent reads back from the intent built below.
     */
    public static final String PARAMS_VIN = "params_vin";
    public static final String PARAMS_IS_WB_RETURN = "params_is_wb_return";

    /**
     * Builds an intent carrying a VIN; onNewIntent reads both extras and opens CarInfoActivity
     * with query type 1 when isWBReturn is true, else 4.
     */
    public static Intent getCallingIntent(Context context, String vin, boolean isWBReturn) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra(PARAMS_VIN, vin);
        intent.putExtra(PARAMS_IS_WB_RETURN, isWBReturn);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected AbsTitleBar initTitleBar() {
        return null;
    }

    @Override
    protected NewMainContract.IPresenter initPresenter() {
        return new NewMainPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty VIN opens the car info screen through setWeiBaoVin, which also brings home
        // forward. Any other intent, including one from the plain getCallingIntent, just returns
        // to the home page.
        String vin = intent.getStringExtra(PARAMS_VIN);
        if (!StringUtils.isEmpty(vin)) {
            boolean w = intent.getBooleanExtra(PARAMS_IS_WB_RETURN, false);
            setWeiBaoVin(vin, w);
        } else {
            switchFragment(PAGE_HOME);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page index is stored; the fragment manager restores the fragments themselves,
        // and onCreate finds them again by tag.
        outState.putInt(CURRENT_FRAGMENT, mcurrentPage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager has already re-added the pages that were in the
        // container, so new instances are made only for tags it lacks. The saved page is then
        // shown by restoreFragment rather than by switchFragment.
        if (savedInstanceState != null) {
            mcurrentPage = savedInstanceState.getInt(CURRENT_FRAGMENT, PAGE_HOME);
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            fragments.removeAll(fragments);
            // Rebuilds the list from the tags that switchFragment gave each page (i + ""), in page
            // order, so that list position equals the page constant. A page that was never added
            // comes back as null and is then created fresh, as on a fresh start.
            fragments.add(getSupportFragmentManager().findFragmentByTag(PAGE_HOME + ""));
            fragments.add(getSupportFragmentManager().findFragmentByTag(PAGE_FAST_VALUE + ""));
            fragments.add(getSupportFragmentManager().findFragmentByTag(PAGE_CAR_SOURCE + ""));
            fragments.add(getSupportFragmentManager().findFragmentByTag(PAGE_PERSONAL + ""));
            if (fragments.get(PAGE_HOME) == null) {
                fragments.set(PAGE_HOME, new HomeFragment());
            }
            if (fragments.get(PAGE_FAST_VALUE) == null) {
                fragments.set(PAGE_FAST_VALUE, new FastvalueFragment());
            }
            if (fragments.get(PAGE_CAR_SOURCE) == null) {
                fragments.set(PAGE_CAR_SOURCE, CarSourceFilterFragment.getInstance());
            }
            if (fragments.get(PAGE_PERSONAL) == null) {
                fragments.set(PAGE_PERSONAL, NewPersonalFragment.getInstance());
            }
            // The typed fields point at the same objects as the list, so event handlers using
            // mCarSourceFitlerFragment or mPersonalFragment reach the restored instances.
            mHomeFragment = (HomeFragment) fragments.get(PAGE_HOME);
            mFastvalueFragment = (FastvalueFragment) fragments.get(PAGE_FAST_VALUE);
            mCarSourceFitlerFragment = (CarSourceFilterFragment) fragments.get(PAGE_CAR_SOURCE);
            mPersonalFragment = (NewPersonalFragment) fragments.get(PAGE_PERSONAL);
            restoreFragment();
        } else {
            // Fresh start: all four pages are created, but only home is added to the container
            // here; each of the others is added on its first switch.
            fragments = new ArrayList<>();
            mHomeFragment = new HomeFragment();
            fragments.add(mHomeFragment);
            mFastvalueFragment = new FastvalueFragment();
            fragments.add(mFastvalueFragment);
            mCarSourceFitlerFragment = CarSourceFilterFragment.getInstance();
            fragments.add(mCarSourceFitlerFragment);
            mPersonalFragment = NewPersonalFragment.getInstance();
            fragments.add(mPersonalFragment);
            switchFragment(PAGE_HOME);
            mMainBtnGroup.check(R.id.home);
        }
    }

    /**
     * Runs only when logged in. It requests the getAliyunOSSConfig result for the current token
     * and initialises LoadService only after setAliyunConfig has stored it. The user-info change
     * notice then re-runs refreshUserStatus through the subscription in initListener, and the
     * balance refresh reaches the bar via setBalance.
     */
    private void getAliyunConfig() {
        if (UserInfo.isLogin()) {
            RoleLayer roleLayer = new RoleLayer();
            roleLayer.getAliyunOSSConfig(UserInfo.getAccount().getToken())
                    .compose(bindLife())
                    .subscribe(new NextObserver<AliyunConfig>() {
                        @Override
                        public void onNext(AliyunConfig config) {
                            AliKey.setAliyunConfig(config);
                            LoadService.getInstance().init();
                            UserInfo.notifyUserInfoChange();
                            getPresenter().refreshBalance();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // The permission request runs at most once a day. dayTime is 24*60*60*1000 = 86,400,000
        // ms, so if PERMISSIONS holds 10:00 one day, a start at 09:00 the next day skips the
        // request and goes straight to config, while one at 10:01 asks again and stores the new
        // time. The time is stored before asking, so a refused request is not repeated within the
        // day.
        long permissionPrompt = SharePreferenceUtil.getLong(this, "PERMISSIONS");
        long nowTime = System.currentTimeMillis();
        long dayTime = 24 * 60 * 60 * 1000;
        if (nowTime - permissionPrompt > dayTime) {
            SharePreferenceUtil.putLong(this, "PERMISSIONS", System.currentTimeMillis());
            checkPermissions();
        } else {
            getAliyunConfig();
            getConfig();
        }
        // Logged-in users whose dealer area info is incomplete get the area tip dialog on each
        // start.
        if (UserInfo.isLogin()) {
            checkUserInformationCompleted();
        }

        NotificationTipsDialog.autoShow(this, getSupportFragmentManager());

        // A fixed city text shows until the location event started in getConfig replaces it
        // through setLocation.
        mTvLocation.setText("广州市");
        mTvLocation.setVisibility(View.VISIBLE);
        // 初始化监听
        initListener();

        // Raises one user-info change after initListener has subscribed, so refreshUserStatus
        // fills the bar even if no change event came earlier.
        UserInfo.notifyUserInfoChange();

        PushStartActivityHelper.startTargetActivityFromPush(this);
        checkUpdate();
    }

    /**
     * Shows page i in fl_fragmentContent. The first time, the page is added with tag i+"", the tag
     * onCreate later looks up; after that, the current page is hidden and the target shown, so
     * each page keeps its state across switches. i must be one of the four page constants, and a
     * call for the page already shown, or before the list exists, does nothing.
     */
    public void switchFragment(int i) {
        if (fragments == null || i == mCurrentPageIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        Fragment targetFragment = fragments.get(i);
        if (!targetFragment.isAdded()) { // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (mCurrentFragment == null) {
                transaction.add(R.id.fl_fragmentContent, targetFragment, i + "");
            } else {
                transaction
                        .hide(mCurrentFragment)
                        .add(R.id.fl_fragmentContent, targetFragment, i + "");
            }
        } else {
            transaction.hide(mCurrentFragment).show(targetFragment);
        }
        mCurrentFragment = targetFragment;
        mcurrentPage = i;
        // commitAllowingStateLoss lets a switch that comes from a bus event or a new intent go
        // ahead even after state has been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
        mCurrentPageIndex = i;
        // The bar is updated only after the index is set, because onPageSelected and
        // showHideGuguge read mCurrentPageIndex.
        onPageSelected(i);
    }

    /**
     * Same switch as above, then selects a tab inside the target page. The cast means i must be
     * PAGE_FAST_VALUE. Because the early return also skips selectTab, calling this while that page
     * is already shown leaves its tab unchanged.
     */
    public void switchFragment(int i, int index) {
        if (fragments == null || i == mCurrentPageIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_alpha, R.anim.exit_aplha);
        Fragment targetFragment = fragments.get(i);
        if (!targetFragment.isAdded()) { // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (mCurrentFragment == null) {
                transaction.add(R.id.fl_fragmentContent, targetFragment, i + "");
            } else {
                transaction
                        .hide(mCurrentFragment)
                        .add(R.id.fl_fragmentContent, targetFragment, i + "");
            }
        } else {
            transaction.hide(mCurrentFragment).show(targetFragment);
        }
        mCurrentFragment = targetFragment;
        mcurrentPage = i;
        transaction.commitAllowingStateLoss();
        mCurrentPageIndex = i;
        onPageSelected(i);
        FastvalueFragment fragment = (FastvalueFragment) targetFragment;
        fragment.selectTab(index);
    }


    /**
     * Runs only on recreation. It shows the saved page, hides every other page that is already
     * added, and skips pages never added, since hide and show need an added fragment.
     */
    private void restoreFragment() {
        FragmentTransaction mBeginTreansaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (!fragments.get(i).isAdded()) {
                continue;
            }
            if (i == mcurrentPage) {
                mBeginTreansaction.show(fragments.get(i));
            } else {
                mBeginTreansaction.hide(fragments.get(i));
            }
        }
        mBeginTreansaction.commit();
        // mCurrentFragment must point at the visible page so that the next switchFragment hides
        // it.
        mCurrentFragment = fragments.get(mcurrentPage);
    }

    /**
     * Syncs the top bar and radio group with the page just shown. The login row shows only on home
     * and fast value. The check-list button shows on fast value, and on car source only when
     * logged in. The location text shows only on home. Checking the radio button here keeps the
     * tab highlight right when the switch came from code rather than a tap.
     */
    private void onPageSelected(int position) {
        mTvCheckList.setVisibility(View.GONE);
        mRlLogin.setVisibility(position != PAGE_PERSONAL && position != PAGE_CAR_SOURCE ? View.VISIBLE : View.GONE);
        switch (position) {
            case PAGE_HOME: {
                MainRedDotManager.getServiceRedDotState();
                mMainBtnGroup.check(R.id.home);
                mTvLocation.setVisibility(View.VISIBLE);
            }
            break;
            case PAGE_FAST_VALUE: {
                MainRedDotManager.getServiceRedDotState();
                mMainBtnGroup.check(R.id.valution);
                mTvCheckList.setVisibility(View.VISIBLE);
                mTvLocation.setVisibility(View.GONE);
            }
            break;
            case PAGE_CAR_SOURCE: {
                if (UserInfo.isLogin()) {
                    mTvCheckList.setVisibility(View.VISIBLE);
                }
                mMainBtnGroup.check(R.id.carSource);
                mTvLocation.setVisibility(View.GONE);
                // Car source reports to MainRedDotManager that it was viewed, while the other
                // pages reload the red-dot state.
                MainRedDotManager.onCarSourceShow();
            }
            break;
            case PAGE_PERSONAL: {
                MainRedDotManager.getServiceRedDotState();
                mMainBtnGroup.check(R.id.personal);
                ((NewPersonalFragment) fragments.get(PAGE_PERSONAL)).refreshBalanceAndSpecialOffers();
            }
            break;

            default:
                break;
        }
        // Share state is reloaded on every switch, and the floating view is checked again because
        // its visibility depends on the new page.
        getPresenter().refreshShareUrl();
        showHideGuguge();
    }

    /**
     * Asks RoleLayer for update info. Only a result with status -999 passes the filter and opens
     * the dialog; any other status is dropped without a message.
     */
    private void checkUpdate() {
        new RoleLayer()
                .checkUpdate()
                .compose(RxUtils.io2main())
                .filter(v -> -999 == v.getStatus())
                .subscribe(new NextObserver<UpdateEntity>() {
                    @Override
                    public void onNext(UpdateEntity update) {
                        showUpdateDialog(update.getMsg(), update.getDownurl());
                    }
                });
    }

    private UpdateDialog mUpdateDialog;

    /**
     * The dialog is built once and reused. From checkUpdate, the message arrives in updateTitle
     * and the download URL in the parameter named updateContent.
     */
    public void showUpdateDialog(String updateTitle, final String updateContent) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateDialog(this, getSupportFragmentManager());
        }
        mUpdateDialog.showUpdate(updateTitle, updateContent);
    }

    /**
     * func:  监听器初始化和注册
     */
    private void initListener() {
        // 以车匹车后接收
        VinToModelResultNotifyHelper.getInstance().addListener(getClass().getSimpleName(), new VinToModelResultNotifyHelper.OnResultChangeListener() {
            @Override
            public void onResultChange(String vin, CarModelDiffResult result) {
                // Any VIN-to-model result, whatever its content, brings the fast value page
                // forward. The listener is keyed by the class simple name, the same key onDestroy
                // removes.
                switchFragment(PAGE_FAST_VALUE);
            }
        });
        // 同款车源
        RxBus.getInstance().toObserverable(Switch2SameCarSourceEvent.class).compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Switch2SameCarSourceEvent>() {
                    @Override
                    public void onNext(Switch2SameCarSourceEvent event) {
                        switch2SameCarSource();
                    }
                });

        // 地址定位
        RxBus.getInstance().toObserverable(LocationManager.LocationOverEvent.class)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<LocationManager.LocationOverEvent>() {
                    @Override
                    public void onNext(LocationManager.LocationOverEvent event) {
                        // A successful fix with an empty city and any failed fix both fall back to
                        // the same fixed province text.
                        if (event.succeed) {
                            System.out.println("----->event");
                            String city = LocationManager.getLocation().getCity();
                            setLocation(!StringUtils.isEmpty(city) ? city : "广东省");
                        } else {
                            LogUtils.v("main-LocationOverEvent:广东省");
                            setLocation("广东省");
                        }
                    }
                });

        //切换车源tab
        RxBus.getInstance().toObserverable(Switch2CarSourceEvent.class)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Switch2CarSourceEvent>() {
                    @Override
                    public void onNext(Switch2CarSourceEvent event) {
                        LogUtils.v("Switch2CarSourceEvent");
                        // Car source is brought forward on its first outer tab, then event.type
                        // picks the inner tab: 0 gives 0, 1 gives 2, 3 gives 1. Any other type,
                        // such as 2, leaves the inner tab as it was.
                        switchFragment(PAGE_CAR_SOURCE);
                        mCarSourceFitlerFragment.switchFragment(0);
                        switch (event.type) {
                            case 0:
                                mCarSourceFitlerFragment.switchInnerFragment(0);
                                break;
                            case 1:
                                mCarSourceFitlerFragment.switchInnerFragment(2);
                                break;
                            case 3:
                                mCarSourceFitlerFragment.switchInnerFragment(1);
                                break;
                        }
                    }
                });
        UserInfo
                .getUserInfoChangeOb()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .subscribe(new NextObserver<UserInfo.UserInfoChangeEvent>() {
                    @Override
                    public void onNext(UserInfo.UserInfoChangeEvent account) {
                        // Every user-info change, including the ones raised by init and
                        // getAliyunConfig, redraws the login and balance area.
                        refreshUserStatus();
                    }
                });

        MainRedDotManager.registerRedDotObserver()
                .compose(bindLife())
                .subscribe(new NextObserver<MainRedDotManager.RedDotState>() {
                    @Override
                    public void onNext(MainRedDotManager.RedDotState redDotState) {
                        // Passes each new red-dot count to the badge, which
                        // setCarSourceRedDotCount caps for display.
                        setCarSourceRedDotCount(redDotState.count);
                    }
                });
    }

    @Override
    protected void onResume() {
        // Coming back to this screen reloads share state and the red dot, so changes made on other
        // screens show up.
        super.onResume();
        getPresenter().refreshShareUrl();
        MainRedDotManager.getServiceRedDotState();
    }

    @OnClick({R.id.carSource, R.id.home, R.id.valution, R.id.recharge_tv, R.id.tv_locatioin, R.id.personal, R.id.tv_checkList, R.id.rl_login, R.id.ll_carSource})
    public void onClick(View v) {
        // Each tab button switches page. All except car source also reload the balance, and
        // opening car source clears its badge to 0.
        switch (v.getId()) {
            case R.id.home:
                mcurrentPage = PAGE_HOME;
                switchFragment(PAGE_HOME);
                getPresenter().refreshBalance();
                break;
            case R.id.valution:
                mcurrentPage = PAGE_FAST_VALUE;
                switchFragment(PAGE_FAST_VALUE);
                getPresenter().refreshBalance();
                break;
            case R.id.ll_carSource:
            case R.id.carSource:
                mcurrentPage = PAGE_CAR_SOURCE;
                switchFragment(PAGE_CAR_SOURCE);
                setCarSourceRedDotCount(0);
                break;
            case R.id.personal:
                mcurrentPage = PAGE_PERSONAL;
                switchFragment(PAGE_PERSONAL);
                getPresenter().refreshBalance();
                break;
            case R.id.recharge_tv:
                statistics("app_home_charge");
                WalletActivity.goInto(this);
                break;
            case R.id.tv_locatioin:
                // Changing area needs a login; a logged-out tap shows a toast and opens login. The
                // chooser is built once, and its result sets the bar text and passes the chosen
                // city's parent name and its own name to the home page.
                if (!UserInfo.isLogin()) {
                    ToastUtil.showShort("先登录再切换地区吧");
                    Navigation.getInstance(getContext()).toLoginRegister();
                    return;
                }
                if (mAreaChooseDialog == null) {
                    mAreaChooseDialog = new AreaChooseDialog(this, getSupportFragmentManager());
                    mAreaChooseDialog.setParams(new AreaChooseDialog.Params(2, 1));
                    mAreaChooseDialog.setResultListener(new MultilevelChooseDialog.OnResultListener<LocationBean>() {
                        @Override
                        public void onResult(LocationBean city) {
                            mTvLocation.setText(city.getName());
                            mHomeFragment.setLocationId(city.getParent().getName(), city.getName());
                            mAreaChooseDialog.dismiss();
                        }
                    });
                }
                mAreaChooseDialog.show();
                break;

            case R.id.tv_checkList:
                if (!UserInfo.isLogin()) {
                    Navigation.getInstance(this).toLoginRegister();
                    return;
                }
                // The history target depends on the page. On fast value it opens the pricing
                // history. Otherwise the query history list opens for a result, and an OK result
                // carries back a vin and an IS_WB_RETURN flag (default true) that open the car
                // info screen the same way a new intent does.
                if (mCurrentPageIndex == PAGE_FAST_VALUE) {
                    statistics("app_pricing_history");
                    Navigation.getInstance(this).toFastHistory(0, false);
                } else {
                    statistics("app_datamarket_history");
                    if (mOnResultUtil == null) {
                        mOnResultUtil = new OnResultUtil(this);
                    }
                    mOnResultUtil
                            .call(NewQueryHistoryListActivity.getCallingIntent(NewMainActivity.this, 4))
                            .filter(OnResultUtil::isOk)
                            .compose(bindLife())
                            .subscribe(new NextObserver<ActivityResultInfo>() {
                                @Override
                                public void onNext(ActivityResultInfo resultInfo) {
                                    Intent intent = resultInfo.getData();
                                    setWeiBaoVin(intent.getStringExtra("vin"), intent.getBooleanExtra("IS_WB_RETURN", true));
                                }
                            });
                }
                break;
            case R.id.rl_login:
                if (!UserInfo.isLogin()) {
                    Navigation.getInstance(this).toLoginRegister();
                }
                break;
            default:
                break;
        }

    }

    public void refreshUserStatus() {
        // Logged in: shows the balance and the user row with the username, and puts logo_bg behind
        // the logo only when the company logo is blank. Logged out: hides the user row, shows the
        // login text and always uses logo_bg.
        if (UserInfo.isLogin()) {
            mTvBalance.setVisibility(View.VISIBLE);
            mRlUserInfo.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            Account account = UserInfo.getAccount();
            mTvPhone.setText(account.getUsername());
            if (StringUtils.isBlank(UserInfo.getAccount().getCompany_logo())) {
                mRelativeLayoutLogo.setBackgroundResource(R.mipmap.logo_bg);
            } else {
                mRelativeLayoutLogo.setBackground(null);
            }
        } else {
            mRlUserInfo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mRelativeLayoutLogo.setBackgroundResource(R.mipmap.logo_bg);
        }
        // Placeholder, error and fallback all use the personal icon, so the same icon appears
        // while loading and when a logo is missing or fails. The image is centre-cropped and
        // rounded with radius 30.
        RequestOptions optionsPersonal = new RequestOptions()
                .centerCrop()/*裁剪*/
                .fallback(R.mipmap.personal_icon)
                .placeholder(R.mipmap.personal_icon)
                .error(R.mipmap.personal_icon)
                .transform(new GlideRoundTransform(this, 30));
        ImageLoader.loadOption(this, UserInfo.isLogin() ? UserInfo.getAccount().getCompany_logo() : "", new ImageLoader.Option(optionsPersonal), mIvLogo);
    }

    /**
     * A null completion flag counts as incomplete. The tip dialog is created once, and later calls
     * only show it again if it is hidden. Its confirm button opens area selection, and it stays
     * open until the presenter reports success through onSetAlterArea or the user cancels.
     */
    public void checkUserInformationCompleted() {
        if (UserInfo.getAccount().getUserInformationCompleted() == null || !UserInfo.getAccount().getUserInformationCompleted()) {
            if (mDialog == null) {
                mDialog = new TipsDialog(this, getSupportFragmentManager());
                mDialog.setCancelable(true);
                mDialog.setTips("提示", "请补全您的车行所在区域信息，有利于您的车辆信息展示和成交");
                mDialog.setLeftBtnText("取消");
                mDialog.setRightBtnText("确定");
                mDialog.setOnRightConfirmListener(v -> {
                    setAlterArea();
                });
                mDialog.setOnLeftConfirmListener(v -> {
                    mDialog.dismiss();
                });
                mDialog.show();
            } else {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * func:   修改区域
     */
    private void setAlterArea() {
        // Opens the area chooser with a fresh OnResultUtil. A cancelled or non-OK result leaves
        // the tip dialog open, while an OK result sends the chosen location to the presenter.
        OnResultUtil resultUtil = new OnResultUtil(this);
        resultUtil.call(AreaChooseActivity.getCallingIntent(this, 2))
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo info) {
                        if (OnResultUtil.isOk(info)) {
                            getPresenter().setAlterArea(AreaChooseActivity.getLocationResult(info.getData()));
                        }
                    }
                });
    }

    @Override
    public void onSetAlterArea() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private TipsDialog mDialog;

    /**
     * Requests location and network permissions while a Toptips banner shows. If all are already
     * granted, or all get granted, the full getConfig start-up runs, including location. If any is
     * refused or the request errors, only getAliyunConfig runs, so location is not started. Both
     * callbacks dismiss the banner.
     */
    private void checkPermissions() {
        String[] permissionsCompat;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsCompat = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET,};
        } else {
            permissionsCompat = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET,};
        }
        if (RxPermissionUtil.getInstance(this).isGrantedAll(permissionsCompat)) {
            getConfig();
        } else {
            Toptips toptips = new Toptips(this);
            toptips.show();
            String[] finalPermissionsCompat = permissionsCompat;
            RxPermissionUtil
                    .getInstance(this)
                    .requestPermissionCombined(new RxPermissionUtil.GrantedListener() {
                        @Override
                        public boolean onCallBack(String permission, int size) {
                            if (RxPermissionUtil.isAllGranted(permission, size, finalPermissionsCompat)) {
                                getConfig();
                            } else {
                                getAliyunConfig();
                            }
                            toptips.dismiss();
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            getAliyunConfig();
                            toptips.dismiss();
                        }
                    }, permissionsCompat);
        }
    }

    /**
     * Full start-up once permissions allow: storage config, log config and old-file cleanup first.
     * The location library's privacy consent is then recorded before LocationManager is created
     * and started.
     */
    private void getConfig() {
        getAliyunConfig();
        ((AppApplication) (getApplication())).initLogConfig();
        AppFileManager.clearOverFile();
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        mLocationManager = new LocationManager(this);
        // The callback's success flag is just location != null; the subscriber in initListener
        // turns the resulting event into the bar text.
        mLocationManager.setLocationListener(location -> {
            RxBus
                    .getInstance()
                    .post(new LocationManager.LocationOverEvent(null != location ? true : false));
        });
        mLocationManager.start();
    }

    /**
     * 切换至同款车源
     */
    private void switch2SameCarSource() {
        // Shows car source on its first outer tab, as Switch2CarSourceEvent does, but without
        // choosing an inner tab.
        switchFragment(PAGE_CAR_SOURCE);
        mCarSourceFitlerFragment.switchFragment(0);
    }

    private void setLocation(String location) {
        mTvLocation.setText(location);
    }

    @Override
    public void setShareActivityEnable(boolean enable, boolean isFirstEnable, String activityImgUrl) {
        // The personal page receives the flag and image on every call. The click listener is built
        // once, kept, and attached only while the activity is enabled. A click fetches a share
        // URL: an empty one opens the activity-end screen, otherwise a SHARE_POLITE web view loads
        // that URL.
        mPersonalFragment.setShareActivityEnable(enable, activityImgUrl);
        mIvGuguge.setShouldShowToast(isFirstEnable);
        if (enable) {
            if (mGuguClickListener == null) {
                mGuguClickListener = new View.OnClickListener() {
                    private ActivityLayer mLayer = new ActivityLayer();

                    @Override
                    public void onClick(View v) {
                        mLayer.getShareUrl()
                                .compose(bindLife())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NextObserver<ShareUrlEntity>() {
                                    @Override
                                    public void onNext(ShareUrlEntity shareUrlEntity) {
                                        if (StringUtils.isEmpty(shareUrlEntity.getUrl())) {
                                            Navigation.getInstance(getContext()).toActivityEnd();
                                        } else {
                                            WebViewActivity.goInto(NewMainActivity.this, Constants.WebViewType.SHARE_POLITE, new String[]{shareUrlEntity.getUrl()});
                                        }
                                    }
                                });
                    }
                };
            }
            mIvGuguge.setOnClickListener(mGuguClickListener);
            showHideGuguge();
        } else {
            mIvGuguge.setOnClickListener(null);
            showHideGuguge();
        }
    }

    private void showHideGuguge() {
        if (getIsShouldShowGuguge()) {
            mIvGuguge.setVisible();
        } else {
            mIvGuguge.setInvisible();
        }
    }

    /**
     * Visible only on home or fast value and only while the presenter reports the share activity
     * enabled. onPageSelected and setShareActivityEnable both call showHideGuguge, so a change to
     * either condition re-checks it.
     */
    private boolean getIsShouldShowGuguge() {
        return (mCurrentPageIndex == PAGE_FAST_VALUE || mCurrentPageIndex == PAGE_HOME) && getPresenter().isShareActivityEnable();
    }

    @Override
    public void setCarSourceRedDotCount(int count) {
        // A count of 0 hides the badge; other counts show at most 99, for example 5 shows "5" and
        // 150 shows "99".
        mTvCarSourceRedDot.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvCarSourceRedDot.setText(Math.min(count, 99) + "");
    }

    @Override
    public void setBalance(float fund, int dealTicket, boolean isVip) {
        // MNumberUtil formats the fund with two decimals next to the ticket count; the recharge
        // button appears only for VIP accounts.
        mTvBalance.setText(String.format("余额: %s 币  %s 张券", MNumberUtil.format2Decimal(fund), dealTicket));
        mRechargeTv.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    private LocationManager mLocationManager;
    private View.OnClickListener mGuguClickListener;

    private void setWeiBaoVin(String vin, boolean isWBReturn) {
        // isWBReturn true gives query type 1 and false gives 4; CarInfoActivity receives the type.
        int type = isWBReturn ? 1 : 4;
        turnToWeiBaoPageAndSetType(type, vin);
    }

    public void turnToWeiBaoPageAndSetType(int queryType, String vin) {
        // Home is brought forward first, so the main screen is on the home page when the car info
        // screen closes.
        switchFragment(PAGE_HOME);
        startActivity(CarInfoActivity.getCallingIntent(getContext(), queryType).putExtra("vin", vin));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initListener under the same class simple-name key.
        VinToModelResultNotifyHelper.getInstance().removeListener(getClass().getSimpleName());
        if (null != mLocationManager) {
            mLocationManager.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Press back twice to exit. A press more than 2000 ms after the last hint shows the hint
        // and restarts the window. For example, with a hint at t, a press at t+1500 finishes this
        // and every other activity and stops the service, while a press at t+2500 only shows the
        // hint again. The back key is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShort("再按一次退出应用");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.finishAllActivity();
                ServiceManager.getInstance().stopService(getContext());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
