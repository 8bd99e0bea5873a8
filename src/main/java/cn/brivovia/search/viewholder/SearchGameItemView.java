/*
 * Wraps a horizontal game item view as a search result row. Binding hands the holder's payload to
 * that view, and partial bind attaches two handlers: one on the whole row that calls the
 * listener's item click, and one on the download button that calls its long-click method. As a
 * download host, the row redraws its download state from the payload whenever items are added,
 * updated or removed.
 */
package cn.brivovia.search.viewholder;

import android.view.View;

import cn.brivovia.gamemanager.home.main.common.data.loader.DownloadItemsHost;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.pojo.AutoCompleteWord;

import java.util.List;

public class SearchGameItemView extends ItemViewHolder<DataAdapter<AutoCompleteWord>> implements DownloadItemsHost {
    private HorizontalGameItemView gameView;

    public SearchGameItemView(View itemView) {
        super(itemView);
        // The item view must itself be a HorizontalGameItemView, or this cast throws when the
        // holder is created.
        gameView = (HorizontalGameItemView) itemView;
        gameView.setItemPadding(DimensionUtils.dpToPx(1));

        // The white background is set once here, so every row built by this holder gets it.
        itemView.setBackgroundColor(this.itemView.getContext().getResources().getColor((android.R.color.white)));
    }

    @Override
    public final void bind(DataAdapter<AutoCompleteWord> dataAdapter, int position) {
        // The data comes from the holder's payload, not from the adapter item at this position;
        // the adapter argument is not used.
        gameView.bindData((DownLoadItemDataWrapper) payload, false, position);
    }

    @Override
    public final void onPartialBind(DataAdapter<AutoCompleteWord> adapter, int position) {
        // The row tap goes through SearchGameAddClickListener (item click) and the button tap
        // through SearchGameClickListener (long-click call); both read the payload when clicked.
        gameView.setOnClickListener(new SearchGameAddClickListener(this, position));
        gameView.downloadButton.setOnClickListener(new SearchGameClickListener(this, position));
    }

    @Override
    public final void onItemsAdded(List<? extends DownLoadItemDataWrapper> items) {
        // The changed items list is ignored; the row always refreshes from its own payload,
        // whatever changed.
        gameView.refreshDownloadState((DownLoadItemDataWrapper) payload);
    }

    @Override
    public final void onItemsUpdated(List<? extends DownLoadItemDataWrapper> items) {
        gameView.refreshDownloadState((DownLoadItemDataWrapper) payload);
    }

    @Override
    public final void onItemsRemoved(List<? extends DownLoadItemDataWrapper> items) {
        gameView.refreshDownloadState((DownLoadItemDataWrapper) payload);
    }
}
