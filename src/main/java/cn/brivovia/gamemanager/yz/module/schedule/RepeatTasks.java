/*
 * Each call uploads the stats once through StatUploader; the caller decides how often it runs.
 */
package cn.brivovia.gamemanager.yz.module.schedule;

import cn.brivovia.gamemanager.yz.biz.stat.StatUploader;

/** The work of the repeating "repeat_task" broadcast (BackProcessReceiver): sending the stats. */
public class RepeatTasks {

    public static void run() {
        StatUploader.upload();
    }
}
