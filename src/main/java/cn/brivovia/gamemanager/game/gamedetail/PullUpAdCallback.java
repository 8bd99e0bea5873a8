/*
 * Continues the pull-up download after the home download helper reports back. Every success code
 * starts the download, and codes other than 0, 1 and 4 first record an "ad_pay" stat with the stat
 * source and game id.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.stat.tracker.StatTracker;

final class PullUpAdCallback implements HomeDownloadButtonHelper.HomeDownloadCallback {
    final GameDetailPullUpBusiness business;


    PullUpAdCallback(GameDetailPullUpBusiness business) {
        super();
        this.business = business;
    }

    @Override
    public final void onSuccess(int code) {
        if(code != 1 && code != 4) {
            if(code == 0) {
                this.business.startDownload();
            } else {
                StatTracker.getInstance().addStat("ad_pay", this.business.getStatSource(), this.business.gameDetail.game
                        .getGameIdStr(), "", "", "");
                this.business.startDownload();
            }
        } else {
            this.business.startDownload();
        }
    }

    @Override
    public final void onFailure(String msg) {
    }
}
