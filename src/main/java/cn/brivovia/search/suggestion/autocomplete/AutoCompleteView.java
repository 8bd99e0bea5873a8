/*
 * Sets up the word-suggestion RecyclerView and relays visibility, clicks and keyword input between
 * the screen and its presenter. bindView runs the presenter's onCreate, bindList builds the list,
 * and setKeyword and cancelLoad post or remove delayed message 700 on the presenter's handler.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.component.adapter.RecyclerListAdapter;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.search.base.mvp.BaseView;
import cn.brivovia.search.model.pojo.AutoCompleteWord;
import cn.brivovia.search.viewholder.AutoCompleteItemView;
import cn.brivovia.search.viewholder.SearchGameItemView;
import cn.brivovia.search.widget.AutoCompleteItemListener;
import cn.brivovia.search.widget.PositionListener;

/**
 * Word suggestion list driven by a AutoCompletePresenter. It shows no game item, so the game
 * methods are empty and getGameView returns null.
 */
public class AutoCompleteView<T extends AutoCompletePresenter> extends BaseView<T> implements SuggestionView<AutoCompleteWord> {

    /**
     * Set by bindList; getAdapter dereferences it, so getAdapter only works after bindList.
     */
    RecyclerView recyclerView;

    /**
     * Read by AutoCompleteClickListener on every click; null means clicks are ignored.
     */
    AutoCompleteItemListener itemListener;

    /**
     * Told each visibility value that selectPosition applies.
     */
    PositionListener positionListener;

    public AutoCompleteView(View view) {
        super(view);
    }

    /**
     * Calls the presenter's onCreate with an empty Bundle before the base class binds; the
     * presenter field has to be assigned by then, or the call throws NullPointerException.
     */
    @Override
    public void bindView(View view) {
        ((AutoCompletePresenter) this.presenter).onCreate(new Bundle());
        super.bindView(view);
    }

    @Override
    public final RecyclerListAdapter getAdapter() {
        return (RecyclerListAdapter) this.recyclerView.getAdapter();
    }

    /**
     * Vertical list with the default animator and a divider in the divider_friend colour; rows use
     * the history list item layout with AutoCompleteItemView holders, and clicks go through
     * AutoCompleteClickListener back to itemListener. Each call adds another divider decoration,
     * so it is meant to run once per view.
     */
    @Override
    public final void bindList(DataAdapter<AutoCompleteWord> dataAdapter) {
        this.recyclerView = (RecyclerView) findViewById(R.id.lv_auto_complete_suggestions);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new ListDividerDecoration(new DividerDrawable(getContext().getResources().getColor(R.color.divider_friend), 1), false, false));
        this.recyclerView.setAdapter(new RecyclerListAdapter(getContext(), dataAdapter, R.layout.home_brivovia_search_history_listview_item, AutoCompleteItemView.class, new AutoCompleteClickListener(this)));
    }

    @Override
    public final SearchGameItemView getGameView() {
        return null;
    }

    @Override
    public final void bindDownload(DownLoadItemDataWrapper downLoadItemDataWrapper) {
    }

    @Override
    public final void clearGameView() {
    }

    /**
     * The argument is a View visibility, not a position: callers pass 0 (View.VISIBLE) when the
     * adapter has rows and 8 (View.GONE) otherwise, and the same value goes on to
     * positionListener.
     */
    @Override
    public final void selectPosition(int i) {
        getView().setVisibility(i);
        if (this.positionListener != null) {
            this.positionListener.onSelected(i);
        }
    }

    @Override
    public final void setClickListener(AutoCompleteItemListener autoCompleteItemListener) {
        this.itemListener = autoCompleteItemListener;
    }

    @Override
    public final void bindListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * True only while the root view and every ancestor are visible and attached, as View.isShown
     * defines.
     */
    @Override
    public final boolean isReady() {
        return getView().isShown();
    }

    @Override
    public final void handleNotify(EventMessage eventMessage) {
        if (this.presenter != null) {
            ((AutoCompletePresenter) this.presenter).onNotify(eventMessage);
        }
    }

    @Override
    public final void setKeyword(String str) {
        if (this.presenter != null) {
            T t = this.presenter;
            // only the last keyword typed within one second gets queried
            t.handler.removeMessages(700);
            // Example: "a", "ab", "abc" typed 300 ms apart leave only the "abc" message, delivered
            // one second after the last key. An empty or null keyword cancels the pending query
            // and posts nothing.
            if (!TextUtils.isEmpty(str)) {
                Message obtainMessage = t.handler.obtainMessage(700, str);
                t.handler.sendMessageDelayed(obtainMessage, 1000L);
            }
        }
    }

    /**
     * Drops a query still waiting in the handler; one the handler has already delivered is not
     * stopped.
     */
    @Override
    public final void cancelLoad() {
        if (this.presenter != null) {
            ((AutoCompletePresenter) this.presenter).handler.removeMessages(700);
        }
    }
}
