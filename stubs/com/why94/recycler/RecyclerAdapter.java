/*
 * Stand-in for com.why94.recycler.RecyclerAdapter, a small RecyclerView adapter library published
 * only on JitPack, which the build's registry does not serve. Written from what the app's callers
 * use: rows are (holder class, data) pairs, holders are created by reflection (inner-class holders
 * get their outer instance from the constructor arguments), and a transaction batches edits and
 * applies them with DiffUtil on commit.
 */
package com.why94.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder<?>> {

    /** Candidate constructor arguments for holders, besides the parent ViewGroup. */
    private final List<Object> holderArgs = new ArrayList<>();
    private final Map<Class<?>, Integer> viewTypes = new HashMap<>();
    private final List<HolderFactory> factories = new ArrayList<>();

    /** What the RecyclerView shows. */
    private List<Row> rows = new ArrayList<>();
    /** Working copy while a transaction is open, otherwise null. */
    private List<Row> transactionRows;

    /**
     * @param holderArgs objects a holder constructor may ask for besides its parent ViewGroup,
     *                   typically the outer instance of inner-class holders
     */
    public RecyclerAdapter(Object... holderArgs) {
        for (Object arg : holderArgs) {
            if (arg != null) {
                this.holderArgs.add(arg);
            }
        }
    }

    private List<Row> workingRows() {
        return transactionRows != null ? transactionRows : rows;
    }

    private boolean inTransaction() {
        return transactionRows != null;
    }

    private int viewTypeOf(Class<?> holder) {
        Integer type = viewTypes.get(holder);
        if (type == null) {
            type = factories.size();
            viewTypes.put(holder, type);
            factories.add(new HolderFactory(holder));
        }
        return type;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @NonNull
    @Override
    public Holder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factories.get(viewType).create(parent, holderArgs);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<?> holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull Holder<?> holder, int position, @NonNull List<Object> payloads) {
        Holder<Object> h = (Holder<Object>) holder;
        Object data = rows.get(position).data;
        h.data = data;
        h.onBind(position, data, payloads);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull Holder<?> holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder<?> holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull Holder<?> holder) {
        holder.onViewRecycled();
    }

    // ---- state ----

    /** True when the list shown by the RecyclerView has no rows. */
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    /** Row count of the working list: the open transaction's, or else the shown list's. */
    public int getDataCount() {
        return workingRows().size();
    }

    /** True when the working list (the open transaction's, or else the shown one) has no rows. */
    public boolean isTransactionEmpty() {
        return workingRows().isEmpty();
    }

    // ---- edits ----

    /** Appends one row shown by {@code holder}. */
    public <T> RecyclerAdapter add(Class<? extends Holder<T>> holder, T data) {
        List<Row> list = workingRows();
        list.add(new Row(viewTypeOf(holder), data));
        if (!inTransaction()) {
            notifyItemInserted(list.size() - 1);
        }
        return this;
    }

    /** Appends one row per element, all shown by {@code holder}. Null or empty adds nothing. */
    public <T> RecyclerAdapter add(Class<? extends Holder<T>> holder, List<T> data) {
        if (data == null || data.isEmpty()) {
            return this;
        }
        int type = viewTypeOf(holder);
        List<Row> list = workingRows();
        int start = list.size();
        for (T item : data) {
            list.add(new Row(type, item));
        }
        if (!inTransaction()) {
            notifyItemRangeInserted(start, data.size());
        }
        return this;
    }

    /** Removes every row. */
    public RecyclerAdapter clear() {
        List<Row> list = workingRows();
        int count = list.size();
        if (count > 0) {
            list.clear();
            if (!inTransaction()) {
                notifyItemRangeRemoved(0, count);
            }
        }
        return this;
    }

    /** Rebinds every shown row with {@code payload}. */
    public RecyclerAdapter notifyDataSetChanged(Object payload) {
        notifyItemRangeChanged(0, rows.size(), payload);
        return this;
    }

    // ---- transactions ----

    /**
     * Starts collecting edits on a copy of the shown rows; nothing is shown until
     * {@link #commitTransaction(DifferenceComparator[])}. An already open transaction is dropped.
     */
    public RecyclerAdapter beginTransaction() {
        transactionRows = new ArrayList<>(rows);
        return this;
    }

    /**
     * Shows the transaction's rows and dispatches the minimal change set found by DiffUtil. Rows
     * of a holder with a comparator are matched through it; other rows match by type and
     * {@code equals} and are treated as unchanged in content.
     */
    public RecyclerAdapter commitTransaction(DifferenceComparator<?>... comparators) {
        if (transactionRows == null) {
            return this;
        }
        final Map<Integer, DifferenceComparator<?>> byType = new HashMap<>();
        for (DifferenceComparator<?> comparator : comparators) {
            byType.put(viewTypeOf(comparator.holder), comparator);
        }
        final List<Row> oldRows = rows;
        final List<Row> newRows = transactionRows;
        transactionRows = null;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldRows.size();
            }

            @Override
            public int getNewListSize() {
                return newRows.size();
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Row o = oldRows.get(oldPosition);
                Row n = newRows.get(newPosition);
                if (o.type != n.type) {
                    return false;
                }
                DifferenceComparator<Object> c = (DifferenceComparator<Object>) byType.get(n.type);
                return c == null ? Objects.equals(o.data, n.data) : c.areItemsTheSame(o.data, n.data);
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Row o = oldRows.get(oldPosition);
                Row n = newRows.get(newPosition);
                DifferenceComparator<Object> c = (DifferenceComparator<Object>) byType.get(n.type);
                return c == null || c.areContentsTheSame(o.data, n.data);
            }

            @Nullable
            @Override
            @SuppressWarnings("unchecked")
            public Object getChangePayload(int oldPosition, int newPosition) {
                Row o = oldRows.get(oldPosition);
                Row n = newRows.get(newPosition);
                DifferenceComparator<Object> c = (DifferenceComparator<Object>) byType.get(n.type);
                return c == null ? null : c.getChangePayload(o.data, n.data);
            }
        }, true);
        rows = newRows;
        result.dispatchUpdatesTo(this);
        return this;
    }

    // ---- types ----

    private static final class Row {
        final int type;
        final Object data;

        Row(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /** Finds and calls a holder constructor whose parameters are the parent plus holder args. */
    private static final class HolderFactory {
        private final Class<?> holder;
        private Constructor<?> constructor;
        private int parentIndex = -1;
        private Object[] args;

        HolderFactory(Class<?> holder) {
            this.holder = holder;
        }

        private void resolve(List<Object> candidates) {
            Constructor<?>[] constructors = holder.getDeclaredConstructors();
            for (Constructor<?> c : constructors) {
                if (c.isSynthetic()) {
                    continue;
                }
                Class<?>[] params = c.getParameterTypes();
                Object[] matched = new Object[params.length];
                int parent = -1;
                List<Object> left = new ArrayList<>(candidates);
                boolean ok = true;
                for (int i = 0; i < params.length && ok; i++) {
                    if (parent == -1 && params[i].isAssignableFrom(ViewGroup.class)) {
                        parent = i;
                        continue;
                    }
                    ok = false;
                    for (Object candidate : left) {
                        if (params[i].isInstance(candidate)) {
                            matched[i] = candidate;
                            left.remove(candidate);
                            ok = true;
                            break;
                        }
                    }
                }
                if (ok && parent != -1 && (constructor == null || params.length > args.length)) {
                    constructor = c;
                    parentIndex = parent;
                    args = matched;
                }
            }
            if (constructor == null) {
                throw new IllegalArgumentException("No constructor of " + holder.getName()
                        + " can be called with a ViewGroup plus " + candidates
                        + "; available: " + Arrays.toString(constructors));
            }
            constructor.setAccessible(true);
        }

        Holder<?> create(ViewGroup parent, List<Object> candidates) {
            if (constructor == null) {
                resolve(candidates);
            }
            Object[] callArgs = args.clone();
            callArgs[parentIndex] = parent;
            try {
                return (Holder<?>) constructor.newInstance(callArgs);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException("Cannot create " + holder.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + holder.getName(), e);
            }
        }
    }

    /**
     * One row's view. Subclasses are created by the adapter, so their constructor must take the
     * parent ViewGroup (plus, for inner classes, the outer instance given to the adapter).
     * Override one of the {@code onBind} levels.
     */
    public abstract static class Holder<T> extends RecyclerView.ViewHolder {

        /** The row's data, set before each bind. */
        protected T data;

        /** A holder with a bare, empty View as its item view. */
        public Holder(@NonNull ViewGroup parent) {
            this(parent, new View(parent.getContext()));
        }

        public Holder(@NonNull ViewGroup parent, @NonNull View itemView) {
            super(itemView);
        }

        public Holder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        /**
         * Full-detail bind. By default a bind without payloads becomes one
         * {@link #onBind(int, Object, Object)} call with a null payload, and otherwise one call per
         * payload.
         */
        protected void onBind(int position, T data, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBind(position, data, (Object) null);
            } else {
                for (Object payload : payloads) {
                    onBind(position, data, payload);
                }
            }
        }

        /** Bind with a single payload (null = full bind). By default calls {@link #onBind(int, Object)}. */
        protected void onBind(int position, T data, @Nullable Object payload) {
            onBind(position, data);
        }

        /** Plain bind. */
        protected void onBind(int position, T data) {
        }

        protected void onViewAttachedToWindow() {
        }

        protected void onViewDetachedFromWindow() {
        }

        protected void onViewRecycled() {
        }
    }

    /**
     * Tells {@link #commitTransaction(DifferenceComparator[])} how rows of one holder class match.
     */
    public abstract static class DifferenceComparator<T> {
        final Class<?> holder;

        public DifferenceComparator(Class<?> holder) {
            this.holder = holder;
        }

        /** Same item (e.g. same id)? Defaults to {@code equals}. */
        protected boolean areItemsTheSame(T oldItem, T newItem) {
            return Objects.equals(oldItem, newItem);
        }

        /** Same content? Defaults to "no change payload". */
        protected boolean areContentsTheSame(T oldItem, T newItem) {
            return getChangePayload(oldItem, newItem) == null;
        }

        /** Payload passed to the rebind of a changed item; null means a full rebind. */
        protected Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }
}
