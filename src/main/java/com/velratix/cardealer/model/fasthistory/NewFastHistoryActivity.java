/*
 * Shows the pricing history as three fragment pages, one per type, opened at the tab given in the
 * Intent. When the Intent asks for it, a tip dialog saying the query is in progress and that a
 * push notice will follow appears once after a delay. The timer's subscription is kept so that
 * onDestroy can cancel a tip that is still pending.
 */
package com.velratix.cardealer.model.fasthistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velratix.cardealer.mvpBase.list.AbstractMultiListActivity;
import com.velratix.cardealer.widget.dialog.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NewFastHistoryActivity extends AbstractMultiListActivity {
    public static final String PARAMS_IS_SHOW_TIPS = "params_is_show_tips";
    private Disposable tipsDisposable;

    /**
     * Builds the launch Intent: position chooses the first page, and isShowTips enables the
     * delayed dialog.
     */
    public static Intent getCallingIntent(Context context, int position, boolean isShowTips) {
        Intent intent = new Intent(context, NewFastHistoryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra(PARAMS_IS_SHOW_TIPS, isShowTips);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("查询列表");
    }

    @Override
    protected void init() {
        super.init();
        // -1 is used when no position was supplied.
        setCurrentPage(getIntent().getIntExtra("position",-1));
        if(getIntent().getBooleanExtra(PARAMS_IS_SHOW_TIPS, false)) {
            // intervalRange(1, 1, 3000, 0, ms) emits the single value 1 after 3000 ms. observeOn
            // moves that value to the main thread so the dialog can be shown.
            Observable.intervalRange(1, 1, 3000, 0, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept so that the timer can be cancelled in
                            // onDestroy.
                            tipsDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            showRetrieve();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops a tip that has not fired yet from opening a dialog on an activity that
        // is finishing.
        if (tipsDisposable != null) {
            tipsDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showRetrieve() {
        TipsDialog dialog = new TipsDialog(NewFastHistoryActivity.this, getSupportFragmentManager());
        dialog.setTips("正在查询中……", "请稍等片刻，查询出结果后将会有推送消息通知你");
        // Only the right-hand button is shown, and it just closes the dialog.
        dialog.hideLeftBtn(true);
        dialog.setRightBtnText("确认");
        dialog.setOnRightConfirmListener(view1 -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected Fragment[] initFragments() {
        // The page types 1, 3 and 2 line up with the titles in initTagTitle, and with the
        // tab-to-type mapping used in FastHistoryPresenter.
        return new Fragment[]{NewFastHistoryFragment.getIntent(1), NewFastHistoryFragment.getIntent(3),
                NewFastHistoryFragment.getIntent(2)};
    }

    @Override
    protected String[] initTagTitle() {
        return new String[]{"快速估值", "车史定价", "精准定价"};
    }
}
