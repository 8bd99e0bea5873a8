/*
 * Contract for search history: add a keyword, load the stored list asynchronously through a
 * DataCallback, expose it through a DataAdapter, and delete or clear it.
 */
package cn.brivovia.search.model;

import cn.brivovia.library.component.adapter.core.DataAdapter;

import java.util.List;

public interface SearchHistoryModel {

  void addHistory(String keyword);

  DataAdapter<String> getHistoryAdapter();

  void deleteHistory();

  void loadHistory(DataCallback<List<String>> callback);

  void clearHistory();
}
