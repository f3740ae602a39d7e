/*
 * Two-target variant of the share bottom sheet. A subclass supplies Seed entries through initSeed,
 * perShow fills the two slots from the first two, and a click picks index 0 or 1. The
 * ShareClickListener builds the SeedEntity for that index on an io thread. The chosen Seed's work
 * then runs on the main thread, and onResult reports whether it sent, or false on any error.
 */
package com.velratix.cardealer.widget.dialog.share;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privalio.gz.common.net.function.NextObserver;
import cn.privalio.gz.common.utils.DebouncingHelper;

import com.velratix.cardealer.R;
import com.velratix.cardealer.widget.dialog.BaseDialog;
import com.velratix.cardealer.widget.dialog.CommonDialog;
import com.velratix.cardealer.widget.dialog.share.module.SeedEntity;
import com.velratix.cardealer.widget.dialog.share.module.SeedModule;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : 共享配置 dailog
 */
public abstract class DecouplingShareDialog extends CommonDialog {

    /**
     * Indexes into mShareArr, where rl_share1 maps to 0 and rl_share2 to 1.
     */
    public static final int TYPE_INDEX_0 = 0;
    public static final int TYPE_INDEX_1 = 1;

    /**
     * Runs inside the constructor, ahead of subclass constructor bodies and field initializers, so
     * it may use only its argument, and it must add at least two seeds in slot order.
     */
    protected abstract void initSeed(List<Seed> list);

    public interface ShareClickListener {
        /**
         * 每种分享方式, 分享结果
         *
         * @param type   分享类型, 下标
         * @param isSend 分享结果
         */
        void onResult(int type, boolean isSend);

        /**
         * 准备分享数据
         *
         * @param type 分享类型, 下标
         */
        SeedEntity prepareData(int type);
    }


    @BindView(R.id.iv_share1)
    ImageView mIvShare1;
    @BindView(R.id.tv_share1)
    TextView mTvShare1;
    @BindView(R.id.iv_share2)
    ImageView mIvShare2;
    @BindView(R.id.tv_share2)
    TextView mTvShare2;
    /**
     * May be null, in which case a click ends after the debounce check.
     */
    private final ShareClickListener mListener;
    private List<Seed> mShareArr;
    private final DebouncingHelper mDebouncingHelper;

    public DecouplingShareDialog(Context context, FragmentManager manager, ShareClickListener listener) {
        super(context, manager);
        mListener = listener;
        mShareArr = new ArrayList<>();
        // initSeed fills the list created just above, and mDebouncingHelper is still null while it
        // runs.
        initSeed(mShareArr);
        mDebouncingHelper = new DebouncingHelper(500);
    }

    @Override
    protected View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_share_decoupling, null);
    }

    @Override
    protected void setMore(BaseDialog dialog) {
        dialog.setSize(-1, -2);
        dialog.isHideCenterDivider(true);
        dialog.isHideTitle(true);
        dialog.setRootBackgroundResource(R.drawable.sp_share_dialog_bg);
        hideLeftBtn(true);
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setAnimStyle(R.style.base_pop_bottom_anim_style_t1);
        // The visible right button only closes, and the left one is hidden above.
        setOnRightConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void perShow() {
        super.perShow();
        // Fewer than two seeds makes these get calls throw when the dialog is shown.
        mIvShare1.setImageResource(mShareArr.get(0).imgRes);
        mTvShare1.setText(mShareArr.get(0).title);

        mIvShare2.setImageResource(mShareArr.get(1).imgRes);
        mTvShare2.setText(mShareArr.get(1).title);
    }

    @Override
    public void show() {
        // Gravity is applied after the base show so each display opens at the bottom.
        super.show();
        //设置该弹框为底部弹出样式
        mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.rl_share1, R.id.rl_share2})
    public void onViewClicked(View view) {
        // Clicks within the helper's 500 window of an accepted one are dropped here, on top of the
        // binding's own debouncing.
        if (!mDebouncingHelper.canIGoOn()) {
            return;
        }
        // rl_share1 and any unmatched id leave type at 0.
        int type = 0;
        switch (view.getId()) {
            case R.id.rl_share1:
                break;
            case R.id.rl_share2:
                type = TYPE_INDEX_1;
                break;
        }
        if (mListener != null) {
            // Final copy for the anonymous observer.
            int finalType = type;
            Observable.just(type)
                    .map(new Function<Integer, SeedEntity>() {
                        @Override
                        public SeedEntity apply(Integer integer) throws Exception {
                            // Called off the main thread, and under RxJava 2 a null result becomes
                            // an error instead of an onNext.
                            return mListener.prepareData(integer);
                        }
                    })
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<SeedEntity>() {
                        @Override
                        public void onNext(SeedEntity entity) {
                            if (entity == null) {
                                return;
                            }
                            // Example: a click on rl_share2 gives finalType 1, so
                            // mShareArr.get(1).work runs and onResult(1, isSend) follows.
                            boolean isSend = mShareArr.get(finalType).work(getContext(), entity);
                            mListener.onResult(finalType, isSend);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors from prepareData or the mapping are reported as not sent for
                            // the clicked index.
                            mListener.onResult(finalType, false);
                        }
                    });

        }
    }


    /**
     * Adds an icon resource and title to a SeedModule and forwards work to it, so one list drives
     * both display and sharing.
     */
    public static class Seed extends SeedModule {
        public int imgRes;
        public String title;
        public SeedModule module;

        public Seed(int imgRes, String title, SeedModule module) {
            this.imgRes = imgRes;
            this.title = title;
            this.module = module;
        }

        @Override
        public boolean work(Context context, SeedEntity entity) {
            return module.work(context, entity);
        }
    }
}
