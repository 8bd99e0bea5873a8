/*
 * Contract that the presenter and the request callback use to drive the hot-search view: wiring
 * the tag adapter and the click callback, showing recommended games, and appending tag games.
 */
package cn.brivovia.search.suggestion.popular;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.widget.TabActionListener;

import java.util.List;

/**
 *  热门联想词View
 */

public interface PopularSuggestionView extends TabActionListener {

    public void setTagAdapter(DataAdapter<String> adapter);

    public void setTagClickCallback(DataConsumer<DownLoadItemDataWrapper> callback);

    public void showRecommendList(List<DownLoadItemDataWrapper> recommendList, String s);

    public void appendTags(List<DownLoadItemDataWrapper> list);

}
