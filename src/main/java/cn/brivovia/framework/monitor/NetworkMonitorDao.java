/*
 * Opens the traffic database through SQLiteOpenHelper and reads back every stored row as a
 * NetworkMonitorApp. No write path appears here; the class only creates the schema and queries it.
 */
package cn.brivovia.framework.monitor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.genericframework.basic.EventCenter;

/**
 * The games' recorded play traffic (database network_monitor.db, table monitor_app).
 */
public class NetworkMonitorDao extends SQLiteOpenHelper {

    private static final String TABLE = "monitor_app";

    private NetworkMonitorDao() {
        // The context comes from the EventCenter environment, which must therefore be set before
        // an instance is built.
        super(EventCenter.getInstance().getEnvironment().getApplicationContext(), "network_monitor.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pkg_name is the primary key, so the table holds at most one row per package.
        db.execSQL("CREATE TABLE " + TABLE + " (pkg_name TEXT PRIMARY KEY, start_time INTEGER, end_time INTEGER,"
                + " wifi INTEGER, gprs INTEGER)");
    }

    /**
     * At version 1, only onCreate runs on a fresh database; this body does nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every game with recorded traffic. */
    public List<NetworkMonitorApp> queryApps() {
        List<NetworkMonitorApp> apps = new ArrayList<>();
        // The column order here fixes the indices 0 to 4 read in the loop below. An empty table
        // gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"pkg_name", "start_time", "end_time", "wifi", "gprs"},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                NetworkMonitorApp app = new NetworkMonitorApp();
                app.pkgName = cursor.getString(0);
                app.startTime = cursor.getLong(1);
                app.endTime = cursor.getLong(2);
                app.wifi = cursor.getLong(3);
                app.gprs = cursor.getLong(4);
                apps.add(app);
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            cursor.close();
        }
        return apps;
    }
}
