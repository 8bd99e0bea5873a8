/*
 * Android view for the forum search history: it shows entries as tag items in a LinearListView
 * beside a clear control, and reports visibility changes to a PositionListener. initView creates
 * and starts its own TagHistoryPresenter, whose bindData calls setDataSource with the model's
 * adapter. Item taps and confirmed clears go through the Tag helper listeners to the callbacks the
 * host sets here.
 */
package cn.brivovia.search.suggestion.history;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.BaseListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;
import cn.brivovia.search.base.mvp.BaseView;
import cn.brivovia.search.viewholder.HistoryRecordItemView;
import cn.brivovia.search.widget.PositionListener;

public final class TagHistoryView extends BaseView<TagHistoryPresenter> implements HistoryViewContract {
    /**
     * Assigned only in setDataSource, and selectPosition reads its adapter, so data must be bound
     * before any selection is made.
     */
    LinearListView listView;
    DataConsumer<String> itemClickListener;
    View.OnClickListener clearListener;
    PositionListener historyListener;

    public TagHistoryView(View containerView) {
        super(containerView);
    }

    @Override
    public final void initView(View view) {
        presenter = new TagHistoryPresenter();
        presenter.onCreate(new Bundle());
        super.initView(view);
    }

    @Override
    public final void setDataSource(DataAdapter<String> data) {
        listView = (LinearListView) findViewById(R.id.tlv_history_suggestions);
        BaseListAdapter<String> itemAdapter =
                new BaseListAdapter<>(getContext(),
                        data,
                        R.layout.search_history_tag_item,
                        HistoryRecordItemView.class,
                        new TagHistoryItemClickListener(this));

        View view = findViewById(R.id.ctv_clear);

        listView.setAdapter(itemAdapter);
        view.setOnClickListener(new TagClearClickListener(this));
    }

    @Override
    public final void addHistory(String keyword) {
        getPresenter().addKeyword(keyword);
    }

    @Override
    public final void selectPosition(int position) {
        int visibility;
        // 8 is View.GONE and 0 is View.VISIBLE. The list shows only when it has items and the
        // position is 0: for example, 2 items at position 0 gives 0, while any other position
        // gives 8.
        if (listView.adapter.getCount() <= 0 || position != 0) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        // The view changes, and the listener is told, only when the value differs from the current
        // one and a listener is bound; with no listener, the container is left as it is.
        if (getContainerView().getVisibility() != visibility && historyListener != null) {
            getContainerView().setVisibility(visibility);
            historyListener.onSelected(visibility);
        }
    }

    @Override
    public final void setItemClickListener(DataConsumer<String> listener) {
        itemClickListener = listener;
    }

    @Override
    public final void setClearListener(View.OnClickListener listener) {
        clearListener = listener;
    }

    @Override
    public final void bindListener(PositionListener positionListener) {
        historyListener = positionListener;
    }

    @Override
    public final boolean isReady() {
        return getContainerView().isShown();
    }
}
