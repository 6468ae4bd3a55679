package com.alrolia.course.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds on the main thread. Each second reports the count so far through onTick;
 * when the count reaches the given number of seconds, onFinished is called and counting starts
 * again from 0, until stop.
 */
public class TimerSecondsUtils {

    public interface OnTimerListener {
        void onTick(int seconds);

        void onFinished();
    }

    private final int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerListener listener;
    private int count;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            count++;
            if (listener != null) {
                listener.onTick(count);
            }
            if (count >= seconds) {
                count = 0;
                if (listener != null) {
                    listener.onFinished();
                }
            }
            // onFinished may have stopped the timer.
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimerSecondsUtils(int seconds) {
        this.seconds = seconds;
    }

    public void setListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts counting from 0; a running timer starts over.
     */
    public void start() {
        handler.removeCallbacks(tick);
        count = 0;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
        count = 0;
    }

    /**
     * Counts again from 0 without changing whether the timer runs.
     */
    public void reset() {
        count = 0;
        if (running) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }
}
