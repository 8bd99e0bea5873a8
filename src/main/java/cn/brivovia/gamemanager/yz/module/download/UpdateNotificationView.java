/*
 * Collects a notification's texts, visibilities and button action in public fields, then build
 * turns them into RemoteViews for the layout. Set the fields and call setButtonAction before
 * calling build, since build reads them only then.
 */
package cn.brivovia.gamemanager.yz.module.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;

/** The content of a download notification (layout yz_download_notification). */
public class UpdateNotificationView {

    private final Context context;

    public String title;
    public int progress;
    public String progressText;
    public String statusText;
    public String timeText;
    public String buttonText;
    public int buttonIcon;
    /**
     * Every part of the layout is shown unless a caller sets its visibility otherwise.
     */
    public int speedVisibility = View.VISIBLE;
    public int iconVisibility = View.VISIBLE;
    public int titleVisibility = View.VISIBLE;
    public int statusVisibility = View.VISIBLE;
    public int timeVisibility = View.VISIBLE;
    private PendingIntent buttonIntent;

    public UpdateNotificationView(Context context) {
        this.context = context;
    }

    /** The button sends notify_btn_action (1 start, 2/3 pause or resume, 4/5 install) to DownloadService. */
    public void setButtonAction(int action, int gameId, String pkgName) {
        Intent intent = new Intent(context, DownloadService.class).putExtra("notify_btn_action", action)
                .putExtra("gameId", gameId).putExtra("pkgName", pkgName);
        // The request code is the hash of gameId and pkgName joined; for example, 7 and "a.b" hash
        // "7a.b". Each game therefore keeps its own PendingIntent, and FLAG_UPDATE_CURRENT
        // replaces its extras when the action changes. FLAG_IMMUTABLE keeps the sender from
        // changing the Intent.
        buttonIntent = PendingIntent.getService(context, (gameId + pkgName).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public RemoteViews build() {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yz_download_notification);
        views.setViewVisibility(R.id.notify_icon, iconVisibility);
        views.setViewVisibility(R.id.notify_title, titleVisibility);
        views.setTextViewText(R.id.notify_title, title);
        views.setViewVisibility(R.id.notify_status, statusVisibility);
        views.setTextViewText(R.id.notify_status, statusText);
        views.setViewVisibility(R.id.notify_time, timeVisibility);
        views.setTextViewText(R.id.notify_time, timeText);
        views.setViewVisibility(R.id.notify_speed, speedVisibility);
        // progress is a percentage against a fixed maximum of 100.
        views.setProgressBar(R.id.notify_progress, 100, progress, false);
        views.setTextViewText(R.id.notify_progress_text, progressText);
        views.setTextViewText(R.id.notify_button, buttonText);
        // An icon of 0 leaves the layout's own image.
        if (buttonIcon != 0) {
            views.setImageViewResource(R.id.notify_button_icon, buttonIcon);
        }
        // Without setButtonAction the button gets no click action.
        if (buttonIntent != null) {
            views.setOnClickPendingIntent(R.id.notify_button, buttonIntent);
        }
        return views;
    }
}
