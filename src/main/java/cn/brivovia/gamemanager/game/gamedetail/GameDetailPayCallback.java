/*
 * Handles the outcome reported by the download button helper on the detail page. On success it
 * marks the first download wrapper's game as bought with bind status EQUAL_CURRENT_UT, rebinds the
 * bottom bar's download button to that wrapper and switches to the "zq_recommend" tab. Failure
 * does nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class GameDetailPayCallback implements HomeDownloadButtonHelper.HomeDownloadCallback {
    final GameDetailNativePage page;

    GameDetailPayCallback(GameDetailNativePage gameDetailNativePage) {
        this.page = gameDetailNativePage;
    }

    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onSuccess(int i) {
        // The ad_pay stat is skipped for codes 0, 1 and 4; e.g. code 2 records it with the page's
        // statFrom and the game id string.
        if (!(i == 1 || i == 4 || i == 0)) {
            StatTracker.getInstance().addStat("ad_pay", this.page.statFrom, this.page.gameDetail.game.getGameIdStr(), "", "", "");
        }
        ((DownLoadItemDataWrapper) this.page.downloadWrappers.get(0)).getGame().setUcIdBought(true);
        ((DownLoadItemDataWrapper) this.page.downloadWrappers.get(0)).getGame().setBindStatus(Status.EQUAL_CURRENT_UT);
        this.page.getContext();
        // Rebinding after the game's flags change lets the button show the bought state;
        // downloadWrappers must hold at least one item.
        HomeDownloadButtonHelper.bindDownloadButton((CircularProgressButton) this.page.bottomBar.downloadButton, (DownLoadItemDataWrapper) this.page.downloadWrappers.get(0));
        this.page.switchToTab("zq_recommend");
    }
}
