package com.alrolia.initializer;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.why94.recycler.RecyclerAdapter;

/**
 * A {@link RecyclerInitializer} for the common case: a LinearLayoutManager and a RecyclerAdapter
 * whose holders may be inner classes of the given activity or fragment. Without a layout call the
 * list is vertical.
 */
public class SimpleRecyclerInitializer extends RecyclerInitializer<LinearLayoutManager, RecyclerAdapter> {

    /** An adapter whose inner-class holders belong to {@code activity}. */
    public SimpleRecyclerInitializer withAdapter(Activity activity) {
        setAdapter(new RecyclerAdapter(activity));
        return this;
    }

    /** An adapter whose inner-class holders belong to {@code fragment}. */
    public SimpleRecyclerInitializer withAdapter(Fragment fragment) {
        setAdapter(new RecyclerAdapter(fragment));
        return this;
    }

    public SimpleRecyclerInitializer withHorizontalLayout(Context context) {
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return this;
    }

    public SimpleRecyclerInitializer withVerticalLayout(Context context) {
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        return this;
    }

    @Override
    public Recycler<LinearLayoutManager, RecyclerAdapter> initialize(RecyclerView view) {
        if (getLayoutManager() == null) {
            withVerticalLayout(view.getContext());
        }
        return super.initialize(view);
    }
}
