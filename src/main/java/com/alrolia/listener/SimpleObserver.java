/*
 * Adapts RxJava Observable, Single and Completable callbacks to empty hooks for subclasses. Values
 * go to handleResult, successful completion to onSucceed and errors to handleError, and
 * onTerminate runs after either outcome. The Disposable passed to onSubscribe is not kept, so the
 * subscription cannot be cancelled from here.
 */
package com.alrolia.listener;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SimpleObserver<T> implements Observer<T>, SingleObserver<T>, CompletableObserver {

    @Override
    public final void onNext(T t) {
        handleResult(t);
    }

    @Override
    public final void onComplete() {
        onSucceed();
        onTerminate();
    }

    @Override
    public final void onError(Throwable e) {
        handleError(e);
        onTerminate();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribed();
    }

    @Override
    public final void onSuccess(T t) {
        handleResult(t);
        onSucceed();
        onTerminate();
    }

    protected void handleResult(T t) {

    }

    protected void handleError(Throwable e) {

    }

    protected void onTerminate() {

    }

    protected void onSubscribed() {

    }

    protected void onSucceed() {

    }

}
