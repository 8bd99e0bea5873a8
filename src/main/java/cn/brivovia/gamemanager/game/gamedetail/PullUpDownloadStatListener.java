/*
 * Runs when a download from the pull-up area returns. It first records the download click stat,
 * choosing the tagged or the plain report from the business's stat info. It then passes the same
 * bundle to a new DownloadCheckListener for the page, so the page's normal download check still
 * runs after the stat in every case.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.os.Bundle;
import android.text.TextUtils;

import cn.brivovia.gamemanager.download.stat.DownloadStatReporter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

class PullUpDownloadStatListener extends IResultListener {
    final GameDetailPullUpBusiness business;
    final DownLoadItemDataWrapper itemWrapper;
    final String recId;

    PullUpDownloadStatListener(GameDetailPullUpBusiness pullUpBusiness, DownLoadItemDataWrapper wrapper, String recommendId)
    {
        this.business = pullUpBusiness;
        this.recId = recommendId;
        this.itemWrapper = wrapper;
    }

    /**
     * Reporting depends only on the state captured at construction; the bundle goes on to the page.
     */
    public void onResult(Bundle bundle)
    {
        // A non-empty recommendation source adds recTag to the report. A recommendation download
        // is tracked too, but only when recId is non-empty.
        if ((business.statInfo != null) && (!TextUtils.isEmpty(business.statInfo.recSource)))
        {
            // The third argument is always an empty string; the only difference from the plain
            // report is the added recTag.
            DownloadStatReporter.report("btn_down", this.itemWrapper, "", business.statInfo.recTag);
            if (!TextUtils.isEmpty(this.recId)) {
                // The game id is sent as text, for example game id 123 becomes "123", with recId
                // as the first value.
                StatTracker.getInstance().addStat("rec_down", this.recId, String.valueOf(business.gameId));
            }
        }
        else
        {
            DownloadStatReporter.report("btn_down", this.itemWrapper, "");
        }
        // A fresh listener is built on every call and bound to whatever business.page holds at
        // that moment.
        new GameDetailNativePage.DownloadCheckListener(business.page).onResult(bundle);
    }
}
