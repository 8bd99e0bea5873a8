/*
 * Saves a row into the local white-list table through AppCleanSQLHelper. It then builds a separate
 * SQLite file with an app_clean table, shaped like a server download, and merges it in. The merged
 * row must take the server's type but keep the local protected flag.
 */
package com.ali.money.shield.sdk.cleaner.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ali.money.shield.sdk.cleaner.app.AppCleanWhiteListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppCleanSQLHelperTest {

    /** A row saved in the white-list table is found again, and a server list merged over it keeps the local protection. */
    @Test
    public void whiteListRowsAreStoredAndMergedWithTheServerList() {
        Context context = RuntimeEnvironment.getApplication();
        // The provider's authority is loaded before any helper call below.
        CleanerProvider.loadAuthority(context);
        AppCleanSQLHelper.insertRowToAppWhiteListTable(context, new AppCleanWhiteListItem("com.example.game", 1, 1, 0, "", 0));
        assertEquals(1, AppCleanSQLHelper.queryRowFromAppCleanTable(context, "com.example.game").getAppCleanProtected());

        // The download is a plain SQLite file in the cache folder; the helper is given only its
        // path.
        File download = new File(context.getCacheDir(), "server_white_list.db");
        SQLiteDatabase server = SQLiteDatabase.openOrCreateDatabase(download, null);
        // Table and column names match what the merge reads; retain_1 is left null in the inserted
        // row.
        server.execSQL("CREATE TABLE app_clean (_id INTEGER PRIMARY KEY, pkg_name TEXT, app_clean_type INTEGER, "
                + "app_clean_protected INTEGER, app_clean_warning INTEGER, retain_1 TEXT, retain_2 INTEGER)");
        ContentValues row = new ContentValues();
        row.put("pkg_name", "com.example.game");
        row.put("app_clean_type", 2);
        // The server row says type 2 and not protected.
        row.put("app_clean_protected", 0);
        row.put("app_clean_warning", 0);
        row.put("retain_2", 0);
        server.insert("app_clean", null, row);
        server.close();

        assertTrue(AppCleanSQLHelper.updateAppCleanDataBaseWithServerDownload(context, download.getPath()));
        AppCleanWhiteListItem merged = AppCleanSQLHelper.queryRowFromAppCleanTable(context, "com.example.game");
        assertEquals(2, merged.getAppCleanType());
        // Type comes from the server (2) while protected stays 1 from the local row, so the
        // download does not clear local protection.
        assertEquals(1, merged.getAppCleanProtected());
    }
}
