/*
 * Keeps the view's player in step with its SurfaceHolder: the holder is stored before openVideo()
 * runs and cleared before the player is released.
 */
package cn.brivovia.library.uilib.generic.video;

import android.view.SurfaceHolder;

/**
 * NGVideoView's surface callback: a new surface opens the video and starts following the device's
 * orientation; a lost surface releases the player and stops following it.
 */
final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    final NGVideoView view;

    SurfaceHolderCallback(NGVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.surfaceHolder = holder;
        view.openVideo();
        NGVideoView.startOrientationListener(view);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // These fields hold the surface's size in pixels; videoFrameWidth and videoFrameHeight,
        // which VideoSizeChangedHandler sets from the media, are kept separately.
        view.videoWidth = width;
        view.videoHeight = height;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.surfaceHolder = null;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        NGVideoView.releasePlayer(view, true);
        // Orientation following stops with the surface and starts again on the next
        // surfaceCreated.
        NGVideoView.stopOrientationListener(view);
    }
}
