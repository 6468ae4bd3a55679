/*
 * Runs paged loading for a SmartRefreshLayout. The constructor copies its settings from the
 * Callback once, bindLayout connects the pull-to-refresh and load-more gestures, and start
 * triggers the first request. callback.requestPage fetches a page, and the caller must then report
 * the result through onDataLoaded, which ends the layout's animation and moves the page counter
 * forward. refresh and loadMore do nothing until start has been called. The static block sets the
 * default header and footer for all SmartRefreshLayouts.
 */
package com.alrolia.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public final class SmartRefreshHelper {

    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final boolean scrollContentWhenLoaded;
    /**
     * A result shorter than this size marks the end of the data.
     */
    private final int pageSize;
    private final int startPage;
    private final Callback callback;

    /**
     * The page requested next. refresh resets it to startPage, and it goes up by one after each
     * non-null result while load-more is enabled.
     */
    private int page;
    private SmartRefreshLayout refreshLayout;

    private boolean initialized;
    private boolean started;
    /**
     * Set after a short page and cleared by refresh. While it is set, loadMore sends no request.
     */
    private boolean noMoreData;

    public interface Callback {

        void requestPage(boolean refresh, int page, int pageSize);

        int getPageSize();

        boolean isScrollContentWhenLoaded();

        boolean isRefreshEnabled();

        boolean isLoadMoreEnabled();

        int getStartPage();
    }

    /**
     * The settings are read once here, so later changes in the callback have no effect.
     */
    public SmartRefreshHelper(@NonNull Callback callback) {

        this.refreshEnabled = callback.isRefreshEnabled();
        this.loadMoreEnabled = callback.isLoadMoreEnabled();
        this.scrollContentWhenLoaded = callback.isScrollContentWhenLoaded();
        this.startPage = callback.getStartPage();
        this.pageSize = callback.getPageSize();
        this.callback = callback;
    }

    static {

        // This runs once when the class is loaded and sets process-wide defaults for every
        // SmartRefreshLayout, including layouts that do not use this helper.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setTextSizeTitle(12f);
                classicsHeader.setTextSizeTime(10f);
                classicsHeader.setDrawableSize(16f);
                return classicsHeader;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context);
                classicsFooter.setTextSizeTitle(12f);
                classicsFooter.setDrawableSize(16f);
                return classicsFooter;
            }
        });
    }

    /**
     * On failure both animations finish unsuccessfully and page stays the same, so the next
     * loadMore asks for the same page again.
     */
    private void finishRefreshOrLoad() {
        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (loadMoreEnabled && refreshLayout != null) {
            refreshLayout.finishLoadMore(false);
        }
    }

    private void finishLoadSuccess() {
        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreEnabled) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
            }
            // Example: with startPage 1 and pageSize 20, refresh asks for page 1 and gets 20
            // items, so page becomes 2 and the next loadMore asks for page 2.
            page++;
        }
    }

    /**
     * Example: 7 of 20 items ends loading. Page still goes up, but noMoreData blocks any further
     * requests until refresh.
     */
    private void finishWithNoMore() {
        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreEnabled) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            noMoreData = true;
            page++;
        }
    }

    public void bindLayout(SmartRefreshLayout refreshLayout) {
        // Only the first call takes effect; a layout passed in a later call is ignored.
        if (!initialized) {
            initialized = true;
            this.refreshLayout = refreshLayout;
            if (refreshEnabled) {
                this.refreshLayout.setEnableRefresh(true);
                this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        refresh();
                    }
                });
            } else {
                this.refreshLayout.setEnableRefresh(false);
            }
            if (loadMoreEnabled) {
                this.refreshLayout.setEnableLoadMore(true);
                this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        loadMore();
                    }
                });
            } else {
                this.refreshLayout.setEnableLoadMore(false);
            }
            this.refreshLayout.setEnableScrollContentWhenLoaded(scrollContentWhenLoaded);
        }
    }

    public void loadMore() {
        // Before start, or when load-more is disabled, this does nothing.
        if (!started || !loadMoreEnabled) {
            return;
        }
        if (!noMoreData) {
            callback.requestPage(false, page, pageSize);
        } else if (refreshLayout != null) {
            // Once the data is exhausted, the layout's loading indicator is ended again and no
            // request is sent.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void refresh() {
        // This reads as !started || (!refreshEnabled && !loadMoreEnabled).
        if (!started || !refreshEnabled && !loadMoreEnabled) {
            return;
        }
        if (refreshLayout != null) {
            // The no-more state is cleared in the layout and here, and the page is reset, so
            // loading starts again from startPage.
            refreshLayout.setNoMoreData(false);
        }
        noMoreData = false;
        page = startPage;
        callback.requestPage(true, page, pageSize);
    }

    public void start() {
        if (!started) {
            started = true;
            if (refreshEnabled || loadMoreEnabled) {
                refresh();
            } else {
                // With both features disabled, refresh would return at once, so the first page is
                // requested directly and page is left unchanged.
                callback.requestPage(true, startPage, pageSize);
            }
        }
    }

    public void onDataLoaded(@Nullable List<?> data) {
        // A null list means failure. An empty list is shorter than pageSize and so ends loading.
        // If pageSize is 0 or less, no list is short, so noMoreData is never set.
        if (data == null) {
            finishRefreshOrLoad();
        } else if (data.size() < pageSize) {
            finishWithNoMore();
        } else {
            finishLoadSuccess();
        }
    }
}
