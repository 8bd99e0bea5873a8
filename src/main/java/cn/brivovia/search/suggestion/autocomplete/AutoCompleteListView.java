/*
 * Shows autocomplete results for a typed keyword: a RecyclerView of suggested words, optionally
 * topped by one game header with a download button. setKeyword debounces input by posting message
 * 700 to the presenter's handler one second later and dropping any pending one. Only the last
 * keyword typed within that window is handled. Clicks leave through one clickListener via small
 * forwarding listeners, and visibility changes go to the bound PositionListener.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.mvp.view.BaseMvpView;
import cn.brivovia.search.viewholder.AutoCompleteItemView;
import cn.brivovia.search.viewholder.SearchGameItemView;
import cn.brivovia.search.widget.AutoCompleteItemListener;
import cn.brivovia.search.widget.PositionListener;

public class AutoCompleteListView<T extends SuggestionPresenter>
    extends BaseMvpView<T>
    implements SuggestionView<AutoCompleteWord> {

    /**
     * This is set only in bindList; getAdapter and the header methods assume bindList has already
     * run.
     */
    RecyclerView recyclerView;

    /**
     * It is created lazily by bindDownload and reused for every later game.
     */
    SearchGameItemView gameView;

    AutoCompleteItemListener clickListener;

    PositionListener visibilityListener;

    public AutoCompleteListView(View v) {
        super(v);
    }

    @Override
    public void onViewCreated(View contentView) {
        ((SuggestionPresenter) presenter).onCreate(new Bundle());
        super.onViewCreated(contentView);
    }

    @Override
    public final RecyclerListAdapter getAdapter() {
        return (RecyclerListAdapter) recyclerView.getAdapter();
    }

    @Override
    public final void bindList(DataAdapter<AutoCompleteWord> adapter) {
        // The list is wired once here: a vertical layout, default animations, a divider of width 1
        // in the divider_friend colour, and an adapter using the history item layout with
        // AutoCompleteItemView holders.
        recyclerView = (RecyclerView) findViewById(R.id.lv_auto_complete_suggestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(
            new ListDividerDecoration(new DividerDrawable(getContext().getResources().getColor(R.color.divider_friend), 1), false, false));
        recyclerView.setAdapter(new RecyclerListAdapter<>(getContext(), adapter, R.layout.home_brivovia_search_history_listview_item,
            AutoCompleteItemView.class, new AutoCompleteWordListener(this)));
    }

    @Override
    public final SearchGameItemView getGameView() {
        return gameView;
    }

    @Override
    public final void bindDownload(DownLoadItemDataWrapper item) {
        // Only one header view is kept, and later calls just swap its payload.
        if (gameView == null) {
            gameView = new SearchGameItemView(new HorizontalGameItemView(getContext()));
            gameView.tag = new AutoCompleteDownloadListener(this);
        }
        gameView.payload = item;
        // Removing before adding keeps the header from appearing twice when a game is bound again.
        getAdapter().removeHeader(gameView);
        getAdapter().addHeader(gameView);
    }

    @Override
    public final void clearGameView() {
        // Nothing to remove before bindDownload has made the game header.
        if (gameView != null) {
            // gameView stays cached after removal, so a later bindDownload reuses it.
            getAdapter().removeHeaderView(gameView.itemView);
        }
    }

    @Override
    public final void selectPosition(int position) {
        // Unlike SuggestionPanel, visibility is set and reported even when unchanged, so the
        // listener runs on every call.
        getView().setVisibility(position);
        if (visibilityListener != null) {
            visibilityListener.onSelected(position);
        }
    }

    @Override
    public final void setClickListener(AutoCompleteItemListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void bindListener(PositionListener position) {
        this.visibilityListener = position;
    }

    @Override
    public final boolean isReady() {
        return getView().isShown();
    }

    @Override
    public final void handleNotify(EventMessage eventMessage) {
        if (presenter != null) {
            ((SuggestionPresenter) presenter).onNotify(eventMessage);
        }
    }

    @Override
    public final void setKeyword(String keyword) {
        if (this.presenter != null) {
            SuggestionPresenter presenter = (SuggestionPresenter) this.presenter;
            // Dropping the pending message first restarts the one-second wait on every call. For
            // example, typing a, ab and abc within a second sends only abc. An empty or null
            // keyword just cancels the pending one.
            presenter.handler.removeMessages(700);
            if (!TextUtils.isEmpty(keyword)) {
                Message msg = presenter.handler.obtainMessage(700, keyword);
                presenter.handler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    @Override
    public final void cancelLoad() {
        // Drops any debounced keyword still waiting, so no load starts for it.
        if (presenter != null) {
            ((SuggestionPresenter) presenter).handler.removeMessages(700);
        }
    }
}
