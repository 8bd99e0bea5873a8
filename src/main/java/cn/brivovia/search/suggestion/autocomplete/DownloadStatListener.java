/*
 * Reports statistics for the download button on search results, tagging each event with the source
 * id from the keyword model. Each click type records its own event names through
 * DownloadStatReporter, StatTracker and StatReporter. Every handler reports nothing when the
 * wrapper carries no Stat.
 */
package cn.brivovia.search.suggestion.autocomplete;

import android.text.TextUtils;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.download.stat.DownloadStatReporter;
import cn.brivovia.gamemanager.game.base.pojo.base.Stat;
import cn.brivovia.gamemanager.home.main.home.GameDownloadButtonListener;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.search.model.SearchKeywordModel;

public final class DownloadStatListener extends GameDownloadButtonListener {

    /**
     * keywordModel must be non-null, since every report that fires reads its source id.
     */
    SearchKeywordModel keywordModel;

    public DownloadStatListener(SearchKeywordModel keywordModel, String btnDown, String btnEntergame, String btnBook) {
        // The three button labels go straight to GameDownloadButtonListener.
        super(btnDown, btnEntergame, btnBook);
        this.keywordModel = keywordModel;
    }

    @Override
    public final void onDownloadClick(DownLoadItemDataWrapper wrapper) {
        Stat gameStat = wrapper.getGameStat();
        if (gameStat != null) {
            // One download click produces three records: the download reporter's btn_down, a
            // tracked btn_searchclick with lx_down, and a searchresult down report.
            DownloadStatReporter.report("btn_down", wrapper, "", keywordModel.getSourceId());

            StatTracker.getInstance().addStat("btn_searchclick", "lx_down", keywordModel.getSourceId(), gameStat.gameId);
            StatReporter.report(
                "searchresult",
                "down",
                gameStat.gameId,
                keywordModel.getSourceId(),
                "1");
        }
    }

    @Override
    public final void onOpenClick(DownLoadItemDataWrapper wrapper) {
        Stat gameStat = wrapper.getGameStat();
        DownloadRecord downloadRecord = wrapper.getDownloadRecord();
        if (gameStat != null && downloadRecord != null) {
            // gameType 1 reports btn_open and 2 reports btn_entergame; any other type still
            // reports, but with an empty name.
            String name = "";
            if (downloadRecord.gameType == 1) {
                name = "btn_open";
            } else if (downloadRecord.gameType == 2) {
                name = "btn_entergame";
            }
            StatReporter.report(
                null,
                name,
                gameStat.label,
                gameStat.gameId,
                keywordModel.getSourceId());
        }
        // Entering a game is tracked separately when it has a server URL and is not an old H5
        // game. This needs only the Stat, not a download record, so it can fire even when the
        // report above was skipped.
        if (gameStat != null && !TextUtils.isEmpty(wrapper.getGame().getServerUrl()) && !wrapper.getGame().base.isOldH5) {
            StatTracker.getInstance().addStat("btn_entergame", gameStat.label, gameStat.gameId);
        }
    }

    @Override
    public final void onInstallClick(DownLoadItemDataWrapper wrapper) {
        Stat gameStat = wrapper.getGameStat();
        // Install sends a single btn_install report with the game's label.
        if (gameStat != null) {
            StatReporter.report(
                null,
                "btn_install",
                gameStat.label,
                gameStat.gameId,
                keywordModel.getSourceId());
        }
    }

    @Override
    public final void onBookClick(DownLoadItemDataWrapper wrapper) {
        int gameId = wrapper.getGameId();
        Stat gameStat = wrapper.getGameStat();
        // Booking needs a positive game id as well as a Stat, and the first report also carries
        // the Stat's adm and adp fields.
        if (gameId > 0 && gameStat != null) {
            StatReporter.report(null, keywordModel.getSourceId(), "btn_bookonlinegame", gameStat.gameId, null, gameStat.adm, gameStat.adp);

            StatTracker.getInstance().addStat(
                "btn_searchclick",
                "lx_book",
                keywordModel.getSourceId(),
                gameStat.gameId
            );
            StatReporter.report("searchresult", "book", gameStat.gameId, keywordModel.getSourceId(), "1");
        }
    }
}
