/*
 * Contract for search autocomplete: load suggestion words for a keyword asynchronously through a
 * LoadCallback, expose them to list views through a DataAdapter, and clear them.
 */
package cn.brivovia.search.model;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.model.pojo.SearchAutoCompleteData;

public interface AutoCompleteModel {
  void loadAutoCompleteWords(String keyword, LoadCallback<SearchAutoCompleteData> callback);

  DataAdapter<AutoCompleteWord> getAutoCompleteAdapter();

  void clear();
}
