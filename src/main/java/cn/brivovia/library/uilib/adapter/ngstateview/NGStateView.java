/*
 * A frame that switches between its own content children and three state pages built on demand:
 * loading, empty and error. Each page is created on first request, added at full size and hidden;
 * setState then walks every child and shows only the chosen page or, for CONTENT, only the
 * children that are not pages. The setters for tips, error type and the retry listener build the
 * pages they touch, and the retry listener is stored so that an error page built later still gets
 * it. release removes the pages so they are rebuilt on next use.
 */
package cn.brivovia.library.uilib.adapter.ngstateview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;

/**
 * A container that shows its own children (the content) or one of three state pages over them:
 * loading, empty and error. The state pages are built when first shown.
 */
public class NGStateView extends FrameLayout {

    public enum ContentState {CONTENT, LOADING, EMPTY, ERROR}

    public enum ErrorType {TYPE_DEFAULT, TYPE_WITH_SUBTITLE}

    public enum EmptyViewType {TYPE_DEFAULT, TYPE_WITH_BUTTON_SUB}

    /**
     * Only records the last setState; the children's visibility is what the user sees.
     */
    private ContentState state = ContentState.CONTENT;
    private View loadingView;
    private EmptyStateView emptyView;
    private ErrorStateView errorView;
    private OnClickListener retryClickListener;

    public NGStateView(Context context) {
        super(context);
    }

    public NGStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final ContentState getState() {
        return state;
    }

    public final void setState(ContentState state) {
        this.state = state;
        // Stays null for CONTENT, which the loop below reads as "show the content".
        View shown = null;
        switch (state) {
            case LOADING:
                shown = getLoadingView();
                break;
            case EMPTY:
                shown = getEmptyStateView();
                break;
            case ERROR:
                shown = getErrorView();
                break;
            default:
                break;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child counts as a state page only if it is one of the three cached views;
            // everything else, including children callers add later, counts as content. For
            // example, EMPTY shows emptyView, hides loadingView, errorView and all content, while
            // CONTENT hides every page that exists.
            boolean stateChild = child == loadingView || child == emptyView || child == errorView;
            child.setVisibility(stateChild ? (child == shown ? VISIBLE : GONE) : (shown == null ? VISIBLE : GONE));
        }
    }

    /**
     * A non-null tip replaces the text of the empty or error page.
     */
    public final void setState(ContentState state, String tipText) {
        setState(state);
        // A non-null tip goes to both the empty tip and the error subtitle, whichever state is
        // shown.
        if (tipText != null) {
            setTipText(tipText);
        }
    }

    public final void showError(boolean networkUnavailable) {
        // Building the error page here, before setState, lets the title change even the first time
        // it is shown.
        getErrorView().title.setText(networkUnavailable ? R.string.ng_state_network_error : R.string.ng_state_server_error);
        setState(ContentState.ERROR);
    }

    public final void showLoadingState() {
        setState(ContentState.LOADING);
    }

    public final void showEmptyState() {
        setState(ContentState.EMPTY);
    }

    public final void showErrorState() {
        setState(ContentState.ERROR);
    }

    public final void showContentState() {
        setState(ContentState.CONTENT);
    }

    public final void showLoginState(String tips, String buttonText, Drawable image, OnClickListener listener) {
        // The button is shown and its listener replaced for good: later showEmptyState calls keep
        // the button until setType hides it.
        EmptyStateView empty = getEmptyStateView();
        empty.tip.setText(tips);
        empty.image.setImageDrawable(image);
        empty.button.setText(buttonText);
        empty.button.setVisibility(VISIBLE);
        empty.button.setOnClickListener(listener);
        setState(ContentState.EMPTY);
    }

    /**
     * Sets the tip line of the empty page and of the error page.
     */
    public final void setTipText(String tipText) {
        getEmptyStateView().tip.setText(tipText);
        // This also creates any page not yet built and forces the subtitle on, undoing a
        // TYPE_DEFAULT set earlier.
        getErrorView().subtitle.setText(tipText);
        getErrorView().subtitle.setVisibility(VISIBLE);
    }

