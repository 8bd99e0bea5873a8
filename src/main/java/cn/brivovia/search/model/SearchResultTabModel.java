package cn.brivovia.search.model;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.search.model.pojo.SearchResultTab;

import java.util.List;

/**
 * 搜索结果tab页的model
 */
public interface SearchResultTabModel {

  DataAdapter<SearchResultTab> getTabAdapter();

  DataAdapter<String> getKeywordAdapter();

  void setKeywordModel(SearchKeywordModel model);

  SearchKeywordModel getKeywordModel();

  /**
   * Tabs are addressed by index from 0. indexOfTab maps a tab string
   * back to that index.
   */
  String getTabUrl(int index);

  String getTabStatKey(int index);

  int indexOfTab(String tab);

  void setKeywords(List<String> keywords);

  int getSelectedIndex();
}
