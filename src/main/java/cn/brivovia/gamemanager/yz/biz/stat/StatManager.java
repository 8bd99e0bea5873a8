/*
 * Writes each stat line, with the current time, as a row in the stat table behind STAT_URI.
 * StatUploader reads and deletes those rows through the same uri. StatInitializer must set context
 * before the first addStat, because the field is read without a null check.
 */
package cn.brivovia.gamemanager.yz.biz.stat;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Records stat lines ("name`a`b`") in the stat table of BrivoViaProvider, which every process
 * shares; StatUploader sends them to the server.
 */
public class StatManager {

    /**
     * StatUploader queries and deletes through this same uri, so both sides must keep it
     * identical.
     */
    static final Uri STAT_URI = Uri.parse("content://cn.brivovia.gamemanager.yz.privider/stat");

    static Context context;
    private static final StatManager instance = new StatManager();

    public static StatManager getInstance() {
        return instance;
    }

    public void addStat(String line) {
        ContentValues values = new ContentValues();
        values.put("content", line);
        values.put("time", System.currentTimeMillis());
        // Writes only the content and time columns; the table supplies the _id that StatUploader
        // sorts and deletes by.
        context.getContentResolver().insert(STAT_URI, values);
    }
}