    /**
     * TYPE_WITH_SUBTITLE shows the tip line under the title and no retry button.
     */
    public final void setErrorType(ErrorType errorType) {
        getErrorView().retry.setVisibility(errorType == ErrorType.TYPE_WITH_SUBTITLE ? GONE : VISIBLE);
        getErrorView().subtitle.setVisibility(errorType == ErrorType.TYPE_WITH_SUBTITLE ? VISIBLE : GONE);
    }

    public final void setOnErrorToRetryClickListener(OnClickListener listener) {
        this.retryClickListener = listener;
        // An error page that already exists is updated here; one built later picks up the stored
        // listener in getErrorView.
        if (errorView != null) {
            errorView.retry.setOnClickListener(listener);
        }
    }

    public final EmptyStateView getEmptyStateView() {
        if (emptyView == null) {
            emptyView = new EmptyStateView(getContext());
            // Public so that callers can set its type and button; it is added hidden and only
            // shown by setState.
            addStateView(emptyView);
        }
        return emptyView;
    }

    private View getLoadingView() {
        if (loadingView == null) {
            LinearLayout layout = column(getContext());
            layout.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText(R.string.ng_state_loading);
            layout.addView(text);
            loadingView = layout;
            addStateView(loadingView);
        }
        return loadingView;
    }

    private ErrorStateView getErrorView() {
        if (errorView == null) {
            errorView = new ErrorStateView(getContext());
            errorView.retry.setOnClickListener(retryClickListener);
            addStateView(errorView);
        }
        return errorView;
    }

    private void addStateView(View view) {
        // Hidden at first so that building a page never covers the current display; setState
        // decides what shows.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Drops the state pages and their listeners.
     */
    public void release() {
        // Clearing the fields makes the getters build new pages next time. The state goes back to
        // CONTENT, and the content children keep the visibility setState last gave them.
        retryClickListener = null;
        removeView(loadingView);
        removeView(emptyView);
        removeView(errorView);
        loadingView = null;
        emptyView = null;
        errorView = null;
        state = ContentState.CONTENT;
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    /**
     * The empty page: an image, a tip and an optional button.
     */
    public static final class EmptyStateView extends LinearLayout {
        public final ImageView image;
        public final TextView tip;
        public final Button button;

        /**
         * The image and tip come from the app's default empty resources; the button starts hidden
         * and is shown by setType or showLoginState.
         */
        EmptyStateView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            image = new ImageView(context);
            image.setImageResource(R.drawable.ng_state_empty_img);
            addView(image);
            tip = new TextView(context);
            tip.setText(R.string.ng_state_empty);
            addView(tip);
            button = new Button(context);
            button.setText(R.string.ng_state_refresh);
            button.setVisibility(GONE);
            addView(button);
        }

        public void setType(EmptyViewType type) {
            // Only TYPE_WITH_BUTTON_SUB shows the button; every other type hides it.
            button.setVisibility(type == EmptyViewType.TYPE_WITH_BUTTON_SUB ? VISIBLE : GONE);
        }

        public void setOnButtonClickListener(OnClickListener listener) {
            button.setOnClickListener(listener);
        }
    }

    static final class ErrorStateView extends LinearLayout {
        final TextView title;
        final TextView subtitle;
        final Button retry;

        /**
         * The title starts as the server error text, which showError may swap for the network one;
         * the subtitle starts hidden and the retry button starts shown.
         */
        ErrorStateView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            ImageView image = new ImageView(context);
            image.setImageResource(R.drawable.ng_state_error_img);
            addView(image);
            title = new TextView(context);
            title.setText(R.string.ng_state_server_error);
            addView(title);
            subtitle = new TextView(context);
            subtitle.setVisibility(GONE);
            addView(subtitle);
            retry = new Button(context);
            retry.setText(R.string.ng_state_retry);
            addView(retry);
        }
    }
}
