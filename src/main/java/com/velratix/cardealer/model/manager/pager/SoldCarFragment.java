/*
 * Shows a paged list of sold cars and opens a car's detail screen when a row is tapped. The
 * fragment builds its own presenter and its own adapter. The presenter's requestData asks
 * TaskLayer for one page and passes the page's detail list to the view. The adapter's convert
 * fills each row from a SoldCarEntity. mNavigation is created in onActivityCreated and only
 * onItemClick uses it, so taps rely on that callback having run.
 */
package com.velratix.cardealer.model.manager.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.privalio.gz.common.net.function.IProgressAble;
import cn.privalio.gz.common.net.function.ProgressObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.SoldCarEntity;
import com.velratix.cardealer.entity.TotalEntityWrapper;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListFragment;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListPresenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.ISimpleListPresenter;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SoldCarFragment extends AbstractSimpleListFragment<SoldCarEntity> {

    /**
     * Stays null until onActivityCreated runs.
     */
    private Navigation mNavigation;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNavigation = new Navigation(getContext());

    }

    @Override
    protected ISimpleListPresenter initPresenter() {
        return new AbstractSimpleListPresenter(this) {
            // Created in init and shared by every page request of this presenter.
            TaskLayer mLayer;

            @Override
            protected void init() {
                mLayer = new TaskLayer();
            }

            // Fetches page number page with count rows. The stream is composed with bindLife and
            // observed on the Android main thread, so onNext can touch the view. getView() is cast
            // to IProgressAble for ProgressObserver, so the view this presenter serves must
            // implement that interface.
            @Override
            public void requestData(String name, int count, int page) {
                // refreshFinish runs after each page in onNext and again on completion or error, so
                // the view must accept repeated calls.
                mLayer.getSaledCarList(page, count)
                        .compose(bindLife())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> getView().refreshFinish())
                        .subscribe(new ProgressObserver<TotalEntityWrapper<SoldCarEntity>>((IProgressAble) getView()) {
                            @Override
                            public void onNext(TotalEntityWrapper<SoldCarEntity> manageData) {
                                // Only getDetail is read from the wrapper, and that list is
                                // appended to the rows already shown.
                                List<SoldCarEntity> detail = manageData.getDetail();
                                getView().addData(detail);
                                getView().refreshFinish();
                            }
                        });
            }
        };
    }

    @Override
    protected BaseListAdapter initListAdapter(List<SoldCarEntity> datas) {
        return new BaseListAdapter<SoldCarEntity>(R.layout.item_platform_car_source, datas) {
            @Override
            protected void convert(BaseViewHolder helper, SoldCarEntity item) {
                // BaseViewHolder.setGone(id, visible) sets GONE when visible is false. This
                // removes the tag icon and makes the licence and mileage lines below visible.
                helper.setGone(R.id.iv_tag, false);
                ((TextView) helper.getView(R.id.tv_dealerName)).setEllipsize(TextUtils.TruncateAt.END);
                // The row reuses the dealer-name view for the car model and ellipsizes it at the
                // end, so a long model is cut off. A missing model shows as "--".
                helper.setText(R.id.tv_dealerName, emtStrUtils(item.getModel()));
                helper.setGone(R.id.tv_car_license, true);
                // The second line joins registration date, mileage and displacement with " | ".
                // Each value goes through StringFormatUtils.emtStrUtils, and one grey colour call
                // follows the whole run.
                SpannableHelper.start(StringFormatUtils.emtStrUtils(item.getReg_date())
                        ).next(" | ")
                        .next(StringFormatUtils.emtStrUtils(item.getMileage()))
                        .next(" | ")
                        .next(StringFormatUtils.emtStrUtils(item.getDisplacement()))
                        .color(AppUtils.getColor(R.color.text_gray))
                        .show2(helper.getView(R.id.tv_car_license));
                helper.setGone(R.id.tv_car_km, true);
                // The price line is built from three segments, each followed by its own colour
                // call. The "售出价格：" label is grey, the trade price is orange and the "万" unit
                // suffix is black.
                SpannableHelper.start("售出价格：")
                        .color(AppUtils.getColor(R.color.text_gray))
                        .next(StringFormatUtils.emtStrUtils(item.getTradePrice()))
                        .color(AppUtils.getColor(R.color.pg_orange))
                        .next("万")
                        .color(AppUtils.getColor(R.color.text_black))
                        .show2(helper.getView(R.id.tv_car_km));
                // The trade time goes in black at 13 sp into the layout's price slot, and an empty
                // time shows as "--".
                SpannableHelper.start(emtStrUtils(item.getTradeTime()))
                        .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_black))
                        .spSize(AppUtils.getApp(), 13)
                        .show2(helper.getView(R.id.tv_show_price_csl));
                helper.setText(R.id.tv_shop_csl, emtStrUtils(item.getStock_place()));
                ImageView view = helper.getView(R.id.img_icsl);
                // The thumbnail is loaded rounded, using the image view's own context.
                ImageLoader.loadImgRound(view.getContext(), item.getThumbnail(), view);
            }
        };
    }

    @Override
    protected void onItemClick(BaseListAdapter<SoldCarEntity> adapter, View view, int position) {
        // position indexes the adapter's current data, so the tapped row's entity supplies the id.
        // The fixed second argument 5 is passed through unchanged.
        SoldCarEntity entity = adapter.getData().get(position);
        mNavigation.toCarDetail(entity.getId(), 5);
    }

    /**
     * Returns "--" for any string that StringUtils.isEmpty accepts and returns every other string
     * unchanged. For example, "1.5" comes back as "1.5".
     */
    protected String emtStrUtils(String string) {

        return StringUtils.isEmpty(string) ? "--" : string;

    }

}
