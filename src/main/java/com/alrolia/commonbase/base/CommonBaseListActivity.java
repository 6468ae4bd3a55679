/*
 * Base list screen that finds a RecyclerView and a SmartRefreshLayout in its layout, attaches an
 * adapter and layout manager from overridable factories, and hands the refresh layout to a
 * SmartRefreshHelper with itself as callback. Whether refresh and load-more are enabled, and what
 * loading does, depend on which of IRefreshLoadMoreAble, IRefreshAble or ILoadMoreAble the
 * subclass implements.
 */
package com.alrolia.commonbase.base;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.R;
import com.alrolia.commonbase.helper.SmartRefreshHelper;
import com.alrolia.commonbase.interfaces.ILoadMoreAble;
import com.alrolia.commonbase.interfaces.IRefreshAble;
import com.alrolia.commonbase.interfaces.IRefreshLoadMoreAble;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.why94.recycler.RecyclerAdapter;

public abstract class CommonBaseListActivity extends CommonBaseActivity implements SmartRefreshHelper.Callback {

    protected SmartRefreshHelper refreshHelper;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView.Adapter adapter;
    protected SmartRefreshLayout refreshLayout;

    public CommonBaseListActivity() {
        // The no-arg constructor uses the shared layout that holds both views.
        super(R.layout.commonbase_activity_smart_refresh_and_recycler_view);
    }

    public CommonBaseListActivity(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    //以下是刷新部分
    @Override
    protected void onInitFinished() {
        // The helper exists only if the layout had the refresh view, so without one nothing starts
        // loading here.
        if (refreshHelper != null) {
            refreshHelper.start();
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        View view = findViewById(R.id.recycler_view);
        // instanceof also covers a layout without this id, where findViewById gives null; the
        // fields then stay null.
        if (view instanceof RecyclerView) {
            this.recyclerView = (RecyclerView) view;
            recyclerView.setAdapter(adapter = createAdapter());
            recyclerView.setLayoutManager(layoutManager = createLayoutManager());
        }

        view = findViewById(R.id.smart_refresh);
        if (view instanceof SmartRefreshLayout) {
            this.refreshLayout = (SmartRefreshLayout) view;
            refreshHelper = new SmartRefreshHelper(this);
            refreshHelper.bindRefreshLayout(refreshLayout);
        }
    }

    public RecyclerView.Adapter createAdapter() {
        return new RecyclerAdapter(this);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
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
    public final void loadData(boolean refresh, int page, int pageSize) {
        // IRefreshLoadMoreAble is checked first and wins over the narrower interfaces; refresh()
        // drops page and size; with none of the three interfaces this does nothing, and both
        // enabled checks return false.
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
        // Page numbering starts at 1, with 20 rows per page here against 10 in the fragment base.
        return 1;
    }

    @Override
    public boolean isAutoLoadMore() {
        return true;
    }

    @Override
    public int getPageSize() {
        return 20;
    }
}
