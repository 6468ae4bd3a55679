/*
 * Ties the lifetime of Rx streams to a presenter. A DefaultRegister applied to a Completable,
 * Observable or Single records each subscription's Disposable in one shared set and moves delivery
 * to the Android main thread. An entry leaves the set when its stream terminates or its subscriber
 * disposes it, so the set holds live subscriptions plus any added by hand through addDisposable.
 * Calling recycle disposes every entry at once. The set is guarded by its own lock because streams
 * subscribe and terminate on other threads.
 */
package com.alrolia.mvp;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.Set;

public class Presenter implements Contract.Presenter {

    /**
     * Held as a raw type, so one register instance serves streams of every element type;
     * getRegister only casts it.
     */
    private final DefaultRegister register;

    public Presenter() {
        register = new DefaultRegister();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Hand-added disposables share the set with tracked streams, so recycle disposes them too;
        // they stay until removeDisposable or recycle takes them out.
        register.addDisposable(disposable);
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        register.removeDisposable(disposable);
    }

    /**
     * The unchecked cast lets each caller pick T per stream, e.g. this.<String>getRegister() for
     * an Observable<String>; the same object comes back every time.
     */
    @SuppressWarnings("unchecked")
    public <T> Contract.Presenter.Register<T> getRegister() {
        return register;
    }

    @Override
    public void recycle() {
        // The set is empty afterwards but the register stays usable: streams subscribed later are
        // tracked again.
        register.disposeAll();
    }


    /**
     * Each apply wraps upstream in an operator whose inner observer forwards every signal
     * unchanged and only adds and removes the subscription's entry around it.
     */
    public static class DefaultRegister<T> implements Contract.Presenter.Register<T> {

        private final Set<Disposable> disposables = new HashSet<>();

        @Override
        public CompletableSource apply(final Completable upstream) {
            return new Completable() {
                @Override
                protected void subscribeActual(final CompletableObserver observer) {
                    upstream.subscribe(new CompletableObserver() {

                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            // d is stored first because the terminal callbacks need it; downstream
                            // receives the tracking wrapper instead of d, so disposing the
                            // downstream chain also removes d from the set.
                            observer.onSubscribe(track(disposable = d));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Removal happens on the upstream thread before the event is
                            // forwarded, so when the main thread gets the error the subscription
                            // no longer counts as live.
                            removeDisposable(disposable);
                            observer.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            removeDisposable(disposable);
                            observer.onComplete();
                        }

                    });
                }
            }.observeOn(AndroidSchedulers.mainThread());
        }

        void removeDisposable(Disposable disposable) {
            synchronized (disposables) {
                disposables.remove(disposable);
            }
        }

        @Override
        public ObservableSource<T> apply(final Observable<T> upstream) {
            return new Observable<T>() {
                @Override
                protected void subscribeActual(final Observer<? super T> observer) {
                    upstream.subscribe(new Observer<T>() {

                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            observer.onSubscribe(track(disposable = d));
                        }

                        @Override
                        public void onNext(T t) {
                            // Items pass straight through; only terminal events and disposal
                            // change the set.
                            observer.onNext(t);
                        }

                        @Override
                        public void onError(Throwable e) {
                            removeDisposable(disposable);
                            observer.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            removeDisposable(disposable);
                            observer.onComplete();
                        }

                    });
                }
            }.observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(final Single<T> upstream) {
            return new Single<T>() {
                @Override
                protected void subscribeActual(final SingleObserver<? super T> observer) {
                    upstream.subscribe(new SingleObserver<T>() {

                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            observer.onSubscribe(track(disposable = d));
                        }

                        @Override
                        public void onSuccess(T value) {
                            // A Single ends with exactly one of success or error, so both paths
                            // remove the entry.
                            removeDisposable(disposable);
                            observer.onSuccess(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            removeDisposable(disposable);
                            observer.onError(e);
                        }

                    });
                }
            }.observeOn(AndroidSchedulers.mainThread());
        }


        /**
         * Copying and clearing under the lock, then disposing outside it, keeps the lock free
         * while dispose code runs; a wrapper disposed later finds nothing left to remove.
         */
        void disposeAll() {
            Set<Disposable> disposablesCopy;
            synchronized (disposables) {
                disposablesCopy = new HashSet<>(disposables);
                disposables.clear();
            }
            for (Disposable disposable : disposablesCopy) {
                disposable.dispose();
            }
        }

        /**
         * The set keeps one entry per Disposable, so adding the same one twice has no extra
         * effect.
         */
        void addDisposable(Disposable disposable) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }

        /**
         * Adds d to the set. Disposing the returned wrapper also takes d out of it, so a stream
         * its subscriber disposes does not stay in the set until recycle.
         */
        Disposable track(final Disposable d) {
            addDisposable(d);
            return new Disposable() {
                @Override
                public void dispose() {
                    removeDisposable(d);
                    d.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return d.isDisposed();
                }
            };
        }
    }

}
