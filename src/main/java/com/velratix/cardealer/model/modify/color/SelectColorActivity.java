/*
 * Shows the car colours from a bundled JSON asset as a list and returns the one the user taps to
 * the calling screen. The anonymous presenter reads the asset text into mJson in its own init. Its
 * requestData parses that text off the main thread and passes the list to the view. Activity init
 * turns off auto refresh, load-more and pull-to-refresh, then asks for data once. A tap puts the
 * chosen CarColor in the result intent under RESULT_COLOR and finishes, so the caller gets it only
 * if it started this screen for a result.
 */
package com.velratix.cardealer.model.modify.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.AssetsUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.velratix.cardealer.R;
import com.velratix.cardealer.entity.CarColor;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListActivity;
import com.velratix.cardealer.mvpBase.list.AbstractSimpleListPresenter;
import com.velratix.cardealer.mvpBase.list.BaseListAdapter;
import com.velratix.cardealer.mvpBase.list.ISimpleListPresenter;
import com.velratix.cardealer.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectColorActivity extends AbstractSimpleListActivity<CarColor> {

    /**
     * Last tapped colour; its selected flag is cleared before another item replaces it.
     */
    private CarColor mCarColor;

    /**
     * Extra key under which the chosen CarColor comes back in the result intent.
     */
    public static final String RESULT_COLOR = "result_color";

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SelectColorActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择颜色");
    }

    @Override
    protected void init() {
        // Set before super.init() so the base setup already sees auto refresh as off; the single
        // load comes from the requestData call below.
        setAutoRefresh(false);
        super.init();
        getListLoadMoreManager().setLoadMoreEnable(false);
        getListLoadMoreManager().setRefreshEnable(false);
        // The presenter ignores the key and paging arguments and always parses the whole asset, so
        // these values have no effect.
        requestData("",0,0);
    }

    @Override
    protected ISimpleListPresenter initPresenter() {
        return new AbstractSimpleListPresenter(this) {

            private String mJson;

            @Override
            protected void init() {
                // requestData depends on mJson having been filled here before it runs.
                mJson = AssetsUtil.readString(AppUtils.getApp(), "car_color.txt");
            }

            @Override
            public void requestData(String key,int pageSize, int pageIndex) {
                // The JSON is parsed on the io scheduler and the list is delivered on the main
                // thread, where the view can be touched.
                Observable.fromCallable(() -> {
                    return (List<CarColor>) GsonUtils.getInstance().fromJson(mJson, new TypeToken<List<CarColor>>() {
                    }.getType());
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindLife())
                        .subscribe(new NextObserver<List<CarColor>>() {
                            @Override
                            public void onNext(List<CarColor> carColors) {
                                getView().addData(carColors);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // refreshFinish runs on both completion and error, so the list
                                // leaves its refreshing state either way.
                                getView().refreshFinish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getView().refreshFinish();
                            }
                        });
            }
        };
    }

    @Override
    protected BaseListAdapter<CarColor> initListAdapter( List<CarColor> dataList) {
        return new BaseListAdapter<CarColor>(R.layout.item_car_color, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, CarColor item) {
                helper.setText(R.id.tv_text, item.getDes());
                // Items flagged selected get the blue background and all others get white.
                helper.setBackgroundColor(R.id.tv_text, item.isSelected()?AppUtils.getColor(R.color.blue_0294F5):Color.WHITE);
            }
        };
    }

    @Override
    protected void onItemClick(BaseListAdapter<CarColor> adapter, View view, int position) {
        List<CarColor> data = adapter.getData();
        if(mCarColor!=null){
            mCarColor.setSelected(false);
            adapter.notifyItemChanged(data.indexOf(mCarColor));
        }
        mCarColor = adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra(RESULT_COLOR,mCarColor);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
