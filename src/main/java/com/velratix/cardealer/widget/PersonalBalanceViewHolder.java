/*
 * Builds the "my balance" block as a standalone view that reloads its data from the network each
 * time it is attached to a window. initView inflates and binds once. The attach listener sets
 * isAttach and calls refreshBalance and refreshSpecialOffers, and both return at once while the
 * view is detached. refreshBalance renders the coin amount and two ticket counts.
 * refreshSpecialOffers stores the activities, VIP plan and VIP user info, which the click handlers
 * and getVipUserInfo read later.
 */
package com.velratix.cardealer.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.MNumberUtil;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.ActivityAndVipBean;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.entity.Balance;
import com.velratix.cardealer.entity.VipPlanBean;
import com.velratix.cardealer.entity.VipUserInfoBean;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.UserLayer;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

/**
 * <p>描述：
 * <p>个人信息 - 布局 - 我的余额
 * <p>
 */
public class PersonalBalanceViewHolder {

    @BindView(R.id.tv_bilCount)
    TextView mTvBalanceCount;
    @BindView(R.id.tv_weibaoTicketCount)
    TextView mTvWeibaoTicketCount;
    @BindView(R.id.tv_baoxianTicketCount)
    TextView mTvBaoxianTicketCount;
    @BindView(R.id.rv_ticket)
    RecyclerView mRvTicket;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    /**
     * Null until initView runs, so getRootView returns null before that.
     */
    private View mInflate;
    private final Activity mActivity;
    private final UserLayer mUserLayer;
    private List<ActivityBean> mActivityBeans;
    private VipPlanBean vipPlan;
    private VipUserInfoBean vipUserInfo;
    private float mCoinCount;
    private SpecialOffersAdapter mAdapter;
    /**
     * Set only by the attach listener; it guards both refresh methods so that no request starts
     * while the view is off screen.
     */
    private boolean isAttach = false;

    public PersonalBalanceViewHolder(Activity activity) {
        mActivity = activity;
        mUserLayer = new UserLayer();
    }

    public void initView() {
        // Later calls return here, so the layout is inflated and the attach listener added only
        // once.
        if (mInflate != null) return;

        // Inflated with no parent, so the root's layout_ attributes are not applied until the
        // caller adds the view to a container.
        mInflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_personal_balance, null);
        ButterKnife.bind(this, mInflate);

