/*
 * Counts down on each run and calls onCountReached only when the count reaches exactly zero; later
 * runs go negative and never fire. The base onCountReached throws, so subclasses override it.
 */
package com.alrolia.utils;

public class CountRunnable implements Runnable {

    private int count;

    public CountRunnable(int count) {
        this.count = count;
    }


    @Override
    public final void run() {
        boolean done; // the callback runs outside the synchronized block
        synchronized (this) {
            done = --count == 0;
        }
        if (done) {
            onCountReached();
        }
    }

    protected void onCountReached() {
        throw null;
    }
}
