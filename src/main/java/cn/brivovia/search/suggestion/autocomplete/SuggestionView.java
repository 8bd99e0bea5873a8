/*
 * Contract between the suggestion presenters and their screens, with D the list item type.
 * Presenters call bindList from bindData and use the game item methods; the screen forwards
 * keywords, cancels and events to its presenter.
 */
package cn.brivovia.search.suggestion.autocomplete;

import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.viewholder.SearchGameItemView;
import cn.brivovia.search.widget.AutoCompleteItemListener;
import cn.brivovia.search.widget.TabActionListener;

public interface SuggestionView<D> extends TabActionListener {
    void bindDownload(DownLoadItemDataWrapper downLoadItemDataWrapper);

    void bindList(DataAdapter<D> dataAdapter);

    void cancelLoad();

    void clearGameView();

    RecyclerListAdapter getAdapter();

    /**
     * May return null; both presenters check it before reading its payload.
     */
    SearchGameItemView getGameView();

    void handleNotify(EventMessage eventMessage);

    @Override
    boolean isReady();

    void setClickListener(AutoCompleteItemListener<D> autoCompleteItemListener);

    void setKeyword(String str);
}
