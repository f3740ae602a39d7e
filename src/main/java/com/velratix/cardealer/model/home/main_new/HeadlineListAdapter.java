/*
 * Binds a mixed list of home-page rows (section titles, headline entries, local car listings, a
 * button, spacers and a bottom row) to per-type layouts in a RecyclerView adapter. Each row object
 * implements MultiItemEntity and reports a fixed type code. The constructor maps each code to a
 * layout, and convert switches on that code, casts the item to its wrapper class and fills the
 * views. Clickable views are registered with addOnClickListener, so taps reach whatever
 * child-click listener is set on the adapter.
 */
package com.velratix.cardealer.model.home.main_new;

import android.widget.ImageView;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.HomeActivityEntity;
import com.velratix.cardealer.entity.LocalCarEntity;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class HeadlineListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Type codes returned by getItemType. Each must match an addItemType registration in the
     * constructor, because the library picks the layout to inflate by this code.
     */
    public static final int ITEM_TYPE_TITLE = 0;
    public static final int ITEM_TYPE_HEADLINE = 1;
    public static final int ITEM_TYPE_LOCAL_CAR = 2;
    public static final int ITEM_TYPE_BUTTON = 3;
    public static final int ITEM_TYPE_SPACE = 4;
    public static final int ITEM_TYPE_BUTTOM = 5;


    /**
     * The data list goes straight to the base adapter, and one layout is registered per type code.
     */
    public HeadlineListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TYPE_TITLE, R.layout.item_headline_title);
        addItemType(ITEM_TYPE_HEADLINE, R.layout.item_headline);
        addItemType(ITEM_TYPE_LOCAL_CAR, R.layout.item_local_car);
        addItemType(ITEM_TYPE_BUTTON, R.layout.item_headline_button);
        addItemType(ITEM_TYPE_SPACE, R.layout.item_headline_space);
        addItemType(ITEM_TYPE_BUTTOM, R.layout.item_headline_buttom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The dispatch relies on each of the title, headline and local-car codes coming from its
        // own wrapper class. For example, a DefaultItem built with ITEM_TYPE_HEADLINE would fail
        // the cast with a ClassCastException.
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case ITEM_TYPE_TITLE:
                setTitle(helper, (TitleItem) item);
                break;
            case ITEM_TYPE_HEADLINE:
                setHeadline(helper, (HeadLineItem) item);
                break;
            case ITEM_TYPE_LOCAL_CAR:
                setLocalCar(helper, (LocalCarItem) item);
                break;
            case ITEM_TYPE_BUTTON:
                // The button row has no data to bind, so only its click target is registered.
                helper.addOnClickListener(R.id.btn);
                break;
            // Space rows use a static layout, so there is nothing to bind. ITEM_TYPE_BUTTOM rows
            // fall through to default and are likewise left as inflated.
            case ITEM_TYPE_SPACE:
                break;
            default:
        }
    }

    private void setTitle(BaseViewHolder helper, TitleItem item) {
        // Headline-section titles show plain text. Any other type gets the city appended in
        // full-width parentheses, with that suffix drawn at 11sp. For example, title "T" with city
        // "C" renders as "T  （C）".
        if (item.type == TitleItem.TYPE_HEADLINE) {
            helper.setText(R.id.tv_title, item.title);
        } else {
            helper.setText(R.id.tv_title, SpannableHelper.start(item.title).next("  （").spSize(AppUtils.getApp(), 11).next(item.city).spSize(AppUtils.getApp(), 11).next("）").spSize(AppUtils.getApp(), 11).build());
        }
        // Both title variants expose the same "more" click target.
        helper.addOnClickListener(R.id.tv_more);
    }

    private void setHeadline(BaseViewHolder helper, HeadLineItem item) {
        helper.setText(R.id.textView, item.mEntity.getMsg())
                .setText(R.id.tv_date, item.mEntity.getDate())
                .setImageResource(R.id.iv_tag_img, item.mEntity.getItype() == 1 ? R.mipmap.ic_act_new : R.mipmap.ic_morning_paper)
                .addOnClickListener(R.id.cl_headline);

        ImageView imageView = helper.getView(R.id.imageView);
        ImageLoader.load(imageView.getContext(), item.mEntity.getImg_url(), imageView);
    }

    private void setLocalCar(BaseViewHolder helper, LocalCarItem item) {
        ImageView imageView = helper.getView(R.id.img_icsl);
        ImageLoader.load(imageView.getContext(), item.mCarEntity.getThumbnail(), imageView);
        // The licence line joins registration date, mileage (suffixed with 万公里) and displacement
        // with "|" separators. Each field passes through emtStrUtils first, e.g.
        // "2018|3.2万公里|1.5L".
        helper.setText(R.id.tv_dealerName, item.mCarEntity.getModel())
                .setText(R.id.tv_car_license, StringFormatUtils.emtStrUtils(item.mCarEntity.getReg_date())
                        + "|" + StringFormatUtils.emtStrUtils(item.mCarEntity.getMileage()) + "万公里"
                        + "|" + StringFormatUtils.emtStrUtils(item.mCarEntity.getDisplacement()))
                .setText(R.id.tv_show_price_csl, SpannableHelper.start(StringFormatUtils.emtStrUtils(item.mCarEntity.getShow_price()))
                        .next("万").spSize(AppUtils.getApp(), 12).build())
                .setText(R.id.tv_guide_price, "指导价：" + StringFormatUtils.emtStrUtils(item.mCarEntity.getCar_pricing()) + "万")
                .addOnClickListener(R.id.cl_localCar);
    }


    /**
     * Wraps a HomeActivityEntity as a headline row; setHeadline reads its message, date, itype and
     * image URL.
     */
    public static class HeadLineItem implements MultiItemEntity {
        HomeActivityEntity mEntity;
        boolean isLast;

        public HeadLineItem(HomeActivityEntity entity, boolean isLast) {
            mEntity = entity;
            this.isLast = isLast;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_HEADLINE;
        }
    }

    /**
     * Wraps one car listing as a local-car row; setLocalCar reads its thumbnail, model, date,
     * mileage, displacement and prices.
     */
    public static class LocalCarItem implements MultiItemEntity {
        LocalCarEntity.CarEntity mCarEntity;

        public LocalCarItem(LocalCarEntity.CarEntity carEntity) {
            this.mCarEntity = carEntity;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_LOCAL_CAR;
        }
    }

    public static class TitleItem implements MultiItemEntity {

        @Retention(RetentionPolicy.SOURCE)
        public @interface TitleType {
        }

        public final static int TYPE_HEADLINE = 0;
        public final static int TYPE_LOCAL_CAR = 1;

        public TitleItem(String title, int type) {
            this.title = title;
            this.type = type;
        }

        String title;

        /**
         * The city starts as a fixed default until setCity replaces it. Only non-headline titles
         * display it.
         */
        String city = "广州市";

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        /**
         * Compared against TYPE_HEADLINE in setTitle. Any value other than TYPE_HEADLINE takes the
         * city-suffix branch.
         */
        @TitleType
        int type;

        @Override
        public String toString() {
            return "TitleItem{" +
                    "title='" + title + '\'' +
                    ", city='" + city + '\'' +
                    ", type=" + type +
                    '}';
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE_TITLE;
        }
    }

    public static class ButtonItem implements MultiItemEntity {

        @Override
        public int getItemType() {
            return ITEM_TYPE_BUTTON;
        }
    }

    /**
     * Carries an arbitrary type code for rows that hold no data, such as space or bottom rows. The
     * code should be one whose convert branch performs no cast.
     */
    public static class DefaultItem implements MultiItemEntity {


        private final int mType;

        public DefaultItem(int type) {
            this.mType = type;
        }

        @Override
        public int getItemType() {
            return mType;
        }
    }
}
