/*
 * Reaches the row through the DownloadResultCallback's ActionClickListener, so it updates the same
 * holder that started the animation. It binds with false and 0, just as the holder's own binding
 * does.
 */
package cn.brivovia.library.uilib.generic.download;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Binds the replacement game to the row once the switch animation has finished.
 */
final class RetryCallback implements RecommendBaseHolder.AnimationEndCallback {
    final DownloadResultCallback resultCallback;
    final DownLoadItemDataWrapper wrapper;

    RetryCallback(DownloadResultCallback downloadResultCallback, DownLoadItemDataWrapper downLoadItemDataWrapper) {
        this.resultCallback = downloadResultCallback;
        this.wrapper = downLoadItemDataWrapper;
    }

    @Override
    public final void onFinished() {
        this.resultCallback.actionListener.holder.itemView.bindData(this.wrapper, false, 0);
    }
}
