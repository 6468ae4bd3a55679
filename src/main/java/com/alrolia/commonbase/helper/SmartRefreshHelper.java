/*
 * Drives paged loading for one SmartRefreshLayout. A static block installs a default classic
 * header and footer, and the constructor reads its settings once from the Callback.
 * bindRefreshLayout wires the pull and load-more gestures, and start() triggers the first load.
 * The host hands each result to onDataLoaded, which ends the layout's animation and moves the page
 * counter forward. A refresh resets the page to startPage and clears the no-more-data flag, and a
 * page shorter than pageSize marks the end. Gesture and load calls are ignored until start() has
 * run.
 */
package com.alrolia.commonbase.helper;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public final class SmartRefreshHelper {
    static {

        // These creators are static defaults of SmartRefreshLayout, set once when this class
        // loads, so they also apply to layouts in the app that are never bound here.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader header = new ClassicsHeader(context);
            header.setTextSizeTitle(12.0F);
            header.setTextSizeTime(10.0F);
            header.setDrawableSize(16.0F);
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setTextSizeTitle(12.0F);
            footer.setDrawableSize(16.0F);
            return footer;
        });
    }

    private final boolean refreshEnabled;
    private final boolean loadMoreEnabled;
    private final boolean autoLoadMore;
    private final int startPage;
    private final int pageSize;
    private final Callback callback;

    private int page;
    private boolean started;
    private boolean attached;
    private boolean noMoreData;
    private SmartRefreshLayout refreshLayout;

    /**
     * Settings are read only here, so later changes in what the callback returns have no effect on
     * this helper.
     */
    public SmartRefreshHelper(Callback callback) {
        this.refreshEnabled = callback.isRefreshEnabled();
        this.loadMoreEnabled = callback.isLoadMoreEnabled();
        this.autoLoadMore = callback.isAutoLoadMore();
        this.startPage = callback.getStartPage();
        this.pageSize = callback.getPageSize();
        this.callback = callback;
    }

    /**
     * Called for null data: both animations end as failed and page stays unchanged, so the next
     * load-more asks for the same page again.
     */
    private void onLoadFailed() {

        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(false);
        }
        if (loadMoreEnabled && refreshLayout != null) {
            refreshLayout.finishLoadMore(false); // 加载失败
        }
    }

    /**
     * The page moves forward only when load-more is on. Example: startPage 1 and pageSize 20; a
     * refresh gets 20 items, so page becomes 2 and the next load-more asks for page 2.
     */
    private void onLoadSuccess() {

        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreEnabled) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true); // 加载成功
            }
            page++; // 当前页码
        }
    }

    /**
     * Sets noMoreData, which keeps onLoadMore from calling loadData until the next refresh clears
     * it. The page still moves forward, the same as on success.
     */
    private void onLoadNoMoreData() {

        if (refreshEnabled && refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreEnabled) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();      // 加载更多 + 无更多数据
            }
            noMoreData = true;          // 无更多数据
            page++;                     // 后续触发加载时传递当前页码
        }
    }

    /**
     * 绑定{@link SmartRefreshLayout}
     */
    public void bindRefreshLayout(SmartRefreshLayout refreshLayout) {

        // Only the first call binds; a later call with another layout is ignored and does not
        // replace the stored one.
        if (!attached) {
            attached = true;
            this.refreshLayout = refreshLayout;

            if (refreshEnabled) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> onRefresh());
            } else {
                refreshLayout.setEnableRefresh(false);
            }

            if (loadMoreEnabled) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> onLoadMore());
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
            // Auto load-more is applied even when load-more itself is disabled.
            refreshLayout.setEnableAutoLoadMore(autoLoadMore);
        }
    }

    /**
     * 触发加载更多
     */
    public void onLoadMore() {

        // After the last page, no new request is made; the layout is only put back into its
        // no-more-data state.
        if (started && loadMoreEnabled) {
            if (!noMoreData) {
                this.callback.loadData(false, page, pageSize);
            } else if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 触发刷新
     */
    public void onRefresh() {

        // Runs when only load-more is on as well, because start() uses this path to fetch the
        // first page in that case.
        if (started && (refreshEnabled || loadMoreEnabled)) {
            if (refreshLayout != null) {
                // The layout's footer and the local flag are both reset, so load-more works again
                // after a refresh that follows the last page.
                refreshLayout.setNoMoreData(false);
            }
            noMoreData = false;
            this.page = startPage; // 初始化页码
            this.callback.loadData(true, page, pageSize);
        }
    }

    /**
     * 启动数据加载
     */
    public void start() {

        if (!started) {
            started = true;
            // With both features off, startPage is requested directly and page is left alone;
            // onDataLoaded then neither ends an animation nor changes the page.
            if (!refreshEnabled && !loadMoreEnabled) {
                this.callback.loadData(true, startPage, pageSize);
            } else {
                onRefresh();
            }
        }
    }

    /**
     * 数据加载完毕的回调
     */
    public void onDataLoaded(List data) {

        // Null means failure, and an empty list counts as the last page. Example with pageSize 20:
        // 20 items is success, 19 or 0 is no more data. With pageSize 0, no list is ever shorter,
        // so the end is never marked.
        if (data == null) {
            onLoadFailed();
        } else {
            if (data.size() < pageSize) {
                onLoadNoMoreData();
            } else {
                onLoadSuccess();
            }
        }
    }

    /**
     * 刷新加载回调
     */
    public interface Callback {

        /**
         * 加载数据
         *
         * @param refresh  刷新数据？
         * @param page     页码
         * @param pageSize 每页量
         */
        void loadData(boolean refresh, int page, int pageSize);

        // ---------------------------------------- 配置函数  ----------------------------------------

        // 每页数量
        int getPageSize();

        // 自动加载更多？
        boolean isAutoLoadMore();

        // 开启下拉刷新？
        boolean isRefreshEnabled();

        // 开启加载更多？
        boolean isLoadMoreEnabled();

        // 开始页码
        int getStartPage();
    }
}
