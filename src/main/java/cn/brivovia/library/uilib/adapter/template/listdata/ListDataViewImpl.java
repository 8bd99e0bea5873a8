/*
 * Forwards each view call to one of three delegates: pull-to-refresh calls go to the
 * TemplateController, footer calls to the LoadMoreContainer, and state and message calls to the
 * SubFragmentView. Any delegate may be null, and most forwarding methods then do nothing. The
 * constructor creates its own ListPresenter last, and that presenter's constructor registers its
 * hooks back through this object, so the delegates must already be set. An optional StateAction
 * can take over the loading and retry states.
 */
package cn.brivovia.library.uilib.adapter.template.listdata;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.template.TemplateController;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragment;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentView;

import in.srain.cube.views.ptr.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.loadmore.LoadMoreUIHandler;

public final class ListDataViewImpl implements ListDataView {

    /**
     * May be null, as AdapterViewFragment passes when its layout lacks a pull frame.
     */
    public TemplateController templateCallback;

    /**
     * Footer that receives the load-more handler and the finish and error reports.
     */
    public LoadMoreContainer loadMoreView;

    /**
     * Target of state, tip and message calls; setSubFragment can replace it.
     */
    public SubFragmentView subFragment;

    ListPresenter presenter;

    ListDataViewImpl(TemplateController callback, LoadMoreContainer loadMore, SubFragmentView fragment) {
        templateCallback = callback;
        // Assigned before the presenter is built, because the presenter's setLoadMoreHandler call
        // is forwarded here.
        loadMoreView = loadMore;
        subFragment = fragment;
        // Must run last: the ListPresenter constructor calls setLoadMoreHost, setLoadMoreHandler
        // and setRetryClickListener on this object, and those calls reach the delegates assigned
        // above.
        presenter = new ListPresenter(this);
    }

    @Override
    public final Object getPresenter() {
        return presenter;
    }

    @Override
    public final void setTemplateCallback(TemplateController callback) {
        // Only later calls reach the new controller; hooks already registered with the old one are
        // not re-sent.
        this.templateCallback = callback;
    }

    @Override
    public final void setSubFragment(SubFragment fragment) {
        // Only later calls reach the new sub-fragment; the retry click listener set by the
        // presenter is not re-sent.
        this.subFragment = fragment;
    }

    @Override
    public final void setLoadMoreChecker(TemplateController.LoadMoreChecker checker) {

        if (templateCallback != null) {
            templateCallback.setLoadMoreChecker(checker);
        }
    }

    @Override
    public final void setLoadMoreHost(TemplateController.LoadMoreListener listener) {
        if (templateCallback != null) {
            templateCallback.setLoadMoreHost(listener);
        }
    }

    @Override
    public final void setRetryCallback(TemplateController.RetryCallback callback) {

        // With no controller to hold the callback, it runs at once. For example, RetryEmptyAction
        // immediately shows the retry state, and a null callback is skipped.
        if (templateCallback != null) {
            templateCallback.setRetryCallback(callback);
        } else {
            if (null != callback) callback.onRetry();
        }
    }

    @Override
    public final void onRefresh() {
        // ListPresenter.loadData(1) relies on this call to start its refresh through the
        // controller.
        if (templateCallback != null) {
            templateCallback.onRefresh();
        }
    }

    @Override
    public final void onLoadMore() {
        if (templateCallback != null) {
            templateCallback.onLoadMore();
        }
    }

    @Override
    public final void setLoadMoreView(View view) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreView(view);
        }
    }

    @Override
    public final void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreUIHandler(handler);
        }
    }

    @Override
    public final void setLoadMoreHandler(LoadMoreHandler listener) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreHandler(listener);
        }
    }

    @Override
    public final void loadMoreFinish(boolean error, boolean hasMore) {
        if (loadMoreView != null) {
            // ListPresenter passes whether the adapter is empty as the first flag and
            // model.hasMore() as the second.
            loadMoreView.loadMoreFinish(error, hasMore);
        }
    }

    @Override
    public final void loadMoreError(int errorCode, String msg) {
        if (loadMoreView != null) {
            loadMoreView.loadMoreError(errorCode, msg);
        }
    }

    @Override
    public final void useDefaultFooter() {
        if (loadMoreView != null) {
            loadMoreView.useDefaultFooter();
        }
    }

    @Override
    public final void showEmptyStateWithDrawable(String title, String content, Drawable drawable,
                                                 View.OnClickListener clickListener) {
        if (subFragment != null) {
            subFragment.showEmptyStateWithDrawable(title, content, drawable, clickListener);
        }
    }

    @Override
    public final void showEmptyStateWithIcon(String title, String content, int iconResId, View.OnClickListener clickListener) {
        if (subFragment != null) {
            subFragment.showEmptyStateWithIcon(title, content, iconResId, clickListener);
        }
    }

    @Override
    public final void showTip(String tip, int type) {
        if (subFragment != null) {
            subFragment.showTip(tip, type);
        }

    }

    @Override
    public final void showMessage(String message) {
        if (subFragment != null) {
            subFragment.showMessage(message);
        }
    }

    @Override
    public final void showLoadingState() {
        // A registered StateAction replaces the sub-fragment's loading state; hideLoadingState and
        // showContentState still go to the sub-fragment.
        if (stateAction != null) {
            stateAction.onShowLoadingState();
        } else {
            if (subFragment != null) {
                subFragment.showLoadingState();
            }
        }


    }

    @Override
    public final void hideLoadingState() {
        if (subFragment != null) {
            subFragment.hideLoadingState();
        }
    }

    @Override
    public final void showContentState() {
        if (subFragment != null) {
            subFragment.showContentState();
        }
    }

    @Override
    public final void showMessageWithCode(String message, int loadEmptyCode) {
        if (subFragment != null) {
            subFragment.showMessageWithCode(message, loadEmptyCode);
        }
    }

    @Override
    public final void showToast(String message) {
        if (subFragment != null) {
            subFragment.showToast(message);
        }
    }

    @Override
    public final void showRetryState() {
        // Follows the same override rule as showLoadingState.
        if (stateAction != null) {
            stateAction.onShowRetryState();
        } else {
            if (subFragment != null) {
                subFragment.showRetryState();
            }
        }
    }

    @Override
    public final void setRetryClickListener(View.OnClickListener retryClickListener) {
        if (subFragment != null) {
            subFragment.setRetryClickListener(retryClickListener);
        }
    }

    @Override
    public final int getDataCount() {
        // Reports 0 when no sub-fragment is attached.
        return subFragment != null ? subFragment.getDataCount() : 0;
    }

    @Override
    public final NGStateView getStateView() {
        // Needs a sub-fragment: when subFragment is null, this call throws NullPointerException.
        return subFragment.getStateView();
    }

    /**
     * Optional override for the loading and retry states; null leaves them to the sub-fragment.
     */
    private SubFragmentView.StateAction stateAction;

    @Override
    public final void setStateAction(SubFragmentView.StateAction e) {
        // Passing null restores the sub-fragment behaviour.
        this.stateAction = e;
    }
}
