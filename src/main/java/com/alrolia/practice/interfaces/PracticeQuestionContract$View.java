package com.alrolia.practice.interfaces;

public interface PracticeQuestionContract$View {
    void showCountdown(long seconds);

    void setTimerRunning(boolean running);

    /**
     * Called when the countdown completes or fails, right after showCountdown(0).
     */
    void onTimeUp();
}
