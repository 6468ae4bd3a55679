package com.alrolia.initializer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView together with the layout manager and adapter the constructor sets on it.
 * {@link #recyclerView} and {@link #view} are the same view.
 */
public class Recycler<LM extends RecyclerView.LayoutManager, A extends RecyclerView.Adapter<?>> {
    public final RecyclerView recyclerView;
    public final RecyclerView view;
    public final LM layoutManager;
    public final A adapter;

    public Recycler(RecyclerView recyclerView, LM layoutManager, A adapter) {
        this.recyclerView = recyclerView;
        this.view = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
