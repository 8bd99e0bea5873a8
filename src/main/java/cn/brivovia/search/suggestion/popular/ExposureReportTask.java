/*
 * Delayed task that records a "recsys_show" exposure for each displayed hot-search tag. It matches
 * each tag name back to its game wrapper in the holder's items list to get the recommendation id.
 */
package cn.brivovia.search.suggestion.popular;

import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.SearchSelectionModel;

final class ExposureReportTask implements Runnable {
    final PopularSuggestionViewHolder view;
    final DataAdapter tagAdapter;

    ExposureReportTask(PopularSuggestionViewHolder view, DataAdapter adapter) {
        this.view = view;
        tagAdapter = adapter;
    }

    @Override
    public void run() {
        // Iterates over the tag children currently in the tags view, not over adapter data, so
        // tags not yet added as children are not reported.
        int count = view.tagsView.childCount;
        for (int i = 0; i < count; i++) {
            String tag = (String) tagAdapter.getItem(i);
            // Tags already contained in the selection model are skipped, and so is every tag when
            // the presenter or its model is absent.
            if (view.presenter == null || view.presenter.getModel() == null || ((SearchSelectionModel) view.presenter.getModel()).containsItem(tag)) {
                continue;
            }
            DownLoadItemDataWrapper dataWrapper = null;
            for (DownLoadItemDataWrapper item : view.items) {
                if (item.getGameName().equals(tag)) {
                    dataWrapper = item;
                    break;
                }
            }
            if(dataWrapper != null ) {
                StatTracker.getInstance().addStat("recsys_show", dataWrapper.getGame().recommend.recId);
            }
        }
    }
}
