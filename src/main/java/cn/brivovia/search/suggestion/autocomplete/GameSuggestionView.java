/*
 * Game suggestion screen: it owns a GameSuggestionPresenter, shows the model's SuggestionItem list
 * in a RecyclerView, and can put one downloadable game above the list as a header. Typed keywords
 * are debounced through the presenter's handler as message 700; query results and games added
 * through addGame both land in the same items adapter, whose observer sets visibility and hides
 * the hint. The presenter is created in onViewCreated, so every method that touches the presenter
 * or model depends on that having run, and the list methods also need bindList first.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.SimpleItemViewHolder;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.search.model.impl.SuggestionResult;
import cn.brivovia.search.mvp.view.BaseMvpView;
import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.viewholder.ForumSearchGameAutoCompleteItemView;
import cn.brivovia.search.viewholder.SearchGameItemView;
import cn.brivovia.search.widget.AutoCompleteItemListener;
import cn.brivovia.search.widget.PositionListener;

import java.util.ArrayList;
import java.util.List;

public final class GameSuggestionView extends BaseMvpView<GameSuggestionPresenter> implements SuggestionView<SuggestionItem> {


    /**
     * Set by bindList; getAdapter, bindDownload and clearGameView use it without a check, while
     * showMessage checks it.
     */
    RecyclerView recyclerView;

    /**
     * Built once by bindDownload and reused afterwards; stays non-null after clearGameView.
     */
    SearchGameItemView gameView;

    /**
     * Read by GameItemClickListener at click time.
     */
    AutoCompleteItemListener clickListener;

    /**
     * Gets each visibility value that selectPosition applies.
     */
    PositionListener visibilityListener;

    public GameSuggestionView(View v) {
        super(v);
    }

    /**
     * Creates the presenter and runs its onCreate, which builds the SuggestionResult model, before
     * super.onViewCreated, so both already exist for whatever the base class does next.
     */
    @Override
    public void onViewCreated(View contentView) {
        this.presenter = new GameSuggestionPresenter();
        ((GameSuggestionPresenter) presenter).onCreate(new Bundle());
        super.onViewCreated(contentView);
    }

    @Override
    public final RecyclerListAdapter getAdapter() {
        return (RecyclerListAdapter) recyclerView.getAdapter();
    }

    @Override
    public final SearchGameItemView getGameView() {
        return gameView;
    }

    /**
     * Reuses one SearchGameItemView, tagged once with a GameDownloadListener for this view. Each
     * call swaps in the new payload and removes, then re-adds, the header, so the adapter gets the
     * same header object carrying the new item.
     */
    @Override
    public final void bindDownload(DownLoadItemDataWrapper item) {
        if (gameView == null) {
            gameView = new SearchGameItemView(new HorizontalGameItemView(getContext()));
            gameView.tag = new GameDownloadListener(this);
        }
        gameView.payload = item;
        getAdapter().removeHeader(gameView);
        getAdapter().addHeader(gameView);
    }

    /**
     * Removes the header by its itemView but keeps gameView, so getGameView still returns the last
     * game and a later bindDownload reuses it.
     */
    @Override
    public final void clearGameView() {
        // Nothing to remove before bindDownload has made the game header.
        if (gameView != null) {
            getAdapter().removeHeaderView(gameView.itemView);
        }
    }

    /**
     * The value is a View visibility, 0 (View.VISIBLE) or 8 (View.GONE), coming from the observers
     * and the callback, and it is passed unchanged to visibilityListener.
     */
    @Override
    public final void selectPosition(int position) {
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

    /**
     * True only while the root view and every ancestor are visible and attached (View.isShown).
     */
    @Override
    public final boolean isReady() {
        return getView().isShown();
    }

    @Override
    public final void handleNotify(EventMessage eventMessage) {
        if (presenter != null) {
            ((GameSuggestionPresenter) presenter).onNotify(eventMessage);
        }
    }

    /**
     * Same debounce as AutoCompleteView: each call cancels the pending message 700 and, for a
     * non-empty keyword, posts a new one 1000 ms later; an empty keyword only cancels.
     */
    @Override
    public final void setKeyword(String keyword) {
        if (this.presenter != null) {
            GameSuggestionPresenter presenter = (GameSuggestionPresenter) this.presenter;
            presenter.handler.removeMessages(700);
            if (!TextUtils.isEmpty(keyword)) {
                Message msg = presenter.handler.obtainMessage(700, keyword);
                presenter.handler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * Removes only a query still waiting in the handler; a task already started keeps running.
     */
    @Override
    public final void cancelLoad() {
        if (presenter != null) {
            ((GameSuggestionPresenter) presenter).handler.removeMessages(700);
        }
    }

    /**
     * Stores the list on the model by reference; ignored while the model is null. Needs the
     * presenter, which exists only after onViewCreated.
     */
    public final void setIds(List<Integer> list) {
        if (((GameSuggestionPresenter) this.presenter).getModel() != null) {
            ((SuggestionResult) this.presenter.getModel()).gameIds = list;
        }
    }

    /**
     * Without a presenter the view is dropped. GameCountObserver hides it as soon as the list has
     * items.
     */
    public final void setHintView(View view) {
        if (this.presenter != null) {
            ((GameSuggestionPresenter) this.presenter).hintView = view;
        }
    }

    /**
     * Appends the game as an unselected item keyed by its name, creating the data list if needed,
     * and notifies observers so GameCountObserver shows the list and hides the hint. There is no
     * duplicate check: adding a game twice gives two items. A null game, model or items adapter
     * makes this do nothing.
     */
    public final void addGame(Game game) {
        if (((GameSuggestionPresenter) this.presenter).getModel() == null || ((SuggestionResult) this.presenter.getModel()).items == null || game == null) {
            return;
        }
        SuggestionItem suggestionItem = new SuggestionItem();
        suggestionItem.game = game;
        suggestionItem.selected = false;
        suggestionItem.keyword = game.getGameName();
        DataAdapter dataAdapter = ((SuggestionResult) this.presenter.getModel()).items;
        if (dataAdapter.data == null) {
            dataAdapter.data = new ArrayList<>();
        }
        dataAdapter.data.add(suggestionItem);
        dataAdapter.notifyObservers();
    }

    /**
     * Adds the text as a list footer: full width, wrap height, 13dp text, 15dp top
     * padding, centred horizontally. Skipped before bindList has set the RecyclerView,
     * or when it has no adapter.
     */
    public final void showMessage(String str) {
        if (this.recyclerView != null) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_dbdbdb));
            textView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_15dp), 0, 0);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText(str);
            // Each call appends another footer; earlier messages stay in place.
            SimpleItemViewHolder simpleItemViewHolder = new SimpleItemViewHolder(textView);
            if (this.recyclerView.getAdapter() != null) {
                RecyclerListAdapter adapter = (RecyclerListAdapter) this.recyclerView.getAdapter();
                adapter.footers.addHolder(simpleItemViewHolder);
                adapter.notifyItemChanged(adapter.getItemCount());
            }
        }
    }

    /**
     * Like AutoCompleteView.bindList, but rows use the forum game history item layout with
     * ForumSearchGameAutoCompleteItemView holders, and clicks go through GameItemClickListener.
     * Each call adds another divider decoration.
     */
    @Override
    public final void bindList(DataAdapter<SuggestionItem> dataAdapter) {
        this.recyclerView = (RecyclerView) findViewById(R.id.lv_auto_complete_suggestions);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new ListDividerDecoration(new DividerDrawable(getContext().getResources().getColor(R.color.divider_friend), 1), false, false));
        this.recyclerView.setAdapter(new RecyclerListAdapter(getContext(), dataAdapter, R.layout.forum_search_game_history_listview_item, ForumSearchGameAutoCompleteItemView.class, new GameItemClickListener(this)));
    }
}
