package com.alrolia.enhance.rxjava;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Count-down as an Observable, ticking on the main thread.
 */
public final class RxCountDownTimer {

    private RxCountDownTimer() {
    }

    /**
     * Emits the remaining milliseconds at once and then every step milliseconds, down to 0, then
     * completes: create(5000, 1000) emits 5000, 4000, 3000, 2000, 1000, 0 over five seconds. A
     * total of 0 or less emits 0 and completes.
     */
    public static Observable<Long> create(long total, long step) {
        if (step <= 0) {
            throw new IllegalArgumentException("step must be > 0: " + step);
        }
        long remaining = Math.max(total, 0);
        long ticks = (remaining + step - 1) / step;
        return Observable.intervalRange(0, ticks + 1, 0, step, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map(tick -> Math.max(remaining - tick * step, 0L));
    }

    /** Same as {@link #create(long, long)}. */
    public static Observable<Long> countDown(long total, long step) {
        return create(total, step);
    }
}
