/*
 * Every load reports its result through the ListDataCallback it is given. onListScrolled receives
 * the list view and its vertical scroll delta. The related list can also be read or replaced
 * directly, next to the detail currently shown.
 */
package cn.brivovia.moment.videodetail.source;

import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.library.network.ListDataCallback;

import java.util.List;

/** What the comment list asks of the video page: the related videos and their paging. */
public interface RelatedVideoDataSource {

    void refreshRelatedVideos(ListDataCallback callback);

    void loadRecommended(ListDataCallback callback);

    void loadMore(ListDataCallback callback);

    void onListScrolled(RecyclerView recyclerView, int dy);

    List<ContentDetail> getRelatedList();

    void setRelatedList(List<ContentDetail> detailList);

    ContentDetail getCurrentDetail();
}
