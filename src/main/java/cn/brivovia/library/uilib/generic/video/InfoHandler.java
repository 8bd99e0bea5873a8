/*
 * Watches MediaPlayer info events. The first-rendered-frame event marks the view started whether
 * or not a caller listener exists, and the caller's listener decides the return value.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's info callback: the first rendered frame marks the media started. */
final class InfoHandler implements MediaPlayer.OnInfoListener {
    final NGVideoView view;

    InfoHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            NGVideoView.markStarted(view, true);
        }
        // False when no info listener is set.
        return view.infoListener != null && view.infoListener.onInfo(mp, what, extra);
    }
}
