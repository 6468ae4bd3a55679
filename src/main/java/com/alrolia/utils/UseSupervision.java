package com.alrolia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Times how long the app is used against a limit and tells the listener once the limit is reached.
 * Counting runs only between start/resume and pause/stop; a delay (startDelay .. stopDelay) holds
 * the report back until it ends. The shared instance is the parent time limit; newInstance gives
 * a separate clock.
 */
public class UseSupervision {

    public interface OvertimeListener {
        void onOvertime(long useLength);
    }

    private static final UseSupervision INSTANCE = new UseSupervision();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable overtime = this::onLimitReached;
    private OvertimeListener listener;
    private long limit;
    private long used;
    private long countingSince = -1;
    private boolean delayed;
    private boolean overtimePending;

    public static UseSupervision getInstance() {
        return INSTANCE;
    }

    public static UseSupervision newInstance() {
        return new UseSupervision();
    }

    public void setOvertimeListener(long limit, OvertimeListener listener) {
        this.limit = limit;
        this.listener = listener;
    }

    public void start(long limit, OvertimeListener listener) {
        setOvertimeListener(limit, listener);
        reset();
        start();
    }

    /** Starts (or goes on) counting toward the limit. */
    public void start() {
        if (countingSince >= 0 || listener == null || limit <= 0) {
            return;
        }
        countingSince = SystemClock.uptimeMillis();
        handler.postDelayed(overtime, Math.max(0, limit - used));
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (countingSince >= 0) {
            used += SystemClock.uptimeMillis() - countingSince;
            countingSince = -1;
        }
        handler.removeCallbacks(overtime);
    }

    public void stop() {
        pause();
        overtimePending = false;
    }

    /** Forgets the time used so far. */
    public void reset() {
        boolean counting = countingSince >= 0;
        pause();
        used = 0;
        overtimePending = false;
        if (counting) {
            start();
        }
    }

    public void startDelay() {
        delayed = true;
    }

    public void stopDelay() {
        delayed = false;
        if (overtimePending) {
            overtimePending = false;
            listener.onOvertime(limit);
        }
    }

    private void onLimitReached() {
        pause();
        used = 0; // a period is over: counting on (resume) starts the next one
        if (delayed) {
            overtimePending = true;
        } else {
            listener.onOvertime(limit);
        }
    }
}
