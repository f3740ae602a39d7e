/*
 * Shows the cars on display as a paged list built on the shared simple-list base classes. The
 * presenter created in initPresenter loads each page from TaskLayer and adds it to the view. It
 * also listens on RxBus for item-change events, so a car deleted elsewhere drops out of the loaded
 * list without a reload. Each row shows model, registration, mileage, displacement, prices, shop
 * and a thumbnail. Tapping a row opens the car's details and refreshes only when that screen
 * returns an ok result.
 */
package com.velratix.cardealer.model.manager.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.privalio.gz.common.net.function.IProgressAble;
import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.net.function.ProgressObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.OnResultUtil;
import cn.privalio.gz.common.utils.RxBus;
import cn.privalio.gz.common.utils.SpannableHelper;
import cn.privalio.gz.common.utils.StringUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velratix.cardealer.R;
import com.velratix.cardealer.application.Constants;
import com.velratix.cardealer.entity.ShowCarEntity;
import com.velratix.cardealer.entity.TotalEntityWrapper;
import com.velratix.cardealer.function.event.ShowListItemChangeEvent;
import com.velratix.cardealer.manager.AppManager;
import com.velratix.cardealer.manager.Navigation;
import com.velratix.cardealer.model.home.terracecar.cardetails.CarDetailsActivity;
import com.velratix.cardealer.modelLayer.TaskLayer;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListFragment;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListPresenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.ISimpleListPresenter;
import com.velratix.cardealer.utils.StringFormatUtils;
import com.velratix.cardealer.utils.image.ImageLoader;

import io.github.solrera.avoidonresult.ActivityResultInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ShowingCarFragment extends AbstractSimpleListFragment<ShowCarEntity> {
    private Navigation mNavigation;
    /**
     * Created on the first row tap and reused after that.
     */
    private OnResultUtil mUtil;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNavigation = new Navigation(getContext());
    }

    @Override
    protected ISimpleListPresenter initPresenter() {
        return new AbstractSimpleListPresenter(this) {
            TaskLayer mLayer;

            @Override
            protected void init() {
                // The layer is made once in init and serves every requestData call.
                mLayer = new TaskLayer();

                RxBus.getInstance().toObserverable(ShowListItemChangeEvent.class)
                        .compose(bindLife())
                        .subscribe(new NextObserver<ShowListItemChangeEvent>() {
                            @Override
                            public void onNext(ShowListItemChangeEvent showListItemChangeEvent) {
                                // 删除刷新; a page not shown yet has no list and loads itself when shown
                                if (showListItemChangeEvent.getType() == 1 && getDataList() != null) {
                                    List<ShowCarEntity> dataList = getDataList();
                                    // Stops at the first matching id, so at most one row is removed;
                                    // the adapter's remove also redraws the footer/empty view.
                                    for (int i = 0; i < dataList.size(); i++) {
                                        ShowCarEntity showCarEntity = dataList.get(i);
                                        if (showCarEntity.getId() == showListItemChangeEvent.getCarId()) {
                                            getListAdapter().remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        });
            }

            @Override
            public void requestData(String selectJson, int count, int page) {
                // Asks the layer for one page. observeOn comes before doOnComplete and doOnError,
                // so refreshFinish runs on the main thread whether the request ends or fails.
                // ProgressObserver is given the view cast to IProgressAble, so the view must
                // implement it.
                mLayer.getShowingCarList(page, count)
                        .compose(bindLife())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> getView().refreshFinish())
                        .doOnError(throwable -> getView().refreshFinish())
                        .subscribe(new ProgressObserver<TotalEntityWrapper<ShowCarEntity>>((IProgressAble) getView()) {
                            @Override
                            public void onNext(TotalEntityWrapper<ShowCarEntity> showCarEntityTotalEntityWrapper) {
                                // Only the wrapper's detail list reaches the view.
                                getView().addData(
                                        showCarEntityTotalEntityWrapper.getDetail()
                                );
                            }
                        });
            }
        };
    }

    @Override
    protected BaseListAdapter initListAdapter(List<ShowCarEntity> dataList) {
        return new BaseListAdapter<ShowCarEntity>(R.layout.item_platform_car_source, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, ShowCarEntity showingCarEntity) {
                TextView mTvShopNameTsl = helper.getView(R.id.tv_dealerName);
                mTvShopNameTsl.setEllipsize(TextUtils.TruncateAt.END); // 省略号

                // 车辆名称
                helper.setGone(R.id.iv_tag, false);
                // Uses this class's emtStrUtils, so an empty model shows as "--".
                helper.setText(R.id.tv_dealerName,emtStrUtils(showingCarEntity.getModel()));

                // 车辆信息 上牌时间 表显里程 排量
                helper.setGone(R.id.tv_car_license, true);
                // Builds the gray info line joined by " | ". The price line below shows the show
                // price in orange at 17sp, then 万 in black and the guide price in gray, both at
                // 12sp. For a show price of 12.5 and a guide price of 15.8 the text reads 12.5万
                // 指导价： 15.8万.
                SpannableHelper.start(StringFormatUtils.emtStrUtils(showingCarEntity.getReg_date()))
                        .next(" | ")
                        .next(StringFormatUtils.emtStrUtils(showingCarEntity.getMileage()))
                        .next(" | ")
                        .next(StringFormatUtils.emtStrUtils(showingCarEntity.getDisplacement()))
                        .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_gray))
                        .show2(helper.getView(R.id.tv_car_license));

                // 价格
                SpannableHelper.start(StringFormatUtils.emtStrUtils(showingCarEntity.getShow_price()))
                        .color(AppUtils.getColor(R.color.pg_orange))
                        .spSize(AppManager.getApplication(), 17)
                        .next("万")
                        .color(ContextCompat.getColor(AppManager.getApplication(), R.color.text_black))
                        .spSize(AppManager.getApplication(), 12)
                        .next(String.format("  指导价： %s万", StringFormatUtils.emtStrUtils(showingCarEntity.getCar_pricing())))
                        .color(AppUtils.getColor(R.color.text_gray))
                        .spSize(AppManager.getApplication(), 12)
                        .show2(helper.getView(R.id.tv_show_price_csl));

                // 展示店
                helper.setText(R.id.tv_shop_csl,  emtStrUtils(showingCarEntity.getStock_place()));

                // 缩略图
                ImageView pictureIv = helper.getView(R.id.img_icsl);
                // Loads the thumbnail URL into the row's image with rounded corners.
                ImageLoader.loadImgRound(pictureIv.getContext(), showingCarEntity.getThumbnail(), pictureIv);
            }
        };
    }

    @Override
    protected void onItemClick(BaseListAdapter<ShowCarEntity> adapter, View view, int position) {
        // position indexes the adapter's own data.
        ShowCarEntity showingCarEntity = adapter.getData().get(position);

        if (mUtil == null) {
            mUtil = new OnResultUtil(getActivity());
        }

        // Opens the details screen for this car's id on the showing page. Only a result that
        // passes isOk calls refresh; any other result leaves the list as it is.
        mUtil.call(CarDetailsActivity.getCallingIntent(mContext, showingCarEntity.getId(), Constants.TERRACE_CAR_PAGE.showing))
                .filter(OnResultUtil::isOk)
                .subscribe(new NextObserver<ActivityResultInfo>() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        refresh();
                    }
                });
    }

    /**
     * Returns "--" for any string StringUtils.isEmpty accepts, such as "", and the string itself
     * otherwise.
     */
    protected String emtStrUtils(String string) {
        return StringUtils.isEmpty(string) ? "--" : string;
    }
}
