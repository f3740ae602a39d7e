/*
 * Shows one car's details as a RecyclerView list, with a bottom action bar that changes with the
 * page type and delegates most actions to CarDetailsPresenter. onCreate builds the Navigation
 * helper. initData passes the launching intent to the presenter, which then calls back into
 * setAdapter, setData, the dialogs and the finish hooks. setData stores the car id, report URL and
 * first picture URL, which the edit and report actions later read. mCompanyInfo is filled only for
 * the dealer page type and is then read by the dealer logo and group clicks in the list.
 */
package com.velratix.cardealer.model.home.terracecar.cardetails;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velratix.cardealer.R;
import com.velratix.cardealer.adapter.CarDetailImageAdapter;
import com.velratix.cardealer.adapter.TerraceCarDetailsAdapter;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.SharePictureBean;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.carselling.shareimg.SharePictureActivity;
import com.velratix.cardealer.model.modify.main.EditCarActivity;
import com.velratix.cardealer.model.webview.WebViewActivity;
import com.velratix.cardealer.utils.LoadDialogUtils;
import com.velratix.cardealer.utils.RxPermissionUtil;
import com.velratix.cardealer.widget.EcarDialog;
import com.velratix.cardealer.widget.ToastUtil;
import com.velratix.cardealer.widget.dialog.SoldCarDialog;
import com.velratix.cardealer.widget.dialog.TipsDialog;
import com.velratix.cardealer.widget.pop.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class CarDetailsActivity extends BaseActivity<CarDetailsPresenter, TerraceCarDetailsModel> implements TerraceCarDetailsContract.View , View.OnClickListener {

    @BindView(R.id.action_bar_back)
    ImageView actionBarBack;
    @BindView(R.id.action_bar_share)
    ImageView actionBarShare;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_bottomContent)
    ViewGroup flBottomContent;

    private Navigation mNavigation;
    private TerraceCarDetailsAdapter adapter;
    /**
     * Car id copied from the last data passed to setData; it is handed to the edit screen.
     */
    private String mId;
    /**
     * Stays null until setData sees a non-empty picture list; it then holds the first picture's
     * URL for the edit screen.
     */
    private String mImgUrl = null;
    /**
     * The three SHARE_ values are the only arguments this class passes to shareItemClickProcess.
     */
    protected static final int SHARE_IMG = 0;
    protected static final int SHARE_FRIEND = 1;
    protected static final int SHARE_WECHAT = 2;
    private String mCegReportUrl;
    private SharePopupWindow mWindow;
    /**
     * Assigned only when the bottom bar is built for the dealer page type.
     */
    private TerraceCarDetails.CompanyInfo mCompanyInfo;

    /**
     * Stores an int id under "carId", while the String overload uses "bannerParameter"; both add
     * the page type under "type". Code reading this intent must check the two id keys separately.
     */
    public static Intent getCallingIntent(Context context, int id, int pageType) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        intent.putExtra("carId", id);
        intent.putExtra("type", pageType);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String id, int pageType) {
        Intent intent = new Intent(context, CarDetailsActivity.class);
        intent.putExtra("bannerParameter", id);
        intent.putExtra("type", pageType);
        return intent;
    }

    @Override
    protected Integer getContentId() {
        return R.layout.activity_terrace_car_details;
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and its model before initData calls into it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigation = new Navigation(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The presenter gets the whole intent, so the id and type extras written by
        // getCallingIntent or goInto reach it unchanged.
        mPresenter.init(getIntent());
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.action_bar_back, R.id.action_bar_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_share:
                // The share button does not open the popup here; it passes code 103 to the
                // presenter, which can call showShareDialog.
                mPresenter.onItemChildClickProcess(103);
                break;
        }
    }

    @Override
    public void setAdapter(ArrayList<MultipleItem> carDetailsList, int PAGE_TYPE) {
        // The first call builds the layout manager, adapter and listeners. Later calls only swap
        // the data, so each listener is registered once.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));
            adapter = new TerraceCarDetailsAdapter(carDetailsList, PAGE_TYPE);
            recyclerView.setAdapter(adapter);
            adapter.setOnImageClickListener(new CarDetailImageAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(int position) {
                    // Moves the clicked position down by one and clamps it at zero before preview.
                    // Position 3 becomes 2, while both 1 and 0 become 0.
                    position -= 1;
                    if (position < 0) position = 0;
                    mPresenter.processPreview(position);
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_dealer:
                            // Reads mCompanyInfo, which setBottomView sets only for the dealer
                            // page type.
                            mNavigation.toPreviewImage(mCompanyInfo.getCompany_logo());
                            break;
                        case R.id.ll_group:
                            mNavigation.toCarDealerList(mCompanyInfo.getId() + "");
                            break;
                        case R.id.tv_new_car_pric_csd:
                            mPresenter.onItemChildClickProcess(102);
                            break;
                        case R.id.tv_toReport:
                            // Opens the report URL saved by the most recent setData.
                            WebViewActivity.goInto(CarDetailsActivity.this, Constants.WebViewType.PG,
                                    new String[]{mCegReportUrl});
                            break;
                    }
                }
            });
        } else {
            adapter.setNewData(carDetailsList);
        }
    }

    @Override
    public void setData(TerraceCarDetails data) {
        mId = data.getId();
        mCegReportUrl = data.getCegReport();
        // Guards against a null or empty picture list; in that case mImgUrl keeps its earlier
        // value.
        if ((data.getPics() != null) && (data.getPics().size() > 0)) {
            mImgUrl = data.getPics().get(0).getUrl();
        }
        // Rebuilt on every setData, so a refresh after editing also refreshes the bottom bar.
        setBottomView(data);
    }

    public void setBottomView(TerraceCarDetails data) {
        View view = null;
        // The page type comes from the presenter, not from this activity's own intent.
        int pageType = mPresenter.getType();
        switch (pageType) {
            case Constants.TERRACE_CAR_PAGE.new_car:
            case Constants.TERRACE_CAR_PAGE.old_car:
            case Constants.TERRACE_CAR_PAGE.dispose:
                view = LayoutInflater.from(this).inflate(R.layout.layout_car_detail_bottom_old, null);
                TextView textView = view.findViewById(R.id.tv_content);
                textView.setOnClickListener(this);
                // An empty service time shows as "-- " inside the contact text.
                String s = StringUtils.isEmpty(data.getServiceTime()) ? "-- " : data.getServiceTime();
                textView.setText(String.format("联系我们（服务时间：%s）", s));
                break;
            case Constants.TERRACE_CAR_PAGE.showing:
                view = LayoutInflater.from(this).inflate(R.layout.layout_car_detail_bottom_showing, null);
                View viewById1 = view.findViewById(R.id.fl_setHide);
                View viewById2 = view.findViewById(R.id.fl_setSaled);
                View viewById3 = view.findViewById(R.id.fl_edit);
                viewById2.setOnClickListener(this);
                viewById1.setOnClickListener(this);
                viewById3.setOnClickListener(this);
                break;
            case Constants.TERRACE_CAR_PAGE.sold:
                // Sold cars get no bottom view; view stays null, so the container below is only
                // emptied.
                break;
            case Constants.TERRACE_CAR_PAGE.dealer:
                view = LayoutInflater.from(this).inflate(R.layout.layout_car_detail_bottom_old, null);
                TextView textView1 = view.findViewById(R.id.tv_content);
                textView1.setOnClickListener(this);
                mCompanyInfo = data.getCompanyInfo();
                break;
            default:
                // Any page type not listed here stops the screen with an exception.
                throw new RuntimeException("no type");
        }
        //目前只考虑一个view
        flBottomContent.removeAllViews();
        if (view != null) {
            flBottomContent.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content:
                // The contact text sends code 104 to the presenter, which can lead to
                // showCallServiceDialog.
                mPresenter.onItemChildClickProcess(104);
                break;
            case R.id.fl_setHide:
                TipsDialog offDialog = new TipsDialog(CarDetailsActivity.this
                        , getSupportFragmentManager());
                offDialog.setTips(null
                        , "车辆下架后将会回到【编辑中】。");
                // The presenter is told to take the car off the shelf only after the user
                // confirms. Its onOffShelf callback then closes this screen.
                offDialog.setOnRightConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offDialog.dismiss();
                        mPresenter.offShelf();
                    }
                });
                offDialog.show();
                break;
            case R.id.fl_setSaled:
                final TipsDialog dialog = new TipsDialog(this, getSupportFragmentManager());
                dialog.setTips(null
                        , "标为已售后车辆将会从【同行车源】平台撤除，转移到【已售出】列表。");
                // Marking the car sold takes two dialogs: this confirmation, then SoldCarDialog,
                // which supplies the time string passed to setSold.
                dialog.setOnRightConfirmListener(view -> {
                    dialog.dismiss();
                    SoldCarDialog soldCarDialog = new SoldCarDialog(getMyActivity()
                            , getSupportFragmentManager(), (String time)
                            -> {
                        mPresenter.setSold(time);
                    });
                    soldCarDialog.show();
                });
                dialog.show();
                break;
            case R.id.fl_edit:
                // The edit screen gets the id, whether this is the showing page, and the first
                // picture URL.
                new OnResultUtil(this).call(EditCarActivity.getCallingIntent(this, mId, mPresenter.getType() == Constants.TERRACE_CAR_PAGE.showing, mImgUrl))
                        .filter((info) -> info.getResultCode() == Activity.RESULT_OK)
                        .subscribe((info) -> {
                            setResult(Activity.RESULT_OK);
                            mPresenter.questData();
                        });
                break;
        }
    }

    @Override
    public void showProgress() {
        LoadDialogUtils.showDialog(getMyActivity(), "请稍候...");
    }

    @Override
    public void hideProgress() {
        LoadDialogUtils.dismissDialog(getMyActivity());
    }

    private String servicePhone;

    @Override
    public void showCallServiceDialog(String phone) {
        // Kept so onPermissionsGranted can dial the same number when the grant arrives through
        // that path.
        servicePhone = phone;
        new EcarDialog(getMyActivity())
                .setTextModel(4369)
                .setTextFirst("拨打电话")
                .setBtnModel(17476)
                .setBtnName(new String[]{"拨打", "取消"})
                .setBtnListener((dialog, option) -> {
                    RxPermissionUtil.getInstance(this)
                            .requestPermission(new RxPermissionUtil.GrantedListener() {
                                @Override
                                public boolean onCallBack(String s, int i) {
                                    // The phone is dialled only when the callback's int argument
                                    // is 0. Returning false is the answer this listener gives for
                                    // every result.
                                    if (i == 0) {
                                        callPhone(phone);
                                    }
                                    return false;
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }
                            }, Manifest.permission.CALL_PHONE);
                    // The dialog closes as soon as the permission request is made, without waiting
                    // for the result.
                    dialog.dismiss();
                })
                .setBtnListener((dialog, view) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Dials whatever number the last showCallServiceDialog stored.
        callPhone(servicePhone);
    }

    public void callPhone(String phone) {
        Uri numuri = Uri.parse("tel:" + phone);
        Intent dialIntent = new Intent();
        // ACTION_CALL starts the call directly instead of opening the dialer, so it needs the
        // CALL_PHONE permission requested above.
        dialIntent.setAction(Intent.ACTION_CALL);
        dialIntent.setData(numuri);
        getMyActivity().startActivity(dialIntent);
    }

    @Override
    public void showShareDialog() {
        // The popup and its listeners are built once. Later calls only show the existing window
        // again.
        if (mWindow == null) {
            mWindow = new SharePopupWindow(this);
            View rootView = mWindow.getRootView();
            TextView btnShareImg = rootView.findViewById(R.id.btn_share_img_ps);
            TextView btnShareWechat = rootView.findViewById(R.id.btn_share_wechat_ps);
            TextView btnShareFriend = rootView.findViewById(R.id.btn_share_friend_ps);
            TextView btnShareCancel = rootView.findViewById(R.id.btn_share_cancle_ps);
            View sharePopEmptyView = rootView.findViewById(R.id.sharepop_empt_view);

            btnShareImg.setOnClickListener(v -> {
                // Each share button logs its own statistics key, then passes its SHARE_ constant
                // to the presenter, then closes the popup.
                statistics("app_detail_picshare");
                mPresenter.shareItemClickProcess(SHARE_IMG);
                mWindow.dissmiss();
            });

            btnShareWechat.setOnClickListener(v -> {
                statistics("app_detail_friendshare");
                mPresenter.shareItemClickProcess(SHARE_WECHAT);
                mWindow.dissmiss();
            });

            btnShareFriend.setOnClickListener(v -> {
                statistics("app_detail_wemoments");
                mPresenter.shareItemClickProcess(SHARE_FRIEND);
                mWindow.dissmiss();
            });

            btnShareCancel.setOnClickListener(v -> mWindow.dissmiss());
            // Tapping the empty area outside the buttons closes the popup, as Cancel does.
            sharePopEmptyView.setOnClickListener(v -> mWindow.dissmiss());
            mWindow.showPopAtLoacation(getRootViewGroup(), Gravity.BOTTOM, 0, 0);
        } else {
            mWindow.showPopAtLoacation(getRootViewGroup(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showShortToast(String msg, boolean isSuccess) {
        // Blank messages show no toast; otherwise the success flag picks the icon.
        if (!StringUtils.isBlank(msg)) {
            if (isSuccess) {
                ToastUtil.showShort(this, msg, R.mipmap.icon_success);
            } else {
                ToastUtil.showShort(this, msg, R.mipmap.icon_fail);
            }
        }
    }

    @Override
    public void toSharePicture(ArrayList<SharePictureBean> bigList, String cityName) {
        // An empty string is passed as the third argument, between the picture list and the city
        // name.
        SharePictureActivity.goInto(this, bigList, "", cityName);
    }

    @Override
    public void onOffShelf() {
        // The presenter calls this after taking the car off the shelf; the screen closes with no
        // result set.
        finish();
    }

    @Override
    public void onSold() {
        // Called after setSold succeeds in the presenter; the screen simply closes.
        finish();
    }

    /**
     * Starts the screen directly, using the same extras as the matching getCallingIntent overload.
     */
    public static void goInto(Activity activity, int id, int pageType) {
        Intent intent = new Intent(activity, CarDetailsActivity.class);
        intent.putExtra("carId", id);
        intent.putExtra("type", pageType);
        activity.startActivity(intent);
    }

    public static void goInto(Activity activity, String id, int pageType) {
        Intent intent = new Intent(activity, CarDetailsActivity.class);
        intent.putExtra("bannerParameter", id);
        intent.putExtra("type", pageType);
        activity.startActivity(intent);
    }


}
