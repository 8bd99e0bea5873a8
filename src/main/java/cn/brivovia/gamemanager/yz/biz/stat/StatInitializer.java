/*
 * Stores the application context in StatManager; addStat and StatUploader need it before their
 * first use.
 */
package cn.brivovia.gamemanager.yz.biz.stat;

import android.content.Context;

/** Gives the stat module the application context; runs first in Application.onCreate. */
public class StatInitializer {

    public static void init(Context context) {
        StatManager.context = context.getApplicationContext();
    }
}
