/*
 * Stores one listener and one target view, and onDownloadStarted forwards an icon together with
 * that target. Until attach is called it does nothing, and a later attach replaces both.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.view.View;

/**
 * Hands the downloads started in a list on to the listener attached to it, with the attached
 * target view.
 */
public final class DownloadTracker {

    private DownloadTargetListener listener;
    private View targetView;

    public void attach(DownloadTargetListener listener, View targetView) {
        this.listener = listener;
        this.targetView = targetView;
    }

    public void onDownloadStarted(View iconView) {
        if (listener != null) {
            listener.onDownloadStarted(iconView, targetView);
        }
    }
}
