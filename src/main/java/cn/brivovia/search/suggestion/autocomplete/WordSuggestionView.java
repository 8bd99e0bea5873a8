package cn.brivovia.search.suggestion.autocomplete;

import android.view.View;

import cn.brivovia.search.model.pojo.AutoCompleteWord;

public final class WordSuggestionView extends AutoCompleteListView<SuggestionPresenter> implements SuggestionView<AutoCompleteWord> {
    public WordSuggestionView(View view) {
        super(view);
    }

    @Override
    public final void onViewCreated(View view) {
        // Assigned before super.onViewCreated, so the presenter already exists while the base class
        // binds.
        this.presenter = new SuggestionPresenter();
        super.onViewCreated(view);
    }
}
