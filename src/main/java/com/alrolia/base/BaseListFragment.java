/*
 * List fragment base that wires a RecyclerView and a SmartRefreshLayout, found by fixed ids, from
 * BaseFragment's onInitView, and acts as the SmartRefreshHelper callback. The marker interfaces
 * IRefreshLoadMoreAble, IRefreshAble and ILoadMoreAble that a subclass implements decide whether
 * refresh and load-more are enabled and which method gets each page request. onInitRequest starts
 * the helper; the page size and start page can be overridden.
 */
package com.alrolia.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.evaluation.R;
import com.alrolia.helper.SmartRefreshHelper;
import com.alrolia.view.FrameOverlayLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.why94.recycler.RecyclerAdapter;

public abstract class BaseListFragment extends BaseFragment implements SmartRefreshHelper.Callback {

    protected FrameOverlayLayout overlay;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerAdapter adapter;
    protected SmartRefreshLayout smartRefreshLayout;
    protected SmartRefreshHelper refreshHelper;

    public BaseListFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onInitView(View view) {
        // No type check here: overlay is whatever view has this id, or null.
        overlay = view.findViewById(R.id.overlay);
        View recyclerViewCandidate = view.findViewById(R.id.recycler_view);
        // The adapter and layout manager are created only when recycler_view exists and is a
        // RecyclerView; otherwise all three fields stay null.
        if (recyclerViewCandidate instanceof RecyclerView) {
            recyclerView = (RecyclerView) recyclerViewCandidate;
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
            layoutManager = createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
        }

        View smartLayoutCandidate = view.findViewById(R.id.smart_refresh_layout);
        if (smartLayoutCandidate instanceof SmartRefreshLayout) {
            smartRefreshLayout = (SmartRefreshLayout) smartLayoutCandidate;
            // The helper gets this fragment as its Callback, so the enabled checks, requestPage
            // and page settings below are read from here.
            refreshHelper = new SmartRefreshHelper(this);
            refreshHelper.bindLayout(smartRefreshLayout);
        }
    }

    @Override
    public final boolean isRefreshEnabled() {
        // A subclass that implements only ILoadMoreAble gets false here and true from
        // isLoadMoreEnabled.
        return this instanceof IRefreshLoadMoreAble ||
                this instanceof IRefreshAble;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return this instanceof IRefreshLoadMoreAble ||
                this instanceof ILoadMoreAble;
    }

    @Override
    protected void onInitRequest() {
        // BaseFragment runs onInitView before this, so refreshHelper is already set when the
        // layout has a SmartRefreshLayout. An override that skips super never starts the helper.
        if (refreshHelper != null) {
            refreshHelper.start();
        }
    }

    @NonNull
    public RecyclerAdapter createAdapter() {
        return new RecyclerAdapter(this);
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Deprecated
    @Override
    public final void requestPage(boolean fromRefreshLayout, int page, int count) {
        // Checked in this order, and the first match wins: a class that implements both
        // IRefreshAble and ILoadMoreAble reports both as enabled, yet every page request goes to
        // onRefresh. With no interface, nothing is called.
        if (this instanceof IRefreshLoadMoreAble) {
            ((IRefreshLoadMoreAble) this).onRefreshLoadMore(fromRefreshLayout, page, count);
        } else if (this instanceof IRefreshAble) {
            ((IRefreshAble) this).onRefresh();
        } else if (this instanceof ILoadMoreAble) {
            ((ILoadMoreAble) this).onLoadMore(page, count);
        }
    }

    /**
     * Defaults are 20 items per page, starting at page 1; subclasses override these methods to
     * change them.
     */
    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    public int getStartPage() {
        return 1;
    }

    @SuppressWarnings("unused")
    public interface IRefreshLoadMoreAble {

        void onRefreshLoadMore(boolean fromRefreshLayout, int page, int count);
    }

    @SuppressWarnings("unused")
    public interface ILoadMoreAble {

        void onLoadMore(int page, int count);
    }

    @SuppressWarnings("unused")
    public interface IRefreshAble {

        void onRefresh();
    }
}
