/*
 * Confirms the unfinished-download reminder. It records how many unfinished records the notice
 * covered, calls DownloadHelper.resumeAllDownloads and hides the notice.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import android.view.View;

import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.library.stat.tracker.StatTracker;

import java.util.List;

final class ResumeDownloadConfirmListener implements View.OnClickListener {
    final List records;
    final FloatNotifyTask task;

    ResumeDownloadConfirmListener(FloatNotifyTask floatNotifyTask, List list) {
        this.task = floatNotifyTask;
        this.records = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The list only feeds this count; the resume call takes no records.
        StatTracker.getInstance().addStat("download_auto_resume_confirm", String.valueOf(this.records.size()));
        DownloadHelper.resumeAllDownloads();
        // GONE takes the notice out of the layout after confirming.
        this.task.fragment.floatNotifyView.setVisibility(View.GONE);
    }
}
