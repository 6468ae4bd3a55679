/*
 * Fragment version of the list base: initView wires up the RecyclerView, adapter, layout manager
 * and SmartRefreshHelper found in the fragment's layout. onViewReady, which CommonBaseFragment
 * calls right after initView, starts the helper. Loading is dispatched to IRefreshLoadMoreAble,
 * IRefreshAble or ILoadMoreAble depending on which one the subclass implements, and subclasses
 * hand results back through showData.
 */
package com.alrolia.commonbase.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.R;
import com.alrolia.commonbase.helper.SmartRefreshHelper;
import com.alrolia.commonbase.interfaces.ILoadMoreAble;
import com.alrolia.commonbase.interfaces.IRefreshAble;
import com.alrolia.commonbase.interfaces.IRefreshLoadMoreAble;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.why94.recycler.RecyclerAdapter;

import java.util.List;

public abstract class CommonBaseListFragment extends CommonBaseFragment implements SmartRefreshHelper.Callback {

    protected SmartRefreshHelper refreshHelper;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerAdapter adapter;
    protected SmartRefreshLayout refreshLayout;

    public CommonBaseListFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @CallSuper
    @Override
    protected void initView(@NonNull View view, Bundle savedInstanceState) {
        View v = view.findViewById(R.id.recycler_view);
        if (v instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) v;
            recyclerView.setAdapter(adapter = createAdapter());
            recyclerView.setLayoutManager(layoutManager = createLayoutManager());
        }

        v = view.findViewById(R.id.smart_refresh);
        if (v instanceof SmartRefreshLayout) {
            this.refreshLayout = (SmartRefreshLayout) v;
            refreshHelper = new SmartRefreshHelper(this);
            refreshHelper.bindRefreshLayout(refreshLayout);
        }
    }

    @Override
    public final boolean isRefreshEnabled() {
        return this instanceof IRefreshLoadMoreAble
                || this instanceof IRefreshAble;
    }

    @Override
    public final boolean isLoadMoreEnabled() {
        return this instanceof IRefreshLoadMoreAble
                || this instanceof ILoadMoreAble;
    }

    @Override
    protected void onViewReady() {
        // Null when the layout has no refresh view, in which case no load is started.
        if (refreshHelper != null) {
            refreshHelper.start();
        }
    }

    public RecyclerAdapter createAdapter() {
        return new RecyclerAdapter(this);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // getContext is available here because createLayoutManager runs from initView, after the
        // fragment's view exists.
        return new LinearLayoutManager(getContext());
    }

    public void startRefresh() {
        // Both this and showData do nothing when the layout had no refresh view, since they only
        // forward to the helper.
        if (refreshHelper != null) {
            refreshHelper.onRefresh();
        }
    }

    public void showData(List list) {
        if (refreshHelper != null) {
            refreshHelper.onDataLoaded(list);
        }
    }

    @Override
    public final void loadData(boolean refresh, int page, int pageSize) {
        // Same order as in the activity base: IRefreshLoadMoreAble wins, refresh() ignores paging,
        // and no interface means no load.
        if (this instanceof IRefreshLoadMoreAble) {
            ((IRefreshLoadMoreAble) this).loadPage(refresh, page, pageSize);
        } else if (this instanceof IRefreshAble) {
            ((IRefreshAble) this).refresh();
        } else if (this instanceof ILoadMoreAble) {
            ((ILoadMoreAble) this).loadMore(page, pageSize);
        }
    }


    @Override
    public int getStartPage() {
        return 1;
    }

    @Override
    public int getPageSize() {
        // Ten rows per page starting at page 1, half the activity base's default.
        return 10;
    }

    @Override
    public boolean isAutoLoadMore() {
        return true;
    }
}
