/*
 * Opens download.db through a single shared helper bound to the application context. onCreate and
 * onUpgrade run the same CREATE TABLE IF NOT EXISTS, so a fresh install and an upgraded one end
 * with the same table. An upgrade from version 1 leaves download_list in place and sets a
 * preference flag, which is how the later copy of the old rows learns that it must run.
 */
package cn.brivovia.gamemanager.yz.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * download.db. Version 1 kept the list in download_list; version 2 keys it by game in
 * download_list_new2, and the application copies the old rows over (upgradeDownloadListTable).
 */
public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * file_type and pause_reason default to 0, so rows written without them read as the APK with
     * no pause reason.
     */
    static final String CREATE_DOWNLOAD_LIST = "CREATE TABLE IF NOT EXISTS download_list_new2 ("
            + "id INTEGER PRIMARY KEY, game_id INTEGER, pkg_name TEXT, app_name TEXT, "
            + "version_name TEXT, version_code TEXT, app_url TEXT, app_dest_path TEXT, "
            + "app_icon_url TEXT, app_icon_dest_path TEXT, signature TEXT, downloaded_bytes INTEGER, "
            + "file_length INTEGER, state INTEGER, timestamp INTEGER, game_type INTEGER, category TEXT, "
            + "file_type INTEGER DEFAULT 0, pause_reason INTEGER DEFAULT 0)";

    private static DownloadDbHelper instance;

    private final Context appContext;

    private DownloadDbHelper(Context context) {
        super(context, "download.db", null, 2);
        this.appContext = context;
    }

    public static synchronized DownloadDbHelper getInstance(Context context) {
        // one helper per application object (a new one when the application is created again)
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            // The check compares against the application context, not the caller's, so activities
            // and services share one helper and it never holds the caller's own context.
            instance = new DownloadDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DOWNLOAD_LIST);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The new table is created before the flag is set, so the copy that the flag asks for
        // always finds its target table.
        db.execSQL(CREATE_DOWNLOAD_LIST);
        // commit writes the flag synchronously, so it is stored before the upgrade finishes and
        // the database open returns.
        if (oldVersion < 2) {
            // the application's preferences (BrivoViaClientApplication.getPrefs)
            appContext.getSharedPreferences("BrivoViaClient", Context.MODE_PRIVATE).edit()
                    .putBoolean("pref_need_upgrade_download_list_table", true).commit();
        }
    }
}
