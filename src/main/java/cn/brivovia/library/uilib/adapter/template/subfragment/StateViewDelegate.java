package cn.brivovia.library.uilib.adapter.template.subfragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

/**
 * State page calls of a list page; {@link SubFragmentWrapper#stateController} carries them out on
 * the page's state view.
 */
public interface StateViewDelegate {

    void showEmpty(String loadingMsg, String emptyMsg, int emptyId, View.OnClickListener emptyListener);

    void showEmpty(String loadingMsg, String emptyMsg, Drawable emptyImg, View.OnClickListener emptyListener);

    void showEmpty(String emptyMsg, int emptyId);

    void showEmpty(String emptyMsg);

    void showLoading(String loadingMsg);

    void showLoading();

    void hideLoading();

    void showContent();

    void showNetworkError();

    void showError(String errorMsg, int errorId);

    void setRetryListener(View.OnClickListener listener);

    void setLoadingCallback(LoadingCallback callback);

    /**
     * The state as a code: 0 content, 1 loading, 2 empty, 3 error.
     */
    int getStateCode();

    NGStateView getStateView();

    /**
     * Takes over showing and hiding the loading state when set.
     */
    interface LoadingCallback {
        void onShowLoading();

        void onHideLoading();
    }
}
