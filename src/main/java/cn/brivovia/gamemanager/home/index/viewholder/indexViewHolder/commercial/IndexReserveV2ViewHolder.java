/*
 * Shows the new-game reserve panel as cards and keeps their reserve state current. The constructor
 * appends a horizontal card list and registers for base_biz_game_reserve_success, and the parent's
 * attach state registers or unregisters it afterwards. Each bind sets a new adapter over
 * data.reserveGameList. When a reserve-success notification arrives, onNotify marks every listed
 * game in the panel as reserved and redraws all the cards.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelReserveV2;
import cn.brivovia.gamemanager.home.index.view.IndexNewGameReserveItemView;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.BasePanelViewHolder;
import cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub.IndexNewGameReserveItemViewHolder;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

import java.util.ArrayList;

/**
 * 首页-新游预约 (type 27): the panel's new games as cards to reserve in a horizontal list; a
 * reserve made anywhere marks its card reserved.
 */
public final class IndexReserveV2ViewHolder extends BasePanelViewHolder<PanelReserveV2> implements EventListener {

    /**
     * Added by addCardList, so it follows the base rows.
     */
    public final RecyclerView gameList;

    public IndexReserveV2ViewHolder(ViewGroup parent) {
        super(parent);
        gameList = addCardList();
        // Registers as soon as the holder exists, before its parent has been attached.
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_success", this);
        // Tied to the parent view, not to itemView, so registration follows the whole list's
        // window state rather than this card's.
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_success", IndexReserveV2ViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_game_reserve_success", IndexReserveV2ViewHolder.this);
            }
        });
    }

    @Override
    public void bindData(final PanelReserveV2 data) {
        super.bindData(data);
        // A new adapter per bind; it reads data.reserveGameList live, so onNotify's changes show
        // once the adapter is notified.
        gameList.setAdapter(new RecyclerView.Adapter<IndexNewGameReserveItemViewHolder>() {
            @Override
            public IndexNewGameReserveItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new IndexNewGameReserveItemViewHolder(new IndexNewGameReserveItemView(parent.getContext(), null));
            }

            @Override
            public void onBindViewHolder(IndexNewGameReserveItemViewHolder holder, int position) {
                // Set before bindData, which passes the position on to the card view.
                holder.position = position;
                holder.bindData(data.reserveGameList.get(position));
            }

            @Override
            public int getItemCount() {
                return data.reserveGameList.size();
            }
        });
    }

    @Override
    public void onNotify(EventMessage message) {
        // A message without a bundle is treated the same as one without ids.
        ArrayList<Integer> gameIds = message.bundle == null ? null : message.bundle.getIntegerArrayList("gameIds");
        // Returns when there is no current data or no id list, so nothing is redrawn.
        if (currentData == null || gameIds == null) {
            return;
        }
        // Ids are matched against every game: with gameIds [12] and games 12 and 15, only game 12
        // changes.
        for (Game game : currentData.reserveGameList) {
            if (gameIds.contains(game.getGameId())) {
                if (game.reserve == null) {
                    // A game without a Reserve gets one, so the mark is never dropped.
                    game.reserve = new Reserve();
                }
                // Always sets 1 on a match, whatever status the game had before.
                game.reserve.status = 1;
            }
        }
        // Redraws every card, not just the ones that changed.
        gameList.getAdapter().notifyDataSetChanged();
    }
}
