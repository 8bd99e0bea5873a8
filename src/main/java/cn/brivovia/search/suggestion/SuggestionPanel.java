/*
 * Coordinates the suggestion screen. It holds the search input, the result view and the
 * autocomplete, history and popular sections, and shows a divider line only when history and
 * popular are both on screen. Setting a section binds a listener that points back to this panel;
 * that listener reads the package-private fields and calls updateDividerVisibility after each
 * visibility change. The panel reports its own visibility changes to one bound listener.
 */
package cn.brivovia.search.suggestion;

import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.search.searchbar.SearchBarApi;
import cn.brivovia.search.mvp.view.BaseMvpView;
import cn.brivovia.search.result.SearchResultCallback;
import cn.brivovia.search.suggestion.autocomplete.SuggestionView;
import cn.brivovia.search.suggestion.history.HistoryViewContract;
import cn.brivovia.search.suggestion.popular.PopularSuggestionView;
import cn.brivovia.search.widget.PositionListener;

public final class SuggestionPanel extends BaseMvpView
    implements SuggestionContainer {

    /**
     * Only one listener is told of this panel's own visibility changes, and bindListener replaces
     * any earlier one.
     */
    PositionListener visibilityListener;

    SuggestionView autoCompleteView;

    HistoryViewContract historyView;

    PopularSuggestionView popularView;

    SearchResultCallback resultView;

    SearchBarApi searchInput;

    View dividerLine;

    public SuggestionPanel(View v) {
        super(v);
        // This can be null if the layout has no divider, in which case updateDividerVisibility
        // does nothing.
        dividerLine = v.findViewById(R.id.search_divide_line);
    }

    @Override
    public final void setHistoryView(HistoryViewContract historyView) {
        // The argument must be non-null, since a listener is bound on it at once; the same holds
        // for the popular and autocomplete setters.
        this.historyView = historyView;
        this.historyView.bindListener(new HistoryVisibilityListener(this));
    }

    @Override
    public final void setPopularView(PopularSuggestionView popularView) {
        this.popularView = popularView;
        this.popularView.bindListener(new PopularVisibilityListener(this));
    }

    @Override
    public final void setAutoCompleteView(SuggestionView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
        this.autoCompleteView.bindListener(new AutoCompleteVisibilityListener(this));
    }

    @Override
    public final HistoryViewContract getHistoryView() {
        return historyView;
    }

    @Override
    public final SuggestionView getAutoCompleteView() {
        return autoCompleteView;
    }

    @Override
    public final SearchResultCallback getResultView() {
        return resultView;
    }

    @Override
    public final void setSearchInput(SearchBarApi searchInput) {
        this.searchInput = searchInput;
    }

    @Override
    public final SearchBarApi getSearchInput() {
        return searchInput;
    }

    @Override
    public final void setResultView(SearchResultCallback resultView) {
        this.resultView = resultView;
    }

    /**
     * The divider is VISIBLE only when history and popular are both set and both report isReady.
     * For example, history shown with popular hidden gives GONE, and so does a missing section.
     */
    void updateDividerVisibility() {
        if (dividerLine != null) {
            if (historyView != null && popularView != null) {
                dividerLine.setVisibility((historyView.isReady() && popularView.isReady()) ? View.VISIBLE : View.GONE);
            } else {
                dividerLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean isReady() {
        // isShown is true only when this view and every ancestor are visible and it is attached to
        // a window, so a VISIBLE panel inside a hidden parent is not ready.
        return getView().isShown();
    }

    @Override
    public final void selectPosition(int position) {
        // A change is applied and reported only when it differs from the current visibility, so
        // setting the same value twice fires the listener once.
        if (getView().getVisibility() != position) {
            getView().setVisibility(position);
            if (visibilityListener != null) {
                visibilityListener.onSelected(position);
            }
        }
    }

    @Override
    public final void bindListener(PositionListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }
}
