/*
 * A one-method callback, fed by DownloadTracker with the row's icon and whatever target view was
 * attached, which may be null.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.view.View;

/**
 * Told that a game's download started from a list row: the row's icon and the view the download
 * heads for (for example the tool bar's download button), so it can show the icon going there.
 */
public interface DownloadTargetListener {
    void onDownloadStarted(View iconView, View targetView);
}
