/*
 * Base fragment for a paged list screen. It sets the layout from getLayoutId, then calls
 * setupViews, and creates its model lazily through createModel. Its show methods forward to the
 * inherited stateController when it exists and, except showContent, hide layoutViews.contentView;
 * showLoading and hideLoading go to a LoadingCallback instead when one is set. Helper methods set
 * the status of the public loadMoreView footer.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreView;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.adapter.template.subfragment.StateViewDelegate;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;

public abstract class SubListFragment<Model extends PagingListener>
        extends SubFragmentWrapper
        implements StateViewDelegate {

    private Model model;
    private StateViewDelegate.LoadingCallback callback;
    public LoadMoreView loadMoreView;

    /**
     * 加载布局并初始化视图
     */
    @Override
    public void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews runs after the layout is set, so the views of that layout exist when it runs.
        setContentLayout(getLayoutId());
        setupViews();
    }

    public abstract int getLayoutId();

    public final Model getModel() {
        // Built on the first call and kept; if createModel returns null, it is called again on the
        // next call.
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    public abstract Model createModel();

    public abstract void setupViews();

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public final void showEmpty(String loadingMsg, String emptyMsg, int emptyId, View.OnClickListener emptyListener) {
        if (stateController != null) {
            stateController.showEmpty(loadingMsg, emptyMsg, emptyId, emptyListener);
            // Hides the content so that only the empty view shows; without a controller nothing
            // changes.
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showEmpty(String loadingMsg, String emptyMsg, Drawable emptyImg, View.OnClickListener emptyListener) {
        if (stateController != null) {
            stateController.showEmpty(loadingMsg, emptyMsg, emptyImg, emptyListener);
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showEmpty(String emptyMsg, int emptyId) {
        if (stateController != null) {
            stateController.showEmpty(emptyMsg, emptyId);
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoading(String loadingMsg) {
        if (stateController != null) {
            stateController.showLoading(loadingMsg);
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // A set callback takes over fully: the controller and the content view are left untouched.
        if (callback != null) {
            callback.onShowLoading();
        } else {
            if (stateController != null) {
                stateController.showLoading();
                layoutViews.contentView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showContent() {
        // Does not change contentView visibility itself, unlike the methods that hide it.
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public void showNetworkError() {
        if (stateController != null) {
            stateController.showNetworkError();
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError(String emptyMsg, int emptyId) {
        if (stateController != null) {
            stateController.showError(emptyMsg, emptyId);
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showEmpty(String emptyMsg) {
        if (stateController != null) {
            stateController.showEmpty(emptyMsg);
            layoutViews.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        // As in showLoading, a set callback replaces the controller call.
        if (callback != null) {
            callback.onHideLoading();
        } else {
            if (stateController != null) {
                stateController.hideLoading();
            }
        }
    }

    @Override
    public final void setRetryListener(View.OnClickListener loadingListener) {
        if (stateController != null) {
            stateController.setRetryListener(loadingListener);
        }
    }
    @Override
    public final void setLoadingCallback(StateViewDelegate.LoadingCallback callback) {
        // A null argument restores the controller path in showLoading and hideLoading.
        this.callback = callback;
    }

    @Override
    public final int getStateCode() {
        // Returns 0 when no controller exists.
        if (stateController != null)
            return stateController.getStateCode();
        return 0;
    }

    @Override
    public final NGStateView getStateView() {
        // Needs stateController to be set, since it is read here without a null check.
        return stateController.getStateView();
    }

    public final void resetLoadMoreView() {
        if (loadMoreView != null) {
            // Does nothing when no footer view is assigned.
            loadMoreView.showIdle();
        }
    }

    public final void setLoadMoreNoMore() {
        if (loadMoreView != null) {
            // The status is written and the view refreshed only when the status differs, so repeat
            // calls do no work; the two methods below follow the same pattern.
            if (loadMoreView.status != 3) {
                loadMoreView.status = 3;
                loadMoreView.refreshContent();
            }
        }
    }

    public final void setLoadMoreError() {
        if (loadMoreView != null) {
            if (loadMoreView.status != 4) {
                loadMoreView.status = 4;
                loadMoreView.refreshContent();
            }
        }
    }

    public final void setLoadMoreLoading() {
        if (loadMoreView != null) {
            if (loadMoreView.status != 2) {
                loadMoreView.status = 2;
                loadMoreView.refreshContent();
            }
        }
    }

    public final void showLoadMoreLoading() {
        if (loadMoreView != null) {
            // Calls showLoading on the footer directly, with no status check, unlike
            // setLoadMoreLoading.
            loadMoreView.showLoading();
        }
    }
}
