/*
 * Contract for a selection of item ids: add and test ids, clear the selection, set checked states
 * from a boolean array, and expose the items through a DataAdapter.
 */
package cn.brivovia.search.model;

import cn.brivovia.library.component.adapter.core.DataAdapter;

public interface SearchSelectionModel {

  DataAdapter<String> getItemAdapter();

  void addItem(String id);

  boolean containsItem(String id);

  void clearSelection();

  void setCheckedStates(boolean[] checkedStates);
}
