/*
 * Shows a rank panel. bindData builds one tab per rank list, and selectRank highlights a tab,
 * draws that list's games through showGames and asks the event environment for their reserve
 * statuses. The reply reaches ReserveStatusListener, which writes the statuses into the shared
 * Game objects and calls refreshGameList to redraw. selectedRank is the state these steps share;
 * every redraw reads the list it names from currentData.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.index.model.pojo.panel.IndexGameRank;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelRank;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.genericframework.basic.IResultListener;
import java.util.Iterator;

/**
 * 首页-排行榜: one tab per rank list; the selected list's games as rows with download buttons.
 */
public final class IndexGameRankViewHolder extends BasePanelViewHolder<PanelRank> {

    /**
     * Inserted at index 1, so the children run title, tabs, then the game rows.
     */
    public final LinearLayout rankTabs;
    /**
     * Index into currentData.rankList; set before any redraw reads it.
     */
    public int selectedRank;

    public IndexGameRankViewHolder(ViewGroup parent) {
        super(parent);
        rankTabs = new LinearLayout(parent.getContext());
        rankTabs.setOrientation(LinearLayout.HORIZONTAL);
        ((LinearLayout) itemView).addView(rankTabs, 1);
    }

    @Override
    public void bindData(PanelRank data) {
        // Sets currentData itself and skips super.bindData, so the rows come from the selected
        // rank list, not from the panel's own wrapper list.
        currentData = data;
        setTitle(data.panelTitle);
        // Tabs are rebuilt on every bind because the holder is reused for other panels.
        rankTabs.removeAllViews();
        for (int i = 0; i < data.rankList.size(); i++) {
            // A final copy per tab, so each click selects its own list.
            final int index = i;
            TextView tab = new TextView(itemView.getContext());
            tab.setText(data.rankList.get(i).rankName);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRank(index);
                }
            });
            rankTabs.addView(tab);
        }
        // Every bind starts on the first list; rankList must hold at least one entry, or get(0)
        // throws.
        selectRank(0);
    }

    /** Shows rank list index and asks for its games' reserve statuses. */
    public void selectRank(int index) {
        selectedRank = index;
        for (int i = 0; i < rankTabs.getChildCount(); i++) {
            // Only the tab at index gets the selected background: with 3 tabs and index 1, the
            // middle tab is highlighted and the others reset.
            rankTabs.getChildAt(i).setBackgroundResource(i == index ? R.drawable.home2_rank_tab_selected : R.drawable.home2_rank_tab);
        }
        ArrayList<DownLoadItemDataWrapper> wrappers = currentData.rankList.get(index).rankGameList;
        // Rows are drawn at once with the statuses the games already hold, then redrawn when the
        // reply arrives.
        refreshGameList();
        ArrayList<Integer> gameIds = new ArrayList<>();
        for (DownLoadItemDataWrapper wrapper : wrappers) {
            gameIds.add(wrapper.getGameId());
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gameIds", gameIds);
        // The listener gets the same wrapper list the ids came from, so the reply updates exactly
        // those games.
        EventCenter.getInstance().getEnvironment().sendMessage("msg_get_game_reserve_status", bundle, new ReserveStatusListener(this, wrappers));
    }

    void refreshGameList() {
        IndexGameRank rank = currentData.rankList.get(selectedRank);
        showGames(rank.rankGameList);
    }

    /**
     * Copies reserve statuses from the result bundle into the games wrapped by wrappers, then
     * redraws the rank list once.
     */
    static class ReserveStatusListener extends IResultListener {
        /**
         * The holder whose rows are redrawn once the statuses are applied.
         */
        final IndexGameRankViewHolder holder;
        /**
         * The wrappers of the rank list that was selected when the request was sent.
         */
        final ArrayList wrappers;

        ReserveStatusListener(IndexGameRankViewHolder holder, ArrayList wrappers) {
            super();
            this.holder = holder;
            this.wrappers = wrappers;
        }

        @Override
        public void onResult(Bundle bundle) {
            ArrayList list = bundle.getParcelableArrayList("bundle_game_reserve_list");

            // A missing or empty status list returns without a refresh, so the games keep their
            // current statuses.
            if (list == null || list.size() == 0) {
                return;
            }

            // Every wrapper is checked against every status. When one id appears more than once, the
            // last matching status wins.
            for (int i = 0; i < wrappers.size(); i++) {
                Game game = ((DownLoadItemDataWrapper) wrappers.get(i)).getGame();
                Iterator iter = list.iterator();

                while (iter.hasNext()) {
                    GameReserveStatus temp = (GameReserveStatus) iter.next();
                    if (game.getGameId() == temp.gameId) {
                        // A game without a Reserve gets one, so a matched status is never dropped.
                        if (game.reserve == null) {
                            game.reserve = new Reserve();
                        }
                        // The status value is copied as it is, with no check of its range.
                        game.reserve.status = temp.status;
                    }

                }
            }

            // Draws whichever rank is selected when the reply arrives; if the user switched tabs
            // in between, the updated games show when their tab is chosen again.
            this.holder.refreshGameList();
        }
    }
}
