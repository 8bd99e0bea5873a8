/*
 * Opens the game detail page when the row view of an ExpandRecommendHolder is tapped, using the
 * download item of the holder's current GameItem. A row with no download item ignores the tap.
 */
package cn.brivovia.library.uilib.generic.download;

import android.view.View;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.generic.model.GameItem;

final class DownloadClickListener implements View.OnClickListener {
    final ExpandRecommendHolder holder;

    DownloadClickListener(ExpandRecommendHolder expandRecommendHolder) {
        this.holder = expandRecommendHolder;
    }

    @Override
    public final void onClick(View view) {
        DownLoadItemDataWrapper downLoadItemDataWrapper = ((GameItem) this.holder.data).downloadItem;
        if (downLoadItemDataWrapper != null) {
            this.holder.openGameDetail(downLoadItemDataWrapper);
        }
    }
}
