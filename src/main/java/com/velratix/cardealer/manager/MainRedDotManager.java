package com.velratix.cardealer.manager;

import cn.privalio.gz.common.utils.LogUtils;

import com.velratix.cardealer.modelLayer.TaskLayer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Red dot of the car source tab: the number of platform cars added since the user last looked
 * (Task.getMainPageIncreaseCount2_5). Loading the list marks them read
 * (Task.mainPageIncreaseCountRead).
 */
public class MainRedDotManager {

    private static volatile int sCount;
    private static final BehaviorSubject<RedDotState> sRedDotSubject = BehaviorSubject.create();
    private static final PublishSubject<CarSourceShow> sCarSourceSubject = PublishSubject.create();

    /**
     * Asks the server for the logged-in user's count; the answer goes to registerRedDotObserver.
     * Logged out there is no count, and a failed request leaves the state as it was.
     */
    public static void getServiceRedDotState() {
        if (!UserInfo.isLogin()) {
            return;
        }
        new TaskLayer().getSourceCarRedDotCount()
                .subscribe(count -> setCount(count == null ? 0 : count),
                        e -> LogUtils.w("red dot: " + e.getMessage()));
    }

    /**
     * Tells the server the new cars have been seen and clears the dot.
     */
    public static void clearServiceRedDotState() {
        if (sCount > 0) {
            new TaskLayer().notifyCarSourceCount();
            setCount(0);
        }
    }

    /**
     * The car source tab came into view.
     */
    public static void onCarSourceShow() {
        sCarSourceSubject.onNext(new CarSourceShow());
    }

    /**
     * True while there are new cars the list has not loaded.
     */
    public static boolean isNeedRefresh() {
        return sCount > 0;
    }

    /**
     * Replays the latest state to a new observer.
     */
    public static Observable<RedDotState> registerRedDotObserver() {
        return sRedDotSubject;
    }

    public static Observable<CarSourceShow> registerCarSourceClickOb() {
        return sCarSourceSubject;
    }

    private static void setCount(int count) {
        sCount = count;
        sRedDotSubject.onNext(new RedDotState(count));
    }

    public static class RedDotState {
        public int count;

        public RedDotState(int count) {
            this.count = count;
        }
    }

    public static class CarSourceShow {
    }
}
