/*
 * Adds view lookup, color lookup and payload checks to the library's recycler holder. Every lookup
 * is resolved against itemView. The payload checks treat a null payload as a full bind, so the
 * bind sections run.
 */
package com.alrolia.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.alrolia.initializer.Initializer;
import com.alrolia.utils.BitUtils;
import com.why94.recycler.RecyclerAdapter;

public class RecyclerHolder<T> extends RecyclerAdapter.Holder<T> {

    public RecyclerHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    public RecyclerHolder(@NonNull ViewGroup parent, int itemViewLayoutId) {
        super(parent, itemViewLayoutId);
    }

    public RecyclerHolder(@NonNull ViewGroup parent, @NonNull View itemView) {
        super(parent, itemView);
    }

    /**
     * The return type comes from the assignment target; a view of a different type throws
     * ClassCastException.
     */
    protected final <V extends View> V view(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected final <V extends View, R> R findViewAs(@IdRes int id, Initializer<V, R> a) {
        // The found view is passed to the initializer, and the initializer's result is returned.
        return a.initialize(itemView.findViewById(id));
    }

    protected final int getColor(@ColorRes int id) {
        return itemView.getResources().getColor(id);
    }

    /**
     * payload为空时返回true
     */
    protected boolean payload(Object payload) {
        return payload == null;
    }

    /**
     * payload为空时返回true，为Integer时按位检查flags
     *
     * @see BitUtils
     */
    protected boolean payload(Object payload, int flags) {
        // A null payload means a full bind, so every section runs.
        if (payload == null) {
            return true;
        } else if (payload instanceof Integer) {
            // Integer payloads are handed to BitUtils.hasFlags. Any other payload type returns
            // false, so that section is skipped.
            return BitUtils.hasFlags((int) payload, flags);
        }
        return false;
    }
}
