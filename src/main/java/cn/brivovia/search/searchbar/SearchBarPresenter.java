/*
 * Links a SearchBarWidget to a SearchKeywordModel: setSearchModel pushes the model's suggestion
 * into the input's hint, and onInputChanged forwards each new text to the model through setHint.
 */
package cn.brivovia.search.searchbar;

import cn.brivovia.search.model.SearchKeywordModel;

/**
 * Keeps the search model in step with the box: its hint shows in the box, and what is in the
 * box is the model's input text.
 */
public class SearchBarPresenter {
    final SearchBarWidget widget;
    SearchKeywordModel searchModel;

    /**
     * Built during the widget's field initialization, before the widget's input exists, so it only
     * stores the widget.
     */
    SearchBarPresenter(SearchBarWidget widget) {
        this.widget = widget;
    }

    public void setSearchModel(SearchKeywordModel searchModel) {
        this.searchModel = searchModel;
        // The model must not be null here, since its suggestion is read at once.
        widget.input.setHint(searchModel.getSuggestion());
    }

    void onInputChanged(String text) {
        // Text changes made before setSearchModel are dropped, not replayed later.
        if (searchModel != null) {
            searchModel.setHint(text);
        }
    }
}
