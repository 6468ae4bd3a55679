package com.alrolia.initializer;

import android.view.View;

/**
 * Sets up a view found by id and returns what the caller keeps: the view itself or a wrapper
 * around it.
 *
 * @param <V> the view type
 * @param <R> the result type
 */
public interface Initializer<V extends View, R> {
    R initialize(V view);
}
