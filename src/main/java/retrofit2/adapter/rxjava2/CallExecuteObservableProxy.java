/*
 * Creates one CallExecuteObservable for the given call at construction and passes every subscriber
 * to it directly. Calling subscribeActual skips the wrapped instance's own subscribe hooks, which
 * this proxy's subscribe has already run.
 */
package retrofit2.adapter.rxjava2;

import io.reactivex.Observable;
import io.reactivex.Observer;

import retrofit2.Call;
import retrofit2.Response;

public final class CallExecuteObservableProxy<T> extends Observable<Response<T>> {
    private final CallExecuteObservable<T> callExecuteObservable;

    public CallExecuteObservableProxy(Call<T> originalCall) {
        this.callExecuteObservable = new CallExecuteObservable<T>(originalCall);
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        callExecuteObservable.subscribeActual(observer);
    }
}
