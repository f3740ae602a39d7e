/*
 * Shows a paged list of platform car listings, using the type-2 presenter and adapter. For
 * logged-in users it adds a header with counters for their own listings being edited, showing and
 * sold. The header is created when a user-info change reports a login, and later changes only show
 * or hide it. Its counts are refetched on every resume once the fragment is initialized. Reloads
 * come from the base list, from a SameCarSourceRefreshEvent on the RxBus and from callers through
 * ICallRefresh. Item taps open the car detail, going through the login screen first when logged
 * out.
 */
package com.velratix.cardealer.model.outsideSource.platform;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.privalio.gz.common.base.RxLift;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.PlatformNewCar;
import com.velratix.cardealer.entity.UserCarStates;
import com.velratix.cardealer.function.ICallRefresh;
import com.velratix.cardealer.function.event.SameCarSourceRefreshEvent;
import com.velratix.cardealer.manager.MainRedDotManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.login.old.LoginRegisterMixActivity;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;
import com.lanlato.common.widget.lodding.LoadingDialog;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SameCarSourceListFragment extends BaseListFragment<SameCarSourceContract.IPresenter, PlatformNewCar>
        implements SameCarSourceContract.IView, ICallRefresh {

    public static SameCarSourceListFragment newInstance() {
        return new SameCarSourceListFragment();
    }

    private LoadingDialog mLoadingDialog;

    @Override
    protected SameCarSourceContract.IPresenter initPresenter() {
        SameCarSourcePresenter presenter = new SameCarSourcePresenter(this);
        // The same value 2 is passed to PlatformCarSourceAdapter in initListAdapter.
        presenter.setType(2);
        return presenter;
    }

    @Override
    protected void init() {
        // This is set before super.init() so the flag is already off while the base list
        // initializes.
        setAutoRefresh(false);
        super.init();
        setBackgroundColor(AppUtils.getColor(R.color.bgGray));

        // The subscription is bound to the fragment's lifetime. It is observed on the main thread
        // because refresh() works with the list views.
        RxBus.getInstance().toObserverable(SameCarSourceRefreshEvent.class)
                .compose(bindLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<SameCarSourceRefreshEvent>() {
                    @Override
                    public void onNext(SameCarSourceRefreshEvent sameCarSourceRefreshEvent) {
                        LogUtils.v("我要刷新别阻止我");

                        refresh();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts without a holder, so the header is inflated again for this view
        // rather than reusing one tied to a previous view.
        mViewHolder = null;
        // Bound to DESTROY_VIEW, so this listener ends together with the view it manages.
        UserInfo.getUserInfoChangeOb()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLife(RxLift.Event.DESTROY_VIEW))
                .subscribe(new NextObserver<UserInfo.UserInfoChangeEvent>() {
                    @Override
                    public void onNext(UserInfo.UserInfoChangeEvent account) {
                        // Three cases are handled. Logged in with no holder inflates and adds the
                        // header. Logged in with a holder makes it visible. Logged out hides it
                        // with GONE while keeping the holder for a later login.
                        if (UserInfo.isLogin()) {
                            if (mViewHolder == null) {
                                initHeader();
                            } else {
                                mViewHolder.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mViewHolder != null) {
                                mViewHolder.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched only after initialization and only for a logged-in user. The result
        // arrives through showUserCarStates.
        if (mIsInited && UserInfo.isLogin()) {
            getPresenter().refreshUserCarStates();
        }
    }

    private UserCarStatesViewHolder mViewHolder;

    private void initHeader() {
        mViewHolder = new UserCarStatesViewHolder(this);
    }

    @Override
    protected BaseListAdapter<PlatformNewCar> initListAdapter(List<PlatformNewCar> dataList) {
        return new PlatformCarSourceAdapter(getContext(), dataList, 2);
    }

    @Override
    protected void requestData(String key, int pageSize, int index) {
        // The red dot is cleared on every page request, not just the first one.
        MainRedDotManager.clearServiceRedDotState();
        getPresenter().requestData(key, pageSize, index);
    }

    @Override
    protected void onItemClick(final BaseListAdapter<PlatformNewCar> adapter, View view, final int position) {
        if (UserInfo.isLogin()) { //已登陆
            Navigation.getInstance(getContext()).toCarDetail(
                    adapter.getData().get(position).getId(),
                    3
            );
        } else { //未登录
            // When logged out, the login screen opens and only an OK result continues. Login is
            // checked again before navigating, so an OK result without a login does nothing.
            new OnResultUtil(getActivity())
                    .call(LoginRegisterMixActivity.getCallingIntent(getContext()))
                    .filter(OnResultUtil::isOk)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<ActivityResultInfo>() {
                        @Override
                        public void onNext(ActivityResultInfo result) {
                            if (UserInfo.isLogin()) { //已登陆
                                Navigation.getInstance(getContext()).toCarDetail(
                                        adapter.getData().get(position).getId(),
                                        3
                                );
                            }
                        }
                    });
        }
    }

    /**
     * This may stay null, in which case showFilter drops the filter.
     */
    private FilterListener mListener;

    @Override
    public void showFilter(IPlatformCarSourceContract.Filter filter) {
        if (mListener != null) {
            mListener.showFilter(filter);
        }
    }

    @Override
    public void showUserCarStates(UserCarStates states) {
        // Passes the three counts straight to the header holder.
        mViewHolder.setStates(states.getEditingCount(), states.getShowingCount(), states.getSoldCount());
    }

    @Override
    public void showProgress() {
        // The dialog is created once and then reused. Touching outside it does not dismiss it.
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
        // Calls that arrive before initialization are ignored, not queued.
        if (mIsInited) {
            callRefresh();
        }
    }

    @Override
    public void callRefresh() {
        getPresenter().callRefresh();
    }

    @Override
    public void callFilterRefresh(IPlatformCarSourceContract.Filter filter) {
        // The filter is stored in the presenter first so that the refresh below already requests
        // with it.
        getPresenter().setFilter(filter);
        refresh();
    }

    /**
     * Header row holding the three counters. Its fields are filled and its clicks routed by the
     * matching ViewBinding when ButterKnife.bind runs.
     */
    class UserCarStatesViewHolder {
        @BindView(R.id.tv_editing)
        TextView mTvEditing;
        @BindView(R.id.tv_showing)
        TextView mTvShowing;
        @BindView(R.id.tv_sold)
        TextView mTvSold;

        private View mInflate;

        UserCarStatesViewHolder(BaseListFragment fragment) {
            // The layout is inflated without a parent and handed to the fragment as a list header.
            // Binding happens afterwards on that inflated view.
            mInflate = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_same_car_number_header, null);
            fragment.addHeader(mInflate);
            ButterKnife.bind(this, mInflate);
        }

        void setVisibility(int visibility) {
            this.mInflate.setVisibility(visibility);
        }

        @OnClick({R.id.tv_editing, R.id.tv_showing, R.id.tv_sold})
        public void onClick(View view) {
            // 这部分逻辑是 点击之后进入 编辑中、展示中、已售出车源
            switch (view.getId()) {
                case R.id.tv_editing:
                    Navigation.getInstance(mContext).toCarEditList();
                    break;
                case R.id.tv_showing:
                    // The showing and sold counters open the same list screen. The argument 0
                    // selects showing and 1 selects sold.
                    Navigation.getInstance(mContext).toShowingList(0);
                    break;
                case R.id.tv_sold:
                    Navigation.getInstance(mContext).toShowingList(1);
                    break;
            }
        }

        /**
         * Each counter shows its number in bold orange on the first line and its label on the
         * next. For example, editing = 5 displays "5" above "编辑中".
         */
        void setStates(int editing, int showing, int sold) {
            SpannableHelper.start(String.valueOf(editing))
                    .color(AppUtils.getColor(R.color.orange_FF6B21))
                    .style(Typeface.BOLD)
                    .nextLine("编辑中")
                    .show2(mTvEditing);

            SpannableHelper.start(String.valueOf(showing))
                    .color(AppUtils.getColor(R.color.orange_FF6B21))
                    .style(Typeface.BOLD)
                    .nextLine("展示中")
                    .show2(mTvShowing);

            SpannableHelper.start(String.valueOf(sold))
                    .color(AppUtils.getColor(R.color.orange_FF6B21))
                    .style(Typeface.BOLD)
                    .nextLine("已售出")
                    .show2(mTvSold);
        }
    }

    /**
     * Passing null is allowed and simply stops filter forwarding.
     */
    public void setFilterListener(FilterListener listener) {
        this.mListener = listener;
    }

    public interface FilterListener {
        void showFilter(IPlatformCarSourceContract.Filter filter);
    }
}
