/*
 * Builds a feed panel's view in code and fills it from panel data. The constructor lays out a
 * vertical root holding the title and a row container, then appends a subclass's content layout;
 * bindData sets the title and rebuilds the rows. Subclasses shape the panel through
 * getContentLayoutId, createTitleClickListener, addCardList and showGames, and may insert views at
 * index 1, between the title and the rows. Each row opens the game's detail page through
 * EventCenter and hands its download button to HomeDownloadButtonHelper, both tagged with
 * currentData.getPanelStatA1().
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/**
 * A feed panel: its title, then the content layout a subclass names, or else one row per game it
 * holds, each opening the game's page, with its download button.
 */
public class BasePanelViewHolder<M extends AbsPanelData> extends PanelViewHolder<M> {

    /**
     * Always child 0 of the root, so a view inserted at index 1 lands between the title and the
     * rows.
     */
    public final TextView titleView;
    /**
     * Child 1 of the root until a subclass inserts at index 1; showGames rebuilds its contents on
     * every bind.
     */
    public final LinearLayout gameRows;

    public BasePanelViewHolder(ViewGroup parent) {
        // itemView is a fresh vertical LinearLayout that fills the parent's width and wraps its
        // height.
        super(new LinearLayout(parent.getContext()));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(parent.getContext());
        gameRows = new LinearLayout(parent.getContext());
        gameRows.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(gameRows);
        // This runs inside the super constructor, before a subclass's own fields are assigned, so
        // an override must not depend on them; the inflated content is appended after gameRows,
        // which stays in place.
        if (getContentLayoutId() != 0) {
            LayoutInflater.from(parent.getContext()).inflate(getContentLayoutId(), root, true);
        }
        // Also called during construction, so the override has the same limit; a null result
        // leaves the title without a click action.
        titleView.setOnClickListener(createTitleClickListener());
    }

    /** A horizontal list at the panel's end, for panels that show their items as cards. */
    protected RecyclerView addCardList() {
        // Appended as the root's last child, after the rows and any inflated content; subclasses
        // call it from their constructors.
        RecyclerView list = new RecyclerView(itemView.getContext());
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((LinearLayout) itemView).addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return list;
    }

    /** The panel's own content below the title; 0 shows the game rows. */
    protected int getContentLayoutId() {
        return 0;
    }

    /** What a click on the title does; null for none. */
    protected View.OnClickListener createTitleClickListener() {
        return null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view entirely, so it takes no space; any other text
        // shows it.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(M data) {
        // super.bindData runs first, since the row listeners read currentData when they are
        // clicked.
        super.bindData(data);
        setTitle(data.panelTitle);
        showGames(data.getDownloadItemDataWrapperList());
    }

    /** One row per game, each opening the game's page, with its download button. */
    protected void showGames(List<DownLoadItemDataWrapper> games) {
        // Holders are reused, so the rows left by the previous bind are cleared first.
        gameRows.removeAllViews();
        // A null list leaves the panel with no rows instead of throwing.
        for (int i = 0; games != null && i < games.size(); i++) {
            final DownLoadItemDataWrapper game = games.get(i);
            // A final copy per iteration, so each row's listener keeps its own index.
            final int position = i;
            HorizontalGameItemView row = new HorizontalGameItemView(itemView.getContext());
            // The flag is true only for the final row: with 3 games, only index 2 is marked last.
            row.bindData(game, i == games.size() - 1, i);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // currentData is read at click time, not at bind time; the position goes in as
                    // text, so the second row sends "1".
                    Bundle bundle = GameDetailArgs.createBundle(game.getGameId(), "", currentData.getPanelStatA1(), "", String.valueOf(position), "");
                    EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
                }
            });
            row.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeDownloadButtonHelper.handleClick(view, game, currentData.getPanelStatA1(), "", "", view.getContext());
                }
            });
            gameRows.addView(row);
        }
    }
}
