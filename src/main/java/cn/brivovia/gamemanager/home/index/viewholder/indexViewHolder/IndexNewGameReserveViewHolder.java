/*
 * Shows the new-game reservation panel in two item views, left and right, and keeps their reserve
 * state current from events. Binding hands each item view the panel and its index; the title click
 * goes to ReserveClickListener. onNotify reads currentData. A login status change asks
 * GameReserveUtil to refresh and redraw through ReserveStatusCallback, and a reserve success marks
 * matching games reserved and redraws only those slots.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder;

import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelReserve;
import cn.brivovia.gamemanager.home.index.view.IndexNewGameReserveItemView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-新游预约
 */
public final class IndexNewGameReserveViewHolder extends BasePanelViewHolder implements EventListener {

    /**
     * Slot i in this list shows game i of reserveGameList.
     */
    List<IndexNewGameReserveItemView> reserveItemViews = new ArrayList<>();

    public IndexNewGameReserveViewHolder(ViewGroup parent) {
        super(parent);
        IndexNewGameReserveItemView reserveViewLeft = (IndexNewGameReserveItemView)itemView.findViewById(R.id.index_reserve_left);
        IndexNewGameReserveItemView reserveViewRight = (IndexNewGameReserveItemView)itemView.findViewById(R.id.index_reserve_right);
        reserveItemViews.add(reserveViewLeft);
        reserveItemViews.add(reserveViewRight);

        // These registrations happen at construction, with this holder as listener. They are
        // dropped while the feed's list is off the window and made again when it comes back.
        registerNotifications();
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                registerNotifications();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_game_reserve_status_change_when_login", IndexNewGameReserveViewHolder.this);
                EventCenter.getInstance().getEnvironment().unregisterNotification("game_reserve_success", IndexNewGameReserveViewHolder.this);
                EventCenter.getInstance().getEnvironment().unregisterNotification("base_biz_game_reserve_success", IndexNewGameReserveViewHolder.this);
            }
        });
    }

    /**
     * Called from the constructor and again on each attach of parent, so these three names must
     * match the three removed on detach.
     */
    private void registerNotifications() {
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_status_change_when_login", this); //监听登录时预约状态变更
        EventCenter.getInstance().getEnvironment().registerNotification("game_reserve_success", this);//监听预约成功
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_success", this);//监听预约成功
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.index_reserve;
    }

    /**
     * Both overloads go through bindReserve, so the data must be a PanelReserve or the cast fails.
     */
    @Override
    public final void bindData(AbsPanelData object) {
        bindReserve((PanelReserve) object);
    }

    @Override
    public final void bindData(Object data) {
        bindReserve((PanelReserve) data);
    }

    private void bindReserve(PanelReserve data) {
        super.bindData(data);

        setTitle(data.panelTitle);
        List<Game> games = data.reserveGameList;
        // Items are filled only when the panel has exactly as many games as item views, two. With
        // one or three games, both views keep whatever the previous bind left.
        if (games.size() == reserveItemViews.size()) {
            for (int i = 0; i < games.size(); i++) {
                reserveItemViews.get(i).setData(data, i);
            }
        }
    }

    @Override
    protected final View.OnClickListener createTitleClickListener() {
        return new ReserveClickListener(this);
    }

    @Override
    public final void onNotify(EventMessage message) {
        // A login-time status change re-checks every game of the current panel; the callback
        // redraws all item views when the result arrives.
        if (message.name.equals("base_biz_game_reserve_status_change_when_login")) {
            PanelReserve panelData = (PanelReserve) currentData;
            if (panelData != null) {
                GameReserveUtil.notifyReserveStatusChanged(panelData.reserveGameList, new ReserveStatusCallback(this, panelData));
            }
        } else if ("game_reserve_success".equals(message.name) || "base_biz_game_reserve_success".equals(message.name)) {
            if (message.bundle != null) {
                // The event carries reserved game ids under gameIds; a missing bundle, a missing
                // list or an empty list is ignored.
                ArrayList<Integer> returnedGameIds = message.bundle.getIntegerArrayList("gameIds");

                if (returnedGameIds != null && returnedGameIds.size() > 0) {
                    PanelReserve panelData = (PanelReserve) currentData;

                    if (panelData != null) {
                        // Each panel game that matches a returned id and has reserve data gets
                        // status 1, and its slot is redrawn if it has an item view. For example,
                        // ids [12] against games [10, 12] update only the right view.
                        for(int i = 0; i < panelData.reserveGameList.size(); i++) {
                            Game game = panelData.reserveGameList.get(i);
                            for (int gameId : returnedGameIds) {
                                if (game.getGameId() == gameId) {
                                    if (game.reserve != null) {
                                        game.reserve.status = 1;
                                        if (i < reserveItemViews.size()) {
                                            reserveItemViews.get(i).setData(panelData, i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
