/*
 * Lets only one request run at a time. A caller first calls tryAcquire, which either marks the
 * helper busy or reports that it already is, and then wraps the request with the transformer from
 * createTransformer. The transformer clears the shared busy flag when an Observable completes,
 * fails or is disposed, or when a Single succeeds or fails. The transformer is an inner,
 * non-static class, so every instance writes the flag of the helper that created it.
 */
package com.alrolia.ajzbase.helper;

import com.alrolia.ajzbase.interfaces.AObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 请求互斥工具，避免频繁请求
 * 在需要处调用 tryAcquire 判断是否正在请求中，是则终止提交请求，否则提交请求
 * 提交请求时套用 createTransformer 返回的转换器，请求结束后释放占用
 */
public class RequestMutexHelper {

    /**
     * Set by tryAcquire and cleared only when a wrapped request completes, fails or is disposed.
     */
    private boolean busy;

    /**
     * Returns true when a request is already in flight, and the caller should then not submit.
     * Otherwise it claims the flag and returns false. Only a stream wrapped with this helper's
     * transformer releases the claim, so every false result must be followed by such a request or
     * the helper stays busy.
     */
    public boolean tryAcquire() {
        if (busy) {
            return true;
        } else {
            busy = true;
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> RequestMutexTransformer<T> createTransformer() {
        // The raw construction causes the unchecked warning. One instance type serves both
        // Observable and Single streams.
        return new RequestMutexTransformer();
    }

    public class RequestMutexTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> observable) {
            // Only terminal events clear the flag; onNext items leave it set until the stream
            // completes or fails.
            return observable.doOnEach(new AObserver<T>() {

                @Override
                public void onComplete() {
                    busy = false;
                }

                @Override
                public void onError(Throwable e) {
                    busy = false;
                }
            }).doOnDispose(new Action() {
                @Override
                public void run() throws Exception {
                    busy = false;
                }
            });
        }

        @Override
        public SingleSource<T> apply(Single<T> single) {
            // The Single path clears the flag on success or error only.
            return single.doOnSuccess(new Consumer<T>() {
                @Override
                public void accept(T t) throws Exception {
                    busy = false;
                }
            }).doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    busy = false;
                }
            });
        }
    }
}
