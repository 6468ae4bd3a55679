/*
 * Stand-in for com.wenhuayu.recyclerview.RecyclerAdapter, a small RecyclerView adapter library that
 * no registry serves. Written from what the live-classroom SDK's chat views call: rows are (holder
 * class, data) pairs, holders are created by reflection from the parent ViewGroup (plus the owners
 * given to the adapter), and edits between beginTransaction and endTransaction are shown at the end.
 */
package com.wenhuayu.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.Holder<Object>> {

    private final List<Object> owners;
    private final List<Class<?>> holderTypes = new ArrayList<>();
    private final List<Class<?>> rowHolders = new ArrayList<>();
    private final List<Object> rowData = new ArrayList<>();
    private boolean inTransaction;

    /**
     * @param owners objects a holder constructor may ask for besides its parent ViewGroup
     */
    public RecyclerAdapter(Object... owners) {
        this.owners = Arrays.asList(owners);
    }

    public <T> RecyclerAdapter add(Class<? extends Holder<T>> holder, T data) {
        rowHolders.add(holder);
        rowData.add(data);
        if (!inTransaction) notifyItemInserted(rowData.size() - 1);
        return this;
    }

    public RecyclerAdapter clear() {
        int count = rowData.size();
        rowHolders.clear();
        rowData.clear();
        if (!inTransaction) notifyItemRangeRemoved(0, count);
        return this;
    }

    public RecyclerAdapter beginTransaction() {
        inTransaction = true;
        return this;
    }

    public RecyclerAdapter endTransaction() {
        inTransaction = false;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return rowData.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> holder = rowHolders.get(position);
        int type = holderTypes.indexOf(holder);
        if (type < 0) {
            holderTypes.add(holder);
            type = holderTypes.size() - 1;
        }
        return type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Holder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<?> type = holderTypes.get(viewType);
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            Object[] args = new Object[params.length];
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                args[i] = argument(params[i], parent);
                fits = args[i] != null;
            }
            if (!fits) continue;
            try {
                constructor.setAccessible(true);
                return (Holder<Object>) constructor.newInstance(args);
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
        }
        throw new IllegalStateException(type.getName() + " has no constructor taking the parent ViewGroup");
    }

    private Object argument(Class<?> param, ViewGroup parent) {
        if (param.isInstance(parent)) return parent;
        for (Object owner : owners) {
            if (param.isInstance(owner)) return owner;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder<Object> holder, int position) {
        holder.onBindData(position, rowData.get(position));
    }

    /**
     * One row's view; override {@link #onBindData(int, Object)}.
     */
    public abstract static class Holder<T> extends RecyclerView.ViewHolder {

        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        public Holder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V view(@IdRes int id) {
            return (V) itemView.findViewById(id);
        }

        protected void onBindData(int position, T data) {
        }
    }
}
