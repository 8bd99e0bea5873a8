/*
 * Tap handler for a hot-search tag. It maps the tapped name back to a game wrapper in the holder's
 * items, passes that wrapper to the holder's tag click callback (null when no name matches), and
 * records a recommendation click.
 */
package cn.brivovia.search.suggestion.popular;

import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.model.SearchSelectionModel;

final class TagClickCallback implements DataConsumer {
    final PopularSuggestionViewHolder view ;

    TagClickCallback(PopularSuggestionViewHolder popularSuggestionViewHolder) {
        view = popularSuggestionViewHolder;
    }

    @Override
    public void accept(Object o) {
        String tag = (String) o;
        // Until setTagClickCallback has supplied a callback, a tap does nothing, not even the
        // stat.
        if (view.tagClickCallback != null) {
            DownLoadItemDataWrapper data = null;
            for (DownLoadItemDataWrapper item : view.items) {
                if (item.getGameName().equals(tag)) {
                    data = item;
                    break;
                }
            }
            view.tagClickCallback.accept(data);

            // 统计
            if (data == null || view.presenter == null || view.presenter.getModel() == null || ((SearchSelectionModel) view.presenter.getModel()).containsItem(tag)) {
                return;
            }
            // Reached only when a wrapper matched and the model does not already contain the tag,
            // the same filter ExposureReportTask uses for show stats.
            StatTracker.getInstance().addStat("recsys_click", data.getGame().recommend.recId);
        }
    }
}
