/*
 * Fills ListSelectPw from an injected Observable: each emitted list is delivered on the main
 * thread, copied, and handed to the parent's initViewAndData, so the rows stay empty until the
 * first emission. Errors are only printed.
 */
package com.velratix.cardealer.widget.pop;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chooser whose rows come from the server on the first show. onDestroy stops a pending load.
 */
public class SearchTagPw extends ListSelectPw {

    private final Observable<? extends List<? extends ISelectEntity>> mSource;
    private Disposable mDisposable;

    public SearchTagPw(Context context, Observable<? extends List<? extends ISelectEntity>> source) {
        super(context);
        mSource = source;
    }

    @Override
    protected void initViewAndData() {
        mDisposable = mSource.observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The copy turns the List<? extends ISelectEntity> into the
                    // List<ISelectEntity> that setDataList takes.
                    setDataList(new ArrayList<>(list));
                    // super reaches ListSelectPw's version; calling this class's override here
                    // would subscribe again.
                    super.initViewAndData();
                }, Throwable::printStackTrace);
    }

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        dissmiss();
    }
}
