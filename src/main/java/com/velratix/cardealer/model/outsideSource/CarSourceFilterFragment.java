/*
 * Hosts two child lists under a two-tab switch and keeps one shared filter panel in step with
 * whichever list is showing. Tab changes (switchF) and page changes inside the platform list both
 * turn into an integer filter type through setCurrentType. That method pushes the type to the area
 * and brand choosers, the filter dialog and the presenter, then reloads the visible child with
 * that type's filter. Choices made in the dialogs go to the presenter, which calls back showFilter
 * and callFilterRefresh. mFragmentIndex picks the child that receives refresh calls, so init must
 * have built mFragments before any of these run.
 */
package com.velratix.cardealer.model.outsideSource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.switch_tab.SwitchTab;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.function.event.ShowLoadingEvent;
import com.velratix.cardealer.manager.MainRedDotManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.outsideSource.platform.IPlatformCarSourceContract;
import com.velratix.cardealer.model.outsideSource.platform.PlatformCarSourceMultiListFragment;
import com.velratix.cardealer.model.outsideSource.platform.SameCarSourceListFragment;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.widget.dialog.AreaChooseDialog;
import com.velratix.cardealer.widget.dialog.BrandFilterChooseDialog;
import com.velratix.cardealer.widget.dialog.FilterDialog;
import com.velratix.cardealer.widget.dialog.MultilevelChooseDialog;
import com.velratix.cardealer.widget.pop.ListSelectPw;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

/***
 *  外部输入车源
 *
 */
public class CarSourceFilterFragment extends BaseMVPFragment<FilterContract.IPresenter> implements FilterContract.IView, ICallRefresh {

