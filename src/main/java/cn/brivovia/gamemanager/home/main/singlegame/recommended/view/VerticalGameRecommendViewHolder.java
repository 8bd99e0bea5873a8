/*
 * Shows a recommend block as a vertical stack of HomeGameItemView rows, one per game and with no
 * cap. bindData reuses, creates or hides rows, binds row i to game i and attaches click and menu
 * listeners. onAttached rebinds download state and logs recommend exposures. Events take three
 * routes. onNotify opens or closes each row's recommendation panel on the download-recommend
 * event. loadData works out a game id and lets HomeDataLoader refresh the matching rows through
 * SingleGameRefreshCallback. loadExtraData passes events on for each open panel's list through
 * ItemRefreshCallback.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.download.model.pojo.DownloadEventData;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.gamemanager.home.main.common.data.loader.HomeDataLoader;
import cn.brivovia.gamemanager.home.main.home.view.HomeGameItemView;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBlockData;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

public final class VerticalGameRecommendViewHolder extends RecommendBlockViewHolder implements EventListener {
    /**
     * This list only grows, and surplus rows stay in it hidden. GameItemMenuClickListener,
     * SingleGameRefreshCallback and the event handlers here all read it by game index.
     */
    List<HomeGameItemView> itemViews = new ArrayList();

    public VerticalGameRecommendViewHolder(ViewGroup viewGroup) {
        super(viewGroup, false);
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    public final void bindData(SingleGameRecommendBlockData singleGameRecommendBlockData) {
        super.bindData(singleGameRecommendBlockData);
        if (singleGameRecommendBlockData != null) {
            int size = singleGameRecommendBlockData.mGameList.size();
            int size2 = this.itemViews.size();
            // Example: 2 games and 5 rows give shared 2, total 5, grow false, so rows 2 to 4 are
            // hidden. 7 games and 5 rows give grow true, so rows 5 and 6 are created.
            int shared = size < size2 ? size : size2;
            int total = size > size2 ? size : size2;
            boolean grow = size > size2;
            // Reuse the existing item views; add new ones or hide the surplus as the game count changes.
            for (int index = 0; index < total; index++) {
                if (index >= shared) {
                    if (!grow) {
                        this.itemViews.get(index).setVisibility(View.GONE);
                        continue;
                    } else {
                        HomeGameItemView newItemView = new HomeGameItemView(this.itemView.getContext());
                        // Stat parameters and the visible menu button are set only once, at
                        // creation; reused rows keep them.
                        newItemView.setStatParams("djtj", "9app_i2i");
                        newItemView.downloadItemView.menuButton.setVisibility(View.VISIBLE);
                        container.addView(newItemView);
                        this.itemViews.add(newItemView);
                    }
                }
                DownLoadItemDataWrapper downLoadItemDataWrapper = singleGameRecommendBlockData.mGameList.get(index);
                HomeGameItemView gameItemView = this.itemViews.get(index);
                gameItemView.setVisibility(View.VISIBLE);
                // The game's index in the block is passed here, while onAttached passes the
                // adapter position in the same argument.
                gameItemView.downloadItemView.bindData(downLoadItemDataWrapper, false, index);
                // A reused row must not keep the previous game's open panel. Collapsing
                // it makes a later toggleRecommend open the panel rather than close
                // it.
                if (gameItemView.isExpanded()) {
                    // Collapse the recommendation panel left over from a previous binding.
                    gameItemView.collapse();
                }
                // An "ad_show" entry is logged on every bind of an ad block.
                if (this.blockData.sourceType == 1) {
                    StatTracker.getInstance().addStat("ad_show", "dj_" + this.blockData.stat, downLoadItemDataWrapper.getGameIdStr(), "", (downLoadItemDataWrapper.getGame().adm == null ? "" : new StringBuilder().append(downLoadItemDataWrapper.getGame().adm.admId).toString()) + "", this.blockData.statId);
                }
                // Both listeners are replaced on every bind, so a reused row acts on the game it
                // shows now.
                gameItemView.setOnClickListener(new VerticalGameClickListener(this, downLoadItemDataWrapper));
                gameItemView.downloadItemView.menuButton.setOnClickListener(new GameItemMenuClickListener(this, downLoadItemDataWrapper));
            }
        }
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    public final void onAttached() {
        super.onAttached();
        // Pay status is refreshed for every game. A row is rebound only if bindData has already
        // created one at that index.
        for (int i = 0; i < this.blockData.mGameList.size(); i++) {
            DownLoadItemDataWrapper downLoadItemDataWrapper = this.blockData.mGameList.get(i);
            PayGameManager.getInstance().updatePayStatus(downLoadItemDataWrapper);
            if (this.itemViews.size() > i) {
                this.itemViews.get(i).downloadItemView.bindData(downLoadItemDataWrapper, false, getAdapterPosition());
            }
        }
        // "rec_show" is logged once per game on every attach, so scrolling a "cnxh" block off and
        // back on screen logs it again.
        if ("cnxh".equals(this.blockData.stat)) {
            for (int j = 0; j < this.blockData.mGameList.size(); j++) {
                DownLoadItemDataWrapper downLoadItemDataWrapper2 = this.blockData.mGameList.get(j);
                StatTracker.getInstance().addStat("rec_show", this.blockData.statId, downLoadItemDataWrapper2.getGameIdStr());
            }
        }
    }

    @Override // cn.brivovia.genericframework.basic.EventListener
    public final void onNotify(EventMessage eventMessage) {
        // "cnxh" blocks never get recommendation panels; loadExtraData skips them too.
        if (eventMessage.name.equals("base_biz_home_page_download_recommend") && !"cnxh".equals(this.blockData.stat)) {
            // Bundle.getInt gives 0 when "game_id" is missing.
            int gameId = eventMessage.bundle.getInt("game_id");
            for (int i = 0; i < this.blockData.mGameList.size(); i++) {
                // This relies on bindData having created a row for each game in mGameList.
                HomeGameItemView gameItemView = this.itemViews.get(i);
                DownLoadItemDataWrapper downLoadItemDataWrapper = this.blockData.mGameList.get(i);
                // Example: with games A, B and C and an event for B, B's panel is opened if
                // closed, and the panels of A and C are closed if open. toggleRecommend is used in
                // both directions, and recommendShowing decides which way it goes.
                if (gameId == downLoadItemDataWrapper.getGameId()) {
                    if (!gameItemView.recommendShowing) {
                        gameItemView.toggleRecommend(downLoadItemDataWrapper, 1, "xztj_dj_" + this.blockData.stat);
                    }
                } else if (gameItemView.recommendShowing) {
                    gameItemView.toggleRecommend(downLoadItemDataWrapper, 1, "xztj_dj_" + this.blockData.stat);
                }
            }
        }
        // Base-class handling runs for every message, after the panel step.
        super.onNotify(eventMessage);
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    protected final void loadData(EventMessage eventMessage) {
        int gameId;
        Bundle bundle = eventMessage.bundle;
        // Work out which game the event refers to.
        if (eventMessage.name.equals("base_biz_package_uninstalled") || eventMessage.name.equals("base_biz_package_installed")) {
            InstalledGameInfo installedGameInfo = (InstalledGameInfo) bundle.getParcelable("installed_game_info");
            gameId = installedGameInfo != null ? installedGameInfo.gameId : 0;
        } else if (eventMessage.name.equals("base_biz_download_event_receive_file_length") || eventMessage.name.equals("base_biz_download_event_resume") || eventMessage.name.equals("base_biz_download_event_progress_update")) {
            DownloadEventData downloadEventData = (DownloadEventData) bundle.getParcelable("download_event_data");
            gameId = (downloadEventData == null || downloadEventData.downloadRecord == null) ? 0 : downloadEventData.downloadRecord.gameId;
        } else if ("base_biz_game_reserve_success".equals(eventMessage.name) || "game_reserve_success".equals(eventMessage.name)) {
            // Reservation events use only the first id, so a list of [12, 34] refreshes only game
            // 12. An empty or missing list gives 0.
            if (eventMessage.bundle != null) {
                ArrayList<Integer> integerArrayList = eventMessage.bundle.getIntegerArrayList("gameIds");
                gameId = (integerArrayList == null || integerArrayList.size() <= 0) ? 0 : integerArrayList.get(0).intValue();
            } else {
                gameId = 0;
            }
        } else {
            // Every other event name is read as carrying a DownloadRecord under "download_record".
            DownloadRecord downloadRecord = (DownloadRecord) bundle.getParcelable("download_record");
            gameId = downloadRecord != null ? downloadRecord.gameId : 0;
        }
        // The whole game list is handed over, but the callback refreshes only rows whose game
        // matches gameId.
        HomeDataLoader.getInstance().handleEvent(eventMessage, this.blockData.mGameList, new SingleGameRefreshCallback(this, gameId));
    }

    @Override // cn.brivovia.gamemanager.home.main.singlegame.recommended.view.RecommendBlockViewHolder
    protected final void loadExtraData(EventMessage eventMessage) {
        // Only blocks other than "cnxh" can have open panels to refresh.
        if (!"cnxh".equals(this.blockData.stat)) {
            for (int i = 0; i < this.blockData.mGameList.size(); i++) {
                HomeGameItemView gameItemView = this.itemViews.get(i);
                if (gameItemView.recommendShowing) {
                    ArrayList<DownLoadItemDataWrapper> arrayList = gameItemView.recommendList;
                    // Each open panel with a non-empty list gets its own handleEvent call and
                    // callback, so one event may be handled several times, once per open panel.
                    if (arrayList != null && arrayList.size() > 0) {
                        HomeDataLoader.getInstance().handleEvent(eventMessage, arrayList, new ItemRefreshCallback(this, gameItemView));
                    }
                }
            }
        }
    }
}
