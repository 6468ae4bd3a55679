/*
 * Loading row built without a layout file: a TextView created in code fills the parent in both
 * directions and shows fixed text centred in it.
 */
package com.alrolia.commonbase.adapter.holder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.why94.recycler.RecyclerAdapter;

public final class LoadingHolder extends RecyclerAdapter.Holder<Object> {

    public LoadingHolder(ViewGroup parent) {
        super(parent, new TextView(parent.getContext()));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) itemView).setGravity(Gravity.CENTER);
        ((TextView) itemView).setText("加载中");
    }
}
