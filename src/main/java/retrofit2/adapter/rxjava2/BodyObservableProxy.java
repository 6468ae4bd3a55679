/*
 * Wraps a BodyObservable built once from the upstream Response stream and hands each subscriber
 * straight to its protected subscribeActual, which is reachable because both classes share a
 * package.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.Observer;

import retrofit2.Response;

public class BodyObservableProxy<T> extends Observable<T> {

    private final BodyObservable<T> bodyObservable;

    public BodyObservableProxy(Observable<Response<T>> upstream) {
        bodyObservable = new BodyObservable<T>(upstream);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        bodyObservable.subscribeActual(observer);
    }
}
