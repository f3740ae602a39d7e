/*
 * Personal tab that shows the account, company logo, VIP status, balance panel and service phone,
 * and routes taps on its entries to other screens. init fills the version text, the debug-only
 * token views and the agreement links. onViewCreated subscribes to user-info changes, and each
 * change reruns refreshLoginStatus, which switches every login-dependent view. onResume refreshes
 * the balance, offers and VIP status and asks the presenter for the QQ value; the presenter
 * answers through setServiceTel and setQQ. mShareActivityEnable is set from outside through
 * setShareActivityEnable and is read when the share entry is tapped.
 */
package com.velratix.cardealer.model.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.base.RxLift;
import cn.privalio.gz.common.function.GlideRoundTransform;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.AppApplication;
import com.velratix.cardealer.application.AppConfig;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.Account;
import com.velratix.cardealer.entity.ActivityAndVipBean;
import com.velratix.cardealer.entity.ShareUrlEntity;
import com.velratix.cardealer.entity.VipUserInfoBean;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.manager.UserInfo;
import com.velratix.cardealer.model.aboutus.AboutUsActivity;
import com.velratix.cardealer.model.carmanager.CarManagerActivity;
import com.velratix.cardealer.model.changebindphone.ChangePhoneActivity;
import com.velratix.cardealer.model.modifypass.ModifyPassActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.modelLayer.ActivityLayer;
import com.velratix.cardealer.modelLayer.UserLayer;
import com.velratix.cardealer.mvpBase.BaseMVPFragment;
import com.velratix.cardealer.utils.PhoneUtil;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.PersonalBalanceViewHolder;
import com.lypeer.fcpermission.FcPermissions;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewPersonalFragment extends BaseMVPFragment<INewPersonalContract.IPresenter> implements INewPersonalContract.IView {

    /**
     * Creates the fragment with no arguments bundle; all data is loaded later from UserInfo and
     * the presenter.
     */
    public static NewPersonalFragment getInstance() {
        NewPersonalFragment fragment = new NewPersonalFragment();
        return fragment;
    }

    // 个人头像 进入按钮 点击后可到达编辑用户信息界面，如果未登录，则会从账号登录界面登录。
    @BindView(R.id.iv_person_enter)
    ImageView iv_person_enter;

    // 公司名，如果是未登录的话，会提示 “点击登录” 以引导用户
    @BindView(R.id.company_iv)
    TextView mCompanyIv;

    //退出登录 item
    @BindView(R.id.setting_iv)
    TextView mSettingIv;

    // 用户昵称 如果未登录，会不可见。
    @BindView(R.id.username_tv)
    TextView mUsernameTv;

    @BindView(R.id.manager_lly)
    LinearLayout mManagerLly;

    @BindView(R.id.item_server_phone)
    LinearLayout mItemServerPhone;

    @BindView(R.id.fl_balanceContent)
    FrameLayout mFlBalanceContent;

    @BindView(R.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.tv_vip_level)
    TextView mTvVipLevel;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_top_btn)
    LinearLayout mLlTopBtn;
    @BindView(R.id.tv_online_consult)
    TextView mTvOnlineConsult;
    @BindView(R.id.tv_couple_back)
    TextView mTvCoupleBack;
    @BindView(R.id.ll_infos)
    LinearLayout mLlInfos;
    @BindView(R.id.logo)
    ImageView mLogo;
    /**
     * Built on the first logged-in refresh and then kept for the life of the fragment, even if its
     * view is recreated.
     */
    private PersonalBalanceViewHolder mBalanceViewHolder;
    private String qq;
    @BindView(R.id.tv_user_manager)
    TextView mTvUserManager;
    @BindView(R.id.tv_bill)
    TextView mTvBill;
    /**
     * Created in init and again lazily in refreshBalanceAndSpecialOffers, so that method still
     * works if it is called before init.
     */
    private UserLayer userLayer;

    @BindView(R.id.textView_version)
    TextView mTextViewVersion;
    @BindView(R.id.textView_userPhoneNum)
    TextView mTextViewUserPhoneNum;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_server_phone)
    TextView mTvServerPhone;

    @Override
    protected Integer getContentId() {
        return R.layout.fragment_personal_new;
    }

    /**
     * The token views stay hidden unless AppConfig.IS_DEBUG is set.
     */
    @BindView(R.id.deviceToken)
    TextView token;
    @BindView(R.id.token)
    TextView queryToken;

    @Override
    protected INewPersonalContract.IPresenter initPresenter() {
        return new NewPersonalPresenter(this);
    }

    @Override
    protected void init() {
        mTextViewVersion.setText("V"+AppConfig.VIEW_DVERSION);
        if (AppConfig.IS_DEBUG){
            token.setVisibility(View.VISIBLE);
            queryToken.setVisibility(View.VISIBLE);
            queryToken.setText(UserInfo.getToken());
        }
        userLayer = new UserLayer();
        setRule();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserInfo.getUserInfoChangeOb()
                .compose(bindLife(RxLift.Event.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<UserInfo.UserInfoChangeEvent>() {
            @Override
            public void onNext(UserInfo.UserInfoChangeEvent userInfoChangeEvent) {
                refreshLoginStatus();
            }
        });
    }

    @Override
    public void onResume() {
        // Runs every time the tab returns to the foreground, so balance, offers and VIP status are
        // reloaded without waiting for a user-info change.
        super.onResume();
        refreshBalanceAndSpecialOffers();
        getPresenter().getQQ();
    }

    /**
     * Switches the login-dependent views to match the current login state. isLogin is read once
     * for all the visibility and text updates, and the account getters are called only in the
     * logged-in branch of each ternary. When mCompanyIv is null the views are not bound, so
     * nothing is touched.
     */
    private void refreshLoginStatus() {
        final boolean isLogin = UserInfo.isLogin();
        Account account = UserInfo.getAccount();
        if (mCompanyIv == null) return;
        mCompanyIv.setText(isLogin ?
                account.getCompany_name()
                : "点击登录");
        mUsernameTv.setText(isLogin ? account.getUsername() : "");
        mUsernameTv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTextViewUserPhoneNum.setText(isLogin ? account.getUsername() : "");
        mManagerLly.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // Logged out, an empty URL is passed, so the logo falls back to the default icon
        // configured in loadCompanyLogo.
        loadCompanyLogo(isLogin ? account.getCompany_logo() : "");
        mLlTopBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvOnlineConsult.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvCoupleBack.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mRlVip.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mSettingIv.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        iv_person_enter.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        mTvBill.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (UserInfo.isLogin()) {
            getPresenter().queryServiceTel();
            // 用户管理入口按账号权限显示
            switch (account.getRightid()) {
                case 4:
                    mTvUserManager.setVisibility(View.GONE);
                    break;
                case 3:
                    mTvUserManager.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTvUserManager.setVisibility(View.GONE);
                    break;
                case 1:
                    mTvUserManager.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            mFlBalanceContent.setVisibility(View.VISIBLE);
            // The balance view is built only once, on the first logged-in refresh. Later refreshes
            // reuse it and move it into the current container when the view was recreated.
            if (mBalanceViewHolder == null) {
                mBalanceViewHolder = new PersonalBalanceViewHolder((Activity) mContext);
                mBalanceViewHolder.initView();
                mFlBalanceContent.addView(mBalanceViewHolder.getRootView());
            } else {
                View balanceRoot = mBalanceViewHolder.getRootView();
                // The holder outlives the fragment's view, so after the view is recreated its root
                // may still sit in the old container. It is detached first because Android's
                // addView throws if the child already has a parent.
                if (balanceRoot.getParent() != mFlBalanceContent) {
                    if (balanceRoot.getParent() != null) {
                        ((ViewGroup) balanceRoot.getParent()).removeView(balanceRoot);
                    }
                    mFlBalanceContent.addView(balanceRoot);
                }
                // Only the reused holder is refreshed here; a newly built one is just initialised
                // and attached.
                refreshBalanceAndSpecialOffers();
            }
        } else {
            mTvUserManager.setVisibility(View.GONE);
            mFlBalanceContent.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when logged out. Otherwise it refreshes the existing balance holder and fetches
     * the VIP info through getSpecialOffer3_0, passing it to initVip. Each call starts a new
     * request.
     */
    public void refreshBalanceAndSpecialOffers() {
        if (UserInfo.isLogin()) {
            if (mBalanceViewHolder != null) {
                mBalanceViewHolder.refreshBalance();
                mBalanceViewHolder.refreshSpecialOffers();
            }
            if (userLayer == null) {
                userLayer = new UserLayer();
            }
            userLayer.getSpecialOffer3_0()
                    .subscribe(new NextObserver<ActivityAndVipBean>() {
                        @Override
                        public void onNext(ActivityAndVipBean value) {
                            initVip(value.getVipUserInfo());
                        }
                    });
        }
    }

    /**
     * A null VIP info leaves the views as they are. vipType 0 shows "未购买", vipType 1 shows "截止时间："
     * followed by getEndTime(), and any other type hides the end-time text.
     */
    private void initVip(VipUserInfoBean vipUserInfo) {
        if (vipUserInfo==null)return;
        if (vipUserInfo.getVipType()==0){
            mTvEndTime.setVisibility(View.VISIBLE);
            mTvEndTime.setText("未购买");
        } else if (vipUserInfo.getVipType()==1){
            mTvEndTime.setVisibility(View.VISIBLE);
            mTvEndTime.setText("截止时间：" + vipUserInfo.getEndTime());
        } else{
            mTvEndTime.setVisibility(View.GONE);
        }
    }

    /**
     * The same icon is set as placeholder, fallback and error image, so the default icon shows
     * while loading and whenever no image can be shown. The result is center-cropped and rounded
     * with a radius argument of 30.
     */
    private void loadCompanyLogo(String company_logo){
        RequestOptions opt = new RequestOptions()
                .centerCrop()
                .fallback(R.mipmap.personal_icon)
                .placeholder(R.mipmap.personal_icon)
                .error(R.mipmap.personal_icon)
                .transform(new GlideRoundTransform(getContext(),30));
        ImageLoader.loadOption(getContext(), company_logo, new ImageLoader.Option(opt), mLogo);
    }

    @Override
    public void setServiceTel(String tel) {
        if (UserInfo.isLogin()) {
            mTvServerPhone.setText(tel);
        } else {
            mTvServerPhone.setText("020-12345678");
        }
    }

    @Override
    public void setQQ(String qq) {
        this.qq = qq;
    }

    /**
     * Dials the number currently displayed in mTvServerPhone, so an empty text means no dialog
     * opens. The first button listener records a statistic, requests the CALL_PHONE permission,
     * places the call and closes the dialog; the second records a cancel statistic and closes it.
     */
    private void showCallServiceDialog(){
        String phone = mTvServerPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)){
            return;
        }
            new EcarDialog(requireActivity())
                    .setTextModel(8738)
                    .setTextFirst("是否拨打此号码?")
                    .setTextSecond(phone)
                    .setBtnModel(17476)
                    .setBtnListener((dialog,id)->{
                        statistics("app_login_callout");
                        FcPermissions.requestPermissions(requireActivity(),
                                "系统需要拨打电话权限，是否开启。"
                                , 2, Manifest.permission.CALL_PHONE);
                        PhoneUtil.call(requireActivity(), phone);
                        dialog.dismiss();
                    })
                    .setBtnListener((dialog,id)->{
                        statistics("app_login_callcancel");
                        dialog.dismiss();
                    })
                    .show();
    }

    private ActivityLayer mActivityLayer;
    /**
     * Stays false until setShareActivityEnable is called, and while false the share entry opens
     * the activity-end screen.
     */
    private boolean mShareActivityEnable;

    @OnClick(value = {R.id.tv_about_us,
            R.id.linearLayout_changePhoneNum,
            R.id.tv_changePass,
            R.id.serach_tv,
            R.id.pg_tv,
            R.id.setting_iv,
            R.id.tv_share,
            R.id.tv_contact_us,
            R.id.tv_couple_back,
            R.id.iv_person_enter,
            R.id.ll_userInfo,
            R.id.tv_changePhoneNnm,
            R.id.tv_user_manager,
            R.id.tv_server_phone,
            R.id.tv_bill,
            R.id.illegal_tv,
            R.id.logo,
            R.id.tv_online_consult,
            R.id.relativeLayout_logo})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_us:
                AboutUsActivity.goInto(requireActivity());
                break;
            case R.id.tv_contact_us:
            case R.id.tv_server_phone:
                showCallServiceDialog();
                break;
            default:
                if (!isLogin()) return;
                switch (v.getId()) {
                    case R.id.illegal_tv:
                        Navigation.getInstance(mContext).toCheckIllegal();
                        break;
                    case R.id.setting_iv://退出登录
                        statistics("app_set_logout");
                        UserInfo.loginOut();
                        break;
                    case R.id.relativeLayout_logo:
                    case R.id.logo:
                    case R.id.ll_userInfo://编辑用户信息
                    case R.id.iv_person_enter: {
                        statistics("app_set_logo");
                        Navigation.getInstance(mContext).toEditUserInfo();
                        break;
                    }
                    case R.id.tv_changePhoneNnm:
                    case R.id.linearLayout_changePhoneNum:
                        startActivity(new Intent(getContext(), ChangePhoneActivity.class));
                        break;
                    case R.id.tv_changePass://修改密码
                        startActivity(new Intent(getContext(), ModifyPassActivity.class));
                        break;
                    case R.id.pg_tv://我的报价
                        statistics("app_mine_mypricing");
                        Navigation.getInstance(mContext).intoNewFastHistory(0, true);
                        break;
                    case R.id.serach_tv://询价记录
                        statistics("app_mine_mycheck");
                        Navigation.getInstance(mContext).toQueryHistory(4);
                        break;
                    case R.id.tv_share:
                        // When sharing is enabled the share URL is fetched; an empty URL opens the
                        // activity-end screen, otherwise it is shown in a web view of type
                        // SHARE_POLITE.
                        if(mShareActivityEnable) {
                            if (mActivityLayer == null){
                                mActivityLayer = new ActivityLayer();
                            }
                            mActivityLayer.getShareUrl()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new NextObserver<ShareUrlEntity>() {
                                        @Override
                                        public void onNext(ShareUrlEntity value) {
                                            if (StringUtils.isEmpty(value.getUrl())){
                                                Navigation.getInstance(mContext).toActivityEnd();
                                            } else {
                                                WebViewActivity.goInto(getContext(), Constants.WebViewType.SHARE_POLITE,value.getUrl());
                                            }
                                        }
                                    });

                        }else{
                            Navigation.getInstance(mContext).toActivityEnd();
                        }
                        break;
                    case R.id.tv_bill:
                        Navigation.getInstance(mContext).toBill();
                        break;
                    case R.id.tv_couple_back:
                        Navigation.getInstance(mContext).toCoupleBack();
                        break;
                    case R.id.tv_online_consult:
                        String appId = "YOUR_WECHAT_APP_ID";
                        IWXAPI wechat = WXAPIFactory.createWXAPI(AppApplication.getInstance() , appId);
                        // The customer-service request is sent only when the installed WeChat
                        // reports a supported API level at least this high; otherwise the tap does
                        // nothing.
                        if (wechat.getWXAppSupportAPI() >= 671090490){
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_CORP_ID"; // 企业ID
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID?enc_scene=YOUR_ENC_SCENE"; // 客服URL
                            wechat.sendReq(req);
                        }
                        break;
                    case R.id.tv_user_manager:
                        statistics("app_mine_mypeople");
                        CarManagerActivity.goInto(requireActivity(),3);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Has a side effect: when logged out it also opens the login screen before returning false.
     */
    private boolean isLogin() {
        boolean isLogin = UserInfo.isLogin();
        if (!isLogin) {
            Navigation.getInstance(mContext).toLoginRegister();
        }
        return isLogin;
    }

    /**
     * Only the flag is kept; linkUrl is not stored.
     */
    public void setShareActivityEnable(boolean isShareActivityEnable, String linkUrl) {
        mShareActivityEnable = isShareActivityEnable;
    }

    /**
     * Builds the text with the user-agreement and privacy-policy links. LinkMovementMethod is
     * needed for ClickableSpan clicks to register, and the transparent highlight hides the press
     * highlight. The empty updateDrawState overrides stop ClickableSpan from applying its default
     * link styling, so the blue set by color() stays in place.
     */
    private void setRule(){
        mTvRule.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRule.setHighlightColor(AppUtils.getColor(R.color.transparent));
        SpannableHelper.start("")
                .next("《用户服务协议》")
                .color(AppUtils.getColor(R.color.text_blue_0294f5))
                .click(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LogUtils.v("onClick");
                        WebViewActivity.goInto(getActivity(), Constants.WebViewType.userAgr,
                                ((AppApplication) AppApplication.getInstance()).userAgr);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                })
                .next("和")
                .color(AppUtils.getColor(R.color.text_black))
                .next("《隐私政策》")
                .color(AppUtils.getColor(R.color.text_blue_0294f5))
                .click(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebViewActivity.goInto(getActivity(), 14,
                                ((AppApplication) AppApplication.getInstance()).privacyPolicy);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                })
                .show2(mTvRule);
    }
}