    @BindView(R.id.switchTab)
    SwitchTab mSwitchTab;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.tv_createCar)
    TextView mTvCreateCar;

    /**
     * Built in initDialog during init; setCurrentType and showFilter dereference it without a null
     * check, so both rely on init having run.
     */
    private FilterDialog mFilterDialog;
    /**
     * Created lazily on the first brand tag click and reused afterwards; it stays null until then,
     * which is why setCurrentType checks it.
     */
    private BrandFilterChooseDialog mBrandDialog;
    /**
     * Created lazily on the first area tag click; null until then, like mBrandDialog.
     */
    private AreaChooseDialog mAreaDialog;
    private PlatformCarSourceMultiListFragment mCarSourceFragment;
    /**
     * Index 0 is the same-trade list and index 1 is the platform list; the order must match the
     * tab label array and the values of mFragmentIndex.
     */
    private Fragment[] mFragments;
    /**
     * Created on the first create-car click and reused by toAddCar, which assumes it is already
     * set.
     */
    private OnResultUtil mOnResultUtil;
    /**
     * Current filter type: 2 for the first tab, and 0, 3 or 1 for platform pages 0, 1 and 2.
     */
    private int mType;
    /**
     * Visible tab, 0 or 1; the default 0 matches the child left shown by initFragments.
     */
    private int mFragmentIndex;
    /**
     * Last page chosen in the platform list, kept so that returning to tab 1 restores that page's
     * filter type.
     */
    private int mInnerFragmentIndex;

    public CarSourceFilterFragment() {
    }

    public static CarSourceFilterFragment getInstance() {
        return new CarSourceFilterFragment();
    }

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_carsource;
    }

    @Override
    protected FilterContract.IPresenter initPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void init() {
        // Label order must match mFragments, because the tab index is used directly as the
        // fragment index.
        mSwitchTab.setTabArray(new String[]{"同行车源", "平台车源"});
        initFragments();
        // Must run before anything calls setCurrentType, which dereferences mFilterDialog.
        initDialog();
        mSwitchTab.setInterpolator(new FastOutSlowInInterpolator());
        mSwitchTab.setSwitchDuration(100);
        mSwitchTab.setOnTabChangeListener(new SwitchTab.OnTabChangeListener() {
            @Override
            public void onChangeStart(int currentIndex) {

            }

            @Override
            public void onChangeEnd(int currentIndex) {
                // Fires once the 100 ms switch animation ends, so the content swap follows the
                // animation.
                switchF(currentIndex);
            }
        });
        // Half a second after init, selects type 2 (the first tab's type) and starts listening for
        // car-source red-dot clicks; a click refreshes the visible list only when the manager
        // reports a refresh is needed.
        mTvFilter.postDelayed(new Runnable() {
            @Override
            public void run() {
                setCurrentType(2);
                MainRedDotManager.registerCarSourceClickOb().compose(bindLife())
                        .subscribe(new NextObserver<MainRedDotManager.CarSourceShow>() {
                            @Override
                            public void onNext(MainRedDotManager.CarSourceShow carSourceClick) {
                                if (MainRedDotManager.isNeedRefresh()) {
                                    callRefresh();
                                }
                            }
                        });
            }
        }, 500);
        // While a ShowLoadingEvent reports loading, the filter button is disabled and the dialog
        // is told; events are observed on the main thread because the handler touches views.
        RxBus.getInstance().toObserverable(ShowLoadingEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife())
                .subscribe(new NextObserver<ShowLoadingEvent>() {
                    @Override
                    public void onNext(ShowLoadingEvent event) {
                        mTvFilter.setEnabled(!event.isShow);
                        mFilterDialog.setIsLoading(event.isShow);
                    }
                });
    }


    private void initDialog() {
        mFilterDialog = new FilterDialog(getContext(), getChildFragmentManager());
        mFilterDialog.setFilterListener(new FilterDialog.FilterListener() {
            @Override
            public void onTagClick(ListSelectPw.ISelectEntity item) {
                // Tag types: 2 is area, 3 is brand, 5 leaves for the pending-disposal search, and
                // any other type goes straight to the presenter.
                switch (item.getType()) {
                    case 2:
                        // 点击地域
                        if (!item.isSelect()) {
                            // 如果是激活，popup 筛选
                            initAreaDialog();
                            mAreaDialog.show();
                        } else if (mFragmentIndex == 1) {
                            // 平台车源下已选中时也重新弹窗选择
                            initAreaDialog();
                            mAreaDialog.show();
                        } else {
                            // 未激活，render 筛选条件
                            getPresenter().select2Filter(item);
                        }
                        break;
                    case 3:
                        // 点击品牌
                        if (!item.isSelect()) {
                            // 如果是激活，popup 筛选
                            initBrandDialog();
                            mBrandDialog.show();
                        } else {
                            // 未激活，render 筛选条件
                            getPresenter().select2Filter(item);
                        }
                        break;
                    case 5:
                        // 点击待处置
                        mFilterDialog.dismiss();
                        // The dialog is dismissed before navigating, so it is not left open behind
                        // the new screen.
                        Navigation.getInstance(mContext).toSearchDisposeCar();
                        break;
                    default:
                        getPresenter().select2Filter(item);
                        break;
                }
            }

            @Override
            public void onReset() {
                getPresenter().reset();
            }
        });
    }


    /**
     * Runs once; setParams seeds the chooser with the current type, and later type changes reach
     * it through setCurrentType.
     */
    private void initBrandDialog() {
        if (mBrandDialog != null) {
            return;
        }
        mBrandDialog = new BrandFilterChooseDialog(getContext(), getChildFragmentManager());
        mBrandDialog.setResultListener(new MultilevelChooseDialog.OnResultListener<BrandEntity>() {
            @Override
            public void onResult(BrandEntity data) {
                // 品牌选择
                mBrandDialog.dismiss();
                // The chosen brand becomes a tag of type 3, the same type the brand case above
                // handles, so the presenter treats it as a brand selection.
                ListSelectPw.ImplSelectEntity entity = new ListSelectPw.ImplSelectEntity(data.getName(),
                        Integer.valueOf(data.getId()), 3);
                getPresenter().select2Filter(entity);
            }
        });
        mBrandDialog.setParams(mType);
    }


    private void initAreaDialog() {
        if (mAreaDialog != null) {
            return;
        }
        mAreaDialog = new AreaChooseDialog(getContext(), getChildFragmentManager());
        mAreaDialog.setResultListener(new MultilevelChooseDialog.OnResultListener<LocationBean>() {
            @Override
            public void onResult(LocationBean city) {
                mAreaDialog.dismiss();
                // The city is wrapped with its parent's name and its nid as a type-2 tag;
                // getParent() must be non-null here.
                ListSelectPw.LocationSelectImpl impl = new ListSelectPw.LocationSelectImpl(
                        city.getName(),
                        city.getParent().getName(),
                        city.getNid(), 2);
                getPresenter().select2Filter(impl);
            }
        });
        mAreaDialog.setParams(new AreaChooseDialog.Params(mType, 1));
    }


    /**
     * Both children are added at once and the platform list is hidden, so the first tab shows
     * first and later switches only toggle visibility.
     */
    private void initFragments() {
        mCarSourceFragment = PlatformCarSourceMultiListFragment.newInstance();
        SameCarSourceListFragment fragment = SameCarSourceListFragment.newInstance();
        fragment.setFilterListener(new SameCarSourceListFragment.FilterListener() {
            @Override
            public void showFilter(IPlatformCarSourceContract.Filter filter) {
                // The same-trade list always reports under type 2; the presenter shows it only
                // when type 2 is current.
                getPresenter().setFilter(2, filter);
            }
        });
        mFragments = new Fragment[]{fragment, mCarSourceFragment};
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, mFragments[0]);
        transaction.add(R.id.fl_content, mFragments[1]);
        transaction.hide(mFragments[1]);
        transaction.commit();
        mCarSourceFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page-to-type mapping: 0 to 0, 1 to 3, 2 to 1, anything else to 0; for example,
                // page 2 sets type 1.
                int filterType = 0;
                switch (position) {
                    case 1:
                        filterType = 3;
                        break;
                    case 2:
                        filterType = 1;
                        break;

                    default:
                        filterType = 0;
                        break;
                }
                // Stored even while the platform tab is hidden, so switchF can restore the type
                // later.
                mInnerFragmentIndex = position;
                setCurrentType(filterType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Guarded because mSwitchTab is bound only once the view exists.
     */
    public void switchFragment(int index) {
        if (mSwitchTab != null) {
            mSwitchTab.setTabIndex(index);
        }
    }

    /**
     * Needs init to have run, since mCarSourceFragment is set in initFragments.
     */
    public void switchInnerFragment(int index) {
        mCarSourceFragment.setIndex(index);
    }

    private void switchF(int index) {
        mFragmentIndex = index;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (index == 0) {
            transaction.hide(mFragments[1]);
            transaction.show(mFragments[0]);
        } else {
            transaction.hide(mFragments[0]);
            transaction.show(mFragments[1]);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        // Tab 0 always uses type 2; tab 1 reuses the page mapping from onPageSelected, for example
        // remembered page 1 gives type 3.
        int filterType = 0;
        if (mFragmentIndex == 0) {
            filterType = 2;
        } else {
            switch (mInnerFragmentIndex) {
                case 0:
                    filterType = 0;
                    break;
                case 1:
                    filterType = 3;
                    break;
                case 2:
                    filterType = 1;
                    break;

                default:
                    filterType = 0;
                    break;
            }
        }
        setCurrentType(filterType);
        // The create-car button fades in on tab 0 and fades out on tab 1; visibility changes only
        // when the 100 ms fade ends.
        if (mFragmentIndex == 0) {
            mTvCreateCar.animate().setDuration(100).alpha(1).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mTvCreateCar.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            mTvCreateCar.animate().setDuration(100).alpha(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mTvCreateCar.setVisibility(View.GONE);
                }
            }).start();
        }
    }


    /**
     * Order matters: the presenter's type must be set before getFilter, which reads the filter
     * stored for the presenter's current type.
     */
    private void setCurrentType(int currentType) {
        mType = currentType;
        if (2 == currentType) {
            statistics("app_same_platform_source");
        }
        if (mAreaDialog != null)
            mAreaDialog.setParams(new AreaChooseDialog.Params(currentType, 1));
        if (mBrandDialog != null)
            mBrandDialog.setParams(currentType);
        mFilterDialog.setType(currentType);
        getPresenter().setType(currentType);
        callFilterRefresh(getPresenter().getFilter());
    }


    @OnClick({R.id.tv_filter, R.id.tv_createCar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                mFilterDialog.show();
                break;
            case R.id.tv_createCar: {
                if (mOnResultUtil == null) {
                    mOnResultUtil = new OnResultUtil(getActivity());
                }
                // When logged out, login opens first; only an OK result followed by a fresh login
                // check continues to the add-car screen.
                if (UserInfo.isLogin()) {
                    toAddCar();
                } else {
                    mOnResultUtil.call(LoginRegisterMixActivity.getCallingIntent(getActivity()))
                            .filter(OnResultUtil::isOk)
                            .compose(bindLife())
                            .subscribe(new NextObserver<ActivityResultInfo>() {
                                @Override
                                public void onNext(ActivityResultInfo activityResultInfo) {
                                    if (UserInfo.isLogin()) {
                                        toAddCar();
                                    }
                                }
                            });
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Reloads the visible list only when the edit screen returns OK.
     */
    private void toAddCar() {
        mOnResultUtil.call(EditCarActivity.getCallingIntent(mContext, null, false, null))
                .filter(OnResultUtil::isOk)
                .compose(bindLife())
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        callRefresh();
                    }
                });
    }

    @Override
    public void allowCallRefreshAtOnce() {
        // Ignored before init, while mFragments is still null.
        if (mIsInited) {
            callRefresh();
        }
    }

    /**
     * Both children must implement ICallRefresh for this cast.
     */
    @Override
    public void callRefresh() {
        ((ICallRefresh) mFragments[mFragmentIndex]).callRefresh();
    }

    @Override
    public void callFilterRefresh(IPlatformCarSourceContract.Filter filter) {
        ((ICallRefresh) mFragments[mFragmentIndex]).callFilterRefresh(filter);
    }

    /**
     * Presenter callback; it only updates the dialog's display, while reloading goes through
     * callFilterRefresh.
     */
    @Override
    public void showFilter(IPlatformCarSourceContract.Filter filter) {
        mFilterDialog.setFilter(filter);
    }

}
