package cn.brivovia.search.suggestion.autocomplete;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.ListAdapter2;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.SimpleItemViewHolder;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.search.model.impl.GameAutoCompleteModel;
import cn.brivovia.search.suggestion.model.SuggestionItem;
import cn.brivovia.search.viewholder.ForumSearchGameAutoCompleteItemView;

import java.util.ArrayList;
import java.util.List;

public final class GameSuggestionView extends GameBaseView<GameSuggestionPresenter> implements SuggestionView<SuggestionItem> {
    public GameSuggestionView(View view) {
        super(view);
    }

    @Override
    public final void bindView(View view) {
        this.presenter = new GameSuggestionPresenter();
        super.bindView(view);
    }

    /**
     * Stored only once the presenter has created its model. Calls made before that are dropped.
     */
    public final void setIds(List<Integer> list) {
        if (((GameSuggestionPresenter) this.presenter).getModel() != null) {
            ((GameAutoCompleteModel) this.presenter.getModel()).ids = list;
        }
    }

    /**
     * Ignored while no presenter is assigned.
     */
    public final void setHintView(View view) {
        if (this.presenter != null) {
            ((GameSuggestionPresenter) this.presenter).hintView = view;
        }
    }

    /**
     * Appends the game as an unselected item keyed by its name, then notifies the adapter's
     * observers. Does nothing for a null game or before bindData has created the adapter.
     */
    public final void addGame(Game game) {
        if (((GameSuggestionPresenter) this.presenter).getModel() == null || ((GameAutoCompleteModel) this.presenter.getModel()).adapter == null || game == null) {
            return;
        }
        SuggestionItem suggestionItem = new SuggestionItem();
        suggestionItem.game = game;
        suggestionItem.selected = false;
        suggestionItem.keyword = game.getGameName();
        DataAdapter dataAdapter = ((GameAutoCompleteModel) this.presenter.getModel()).adapter;
        if (dataAdapter.data == null) {
            dataAdapter.data = new ArrayList<>();
        }
        dataAdapter.data.add(suggestionItem);
        dataAdapter.notifyObservers();
    }

    /**
     * Adds the text as a list footer: full width, wrap height, 13dp text (unit 1 is dip), 15dp top
     * padding, centred horizontally (gravity 1). Skipped before bindList has set the RecyclerView,
     * or when it has no adapter.
     */
    public final void showMessage(String str) {
        if (this.recyclerView != null) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            textView.setTextSize(1, 13.0f);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_dbdbdb));
            textView.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_15dp), 0, 0);
            textView.setGravity(1);
            textView.setText(str);
            SimpleItemViewHolder simpleItemViewHolder = new SimpleItemViewHolder(textView);
            if (this.recyclerView.getAdapter() != null) {
                ListAdapter2 listAdapter2 = (ListAdapter2) this.recyclerView.getAdapter();
                listAdapter2.footers.addHolder(simpleItemViewHolder);
                listAdapter2.notifyItemChanged(listAdapter2.getItemCount());
            }
        }
    }

    /**
     * Rows use ForumSearchGameAutoCompleteItemView. Clicks pass through GameItemClickListener to
     * this view's itemListener.
     */
    @Override
    public final void bindList(DataAdapter<SuggestionItem> dataAdapter) {
        this.recyclerView = (RecyclerView) findViewById(R.id.lv_auto_complete_suggestions);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new ListDividerDecoration(new DividerDrawable(getContext().getResources().getColor(R.color.divider_friend), 1), false, false));
        this.recyclerView.setAdapter(new ListAdapter2(getContext(), dataAdapter, R.layout.forum_search_game_history_listview_item, ForumSearchGameAutoCompleteItemView.class, new GameItemClickListener(this)));
    }
}
