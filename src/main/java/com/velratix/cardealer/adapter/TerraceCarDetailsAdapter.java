/*
 * Builds a car detail page from MultipleItem rows whose type picks the layout: a header, titles,
 * image resources, a description and a dealer card. The header sets up an image ViewPager once per
 * pager view and adds a page listener. That listener keeps an "n/total" counter and jumps from the
 * edge pages back to real ones. The header then fills price and attribute rows according to
 * PAGE_TYPE, which is fixed at construction. The image click listener must be set before the
 * header first binds, because it is handed to the pager's adapter only at that point. Empty
 * strings are shown as "--" throughout.
 */
package com.velratix.cardealer.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.MultipleItem;
import com.velratix.cardealer.entity.TerraceCarDetails;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.util.List;

public class TerraceCarDetailsAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Pictures of the most recently bound header. The page listener reads this field when an event
     * arrives, not a list captured when the listener was added.
     */
    private List<TerraceCarDetails.PicsBean> mImageList;
    private TerraceCarDetails.PicsBean mPicsBean;
    private CarDetailImageAdapter.OnImageClickListener mListener;
    /**
     * These match ViewPager.SCROLL_STATE_IDLE, DRAGGING and SETTLING; only IDLE is compared below.
     */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private int PAGE_TYPE;

    public TerraceCarDetailsAdapter(List<MultipleItem> data, int PAGE_TYPE) {
        super(data);
        this.PAGE_TYPE = PAGE_TYPE;
        // Types 4 and 6 have layouts but no case in convert, so those rows show their layout
        // unchanged.
        addItemType(1, R.layout.item_terrace_car_details_head);
        addItemType(2, R.layout.item_terrace_car_details_title);
        addItemType(3, R.layout.item_terrace_car_details_iv);
        addItemType(4, R.layout.item_terrace_car_details_car_describe);
        addItemType(5, R.layout.item_terrace_car_details_tv);
        addItemType(6, R.layout.item_terrace_car_details_emp_view);
        addItemType(7, R.layout.item_car_detail_dearle);
    }

    public void setOnImageClickListener(CarDetailImageAdapter.OnImageClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        Context context = helper.itemView.getContext();
        switch (helper.getItemViewType()) {
            case 1:
                setHead(helper, item, context);
                break;
            case 2:
                helper.setText(R.id.tv_terrace_car_details_title, emtStrUtils((String) item.getObj()));
                break;
            case 3:
                // For this type the item object is a drawable resource id, not a URL.
                helper.setImageResource(R.id.iv_cardetails, (int) item.getObj());
                break;
            case 5:
                //车的描述说明
                String des = (String) item.getObj();
                helper.setText(R.id.tv_msg, StringUtils.isEmpty(des) ? "暂无车辆说明" : (String) item.getObj());
                break;
            case 7:
                TerraceCarDetails.CompanyInfo companyInfo = (TerraceCarDetails.CompanyInfo) item.getObj();
                ImageView iv_dealer = helper.getView(R.id.iv_dealer);
                ImageLoader.load(context, companyInfo.getCompany_logo(), iv_dealer);
                // Clicks on the logo and on the whole group go to the adapter's child click
                // listener.
                helper.setText(R.id.tv_dealerName, companyInfo.getCompany_name())
                        .setText(R.id.tv_location, companyInfo.getCompany_address())
                        .addOnClickListener(R.id.iv_dealer)
                        .addOnClickListener(R.id.ll_group);
                break;
        }
    }

    /**
     * 设置头部条目的数据
     *
     * @param helper
     * @param item
     * @param context
     */
    private void setHead(final BaseViewHolder helper, MultipleItem item, Context context) {
        final TerraceCarDetails carDetails = (TerraceCarDetails) item.getObj();
        helper.setText(R.id.tv_car_type_atcd, emtStrUtils(carDetails.getModel()));
        helper.addOnClickListener(R.id.tv_new_car_pric_csd);
        // The report frame and its click are enabled only when the report value is non-empty.
        if (!StringUtils.isEmpty(carDetails.getCegReport()))
            helper.setVisible(R.id.fl_rePort, true)
                    .addOnClickListener(R.id.tv_toReport);
        final ViewPager viewPager = helper.getView(R.id.vp_imgs);
        // The tag is set to the image adapter at the end of this block, so a recycled pager that
        // is already set up does not get a second adapter or listener.
        Object tag = viewPager.getTag();
        mImageList = carDetails.getPics();
        if (tag == null) {
            // An empty picture list gets one placeholder bean with an empty thumbnail, appended to
            // the car details' own list.
            if (mImageList.size() == 0) {
                mPicsBean = new TerraceCarDetails.PicsBean();
                mPicsBean.setThumbnail("");
                mImageList.add(mPicsBean);
            }
            final CarDetailImageAdapter imageAdapter = new CarDetailImageAdapter(mImageList);
            imageAdapter.setOnImageClickListener(mListener);
            viewPager.setAdapter(imageAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Leftmost page reported by the last onPageScrolled call; it is checked when
                // scrolling stops.
                int mPosition = -1;

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    mPosition = i;
                }

                @Override
                public void onPageSelected(int i) {
                    // Maps page 0 to the last image and any page past the list size to the first.
                    // With 3 images, page 0 shows 3/3, page 2 shows 2/3 and page 4 shows 1/3.
                    if (i == 0) {
                        i = mImageList.size();
                    } else if (i > mImageList.size()) {
                        i = 1;
                    }
                    helper.setText(R.id.tv_img_count_atcd, String.format("%s/%s", i, mImageList.size()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Once scrolling stops on page 0, the pager jumps without animation to page
                    // size; once it stops on page size + 1, it jumps to page 1. With 3 images,
                    // page 4 becomes page 1.
                    if (i == SCROLL_STATE_IDLE) {
                        if (mPosition == 0) {
                            viewPager.setCurrentItem(mImageList.size(), false);
                        } else if (mPosition == mImageList.size() + 2 - 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                }
            });
            // Starts on page 1, which is the first image under the counter's mapping.
            viewPager.setCurrentItem(1, false);
            viewPager.setTag(imageAdapter);
        }
        // Show the count for the pager's current page on every bind. It shows 0/0 only for an empty list.
        int currentPage = viewPager.getCurrentItem();
        // Uses the same mapping as onPageSelected, so a rebound header shows the page the pager is
        // already on.
        int imageIndex = currentPage == 0 ? mImageList.size() : (currentPage > mImageList.size() ? 1 : currentPage);
        helper.setText(R.id.tv_img_count_atcd, mImageList.size() > 0 ? imageIndex + "/" + mImageList.size() : "0/0");
        switch (PAGE_TYPE) {
            // Only the new-car type uses the four-row attribute set and hides the sub2 and sub3
            // blocks.
            case 1://新车
                helper.setGone(R.id.ll_details_info_sub2, false);
                helper.setGone(R.id.ll_details_info_sub3, false);
                helper.setText(R.id.tv_sell_pric_atcd, emtStrUtils(carDetails.getSalesprice()))
                        .setText(R.id.tv_original_price, context.getString(R.string.detail_guide_price, emtStrUtils(carDetails.getCarPricing())));

                String distance1 = emtStrUtils(carDetails.getFirstPay());
                String distance2 = emtStrUtils(carDetails.getMortgage());
                // "--" marks a missing value, so the installment text is built only when both the
                // down payment and the monthly payment exist.
                if (!distance1.equals("--") && !distance2.equals("--")) {
                    SpannableString msp = new SpannableString(context.getString(R.string.detail_installment, distance1, distance2));
                    // The spans assume the formatted resource string puts the first value at index
                    // 2 and the second value 4 characters after it. For example, "3.5" and "2000"
                    // style indices 2 to 5 and 9 to 13.
                    msp.setSpan(new AbsoluteSizeSpan(17, true), 2, 2 + distance1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
                    msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pg_orange)), 2, 2 + distance1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    msp.setSpan(new AbsoluteSizeSpan(17, true), 2 + distance1.length() + 4, 2 + distance1.length() + 4 + distance2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数boolean dip，如果为true，表示前面的字体大小单位为dip，否则为像素
                    msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pg_orange)), 2 + distance1.length() + 4, 2 + distance1.length() + 4 + distance2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableString mspMore = new SpannableString(context.getString(R.string.detail_more_program));
                    mspMore.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pg_orange)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    LogUtils.v("没有贷款方案:" + distance1 + "  :" + distance2);
                }
                helper.setText(R.id.tv_pk1, "库存地")
                        .setText(R.id.tv_pv1, emtStrUtils(carDetails.getCity()))//库存地
                        .setText(R.id.tv_pk2, "颜色")
                        .setText(R.id.tv_pv2, emtStrUtils(carDetails.getColor()))
                        .setText(R.id.tv_pk3, "排放标准")
                        .setText(R.id.tv_pv3, emtStrUtils(carDetails.getDisplacement()))
                        .setText(R.id.tv_pk4, "排量")
                        .setText(R.id.tv_pv4, emtStrUtils(carDetails.getDisplacement_float()))
                        .setVisible(R.id.tv_new_car_icon, true)
                ;
                break;

            // Case 6 shows the sub3 block and then falls through to the shared used-car binding of
            // cases 2 and 3.
            case 6:
                helper.setVisible(R.id.ll_details_info_sub3, true);
            case 2:
            case 3:
                helper.setText(R.id.tv_sell_pric_atcd, emtStrUtils(carDetails.getSalesprice()))
                        .setText(R.id.tv_original_price, String.format("新车指导价：%s万", emtStrUtils(carDetails.getCarPricing())));
                setMoreInfo(helper, carDetails);
                break;
            case 4:
                helper.setText(R.id.tv_sell_pric_atcd, emtStrUtils(carDetails.getSalesprice()))
                        .setText(R.id.tv_original_price, context.getString(R.string.detail_guide_price, emtStrUtils(carDetails.getCarPricing())));
                setMoreInfo(helper, carDetails);
                break;
            // Type 5 replaces the guide price with a styled trade price line: a 12sp black label,
            // a 24sp orange value and a 12sp black unit.
            case 5:
                helper.setText(R.id.tv_sell_pric_atcd, emtStrUtils(carDetails.getSalesprice()));
                setMoreInfo(helper, carDetails);
                SpannableHelper
                        .start("成交价：").color(AppUtils.getColor(R.color.text_black)).spSize(AppUtils.getApp(), 12).
                        next(emtStrUtils(carDetails.getTradePrice())).color(AppUtils.getColor(R.color.pg_orange)).spSize(AppUtils.getApp(), 24)
                        .
                                next("万").color(AppUtils.getColor(R.color.text_black)).spSize(AppUtils.getApp(), 12).show2((TextView) helper.getView(R.id.tv_original_price));
                break;
            default:
                // An unknown PAGE_TYPE fails when the header binds, not when the adapter is built.
                throw new RuntimeException("no type");
        }
    }

    /**
     * Fills rows 1 to 3, 5 to 7 and 9 to 11 after hiding the ll_info4, ll_info8 and ll_info12
     * rows.
     */
    private void setMoreInfo(BaseViewHolder helper, TerraceCarDetails carDetails) {
        helper.setGone(R.id.ll_info4, false)
                .setGone(R.id.ll_info8, false)
                .setGone(R.id.ll_info12, false);
        // Mileage gets a "万" suffix even when the value is missing, which gives "--万".
        helper.setText(R.id.tv_pk1, "初登日期")
                .setText(R.id.tv_pv1, emtStrUtils(carDetails.getRegdate()))
                .setText(R.id.tv_pk2, "公里数")
                .setText(R.id.tv_pv2, emtStrUtils(carDetails.getMileage()) + "万")
                .setText(R.id.tv_pk3, "排放")
                .setText(R.id.tv_pv3, emtStrUtils(carDetails.getDisplacement()))

                .setText(R.id.tv_pk5, "颜色")
                .setText(R.id.tv_pv5, emtStrUtils(carDetails.getColor()))
                .setText(R.id.tv_pk6, "上牌地区")
                .setText(R.id.tv_pv6, emtStrUtils(carDetails.getReg_place()))
                .setText(R.id.tv_pk7, "库存地")
                .setText(R.id.tv_pv7, emtStrUtils(carDetails.getCity()))

                .setText(R.id.tv_pk9, "VIN码")
                .setText(R.id.tv_pv9, emtStrUtils(carDetails.getVin()))
                .setText(R.id.tv_pk10, "车牌号")
                .setText(R.id.tv_pv10, emtStrUtils(carDetails.getCarNo()))
                .setText(R.id.tv_pk11, "发动机号")
                .setText(R.id.tv_pv11, emtStrUtils(carDetails.getEngineNo()));
    }

    /**
     * Returns "--" for any string that StringUtils.isEmpty accepts, and otherwise the string
     * itself.
     */
    private String emtStrUtils(String s) {
        return StringUtils.isEmpty(s) ? "--" : s;
    }
}
