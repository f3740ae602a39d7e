/*
 * Shows the wallet screen: the account balance, three voucher counts and a column of clickable
 * activity images. initData and every onRestart ask the presenter for data. The presenter fills
 * the screen through setAllData and showImgList, and it shows or hides the image section. The
 * fixed views route clicks through viewOnclick. Each generated image uses this activity as its
 * OnClickListener and passes the clicked view, whose id is its list index, to handlerItemClick.
 */
package com.velratix.cardealer.model.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.utils.MNumberUtil;

import com.velratix.cardealer.R;
import com.velratix.cardealer.base.BaseActivity;
import com.velratix.cardealer.entity.ActivityBean;
import com.velratix.cardealer.model.bill.BillActivity;
import com.velratix.cardealer.utils.DoubleUtil;
import com.velratix.cardealer.utils.L;
import com.velratix.cardealer.utils.image.ImageLoader;
import com.lanlato.common.utils.DensityUtils;

import java.util.List;

/**
 * 钱包
 */

public class WalletActivity extends BaseActivity<WalletPresenter, WalletModel> implements WalletContract.View
        , View.OnClickListener {
    @BindView(R.id.actionbar_title)
    TextView title;
    @BindView(R.id.quan_lly)
    LinearLayout quan_lly;//券 数据展示
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.jingping_tv)
    TextView jingping_tv;
    @BindView(R.id.wb_tv)
    TextView wb_tv;
    @BindView(R.id.bx_tv)
    TextView bx_tv;
    @BindView(R.id.right_icon)
    ImageView right_icon;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.imglist_lly)
    View imglist_lly;
    /**
     * Read in initData. showImgList sizes every image from it.
     */
    private int screenWidth;

    @Override
    protected Integer getContentId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        title.setText("我的钱包");
        right_icon.setVisibility(View.VISIBLE);
        right_icon.setImageResource(R.mipmap.wenhao);
    }

    @Override
    protected void initData() {
        mPresenter.getData();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getData();
        // Reloads the data on return to the screen and scrolls back to the top.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void showImgList(List<ActivityBean> imgList) {
        // Clears earlier images so that repeated loads from onRestart do not stack duplicates.
        quan_lly.removeAllViews();//先删除布局中的内容
        for (int i = 0; i < imgList.size(); i++) {
            ImageView imageView = new ImageView(this);
            // The id is the image's list index, so the clicked view tells the presenter which item
            // it was.
            imageView.setId(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(this);
            loadImg(imageView, imgList.get(i).getImg_url());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, DensityUtils.dp2px(this, 5), 0, DensityUtils.dp2px(this, 5));
            // Height in pixels is (screenWidth - 60) * 0.338. For example, a 1080 px screen gives
            // 1020 * 0.338 = 344.76, which intValue truncates to 344.
            Double itemHeight = DoubleUtil.mul(DoubleUtil.sub(screenWidth, 60), 0.338);
            L.e("活动图片高度", itemHeight + "");
            params.height = itemHeight.intValue();
            imageView.setLayoutParams(params);
            quan_lly.addView(imageView);
        }
    }

    private void loadImg(ImageView imageView, String imgUrl) {
        ImageLoader.load(this, imgUrl, ImageLoader.Option.newOption().placeHolder(R.mipmap.img_placeholder_list), imageView);
    }

    @OnClick({R.id.actionbar_back, R.id.right_icon, R.id.bill_lly, R.id.recharge_lly})
    public void viewOnclick(View view) {
        // The bill row logs a statistics event before opening the bill list. Recharge and the
        // agreement icon are handed to the presenter.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.bill_lly:
                statistics("app_mywallet_bill");
                BillActivity.goInto(this);
                break;
            case R.id.recharge_lly://充值
                mPresenter.goRecharge();
                break;
            case R.id.right_icon://充值协议
                mPresenter.skipAgreement();
                break;

        }
    }

    @Override
    public void showImgListTitle() {
        imglist_lly.setVisibility(View.VISIBLE);
        quan_lly.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImgListTitle() {
        imglist_lly.setVisibility(View.GONE);
        quan_lly.setVisibility(View.GONE);
    }

    /**
     * Starts the wallet screen from the given activity with no extras.
     */
    public static void goInto(Activity context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setAllData(String money, String jp, String wb, String bx) {
        // Only the balance goes through format2Decimal; the three voucher counts are shown as
        // received.
        money_tv.setText(MNumberUtil.format2Decimal(money));//账户余额
        jingping_tv.setText(jp);//精品购券
        wb_tv.setText(wb);//维保券
        bx_tv.setText(bx);//报险券
    }

    @Override
    public void onClick(View view) {
        // Shared by every generated image: it logs one statistics event and forwards the clicked
        // view to the presenter.
        statistics("app_mywallet_activity");
        mPresenter.handlerItemClick(view);
    }
}
