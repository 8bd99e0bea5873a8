/*
 * Download-button callback for a recommended game card that turns a download tap into stats. Every
 * figure is read from the holder's current item data, cast to IndexRecommend, so the holder must
 * already be bound when the button is tapped. Book taps are answered with false, and the download
 * result is ignored.
 */
package cn.brivovia.gamemanager.home.index.viewholder.indexViewHolder.commercial.sub;

import cn.brivovia.gamemanager.game.view.DownloadButtonCallback;
import cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo.IndexRecommend;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class RecommendDownloadCallback extends DownloadButtonCallback {
    final RecommendViewHolder recommendHolder;

    RecommendDownloadCallback(RecommendViewHolder holder) {
        this.recommendHolder = holder;
    }

    @Override
    public final void onDownloadResult(boolean success) {
    }

    @Override
    public final boolean onBookClick() {
        return false;
    }

    @Override
    public final boolean onDownloadClick(DownLoadItemDataWrapper downloadWrapper) {
        // This stat sits outside the try, so it is sent before any ad stat is attempted; its last
        // field is the card's parentPosition as text, for example "3".
        StatTracker.getInstance().addStat("btn_down", ((IndexRecommend) this.recommendHolder.itemData).getStatA1(), ((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGameIdStr(), String.valueOf(((IndexRecommend) this.recommendHolder.itemData).parentPosition));
        // Both ad stats share one try: if reading the adm ids fails while building ad_click,
        // ad_down is skipped too, and the error is dropped.
        try {
            StatTracker.getInstance().addStat("ad_click", ((IndexRecommend) this.recommendHolder.itemData).getStatA1(), ((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGameIdStr(), "", String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.admId), String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.adpId));
            StatTracker.getInstance().addStat("ad_down", ((IndexRecommend) this.recommendHolder.itemData).getStatA1(), ((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGameIdStr(), "", String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.admId), String.valueOf(((IndexRecommend) this.recommendHolder.itemData).downLoadItemDataWrapper.getGame().adm.adpId));
        } catch (Exception ignored) {
        }
        return true;
    }
}
