/*
 * Builds the dealer home screen: a looping banner pager with page dots and a five-second
 * auto-advance timer, two fixed four-column grids of tool buttons, and a headline list. The
 * presenter pushes data back through setBannerList and showHeadlineList. setBannerList rebuilds
 * the dots and restarts the timer, and onResume and onStop start and stop that same timer. Taps
 * are routed by banner code, button label or headline item type. Actions that need an account
 * launch the login screen for a result through one shared OnResultUtil, and the action runs only
 * if the user is logged in afterwards.
 */
package com.velratix.cardealer.model.home.main_new;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.HomeBannerAdpater;
import com.velratix.cardealer.adapter.HomeCarinfoAdapter;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.base.BaseFragment;
import com.velratix.cardealer.entity.ActivityShowEntity;
import com.velratix.cardealer.entity.Banner;
import com.velratix.cardealer.entity.HomeActivityEntity;
import com.velratix.cardealer.entity.HomeBtnEntity;
import com.velratix.cardealer.entity.LocalCarEntity;
import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.function.event.SameCarSourceRefreshEvent;
import com.velratix.cardealer.function.event.Switch2CarSourceEvent;
import com.velratix.cardealer.function.event.Switch2SameCarSourceEvent;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.home.NewMainActivity;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ActivityLayer;
import com.velratix.cardealer.utils.RxUtils;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.ToastUtil;
import com.lanlato.common.utils.DensityUtils;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.scroller)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.vp_banner)
    ViewPager mViewPager;
    @BindView(R.id.dot_lly)
    LinearLayout mLlDot;
    @BindView(R.id.rv_showList)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.ry_carInfo)
    RecyclerView ry_carInfo;
    @BindView(R.id.ry_carType)
    RecyclerView ry_carType;
    private HeadlineListAdapter mHeadlineListAdapter;
    /**
     * Created on first use by getOnResultUtil and shared by every login and edit-car request made
     * from this screen.
     */
    private OnResultUtil mOnResultUtil;
    private HomeBannerAdpater adapter;
    /**
     * Last list passed to setBannerList; it stays null until banners arrive, and click and timer
     * code returns early while it is null.
     */
    private List<Banner> mBannerList;
    /**
     * Current auto-scroll subscription; startLoadBanner disposes it before replacing it, so at
     * most one timer runs.
     */
    private Disposable mSubscribe;
    /**
     * Set by the banner touch listener while a finger is down; the auto-scroll timer drops ticks
     * while it is true, so the pager doesn't move under the user's finger.
     */
    private boolean isOnTouchBanner = false;
    /**
     * Created on the first tap of a banner with code 998 and reused after that.
     */
    private ActivityLayer mActivityLayer;

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_home_new;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // Leaves a 20-pixel gap between banner pages.
        mViewPager.setPageMargin(20);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tag holds the index of the selected dot and is set only after initDats has
                // built dots; with seven or more banners no dots exist, so there is nothing to
                // update.
                if (mLlDot.getTag() == null || mBannerList.size() >= 7)
                    return;
                int oldIndex = (int) mLlDot.getTag();
                mLlDot.getChildAt(oldIndex).setSelected(false);
                if (mBannerList.size() > 0) {
                    // Adapter pages map onto banners modulo the list size; for example, page 7
                    // with 3 banners selects dot 1.
                    mLlDot.getChildAt(position % mBannerList.size()).setSelected(true);
                    mLlDot.setTag(position % mBannerList.size());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnClickListener(view -> onBannerClick());
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            private float mX, mY;
            private long lastDown;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any event other than UP or CANCEL counts as touching, which pauses auto-scroll
                // until the finger lifts.
                isOnTouchBanner = MotionEvent.ACTION_UP != event.getAction()
                        && MotionEvent.ACTION_CANCEL != event.getAction();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastDown = System.currentTimeMillis();
                        mX = event.getX();
                        mY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        long currentTime = System.currentTimeMillis();
                        float x = event.getX();
                        float y = event.getY();
                        // A press shorter than 500 ms that moved less than 50 pixels on both axes
                        // counts as a tap; for example, down at (100,100) and up 200 ms later at
                        // (130,90) opens the banner.
                        if (currentTime - lastDown < 500 && Math.abs(x - mX) < 50 && Math.abs(y - mY) < 50) {
                            onBannerClick();
                        }
                        break;
                }
                // Returning false lets the pager still receive the events, so swiping keeps
                // working.
                return false;
            }
        });
        // The headline list scrolls with the outer NestedScrollView instead of scrolling on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Four columns with vertical scrolling disabled, so each grid lays out all its rows inside
        // the outer scroll view.
        ry_carInfo.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ry_carType.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        initBtn();
    }

    /**
     * Fills both grids with fixed label and icon pairs. The first grid gets four buttons (one row)
     * using the item_home_btn_plus layout, and the second gets seven (two rows, 4 + 3) using the
     * adapter's default layout. clickBtn and the login check in itemChildClickListener switch on
     * these labels, so a renamed label must be changed in those places too.
     */
    private void initBtn() {
        List<HomeBtnEntity> list = new ArrayList<>();
        list.add(new HomeBtnEntity("历史车况查询", R.mipmap.icon_history_cattype));
        list.add(new HomeBtnEntity("历史碰撞查询", R.mipmap.icon_history_collision));
        list.add(new HomeBtnEntity("综合车况", R.mipmap.icon_cartype));
        list.add(new HomeBtnEntity("vin码定车型", R.mipmap.icon_byvin));
        ry_carInfo.setAdapter(new HomeCarinfoAdapter(R.layout.item_home_btn_plus, list));

        List<HomeBtnEntity> list1 = new ArrayList<>();
        list1.add(new HomeBtnEntity("快速估值", R.mipmap.icon_valuation));
        list1.add(new HomeBtnEntity("精准定价", R.mipmap.icon_price));
        list1.add(new HomeBtnEntity("车史定价", R.mipmap.icon_history_price));
        list1.add(new HomeBtnEntity("综合车况升级版", R.mipmap.icon_comprehensive));
        list1.add(new HomeBtnEntity("碰撞升级版", R.mipmap.icon_collision_comprehensive));
        list1.add(new HomeBtnEntity("快估碰撞查询", R.mipmap.icon_road_blocker));
        list1.add(new HomeBtnEntity("电池数据查询", R.mipmap.icon_battery));
        ry_carType.setAdapter(new HomeCarinfoAdapter(list1));
    }


    /**
     * Builds the helper with the host activity on the first call and returns the same instance on
     * every later call.
     */
    public OnResultUtil getOnResultUtil() {
        if (mOnResultUtil == null) {
            mOnResultUtil = new OnResultUtil(getActivity());
        }
        return mOnResultUtil;
    }

    /**
     * Picks the banner on the current page modulo the list size, enforces its login flag, reports
     * its code to the presenter and then acts on the code. Codes 001 and 009 switch the host to
     * fragment 3, 006 to fragment 1 and 007 to fragment 0. Codes 002 and 003 post
     * Switch2CarSourceEvent with 1 and 0, 004 and 005 open car details for the banner's fid, and
     * 999 opens the fid in a web view. Any other code only reaches the presenter.
     */
    private void onBannerClick() {
        if (mBannerList == null || mBannerList.size() < 1)
            return;
        Banner banner = mBannerList.get(mViewPager.getCurrentItem() % mBannerList.size());
        // A banner with needLogin 1 stops here whenever toLoginIfUnLogin returns false.
        if (banner.getNeedLogin() == 1 && !UserInfo.toLoginIfUnLogin(getContext())) {
            return;
        }
        mPresenter.onBannerClick(banner.getCode());
        switch (banner.getCode()) {
            case "001":
            case "009":
                ((NewMainActivity) mContext).switchFragment(3);
                break;
            case "002":
                RxBus.getInstance().post(new Switch2CarSourceEvent(1));
                break;
            case "003":
                RxBus.getInstance().post(new Switch2CarSourceEvent(0));
                break;
            case "004":
                // A NumberFormatException while opening details is printed, and the click is
                // dropped.
                try {
                    CarDetailsActivity.goInto(getActivity(), banner.getFid(), Constants.TERRACE_CAR_PAGE.new_car);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "005":
                try {
                    CarDetailsActivity.goInto(getActivity(), banner.getFid(), Constants.TERRACE_CAR_PAGE.old_car);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "999":
                WebViewActivity.goInto(getActivity(), Constants.WebViewType.Banner, banner.getFid());
                break;
            case "006":
                ((NewMainActivity) mContext).switchFragment(1);
                break;
            case "007":
                ((NewMainActivity) mContext).switchFragment(0);
                break;
            case "998":
                // Fetches a share URL and, on the main thread, opens it in a SHARE_POLITE web
                // view, or calls Navigation.toActivityEnd when the URL is empty.
                if (mActivityLayer == null) {
                    mActivityLayer = new ActivityLayer();
                }
                mActivityLayer.getShareUrl()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NextObserver<ShareUrlEntity>() {
                            @Override
                            public void onNext(ShareUrlEntity entity) {
                                if (StringUtils.isEmpty(entity.getUrl())) {
                                    Navigation.getInstance(getContext()).toActivityEnd();
                                } else {
                                    WebViewActivity.goInto(getActivity(), Constants.WebViewType.SHARE_POLITE, entity.getUrl());
                                }
                            }
                        });
                break;

        }
    }


    @Override
    protected void initListener() {
        // One listener serves both grids; it reads the label from whichever adapter was tapped.
        ry_carInfo.addOnItemTouchListener(itemChildClickListener);
        ry_carType.addOnItemTouchListener(itemChildClickListener);
    }

    /**
     * 从哪儿来回哪儿去
     * 登录，回到首页点击
     */
    OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //点击name根据name执行事件
            String name = ((HomeBtnEntity) adapter.getData().get(position)).getName();
            // The three pricing labels work without an account. Any other label tapped while
            // logged out opens the login screen for a result, and the action runs only if that
            // result is OK and the user is logged in afterwards.
            if (UserInfo.isLogin() || name.equalsIgnoreCase("快速估值")
                    || name.equalsIgnoreCase("精准定价") || name.equalsIgnoreCase("车史定价")) {
                clickBtn(name);
            } else {
                getOnResultUtil()
                        .call(LoginRegisterMixActivity.getCallingIntent(getActivity()))
                        .filter(OnResultUtil::isOk)
                        .compose(bindLife())
                        .subscribe(new NextObserver<ActivityResultInfo>() {
                            @Override
                            public void onNext(ActivityResultInfo activityResultInfo) {
                                if (UserInfo.isLogin()) {
                                    clickBtn(name);
                                }
                            }
                        });
            }
        }
    };

    /**
     * Maps a button label to its action. Report labels open intoCheckReport with type 1, 2, 4, 5,
     * 6, 7, 8 or 9, and the three pricing labels switch the host to fragment 1 with sub-index 0, 1
     * or 2. A label not listed here does nothing.
     */
    private void clickBtn(String name) {
        switch (name) {
            case "历史车况查询":
                Navigation.getInstance(getContext()).intoCheckReport(1);
                break;
            case "历史碰撞查询":
                Navigation.getInstance(getContext()).intoCheckReport(2);
                break;
            case "vin码定车型":
                Navigation.getInstance(getContext()).intoCheckReport(4);
                break;
            case "综合车况":
                Navigation.getInstance(getContext()).intoCheckReport(5);
                break;
            case "碰撞升级版":
                Navigation.getInstance(getContext()).intoCheckReport(6);
                break;
            case "综合车况升级版":
                Navigation.getInstance(getContext()).intoCheckReport(7);
                break;
            case "快速估值":
                ((NewMainActivity) mContext).switchFragment(1, 0);
                break;
            case "精准定价":
                ((NewMainActivity) mContext).switchFragment(1, 1);
                break;
            case "车史定价":
                ((NewMainActivity) mContext).switchFragment(1, 2);
                break;
            case "电池数据查询":
                Navigation.getInstance(getContext()).intoCheckReport(8);
                break;
            case "快估碰撞查询":
                Navigation.getInstance(getContext()).intoCheckReport(9);
                break;
        }
    }

    @Override
    protected void initData() {
        // Starts loading the screen's data through the presenter.
        mPresenter.initData();
    }

    /**
     * The adapter is built once from the first list. Later calls hand it the new list. initDats must run
     * after the adapter is set because it reads the current page to choose the selected dot. Each
     * call restarts the auto-scroll timer.
     */
    @Override
    public void setBannerList(List<Banner> bannerList) {
        mBannerList = bannerList;
        if (adapter == null) {
            this.adapter = new HomeBannerAdpater(bannerList);
            mViewPager.setAdapter(adapter);
            // Starts on the adapter's middle page, so the user can swipe in both directions before
            // reaching an end.
            mViewPager.setCurrentItem(adapter.getCount() / 2);
        } else {
            adapter.setData(bannerList);
        }
        initDats(bannerList);
        startLoadBanner();
        // Also shows the first banner's picture in the check image; this is skipped for an empty
        // list, which has no first item.
        if (!bannerList.isEmpty()) {
            ImageLoader.load(getActivity(), bannerList.get(0).getPic(), mIvCheck);
        }
    }


    /**
     * Builds the list adapter and its click routing only on the first call; later calls replace
     * the data and keep the existing listener.
     */
    @Override
    public void showHeadlineList(List<MultiItemEntity> list) {
        if (mHeadlineListAdapter == null) {
            this.mHeadlineListAdapter = new HeadlineListAdapter(list);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mHeadlineListAdapter);

            mHeadlineListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                    // Type 0 is a title row whose own type picks the action, 1 a headline
                    // activity, 2 a local car and 3 the add-car entry. A title of type 0 opens
                    // special activities after the login check, and any other title type posts
                    // Switch2SameCarSourceEvent with no login check.
                    switch (entity.getItemType()) {
                        case 0:
                            final int type = ((HeadlineListAdapter.TitleItem) entity).type;
                            if (type == 0) {
                                if (UserInfo.toLoginIfUnLogin(mContext)) {
                                    Navigation.getInstance(getContext()).toSpacialActivities();
                                }
                            } else {
                                RxBus.getInstance()
                                        .post(new Switch2SameCarSourceEvent());
                            }
                            break;
                        case 1:
                            if (UserInfo.toLoginIfUnLogin(mContext)) {
                                HomeActivityEntity mEntity = ((HeadlineListAdapter.HeadLineItem) entity).mEntity;
                                // Copies the headline's fields into an ActEntity for the web view,
                                // using the message as its title.
                                ActivityShowEntity.ActEntity entity1 = new ActivityShowEntity.ActEntity();
                                entity1.setUrl(mEntity.getUrl());
                                entity1.setAtvtid(mEntity.getAtvtid());
                                entity1.setTitle(mEntity.getMsg());
                                entity1.setMark(mEntity.getMark());
                                entity1.setImg_url(mEntity.getImg_url());
                                WebViewActivity.goIntoAct(getContext(), Constants.WebViewType.activity,
                                        mEntity.getUrl(), mEntity.getAtvtid(), entity1);
                            }
                            break;
                        case 2:
                            if (UserInfo.toLoginIfUnLogin(mContext)) {
                                LocalCarEntity.CarEntity carEntity =
                                        ((HeadlineListAdapter.LocalCarItem) entity).mCarEntity;
                                Navigation.getInstance(getContext())
                                        .toCarDetail(carEntity.getId(), 3);
                            }
                            break;
                        case 3:
                            // Adding a car follows the same login-for-result pattern as the button
                            // grids and then opens the editor.
                            if (UserInfo.isLogin()) {
                                toAddCar();
                            } else {
                                getOnResultUtil()
                                        .call(LoginRegisterMixActivity.getCallingIntent(getActivity()))
                                        .filter(OnResultUtil::isOk)
                                        .subscribe(new NextObserver<ActivityResultInfo>() {
                                            @Override
                                            public void onNext(ActivityResultInfo activityResultInfo) {
                                                if (UserInfo.isLogin()) {
                                                    toAddCar();
                                                }
                                            }
                                        });
                            }

                            break;
                    }
                }
            });

        } else {
            mHeadlineListAdapter.setNewData(list);
        }
    }

    /**
     * Opens the car editor with null and false arguments. On an OK result it switches the host to
     * fragment 2 and posts SameCarSourceRefreshEvent. The activity is read again when the result
     * arrives, because the fragment may have been detached while the editor was open.
     */
    private void toAddCar() {
        getOnResultUtil().call(EditCarActivity.getCallingIntent(mContext, null, false, null))
                .filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            ((NewMainActivity) activity).switchFragment(2);
                            RxBus.getInstance()
                                    .post(new SameCarSourceRefreshEvent());
                        }
                    }
                });
    }

    /**
     * 开始滚轮
     */
    private void startLoadBanner() {
        // There is nothing to scroll before the first setBannerList call, for example when
        // onResume runs before any data arrives.
        if (adapter == null || mBannerList == null) return;
        RxUtils.unSub(mSubscribe);
        // The first tick comes after 5 s and then every 5 s. Ticks are skipped while the banner is
        // touched, and each remaining tick moves the pager one page forward on the main thread.
        mSubscribe = Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                .filter(aLong -> !isOnTouchBanner)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                })
                .subscribe();
    }

    /**
     * 停止滚轮
     */
    private void stopLoadBanner() {
        // Called from onStop so the timer doesn't run while the screen is hidden; onResume starts
        // it again.
        RxUtils.unSub(mSubscribe);
    }

    /**
     * 初始化圆点
     */
    private void initDats(List<Banner> bannerlist) {
        // Old dots are always cleared. With more than six banners no dots are built and the tag is
        // left as it was, which matches the size check in onPageSelected.
        mLlDot.removeAllViews();
        if (bannerlist.size() > 6)
            return;
        for (int i = 0; i < bannerlist.size(); i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.shape_home_banner);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot is 20 dp wide and 2 dp tall, with a 10 dp left margin.
            params.height = DensityUtils.dp2px(mContext, 2);
            params.width = DensityUtils.dp2px(mContext, 20);
            params.setMargins(DensityUtils.dp2px(mContext, 10), 0, 0, 0);
            if (bannerlist.size() > 0)
                view.setSelected(i == mViewPager.getCurrentItem() % bannerlist.size());
            view.setLayoutParams(params);
            mLlDot.addView(view);
        }
        if (bannerlist.size() > 0)
            mLlDot.setTag(mViewPager.getCurrentItem() % bannerlist.size());

    }

    /**
     * 定位到城市
     */
    public void setLocationId(String provinceId, String cityId) {
        // Requests local listings for the given province and city through the presenter.
        mPresenter.getLocalSelling(provinceId, cityId);
    }

    @Override
    public void setLocalName(String name) {
    }

    @Override
    public void showToast(String message, boolean isSucess) {
        // Blank messages are ignored; otherwise isSucess chooses the success or the failure toast,
        // and both calls pass 300 to ToastUtil.
        if (StringUtils.isBlank(message))
            return;
        if (isSucess) {
            ToastUtil.showSucceed(getActivity(), message, 300);
        } else {
            ToastUtil.showFault(getActivity(), message, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll when the screen returns; the guard in startLoadBanner makes this do
        // nothing before banners have loaded.
        startLoadBanner();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLoadBanner();
    }

    /**
     * 检测测试入口
     */
    @OnClick(R.id.iv_check)
    public void onViewClicked() {
        // Only shows a short toast; setBannerList separately loads the first banner's picture into
        // this image.
        ToastUtil.showShort("检测首页入口");
    }
}
