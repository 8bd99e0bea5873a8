/*
 * Shows an AlertDialog of share rows and, when one is picked, sends the video's title and the
 * player's current URL through an ACTION_SEND chooser. Each row index maps to PLATFORMS by
 * position. The listener is told in order: onShareShow when the dialog opens, then onShareClick
 * and onShareSuccess for a pick.
 */
package cn.brivovia.moment.videoflow.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import cn.brivovia.gamemanager.business.common.share.adapter.ui.ShareActionListener;
import cn.brivovia.gamemanager.model.content.ContentDetail;
import cn.brivovia.gamemanager.modules.moment.R;
import cn.brivovia.moment.videodetail.view.video.VideoPlayingVideoView;

/**
 * The share panel of a video: one row per platform; a tap hands the video's title and address to
 * the device's share sheet (the share SDKs are not in this build). shareType 1 is the top bar's
 * panel, 0 the one under the video.
 */
public class VideoShareDialog {
    /**
     * Indexed by the dialog row, so R.array.video_share_platforms must list its rows in this same
     * order and have no more than three.
     */
    static final String[] PLATFORMS = {"wechat", "qq", "weibo"};

    final Activity activity;
    final ContentDetail detail;
    final int shareType;
    final VideoPlayingVideoView videoView;
    final ShareActionListener listener;

    public VideoShareDialog(Activity activity, ContentDetail detail, int shareType, VideoPlayingVideoView videoView,
                            ShareActionListener listener) {
        this.activity = activity;
        this.detail = detail;
        this.shareType = shareType;
        this.videoView = videoView;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.video_share_title)
                .setItems(R.array.video_share_platforms, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(PLATFORMS[which]);
                    }
                })
                .show();
        // Fires as soon as the dialog is shown, not when it closes.
        listener.onShareShow();
    }

    void share(String platform) {
        listener.onShareClick(platform);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, detail.title);
        // The URL is taken from the player at share time, not from detail, so it is whichever
        // video is playing then.
        send.putExtra(Intent.EXTRA_TEXT, detail.title + " " + videoView.getVideoUrl());
        boolean shared = true;
        try {
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.video_share_title)));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler for the chooser counts as failure; a chooser that started
            // reports true even if the user backs out of it.
            shared = false;
        }
        listener.onShareSuccess(platform, shared);
    }
}
