package com.alrolia.mvp;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;

public interface Contract {

    interface Presenter {

        void addDisposable(Disposable disposable);

        void removeDisposable(Disposable disposable);

        void recycle();

        interface Register<T> extends ObservableTransformer<T, T>,
                SingleTransformer<T, T>,
                CompletableTransformer {
        }
    }
}
