/*
 * View holder for the hot-search section. It builds its own presenter and hosts a tags view, fed
 * by the presenter's string adapter, plus two recommendation rows. Tag names come from game
 * wrappers kept in items, which TagClickCallback and ExposureReportTask search by name to recover
 * the game behind a tapped or shown tag. Visibility goes through selectPosition, which hides the
 * whole item when it has neither tags nor recommendations.
 */
package cn.brivovia.search.suggestion.popular;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.BaseListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.mvp.base.BaseViewHolder;
import cn.brivovia.search.viewholder.SearchTagItemView;
import cn.brivovia.search.widget.PositionListener;
import cn.brivovia.search.widget.TagsDataObserver;
import cn.brivovia.search.widget.TagsView;

import java.util.ArrayList;
import java.util.List;

/**
 *  热门联想词View
 */

public final class PopularSuggestionViewHolder extends BaseViewHolder<PopularSuggestionPresenter> implements PopularSuggestionView {

    /**
     * Assigned in setTagAdapter; methods that use these views assume it has already run.
     */
    TagsView tagsView;
    TextView changeButton;
    PopularSuggestionHeaderRecommendView recommendView1;
    PopularSuggestionHeaderRecommendView recommendView2;
    DataConsumer<DownLoadItemDataWrapper> tagClickCallback;
    PositionListener visibilityListener;
    /**
     * Grows with each appendTags call and is never cleared here, so games from earlier responses
     * stay in it.
     */
    List<DownLoadItemDataWrapper> items = new ArrayList<>();

    public PopularSuggestionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(View itemView) {
        // The presenter and its model exist before super.init runs.
        presenter = new PopularSuggestionPresenter();
        presenter.init(new Bundle());
        super.init(itemView);
    }

    @Override
    public void setTagAdapter(DataAdapter<String> adapter) {
        tagsView = (TagsView) findView(R.id.tlv_popular_suggestions);
        TagsView tags = tagsView;
        // Wraps the presenter's string adapter in a list adapter that inflates one tag item per
        // name and sends taps to TagClickCallback.
        BaseListAdapter tagAdapter = new BaseListAdapter<>(getView().getContext(), adapter, R.layout.search_popular_tag_item, SearchTagItemView.class, new TagClickCallback(this));
        // 替换标签视图的适配器，并按新适配器重新填充子视图
        if (tags.adapter != null && tags.dataObserver != null) {
            // The old observer is detached before the adapter is swapped, so the old adapter stops
            // driving this view.
            tags.adapter.unregisterDataSetObserver(tags.dataObserver);
        }
        tags.removeAllViewsInLayout();
        tags.adapter = tagAdapter;
        if (tags.adapter != null) {
            tags.dataObserver = new TagsDataObserver(tags);
            tags.adapter.registerDataSetObserver(tags.dataObserver);
            // Children are built once here from the current data; later changes are left to the
            // registered TagsDataObserver.
            for (int i = 0; i < tags.adapter.getCount(); i++) {
                tags.addView(tags.adapter.getView(i, null, null));
            }
        }

        changeButton = (TextView) findView(R.id.tv_change);
        recommendView1 = (PopularSuggestionHeaderRecommendView) findView(R.id.search_top_recommend);
        recommendView2 = (PopularSuggestionHeaderRecommendView) findView(R.id.search_top_recommend_2);
        changeButton.setOnClickListener(new ChangeClickListener(this));
    }

    @Override
    public void setTagClickCallback(DataConsumer<DownLoadItemDataWrapper> callback) {
        tagClickCallback = callback;
    }

    @Override
    public void showRecommendList(List<DownLoadItemDataWrapper> recommendList, String s) {
        // The first row receives the whole list and keeps only its first four entries. The second
        // row is shown only with eight or more entries and gets those from index four on; for
        // example, ten entries give it items 4–9, of which it shows 4–7.
        recommendView1.bindData(recommendList, null);
        recommendView1.setVisibility(View.VISIBLE);
        if (recommendList.size() >= 8) {
            recommendView2.setVisibility(View.VISIBLE);
            recommendView2.bindData(recommendList.subList(4, recommendList.size()), null);
        }else {
            recommendView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectPosition(int visibility) {
        // Trace: no tags and an empty first row give GONE whatever is requested; otherwise the
        // requested value wins, so a request for GONE always hides.
        int state = (tagsView.adapter.getCount() <= 0 && recommendView1.items.size() <= 0 ) || visibility != View.VISIBLE ? View.GONE : View.VISIBLE;
        // The listener fires only on an actual change of visibility.
        if (getView().getVisibility() != state) {
            getView().setVisibility(state);
            if (visibilityListener != null) {
                visibilityListener.onSelected(state);
            }
        }
    }

    @Override
    public void bindListener(PositionListener listener) {
        visibilityListener = listener;
    }

    @Override
    public boolean isReady() {
        return getView().isShown();
    }

    @Override
    public void appendTags(final List<DownLoadItemDataWrapper> newItems) {
        items.addAll(newItems);
        ArrayList<String> names = new ArrayList<>();
        for (DownLoadItemDataWrapper item : items) {
            names.add(item.getGameName());
        }
        final DataAdapter adapter = tagsView.adapter.dataAdapter;
        adapter.setData(names);
        // The report runs half a second later and counts the tags view's children at that time.
        tagsView.postDelayed(new ExposureReportTask(this, adapter), 500);
    }

}
