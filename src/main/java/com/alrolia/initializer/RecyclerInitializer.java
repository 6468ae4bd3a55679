package com.alrolia.initializer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets a layout manager and an adapter on a RecyclerView found by id and returns them together as
 * a {@link Recycler}. Both must be set before {@link #initialize}.
 *
 * @param <LM> the layout manager type
 * @param <A>  the adapter type
 */
public class RecyclerInitializer<LM extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter<?>>
        implements Initializer<RecyclerView, Recycler<LM, A>> {

    private LM layoutManager;
    private A adapter;

    public RecyclerInitializer<LM, A> setLayoutManager(LM layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public RecyclerInitializer<LM, A> setAdapter(A adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Same as {@link #setLayoutManager}. */
    public RecyclerInitializer<LM, A> set(LM layoutManager) {
        return setLayoutManager(layoutManager);
    }

    /** Same as {@link #setAdapter}. */
    public RecyclerInitializer<LM, A> set(A adapter) {
        return setAdapter(adapter);
    }

    public LM getLayoutManager() {
        return layoutManager;
    }

    public A getAdapter() {
        return adapter;
    }

    @Override
    public Recycler<LM, A> initialize(RecyclerView view) {
        if (layoutManager == null || adapter == null) {
            throw new IllegalStateException("RecyclerInitializer needs a layout manager and an adapter");
        }
        return new Recycler<>(view, layoutManager, adapter);
    }
}
