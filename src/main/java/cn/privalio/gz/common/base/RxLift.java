package cn.privalio.gz.common.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Ties Rx streams to a lifecycle: the owner emits its lifecycle events on its subject, and a bound
 * stream ends when the chosen event arrives.
 */
public class RxLift {

    public enum Event {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY
    }

    public interface IRxLift {

        <T> ObservableTransformer<T, T> bindLife();

        <T> ObservableTransformer<T, T> bindLife(Event event);

        BehaviorSubject<Event> getRxLiftSubject();
    }

    /**
     * Ends the stream when the owner is destroyed.
     */
    public static <T> ObservableTransformer<T, T> bindLife(IRxLift owner) {
        return bindLife(owner, Event.DESTROY);
    }

    /**
     * Ends the stream when the owner emits event, or is destroyed; at once if that is the owner's
     * latest event.
     */
    public static <T> ObservableTransformer<T, T> bindLife(IRxLift owner, Event event) {
        BehaviorSubject<Event> subject = owner.getRxLiftSubject();
        return upstream -> upstream.takeUntil(subject.filter(e -> e == event || e == Event.DESTROY));
    }
}
