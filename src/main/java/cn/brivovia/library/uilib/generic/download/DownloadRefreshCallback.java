/*
 * Once the switch animation's fade-out stage ends, rebinds the row's game item view, reached
 * through the listener chain, to the replacement wrapper while that view is hidden.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

final class DownloadRefreshCallback implements RecommendBaseHolder.AnimationEndCallback {
    final RecommendDownloadListener owner;
    final DownLoadItemDataWrapper wrapper;

    DownloadRefreshCallback(RecommendDownloadListener owner, DownLoadItemDataWrapper wrapper) {
        this.owner = owner;
        this.wrapper = wrapper;
    }

    @Override
    public final void onFinished() {
        owner.owner.itemView.bindData(wrapper);
    }
}
