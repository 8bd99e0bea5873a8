/*
 * Resizes the surface to the media's frame size, read from the player rather than from the
 * callback's arguments.
 */
package cn.brivovia.library.uilib.generic.video;

import android.media.MediaPlayer;

/** NGVideoView's size callback: the surface takes the video's frame size and the view measures again. */
final class VideoSizeChangedHandler implements MediaPlayer.OnVideoSizeChangedListener {
    final NGVideoView view;

    VideoSizeChangedHandler(NGVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.videoFrameWidth = mp.getVideoWidth();
        view.videoFrameHeight = mp.getVideoHeight();
        // A zero width or height, as with media that has no video track, leaves the surface and
        // layout unchanged.
        if (view.videoFrameWidth != 0 && view.videoFrameHeight != 0) {
            view.getHolder().setFixedSize(view.videoFrameWidth, view.videoFrameHeight);
            view.requestLayout();
        }
    }
}
