/*
 * Holds suggestion items together with the game ids that GameSuggestionCallback marks as selected;
 * a null gameIds leaves the selection flags untouched.
 */
package cn.brivovia.search.model.impl;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.suggestion.model.SuggestionItem;

import java.util.List;

public final class SuggestionResult {
    public DataAdapter<SuggestionItem> items;
    public List<Integer> gameIds;
}
