package cn.brivovia.gamemanager.yz.biz.base.ui;

import android.app.Activity;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

/** Tells the user that a game was added to the downloads. */
public class DownloadTaskTip {

    public static void show(Activity activity, DownloadRecord record) {
        Toast.makeText(activity, activity.getString(R.string.yz_download_task_added, record.appName),
                Toast.LENGTH_SHORT).show();
    }
}
