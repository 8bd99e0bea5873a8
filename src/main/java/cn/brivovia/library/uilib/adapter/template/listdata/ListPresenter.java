/*
 * Coordinates paging for a list view. loadData checks connectivity and picks a start mode,
 * requestPage replaces the data, and loadMore appends the next page. The paging callbacks then
 * call back into refresh or onLoadFailed to update the footer, empty and retry states. Busy flags
 * keep a refresh and an append from running together; while one is in flight, the other request
 * only re-syncs the view. The model must be set through setModel before any load, since every load
 * path dereferences it.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.view.View;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.uilib.adapter.template.AdapterTemplate;
import cn.brivovia.library.uilib.adapter.template.TemplateController;

import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;

public final class ListPresenter<AdapterView extends ListDataView, Model extends AdapterTemplate> extends BaseListPresenter {

    // Busy flags: [0] refresh, [1] append, [2] prepend
    boolean[] loadingFlags = new boolean[]{false, false, false};

    /**
     * Start mode from the last loadData call; LoadMoreStateListener sets it to 1.
     */
    int refreshType = 2;

    /**
     * Read by LoadMoreStateListener, where 0 selects a prepend load; loadData resets it to 2.
     */
    int pageState = 2;

    private View.OnClickListener refreshClickListener = new RefreshClickHandler(this);

    private TemplateController.LoadMoreListener loadMoreCallback = new LoadMoreStateListener(this);

    private LoadMoreHandler refreshListener = new RefreshTriggerListener(this);

    public ListPresenter(ListDataView view) {
        super(view);
        // Hooks are registered once, through the view, as soon as the presenter exists; the model
        // is still null at this point.
        adapterView.setLoadMoreHost(loadMoreCallback);
        adapterView.setLoadMoreHandler(refreshListener);
        adapterView.setRetryClickListener(refreshClickListener);
    }

    public final void requestPage(boolean isRefresh) {
        // A pending append blocks a refresh, and the view state is re-synced instead; for example,
        // a pull during a pending next-page load only updates the footer.
        if (loadingFlags[1]) {
            refresh();
            return;
        }
        loadingFlags[0] = true;
        model.loadPageOrRefresh(isRefresh, new RefreshCallback(this));
    }

    public final void loadMore() {

        // Does nothing when the model reports no more pages, even if a refresh is running.
        if (!model.hasMore()) {
            return;
        }

        if (loadingFlags[0]) {
            refresh();
            return;
        }
        loadingFlags[1] = true;
        model.loadPage(new AppendCallback(this));
    }

    public final void loadData(int state) {
        refreshType = state;
        pageState = 2;

        // When offline, the call is reported as a failed first load (load = true) without
        // contacting the model; with no data, this installs ShowLoadingAction as the retry.
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) == NetworkType.UNAVAILABLE) {
            onLoadFailed(true, -1, null);
            return;
        }

        switch (state) {
            // Mode 1 hides the loading state and leaves the request to the controller's onRefresh;
            // this method makes no request itself.
            case 1:
                adapterView.hideLoadingState();
                adapterView.onRefresh();
                return;
            // Mode 2 shows the content state before refreshing; any other mode refreshes without
            // changing the state.
            case 2:
                adapterView.showContentState();
                break;
            default:
                break;
        }
        requestPage(true);
    }

    public final <T> void refresh() {

        // With no data, the retry callback decides what the empty view shows; with data, the
        // footer is updated from the adapter count and model.hasMore().
        if (hasNoData()) {
            setEmptyAction(new RetryEmptyAction(this));
        } else {
            setEmptyAction((TemplateController.RetryCallback) null);
            adapterView.hideLoadingState();
            // In this branch the count is non-zero, so loadMoreFinish receives false for its first
            // flag.
            boolean isEmpty = model.getAdapter().getDataCount() == 0;
            boolean hasMore = model.hasMore();
            adapterView.loadMoreFinish(isEmpty, hasMore);
        }
    }

    /**
     * load is true for refresh and prepend failures and false for append failures. With no data,
     * the retry action will show the loading state. With data, an append failure goes to the
     * footer and a refresh failure clears the retry action.
     */
    final void onLoadFailed(boolean load, int code, String message) {
        if (hasNoData()) {
            setEmptyAction(new ShowLoadingAction(this));
        } else {
            adapterView.hideLoadingState();
            if (!load) {
                adapterView.loadMoreError(code, message);
            } else {
                setEmptyAction((TemplateController.RetryCallback) null);
            }
        }
    }

    private void setEmptyAction(TemplateController.RetryCallback callback) {
        adapterView.setRetryCallback(callback);
    }


    private boolean hasNoData() {
        DataAdapter adapter = model.getAdapter();
        // A null adapter counts as empty.
        return (adapter != null ? adapter.getDataCount() : 0) == 0;
    }
}
