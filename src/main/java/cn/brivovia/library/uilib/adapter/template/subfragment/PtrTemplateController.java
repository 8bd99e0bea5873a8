package cn.brivovia.library.uilib.adapter.template.subfragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.template.TemplateController;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh for a template list: a pull asks the load-more host for a fresh page, and the
 * retry callback handed in after a load ends the refresh and runs.
 */
public final class PtrTemplateController implements TemplateController, PtrHandler {

    private final PtrFrameLayout ptrFrameLayout;
    private LoadMoreListener loadMoreHost;

    public PtrTemplateController(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
        ptrFrameLayout.setPtrHandler(this);
    }

    @Override
    public void setLoadMoreChecker(LoadMoreChecker checker) {
        // The pull gesture itself decides when a refresh may start.
    }

    @Override
    public void setLoadMoreHost(LoadMoreListener listener) {
        this.loadMoreHost = listener;
    }

    @Override
    public void setRetryCallback(RetryCallback callback) {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
        if (callback != null) {
            callback.onRetry();
        }
    }

    @Override
    public void onRefresh() {
        ptrFrameLayout.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        if (loadMoreHost != null) {
            loadMoreHost.onLoadMore();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onLoadMore();
    }
}
