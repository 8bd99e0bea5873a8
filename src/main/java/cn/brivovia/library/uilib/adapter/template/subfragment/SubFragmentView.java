package cn.brivovia.library.uilib.adapter.template.subfragment;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;

/**
 * The states a sub-fragment page shows over its content: loading, content, empty, retry, plus
 * messages.
 */
public interface SubFragmentView {

    void showEmptyStateWithDrawable(String title, String content, Drawable drawable, View.OnClickListener clickListener);

    void showEmptyStateWithIcon(String title, String content, int iconResId, View.OnClickListener clickListener);

    void showTip(String tip, int type);

    void showMessage(String message);

    void showLoadingState();

    void hideLoadingState();

    void showContentState();

    void showMessageWithCode(String message, int code);

    void showToast(String message);

    void showRetryState();

    void setRetryClickListener(View.OnClickListener retryClickListener);

    int getDataCount();

    NGStateView getStateView();

    void setStateAction(StateAction action);

    /**
     * Takes over the loading and retry states when set.
     */
    interface StateAction {
        void onShowLoadingState();

        void onShowRetryState();
    }
}
