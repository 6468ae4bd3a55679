package com.alrolia.ajzbase.interfaces;

import com.alrolia.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that overrides only what it needs. Each item goes to {@link #onResult}, whose
 * default passes it to {@link #onSuccess}; an error not handled is logged.
 */
public abstract class AObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(e);
    }

    @Override
    public void onComplete() {
    }
}
