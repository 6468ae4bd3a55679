/*
 * Empty-state list row: the constructor inflates a layout with an icon, a title, content text and
 * an operation button. onBind fills these views from a Proxy, and onClick routes taps to listeners
 * held in the bound Proxy, which is built with chaining setters.
 */
package com.alrolia.commonbase.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alrolia.commonbase.R;
import com.why94.recycler.RecyclerAdapter;

import java.util.List;

public final class EmptyHolder extends RecyclerAdapter.Holder<EmptyHolder.Proxy> implements View.OnClickListener {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView operationView;

    public EmptyHolder(ViewGroup parent) {
        super(parent, R.layout.commonbase_rececler_item_empty);

        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        operationView = itemView.findViewById(R.id.tv_operation);

        // Button and row both send clicks here, and onClick tells them apart by view id.
        operationView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button prefers its own listener and falls back to the default one, so with only a
        // default listener set, button taps and row taps both reach it; with neither set, a tap
        // does nothing.
        if (v.getId() == R.id.tv_operation) {
            if (data.operationListener != null) {
                data.operationListener.onClick(v);
            } else if (data.defaultClickListener != null) {
                data.defaultClickListener.onClick(v);
            }
        } else {
            if (data.defaultClickListener != null) {
                data.defaultClickListener.onClick(v);
            }
        }
    }

    @Override
    protected void onBind(int position, EmptyHolder.Proxy proxy, @NonNull List<Object> payloads) {
        // A zero resource leaves whatever image the view already shows.
        if (proxy.iconRes != 0) {
            iconView.setImageResource(proxy.iconRes);
        }

        // Each text part follows one rule: null hides its view with GONE so it takes no space, and
        // any other text is shown.
        if (proxy.title != null) {
            titleView.setText(proxy.title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (proxy.content != null) {
            contentView.setText(proxy.content);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (proxy.operation != null) {
            operationView.setText(proxy.operation);
            operationView.setVisibility(View.VISIBLE);
        } else {
            operationView.setVisibility(View.GONE);
        }
    }

    public static class Proxy {
        private int iconRes;
        private String title;
        private String content;
        private String operation;
        private View.OnClickListener operationListener;
        private View.OnClickListener defaultClickListener;

        public Proxy setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Label and listener are set together; a null listener makes button taps fall back to the
         * default listener.
         */
        public Proxy setOperation(String text, View.OnClickListener onClickListener) {
            this.operation = text;
            this.operationListener = onClickListener;
            return this;
        }
    }

}
