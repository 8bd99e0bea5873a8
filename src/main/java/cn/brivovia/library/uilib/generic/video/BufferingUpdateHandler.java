/*
 * Stores the latest buffering percentage the MediaPlayer reports in the video view's
 * bufferPercentage field, replacing the previous value each time.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's buffering callback: keeps the buffered percentage. */
final class BufferingUpdateHandler implements MediaPlayer.OnBufferingUpdateListener {
    final NGVideoView view;

    BufferingUpdateHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercentage = percent;
    }
}
