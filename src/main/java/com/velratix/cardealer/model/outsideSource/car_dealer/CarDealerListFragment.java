/*
 * Shows one dealer's header (logo, name, address, car count and phone) above a paged list of that
 * dealer's cars for sale. The dealer id travels in the fragment arguments from newInstance to
 * onActivityCreated. requestData then hands it to CarDealerPresenter in place of a search key.
 * Each response reaches showData and then adds its rows. Only the first response builds the
 * header, so later pages leave it as it was. Tapping a row opens car detail, tapping the logo
 * opens an image preview, and tapping the phone number places a call.
 */
package com.velratix.cardealer.model.outsideSource.car_dealer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CompanySellingEntity;
import com.velratix.cardealer.entity.PicPreviewBean;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.BaseListFragment;
import com.velratix.cardealer.utils.EmtStrUtils;
import com.velratix.cardealer.utils.PhoneUtil;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarDealerListFragment extends BaseListFragment<CarDealerContract.IPresenter, CompanySellingEntity.SellingListBean> implements
        CarDealerContract.IView, View.OnClickListener {
    /**
     * Key under which newInstance stores the dealer id and onActivityCreated reads it back.
     */
    public static final String PARAMS_DEALER_ID = "params_dealer_id";
    private String mDealerid;
    private View mHeader;
    ImageView mImgDealerName;
    private String mLogoUrl;
    TextView mTvDealerName;
    TextView mTvAddress;
    TextView mTvCarNum;
    TextView mTvPhone;
    /**
     * Starts empty so a phone tap before showData has run does nothing, because onClick skips
     * empty numbers.
     */
    protected String mPhone = "";

    private Navigation mNavigation;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNavigation = Navigation.getInstance(getContext());
        // Without arguments mDealerid stays null and is still passed on by requestData.
        if (getArguments() != null) {
            mDealerid = getArguments().getString(PARAMS_DEALER_ID);
        }
    }

    /**
     * Create the fragment through this factory so the id reaches onActivityCreated through the
     * arguments bundle.
     */
    public static CarDealerListFragment newInstance(String id) {
        CarDealerListFragment fragment = new CarDealerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_DEALER_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CarDealerContract.IPresenter initPresenter() {
        return new CarDealerPresenter(this);
    }

    @Override
    public void showData(CarDealerContract.ICarDealerEntity data) {

        // mHeader is null only on the first call, so the header, mLogoUrl and mPhone hold the
        // first response's values. Every later page returns here without changes.
        if (mHeader == null) {
            mHeader = LayoutInflater.from(getContext()).inflate(R.layout.layout_car_dealer_header, null);

            mImgDealerName = mHeader.findViewById(R.id.img_dealerName);
            mTvDealerName = mHeader.findViewById(R.id.tv_dealerName);
            mTvAddress = mHeader.findViewById(R.id.tv_address);
            mTvCarNum = mHeader.findViewById(R.id.tv_carNum);
            mTvPhone = mHeader.findViewById(R.id.tv_phone);

            mImgDealerName.setOnClickListener(this);
            mTvPhone.setOnClickListener(this);

            addHeader(mHeader);

            mLogoUrl = data.getLogoUrl();
            ImageLoader.load(getContext(), mLogoUrl, mImgDealerName);
            mTvDealerName.setText(data.getName());
            mTvPhone.setText(data.getPhone());
            // Example: a count of 12 gives "在售车辆(12)"; the int is boxed for %s.
            mTvAddress.setText(String.format("地址：%s", StringFormatUtils.emtStrUtils(data.getLocation())));
            mTvCarNum.setText(String.format("在售车辆(%s)", data.getCount()));
            // Kept for onClick; it holds the same value shown in mTvPhone.
            mPhone = data.getPhone();
        }
    }

    @Override
    protected BaseListAdapter<CompanySellingEntity.SellingListBean> initListAdapter(List<CompanySellingEntity.SellingListBean> dataList) {
        // Each row shows the model, a three-part price line, a summary of registration, mileage
        // and displacement, the stock place and a rounded thumbnail.
        return new BaseListAdapter<CompanySellingEntity.SellingListBean>(R.layout.item_platform_car_source, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, CompanySellingEntity.SellingListBean item) {
                //车型
                final TextView tv = helper.getView(R.id.tv_dealerName);
                // Long model names are cut with an ellipsis at the end instead of wrapping.
                tv.setEllipsize(TextUtils.TruncateAt.END);
                // The price line built next has three spans. For show_price 12.5 and car_prcing 15
                // it reads "12.5万  指导价： 15万": the price is orange at 17sp, the first "万" black at
                // 12sp, and the guide price gray at 12sp.
                helper.setText(R.id.tv_dealerName, EmtStrUtils.trans(item.getModel()));
                //价格
                SpannableHelper.start(StringFormatUtils.emtStrUtils(item.getShow_price()))
                        .color(AppUtils.getColor(R.color.pg_orange))
                        .spSize(AppManager.getApplication(), 17)
                        .next("万")
                        .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_black))
                        .spSize(AppManager.getApplication(), 12)
                        .next(String.format("  指导价： %s万", StringFormatUtils.emtStrUtils(item.getCar_prcing())))
                        .color(AppUtils.getColor(R.color.text_gray))
                        .spSize(AppManager.getApplication(), 12)
                        .show2((TextView) helper.getView(R.id.tv_show_price_csl));
                //车牌首次登记
                String reg = String.format("%1$s | %2$s | %3$s",
                        StringFormatUtils.emtStrUtils(item.getReg_date()),
                        String.format("%s万公里", StringFormatUtils.emtStrUtils(item.getMileage())),
                        StringFormatUtils.emtStrUtils(item.getDisplacement()));
                // Example: reg date A, mileage 3.2 and displacement B give "A | 3.2万公里 | B".
                helper.setText(R.id.tv_car_license, reg);
                //车源所在机构
                helper.setText(R.id.tv_shop_csl, StringFormatUtils.emtStrUtils(item.getStock_place()));
                //图片
                ImageView iv = helper.getView(R.id.img_icsl);
                // The placeholder image stays in view until the thumbnail loads.
                ImageLoader.loadImgRound(iv.getContext(), item.getThumbnail(), R.mipmap.img_placeholder_list, iv);
            }
        };
    }

    @Override
    protected void requestData(String searchKey, int page_size, int pageNum) {
        // The base list's searchKey is ignored; the dealer id takes its place, and the presenter
        // parses it as an integer.
        getPresenter().requestData(mDealerid, page_size, pageNum);
    }

    @Override
    protected void onItemClick(BaseListAdapter<CompanySellingEntity.SellingListBean> adapter, View view, int position) {
        // Passes the tapped row's car id and the constant 3 unchanged.
        mNavigation.toCarDetail(adapter.getData().get(position).getId(), 3);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_dealerName:
                //预览图片
                List<PicPreviewBean> picList = new ArrayList<>();
                PicPreviewBean bean = new PicPreviewBean();
                // The logo view exists only after showData has run, so mLogoUrl is already set
                // when this tap can happen.
                bean.setImgUrl(mLogoUrl);
                bean.setName("车商图标");
                bean.setSn(0);
                picList.add(bean);
                mNavigation.toPreviewImage(picList);
                break;

            case R.id.tv_phone:
                // A phone that is null or empty leads to no call.
                if (!StringUtils.isEmpty(mPhone)) {
                    PhoneUtil.call(getActivity(), mPhone);
                }
                break;
        }
    }
}
