/*
 * Loads images into views and Glide targets for the ILoader contract, and each new instance
 * schedules a disk-cache check. Every load overload builds a RequestManager through handleOption,
 * calls load with its source, and hands the request to loadImage. loadImage layers on the Option's
 * transition, its versionKey signature and its request options, then binds to the ImageView. The
 * cache check reads and writes a timestamp kept by CarDealerSPUtils. Glide's disk cache is cleared
 * only once 15 whole days have passed since that timestamp.
 */
package com.velratix.cardealer.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.velratix.cardealer.GlideApp;
import com.velratix.cardealer.utils.CarDealerSPUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class GlideLoader implements ILoader {

    public GlideLoader() {
        // Every new GlideLoader runs the cache check once.
        clearTask();
    }

    private void clearTask() {
        //在异步线程判断下次清理时间
        Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new NextObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                long countDown = CarDealerSPUtils.getCacheEnableCountDown();
                // With no timestamp stored yet (zero or below), this run only records now as the
                // start of the window.
                if (countDown <= 0) {
                    CarDealerSPUtils.setCacheEnableCountDown(System.currentTimeMillis());
                } else {
                    // Integer division truncates: a timestamp 14 days and 23 hours old gives 14
                    // and no clearing, while 15 full days gives 15 and clears.
                    long deltaTime = (System.currentTimeMillis() - countDown) / 1000 / 60 / 60 / 24;//单位/天
                    if (deltaTime >= 15) {//超过15天才清理磁盘缓存
                        Glide.get(AppUtils.getApp()).clearDiskCache();//此方法运行在异步线程
                        // Storing the current time here starts the next 15-day window.
                        CarDealerSPUtils.setCacheEnableCountDown(System.currentTimeMillis());
                    }
                }
            }
        });
    }
    private static RequestManager handleOption(Context context, ImageLoader.Option option) {
        RequestManager glide = GlideApp.with(context);
        // -1 skips the switch. 0, 1 and 2 call asBitmap, asDrawable and asGif, and any other value
        // does nothing.
        if (-1 != option.asType) {
            switch (option.asType) {
                case 0:
                    glide.asBitmap();
                    break;

                case 1:
                    glide.asDrawable();
                    break;

                case 2:
                    glide.asGif();
                    break;
                default:
            }
        }
        // The same RequestManager is returned, and the callers then call load on it.
        return glide;
    }

    @Override
    public void load(Context context, String resource, ImageLoader.Option option, ImageView imageView) {
        loadImage(option, imageView, handleOption(context, option).load(resource));
    }

    @Override
    public void load(Context context, File resource, ImageLoader.Option option, ImageView imageView) {
        loadImage(option, imageView, handleOption(context, option).load(resource));
    }

    @Override
    public void load(Context context, int resource, ImageLoader.Option option, ImageView imageView) {
        loadImage(option, imageView, handleOption(context, option).load(resource));
    }

    @Override
    public void load(Context context, Bitmap resource, ImageLoader.Option option, ImageView imageView) {
        loadImage(option, imageView, handleOption(context, option).load(resource));
    }

    @Override
    public void load(Context context, Drawable resource, ImageLoader.Option option, ImageView imageView) {
        loadImage(option, imageView, handleOption(context, option).load(resource));
    }

    private void loadImage(ImageLoader.Option option, ImageView imageView, RequestBuilder<Drawable> load) {
        RequestBuilder<Drawable> rb;
        //动画
        if (option.transitionOptions != null) {
            rb = load.transition(option.transitionOptions);
        } else {
            rb = load;
        }

        //key版本
        if (option.versionKey != null) {
            // A different versionKey makes a different cache key, so Glide loads afresh instead of
            // reusing a cached image for the same source.
            rb = rb.signature(new ObjectKey(option.versionKey));
        }

        // The Option's request options are applied last, just before binding to the view.
        rb.apply(option.mOptions).into(imageView);
    }

    <TranscodeType, Y extends Target<TranscodeType>> void load(Context context, String resource, ImageLoader.Option option, Y target) {
        // Unlike loadImage, this adds no versionKey signature, and the result goes to any Glide
        // Target rather than an ImageView.
        RequestBuilder requestBuilder = handleOption(context, option).load(resource);
        if (option.transitionOptions != null) {
            requestBuilder.transition(option.transitionOptions);
        }

        requestBuilder.apply(option.mOptions).into(target);
    }
}
