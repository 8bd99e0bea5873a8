/*
 * A single shared binder that puts a download item's state on its views. bindButton leaves the
 * button to HomeDownloadButtonHelper, then reads back the label state and progress that call set,
 * to drive the optional progress text. bindSpeedView shows a speed only while it is positive.
 */
package cn.brivovia.library.uilib.adapter.downloadbtn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.cpb.SmoothProgressTextView;
import cn.brivovia.library.util.SizeFormatter;

/**
 * Shows a download list item's state on its views: the button (label and progress), the progress
 * text while it downloads, and the download speed.
 */
public final class DownloadButtonManager {
    private static final DownloadButtonManager INSTANCE = new DownloadButtonManager();

    public static DownloadButtonManager getInstance() {
        return INSTANCE;
    }

    public void bindButton(CircularProgressButton button, SmoothProgressTextView progressText, DownLoadItemDataWrapper item) {
        // Must run first: the progress text below copies the state and progress this call leaves
        // on the button.
        HomeDownloadButtonHelper.bindDownloadButton(button, item);
        if (progressText != null) {
            // The pause label stands for a running download, the only case in which the percentage
            // shows.
            boolean downloading = button.buttonText == GameDetailButtonText.DOWNLOAD_BTN_TEXT_PAUSE;
            progressText.setVisibility(downloading ? View.VISIBLE : View.GONE);
            progressText.setProgress(button.getProgress());
        }
    }

    /** Shows the speed (bytes per second) while it is known, else hides it. */
    public void bindSpeedView(TextView speedText, ImageView speedIcon, DownLoadItemDataWrapper item, long speed) {
        // A zero or negative speed hides both views and leaves the old text in place.
        int visibility = speed > 0 ? View.VISIBLE : View.GONE;
        speedText.setVisibility(visibility);
        speedIcon.setVisibility(visibility);
        if (speed > 0) {
            speedText.setText(SizeFormatter.formatSize(speed) + "/s");
        }
    }
}
