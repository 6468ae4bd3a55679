/*
 * Base class for holders that wrap one root view, taken from an activity's content container, a
 * fragment's view, or a view passed in directly. Each helper resolves child views, RecyclerView
 * setup and resources against that root.
 */
package com.alrolia.helper;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.initializer.Initializer;
import com.alrolia.initializer.Recycler;
import com.alrolia.initializer.RecyclerInitializer;

import java.util.Objects;

public abstract class ViewHolder {

    /**
     * Every lookup and resource read is made against this root.
     */
    public final View itemView;

    public ViewHolder(Activity activity) {
        // The root is the activity's content container, so lookups cover the layout placed into
        // it.
        this.itemView = activity.findViewById(android.R.id.content);
    }

    public ViewHolder(Fragment fragment) {
        // This throws NullPointerException when the fragment has no view, as happens before
        // onCreateView returns or after its view is destroyed.
        this.itemView = Objects.requireNonNull(fragment.getView());
    }

    public ViewHolder(View view) {
        this.itemView = view;
    }

    protected final <V extends View> V findView(int id) {
        // The result is cast to the caller's expected type without a check, so a mismatch throws
        // ClassCastException where the result is assigned.
        return itemView.findViewById(id);
    }

    protected final <V extends View, R> R findViewAs(int id, Initializer<V, R> a) {
        return a.initialize(itemView.findViewById(id));
    }

    /**
     * Sets up the RecyclerView with the given id through {@code initializer} and returns it with
     * its layout manager and adapter.
     */
    protected final <LM extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter<?>> Recycler<LM, A> initRecycler(
            int id, RecyclerInitializer<LM, A> initializer) {
        // The RecyclerView found under id is passed to the initializer, which builds the returned
        // Recycler holding the layout manager and adapter.
        return initializer.initialize(itemView.<RecyclerView>findViewById(id));
    }

    protected final int getColor(@ColorRes int id) {
        return itemView.getResources().getColor(id);
    }

    protected final float getDimension(@DimenRes int id) {
        // Returns the dimension in pixels as a float. getDimensionPixelSize below returns it as a
        // whole number of pixels instead.
        return itemView.getResources().getDimension(id);
    }

    protected final int getDimensionPixelSize(@DimenRes int id) {
        return itemView.getResources().getDimensionPixelSize(id);
    }
}
