package cn.brivovia.search.suggestion.autocomplete;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.search.model.impl.MixedAutoCompleteModel;
import cn.brivovia.search.model.pojo.AutoCompleteWord;

public final class AutoCompleteSuggestionView extends AutoCompleteListView<SuggestionPresenter>
    implements SuggestionView<AutoCompleteWord> {

    public AutoCompleteSuggestionView(View itemView) {
        super(itemView);
    }

    @Override
    public final void onViewCreated(View itemView) {
        // The presenter is assigned before the base onViewCreated runs, so the base setup can use
        // it. The forum search completes words through the forum's pre-search.
        presenter = new SuggestionPresenter() {
            @Override
            public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                model = new MixedAutoCompleteModel();
            }
        };
        super.onViewCreated(itemView);
    }
}
