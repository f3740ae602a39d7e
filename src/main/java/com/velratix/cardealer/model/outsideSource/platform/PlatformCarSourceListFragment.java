/*
 * Shows one category of platform car listings, picked by the PARAMS_TYPE argument, with controls
 * to filter by area, brand, year and price. Area and brand picks come back from activities started
 * through OnResultUtil. Year and price picks come from popup windows. Each pick is written into
 * the presenter's shared Filter, handed back with setFilter, and followed by refresh(), which
 * reaches requestData and then the presenter. A pick is dropped while that filter's loading flag
 * is set, so a request that is already running keeps its filter. A filter passed in through
 * callFilterRefresh before the presenter exists is kept in a PresenterHelper and applied in init.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.OnResultUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.BrandEntity;
import com.velratix.cardealer.entity.LocationBean;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.manager.MainRedDotManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.outsideSource.platform.filter.BrandChooseToSearchActivity;
import com.velratix.cardealer.model.valuation_pricing.multilevel_choose.area.AreaChooseActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;
import com.velratix.cardealer.widget.pop.CarYearSelectPw;
import com.velratix.cardealer.widget.pop.ListSelectPw;
import com.velratix.cardealer.widget.pop.PriceSelectPw;
import com.velratix.cardealer.widget.pop.SearchTagPw;
import com.lanlato.common.widget.lodding.LoadingDialog;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.github.solrera.avoidonresult.ActivityResultInfo;

import java.util.List;

public class PlatformCarSourceListFragment extends BaseListFragment<IPlatformCarSourceContract.IPresenter, PlatformNewCar> implements IPlatformCarSourceContract.IView, View.OnClickListener, ICallRefresh {
    public static final String PARAMS_TYPE = "params_type";
    public static final String PARAMS_MODE = "params_mode";
    /**
     * Filter categories attached to each selection entity as its type. They are separate from
     * mType, which holds the list category.
     */
    private static final int TYPE_PRICE = 0;
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_BRAND = 3;
    private static final int TYPE_TAG = 4;

    /**
     * 1 for instances built by newSearchInstance and 0 otherwise. In mode 1, showFilter returns
     * before touching the filter tags.
     */
    private int mMode;

    private TextView mTvSltArea;
    private TextView mTvSltBrand;
    private TextView mTvSltPrice;
    private TextView mTvSltYear;
    private CarYearSelectPw mCarYearSelectPw;
    private PriceSelectPw mPriceSelectPw;
    private SearchTagPw mSearchTagPw;
    private View mInflate;
    /**
     * The list category read from PARAMS_TYPE, defaulting to 0. The same value picks the
     * presenter's data source, is passed to the adapter, and sets the detail-page argument in
     * onItemClick.
     */
    private int mType = 0;
    private TextView mTvSltTag;
    private List<ListSelectPw.ISelectEntity> mTagArr;
    private TagAdapter<ListSelectPw.ISelectEntity> mTagAdapter;
    private TagFlowLayout mTflTagLayout;
    private OnResultUtil mOnResultUtil;
    private LoadingDialog mLoadingDialog;
    private Navigation mNavigation;

    /**
     * Only PARAMS_TYPE is stored, so onActivityCreated reads mode 0 and the filter tags are shown.
     */
    public static PlatformCarSourceListFragment newInstance(int i) {
        PlatformCarSourceListFragment instance = new PlatformCarSourceListFragment();
        Bundle args = new Bundle();
        args.putInt(PlatformCarSourceListFragment.PARAMS_TYPE, i);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Same as newInstance, but with PARAMS_MODE set to 1, which turns off showFilter for this
     * list.
     */
    public static PlatformCarSourceListFragment newSearchInstance(int i) {
        PlatformCarSourceListFragment instance = new PlatformCarSourceListFragment();
        Bundle args = new Bundle();
        args.putInt(PlatformCarSourceListFragment.PARAMS_TYPE, i);
        args.putInt(PlatformCarSourceListFragment.PARAMS_MODE, 1);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag popup is released only if it was assigned.
        if (mSearchTagPw != null) {
            mSearchTagPw.onDestroy();
        }
    }

    @Override
    protected IPlatformCarSourceContract.IPresenter initPresenter() {
        return new PlatformCarSourcePresenter(this);
    }

    /**
     * Holds a Filter that arrived through callFilterRefresh while getPresenter() returned null, so
     * that init can hand it to the presenter later.
     */
    public class PresenterHelper {
        IPlatformCarSourceContract.Filter filter;

        public PresenterHelper(IPlatformCarSourceContract.Filter filter) {
            this.filter = filter;
        }


    }

    private PresenterHelper mPresenterHelper;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNavigation = Navigation.getInstance(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(PARAMS_TYPE, 0);
            mMode = arguments.getInt(PARAMS_MODE, 0);
        }
        // The list category is pushed to the presenter here. Until then the presenter's type field
        // keeps its default of 0, which picks the old-car source.
        getPresenter().setType(mType);
    }

    @Override
    protected void init() {
        // Turned off before super.init(). The first load then starts here only when a parked
        // filter exists; otherwise it comes from callRefresh or allowCallRefreshAtOnce.
        setAutoRefresh(false);
        super.init();
        mOnResultUtil = new OnResultUtil(getActivity());
        // Non-null only if callFilterRefresh ran before the presenter was created. Its filter is
        // applied and loaded at once.
        if (mPresenterHelper != null) {
            getPresenter().setFilter(mPresenterHelper.filter);
            refresh();
        }


    }


    @Override
    protected BaseListAdapter initListAdapter(List<PlatformNewCar> dataList) {
        return new PlatformCarSourceAdapter(getContext(), dataList, mType);
    }

    @Override
    protected void requestData(String key, int perNum, int showPage) {
        // The red-dot state is cleared on every request, including requests for later pages,
        // before the presenter loads.
        MainRedDotManager.clearServiceRedDotState();
        getPresenter().requestData(key, perNum, showPage);
    }

    @Override
    protected void onItemClick(BaseListAdapter<PlatformNewCar> targetAdapter, View view, int position) {
        PlatformNewCar car = targetAdapter.getData().get(position);
        int car_id = car.getId();
        // Maps the list type to the second argument of toCarDetail: 0 gives 2, 1 gives 1, 2 gives
        // 3, and 3 gives 6. Any other type throws a RuntimeException.
        switch (mType) {
            case 0:
                mNavigation.toCarDetail(car_id, 2);
                break;
            case 1:
                mNavigation.toCarDetail(car_id, 1);
                break;
            case 2:
                mNavigation.toCarDetail(car_id, 3);
                break;
            case 3:
                mNavigation.toCarDetail(car_id, 6);
                break;
            default:
                throw new RuntimeException("no type");
        }
    }


    @Override
    public void showFilter(IPlatformCarSourceContract.Filter filter) {
        if (1 == mMode) {
            return;
        }
        // Each category is shown from its id and name. For example, a brandId of 0 calls
        // removeTagFilter(TYPE_BRAND), while a non-zero id builds a selection entity with that
        // name, id and category.
        handleElement(filter.getLocateId(), filter.getCityName(), TYPE_CITY);
        handleElement(filter.getBrandId(), filter.getBrandName(), TYPE_BRAND);
        handleElement(filter.getPriceId(), filter.getPriceName(), TYPE_PRICE);
        handleElement(filter.getYearId(), filter.getYearName(), TYPE_YEAR);
        handleElement(filter.getTagId(), filter.getTagName(), TYPE_TAG);
    }


    public void handleElement(int id, String name, int type) {
        // An id of 0 means the category has no selection.
        if (id != 0) {
            addTagFilter(new ListSelectPw.ImplSelectEntity(name, id, type));
        } else {
            removeTagFilter(type);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_sltTag:
                v.setSelected(true);
                mSearchTagPw.showPopAsDropDownWithBg(mInflate);
                break;
            case R.id.tv_sltArea:
                // The chooser's type argument maps mType 0 to 0, 1 to 1, 3 to 3, and any other
                // value to 2. For the four known list types this equals mType. Results that are
                // not OK are filtered out before onNext.
                mOnResultUtil
                        .call(AreaChooseActivity.getFilterCallingIntent(getContext(), mType == 0 ? 0 : (mType == 1 ? 1 : (mType == 3 ? 3 : 2))))
                        .filter(OnResultUtil::isOk).subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo info) {
                        // The area result is read from the extra named "result_parcel_location",
                        // the same key the brand result uses.
                        LocationBean parcelableExtra = info.getData().getParcelableExtra("result_parcel_location");
                        IPlatformCarSourceContract.Filter filter = getPresenter().getFilter();
                        // A pick made while a request is running is dropped, not queued, and the
                        // filter tags stay unchanged.
                        if (filter.isLoading()) return;
                        filter.setLocateId(parcelableExtra.getNid());
                        filter.setCityName(parcelableExtra.getName());
                        addTagFilter(new ListSelectPw.ImplSelectEntity(parcelableExtra.getName(), parcelableExtra.getNid(), TYPE_CITY));
                        getPresenter().setFilter(filter);
                        refresh();
                    }
                });
                break;
            case R.id.tv_sltBrand:
                // Unlike the area path, there is no filter() step here, so the OK check is done
                // inside the subscriber.
                mOnResultUtil.call(BrandChooseToSearchActivity.getCallingIntent(getContext(), mType == 0 ? 0 : (mType == 1 ? 1 : (mType == 3 ? 3 : 2)))).
                        subscribe(info -> {
                            if (!OnResultUtil.isOk(info)) return;
                            BrandEntity parcelableExtra = info.getData().getParcelableExtra("result_parcel_location");
                            IPlatformCarSourceContract.Filter filter = getPresenter().getFilter();
                            if (filter.isLoading()) return;
                            filter.setBrandId(Integer.valueOf(parcelableExtra.getId()));
                            filter.setBrandName(parcelableExtra.getName());
                            addTagFilter(new ListSelectPw.ImplSelectEntity(parcelableExtra.getName(), filter.getBrandId(), TYPE_BRAND));
                            getPresenter().setFilter(filter);
                            refresh();
                        });
                break;
            case R.id.tv_sltYear:
                v.setSelected(true);
                // The popup is built once, on the first click. Its listeners capture v from that
                // click, which is the year view every later time as well.
                if (mCarYearSelectPw == null) {
                    mCarYearSelectPw = new CarYearSelectPw(getContext());
                    mCarYearSelectPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            v.setSelected(false);
                        }
                    });
                    mCarYearSelectPw.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The year view is unselected as soon as an entry is tapped. The price
                            // handler leaves this to the dismiss listener.
                            v.setSelected(false);
                            if (mCarYearSelectPw.isSelected()) {
                                IPlatformCarSourceContract.Filter filter = getPresenter().getFilter();
                                ListSelectPw.ISelectEntity selected = mCarYearSelectPw.getSelected();
                                if (selected == null) return;
                                // While loading, the tapped entry is unselected and the popup goes
                                // back to the filter's current yearId, so it shows the year
                                // actually applied.
                                if (filter.isLoading()) {
                                    selected.setSelect(false);
                                    mCarYearSelectPw.setSelected(filter.getYearId());
                                    return;
                                }
                                addTagFilter(selected);
                                filter.setYearId(selected.getId());
                                filter.setYearName(selected.getTitle());
                                getPresenter().setFilter(filter);
                                refresh();
                            }
                        }
                    });
                }
                mCarYearSelectPw.showPopAsDropDownWithBg(mInflate);
                break;
            case R.id.tv_sltPrice:
                v.setSelected(true);
                if (mPriceSelectPw == null) {
                    mPriceSelectPw = new PriceSelectPw(getContext());
                    mPriceSelectPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            v.setSelected(false);
                        }
                    });
                    mPriceSelectPw.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Follows the same steps as the year popup: ignore a null selection,
                            // roll back while loading, and otherwise store the id and title, then
                            // refresh.
                            if (mPriceSelectPw.isSelected()) {
                                IPlatformCarSourceContract.Filter filter = getPresenter().getFilter();
                                ListSelectPw.ISelectEntity selected = mPriceSelectPw.getSelected();
                                if (selected == null) return;
                                if (filter.isLoading()) {
                                    selected.setSelect(false);
                                    mPriceSelectPw.setSelected(filter.getPriceId());
                                    return;
                                }
                                addTagFilter(selected);
                                filter.setPriceId(selected.getId());
                                filter.setPriceName(selected.getTitle());
                                getPresenter().setFilter(filter);
                                refresh();
                            }
                        }
                    });
                }
                mPriceSelectPw.showPopAsDropDownWithBg(mInflate);
                break;
        }

    }

    private void removeTagFilter(int arg) {
    }

    private void addTagFilter(ListSelectPw.ISelectEntity en) {
    }

    @Override
    public void showProgress() {
        // The dialog is created once, made so it cannot be closed by touching outside it, and then
        // reused for each show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), "请稍候..");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void allowCallRefreshAtOnce() {
        // Calls made before the base class marks the fragment as initialized are ignored.
        if (mIsInited) {
            callRefresh();
        }

    }

    @Override
    public void callRefresh() {
        // The presenter reloads only when it holds no cars, so returning to a list that is already
        // loaded does not fetch it again.
        getPresenter().callRefresh();
    }

    @Override
    public void callFilterRefresh(IPlatformCarSourceContract.Filter filter) {
        // With no presenter yet, the filter is parked. A later call before init replaces it, so
        // only the latest filter is applied.
        if (getPresenter() == null) {
            LogUtils.v("mPresenterHelper等待初始化");
            mPresenterHelper = new PresenterHelper(filter);
        } else {
            getPresenter().setFilter(filter);
            refresh();
        }
    }
}
