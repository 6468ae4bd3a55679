package com.alrolia.initializer;

import android.view.View;

/**
 * Applies a visibility and a click listener, each only if set, and returns the view.
 */
public class SimpleViewInitializer<V extends View> implements Initializer<V, V> {
    private Integer visibility;
    private View.OnClickListener onClickListener;

    /** One of View.VISIBLE, INVISIBLE or GONE. */
    public SimpleViewInitializer<V> setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public SimpleViewInitializer<V> setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /** Same as {@link #setOnClickListener}: the listener is applied to the view. */
    public SimpleViewInitializer<V> applyTo(View.OnClickListener listener) {
        return setOnClickListener(listener);
    }

    @Override
    public V initialize(V view) {
        if (visibility != null) {
            view.setVisibility(visibility);
        }
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
        return view;
    }
}
