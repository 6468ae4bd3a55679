/*
 * Observer for a list request that drives a full-view loading overlay and a refresh helper.
 * Whether the overlay is used is fixed once, from whether the adapter is empty at construction, so
 * refreshes of an already filled list skip it. Subscription shows a loading overlay and calls
 * onLoadStart. A result goes to onListLoaded, then the overlay is hidden and the list is handed to
 * the refresh helper. An error shows a retry overlay, calls onFailed and hands null to the helper,
 * and the final callbacks route into the overridable hooks below.
 */
package com.alrolia.base;

import com.alrolia.helper.SmartRefreshHelper;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.view.OverlayLayout;
import com.alrolia.view.overlay.LoadingOverlay;
import com.alrolia.view.overlay.ThrowableOverlay;
import com.why94.recycler.RecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ListLoadingViewObserver<T> extends SimpleObserver<List<T>> {

    private final boolean overlayEnabled;
    private final OverlayLayout overlayLayout;
    private final SmartRefreshHelper refreshHelper;
    private final String loadingText;

    public ListLoadingViewObserver(SmartRefreshHelper refreshHelper, RecyclerAdapter adapter, OverlayLayout loadingView) {
        this(refreshHelper, adapter, loadingView, "加载中");
    }

    public ListLoadingViewObserver(SmartRefreshHelper refreshHelper,
                                   RecyclerAdapter adapter,
                                   OverlayLayout overlayLayout,
                                   String loadingText) {
        this.refreshHelper = refreshHelper;
        // Read once here, so later changes to the adapter do not switch the overlay on or off.
        this.overlayEnabled = adapter.isEmpty();
        this.overlayLayout = overlayLayout;
        this.loadingText = loadingText;
    }

    @Deprecated
    @Override
    protected final void onSubscribed() {
        if (overlayEnabled) {
            overlayLayout.showOverlay(new LoadingOverlay(loadingText));
        }
        onLoadStart();
    }

    @Deprecated
    @Override
    protected final void handleResult(List<T> data) {
        // The subclass receives the list before the overlay is hidden and before the refresh
        // helper sees it.
        onListLoaded(data);
        if (overlayEnabled) {
            overlayLayout.hideOverlay();
        }
        refreshHelper.onDataLoaded(data);
    }

    @Deprecated
    @Override
    protected final void handleError(Throwable e) {

        if (overlayEnabled) {
            overlayLayout.showOverlay(new ThrowableOverlay(e, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onRetry();
                    return null;
                }
            }));
        }

        onFailed(e);

        /* 加载失败传递null */
        refreshHelper.onDataLoaded(null);
    }

    @Deprecated
    @Override
    protected final void onSucceed() {
        onFinish();
    }

    protected void onListLoaded(List<T> data) {
        throw new NullPointerException();
    }

    protected void onFailed(Throwable e) {

    }

    protected void onLoadStart() {

    }

    protected void onFinish() {

    }

    protected void onRetry() {
        throw new NullPointerException();
    }
}