        mInflate.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                isAttach = true;
                // Every attach triggers a fresh load, so returning to the screen updates the
                // numbers.
                refreshBalance();
                refreshSpecialOffers();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                isAttach = false;
            }
        });
    }

    public View getRootView() {
        return mInflate;
    }

    /**
     * 更新余额信息
     */
    public void refreshBalance() {
        if (!isAttach) return;

        mUserLayer.getBalance().subscribe(new NextObserver<List<Balance>>() {
            @Override
            public void onNext(List<Balance> bean) {
                UserInfo.getAccount().setBalance(bean);

                int weibaoTicketCount = 0, baoxianTicketCount = 0;
                // Reset before the loop so a response with no type-1 entry shows 0 coins.
                // mCoinCount is also what the recharge navigation receives.
                mCoinCount = 0;
                // Type 1 is the coin amount, 3 and 4 are the two ticket counts, and other types
                // are ignored; if a type repeats, the last entry wins. Example: entries {1,"12.5"}
                // and {3,"2"} give 12.5 coins, a first ticket count of 2 and a second count of 0.
                for (Balance balance : bean) {
                    if (balance.get_type() == 1) {
                        mCoinCount = MNumberUtil.convertTofloat(balance.getCount());
                    } else if (balance.get_type() == 3) {
                        weibaoTicketCount = MNumberUtil.convertToint(balance.getCount());
                    } else if (balance.get_type() == 4) {
                        baoxianTicketCount = MNumberUtil.convertToint(balance.getCount());
                    }
                }

                SpannableHelper.start("我的余额：")
                        .next(MNumberUtil.format2Decimal(mCoinCount) + "币")
                        .color(AppUtils.getColor(R.color.red))
                        .show2(mTvBalanceCount);

                // Each ticket label shows the count in black at 18sp, then the unit and the label
                // on a second line at 12sp.
                SpannableHelper.start("" + weibaoTicketCount)
                        .color(AppUtils.getColor(R.color.black))
                        .spSize(AppUtils.getApp(), 18)
                        .next("张\n").spSize(AppUtils.getApp(), 12)
                        .next("车况券").spSize(AppUtils.getApp(), 12)
                        .show2(mTvWeibaoTicketCount);

                SpannableHelper.start("" + baoxianTicketCount)
                        .color(AppUtils.getColor(R.color.black))
                        .spSize(AppUtils.getApp(), 18)
                        .next("张\n").spSize(AppUtils.getApp(), 12)
                        .next("碰撞券").spSize(AppUtils.getApp(), 12)
                        .show2(mTvBaoxianTicketCount);
            }
        });
    }

    /**
     * 更新优惠活动及会员信息
     */
    public void refreshSpecialOffers() {
        if (!isAttach) return;


        mUserLayer.getSpecialOffer3_0().subscribe(new NextObserver<ActivityAndVipBean>() {
            @Override
            public void onNext(ActivityAndVipBean bean) {
                // Stored in fields because item clicks, the VIP click and getVipUserInfo read them
                // after this callback returns.
                mActivityBeans = bean.getActivity();
                vipPlan = bean.getVipPlan();
                vipUserInfo = bean.getVipUserInfo();
                setSpecialOffers(mActivityBeans);
                setVipPlan(vipPlan);
            }
        });
    }

    /**
     * Returns null until the first special-offer response arrives.
     */
    public VipUserInfoBean getVipUserInfo() {
        return vipUserInfo;
    }

    private void setSpecialOffers(List<ActivityBean> activityBeans) {
        // The list is hidden when there are no activities, whether the list is null or empty.
        mRvTicket.setVisibility(activityBeans != null && activityBeans.size() > 0 ? View.VISIBLE : View.GONE);
        // The adapter and its click listener are created on the first response only; later
        // responses just swap in the new list.
        if (mAdapter == null) {
            mAdapter = new SpecialOffersAdapter(activityBeans);
            mRvTicket.setLayoutManager(new LinearLayoutManager(mActivity));
            mRvTicket.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads mActivityBeans and mCoinCount at click time, so the most recent
                    // response is used.
                    Navigation.getInstance(mActivity).toRecharge(mActivityBeans, position, "" + mCoinCount);
                }
            });
        } else {
            mAdapter.setNewData(activityBeans);
        }
    }

    private void setVipPlan(VipPlanBean vipPlan) {
        // The VIP image is hidden when there is no plan object or hasPlan is 0.
        if (vipPlan == null) {
            mIvVip.setVisibility(View.GONE);
            return;
        }
        if (vipPlan.getHasPlan() == 0) {
            mIvVip.setVisibility(View.GONE);
            return;
        }
        mIvVip.setVisibility(View.VISIBLE);
        ImageLoader.load(mIvVip.getContext(), vipPlan.getPlanPic(), mIvVip);
    }

    @OnClick({R.id.iv_vip, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip:
                // The VIP image is visible only after setVipPlan received a plan, so vipPlan is
                // loaded here. The user's token is appended as a query parameter.
                String url = vipPlan.getVipUrl() + "?token=" + UserInfo.getToken();
                WebViewActivity.goInto(mActivity, Constants.WebViewType.VIP_ACTIVITY, new String[]{url});
                break;
            case R.id.tv_recharge:
                // The coin count is passed as its float text, for example 12.5 becomes "12.5".
                Navigation.getInstance(mActivity).toRecharge(mActivityBeans,"" + mCoinCount);
                break;
        }
    }


    private class SpecialOffersAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

        public SpecialOffersAdapter(List<ActivityBean> data) {
            super(R.layout.item_special_offers, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityBean bean) {
            ImageView imgView = helper.getView(R.id.iv_img);
            // Tags the row's image with its bean so the asynchronous bitmap callback can tell
            // whether the row was recycled in the meantime.
            imgView.setTag(R.id.iv_img, bean);
            // Waits for layout so the image view's width is known before the height is scaled.
            imgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the bitmap loads only once per layout wait.
                    imgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ImageLoader.getBitmap(imgView.getContext(), bean.getImg_url(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Skips a bitmap that arrives after the view was rebound to another
                            // item.
                            if (imgView.getTag(R.id.iv_img) != bean) return;
                            int resourceWidth = resource.getWidth();
                            int resourceHeight = resource.getHeight();
                            int targetWidth = imgView.getWidth();
                            // Keeps the bitmap's aspect ratio at the view's width. Example: a
                            // 750×300 bitmap in a 1000 px wide view gets a height of 300·1000/750
                            // = 400.
                            int targetHeight = resourceHeight * targetWidth / resourceWidth;

                            ViewGroup.LayoutParams layoutParams = imgView.getLayoutParams();
                            layoutParams.height = targetHeight;
                            imgView.setLayoutParams(layoutParams);

                            ImageLoader.load(imgView.getContext(), resource, imgView);
                        }
                    });
                }
            });
        }
    }
}
