/*
 * Picks one floating notice for the index page and hands it to the fragment's float notify view.
 * Completed downloads waiting to be announced come first; the reminder about unfinished downloads
 * is considered only when the pending list is null. Each branch sets the view's action click
 * listener, then posts a show task to the recycler view, then stores the show time in preferences
 * in epoch milliseconds.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.business.common.download.DownloadRecordStorage;
import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.gamemanager.yz.R;
import com.alibaba.mbg.maga.android.core.network.net.NetworkType;
import com.alibaba.mbg.maga.android.core.network.net.NetworkTypeDetector;
import cn.brivovia.library.notify.DownloadCompleteNotifier;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.storage.db.InstanceCache;
import cn.brivovia.library.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

final class FloatNotifyTask implements Runnable {
    final HomeIndexFragment fragment;

    FloatNotifyTask(HomeIndexFragment homeIndexFragment) {
        this.fragment = homeIndexFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // An empty but non-null list returns below without trying the unfinished-download
        // reminder.
        List<DownloadRecord> records = DownloadCompleteNotifier.getPendingRecords();
        if (records != null) {
            int size = records.size();
            if (size > 0) {
                DownloadRecord downloadRecord = records.get(0);
                if (downloadRecord != null) {
                    String message = downloadRecord.appName;
                    int gameId = 0;
                    // Example: with three records and a 12-character first name, the message keeps
                    // the first 8 characters plus the count 3. gameId stays 0 because the notice
                    // covers several games.
                    if (size > 1) {
                        String shortName = downloadRecord.appName;
                        if (downloadRecord.appName.length() > 9) {
                            shortName = downloadRecord.appName.substring(0, 8);
                        }
                        message = shortName + "...等" + size + "款游戏已下载完成";
                    } else if (size == 1) {
                        message = downloadRecord.appName + "已下载完成";
                        gameId = downloadRecord.gameId;
                    } else {
                        message = null;
                    }
                    // The listener is set before the show task is posted, so it is in place when
                    // the notice appears.
                    this.fragment.floatNotifyView.actionClickListener = new InstallClickListener(this, gameId);
                    this.fragment.recyclerView.post(new ShowFloatNoticeTask(this, message));
                    AppEnvironment.getInstance().getPreferences().putLong("float_notify_show_time_index", System.currentTimeMillis());
                    // The whole list goes to markNotified, not only the first record named in the
                    // message.
                    DownloadCompleteNotifier.markNotified(records);
                    return;
                }
                return;
            }
            return;
        }
        // Without completed downloads, remind about unfinished ones when not on Wi-Fi
        if (NetworkTypeDetector.detectNetworkType(BrivoViaClientApplication.getInstance()) != NetworkType.WIFI && !TimeUtil.isToday(AppEnvironment.getInstance().getPreferences().getLong("float_notify_download_tip_show_time_index", 0L))) {
            List arrayList = new ArrayList();
            arrayList.addAll(InstanceCache.getOrCreate(DownloadRecordStorage.class).getUnfinishedRecords());
            if (arrayList.size() != 0) {
                DownloadRecord unfinishedRecord = (DownloadRecord) arrayList.get(0);
                // With several unfinished records, at most 4 characters of the first name are
                // kept; with one record, at most 9. For example, a 7-character name shared with
                // another record becomes its first 4 characters followed by the many-games string.
                String tip = arrayList.size() > 1 ? (unfinishedRecord.appName.length() > 5 ? unfinishedRecord.appName.substring(0, 4) : unfinishedRecord.appName) + this.fragment.getString(R.string.download_un_complete_many_game) : (unfinishedRecord.appName.length() > 9 ? unfinishedRecord.appName.substring(0, 9) : unfinishedRecord.appName) + this.fragment.getString(R.string.download_un_complete_one_game);
                // The listener keeps the whole copied list for its stat count.
                this.fragment.floatNotifyView.actionClickListener = new ResumeDownloadConfirmListener(this, arrayList);
                this.fragment.recyclerView.post(new FloatTipShowTask(this, tip));
                AppEnvironment.getInstance().getPreferences().putLong("float_notify_download_tip_show_time_index", System.currentTimeMillis());
                StatTracker.getInstance().addStat("download_auto_resume_show", String.valueOf(arrayList.size()));
            }
        }
    }
}
