/*
 * Stores download tasks in SQLite, one row per record, and answers lookups by game id and package
 * name. Every public method goes through helper(), which calls init() first, so the database opens
 * lazily on first use and is rebuilt when the application context object changes. Writers set
 * values column by column, and query() maps each row back into a DownloadRecord in ascending id
 * order, so "first" always means oldest. States are plain integers: 3 marks finished and 9 stopped
 * by the system.
 */
package cn.brivovia.gamemanager.business.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.brivovia.gamemanager.download.model.pojo.DownloadRecord;
import cn.brivovia.gamemanager.startup.init.AppComponents;
import cn.brivovia.library.stat.log.StatLog;

/**
 * The download records, in the "download_record" table of download_record.db (the yz client's
 * download list keeps download.db, at another version). A game's task is its main record (type 0)
 * and, where it has one, a further record of another type.
 */
public class DownloadRecordStorage {
    private static final String TABLE = "download_record";
    /**
     * A shared WHERE prefix; its two placeholders take the game id as a String and then the
     * package name.
     */
    private static final String TASK = "game_id=? AND pkg_name=?";
    /**
     * Replaced whenever init sees a different context; init holds the lock while doing so.
     */
    private SQLiteOpenHelper helper;
    private Context context;

    /** Opens the store of the running application. */
    public synchronized void init() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        // The helper is reused only while the context is the very same object; any other context
        // gets a new helper.
        if (helper != null && this.context == context) {
            return;
        }
        this.context = context;
        helper = new SQLiteOpenHelper(context, "download_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is AUTOINCREMENT, so SQLite never hands out the id of a deleted row again.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER,"
                        + " pkg_name TEXT, app_name TEXT, version_code INTEGER, app_url TEXT, app_dest_path TEXT,"
                        + " downloaded_bytes INTEGER, file_length INTEGER, download_state INTEGER, error_state INTEGER,"
                        + " timestamp INTEGER, type INTEGER, game_type INTEGER, zip_comment INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteOpenHelper helper() {
        // Calls init on every access; after the first call this costs a lock and a comparison.
        init();
        return helper;
    }

    /** Stores a new record and gives it its id. */
    public long addRecord(DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put("game_id", record.gameId);
        values.put("pkg_name", record.pkgName);
        values.put("app_name", record.appName);
        values.put("version_code", record.versionCode);
        values.put("app_url", record.appUrl);
        values.put("app_dest_path", record.appDestPath);
        values.put("downloaded_bytes", record.downloadedBytes);
        values.put("file_length", record.fileLength);
        values.put("download_state", record.downloadState);
        values.put("error_state", record.errorState);
        values.put("timestamp", record.timestamp);
        values.put("type", record.type);
        values.put("game_type", record.gameType);
        values.put("zip_comment", record.zipComment);
        // SQLiteDatabase.insert returns -1 when the row could not be stored, and that -1 is what
        // record.id receives. The long row id is narrowed to int for the record.
        long id = helper().getWritableDatabase().insert(TABLE, null, values);
        record.id = (int) id;
        return id;
    }

    /** Downloads that were running when the process ended count as stopped by the system (9). */
    public void restoreStates() {
        ContentValues values = new ContentValues();
        values.put("download_state", 9);
        // Rows in states 0, 1 and 8 all become 9, the state getStoppedRecords selects; rows in any
        // other state are left alone.
        helper().getWritableDatabase().update(TABLE, values, "download_state IN (0, 1, 8)", null);
    }

    /** Forgets finished downloads whose file is gone. */
    public void cleanRecords() {
        // Reads all finished rows first, then deletes each one whose path is null or whose file no
        // longer exists, one delete by id per row.
        for (DownloadRecord record : query("download_state=3", null)) {
            if (record.appDestPath == null || !new File(record.appDestPath).exists()) {
                helper().getWritableDatabase().delete(TABLE, "id=?", new String[]{String.valueOf(record.id)});
            }
        }
    }

    public void updateState(int gameId, String pkgName, long downloadedBytes, long fileLength, int state) {
        // Touches only the main record; a record of another type can be reached only through
        // updateStateById. error_state keeps its stored value.
        update(TASK + " AND type=0", new String[]{String.valueOf(gameId), pkgName}, downloadedBytes, fileLength, state, null);
    }

    public void updateState(int gameId, String pkgName, long downloadedBytes, long fileLength, int state, int errorState) {
        update(TASK + " AND type=0", new String[]{String.valueOf(gameId), pkgName}, downloadedBytes, fileLength, state, errorState);
    }

    public void updateStateById(int id, long downloadedBytes, long fileLength, int state) {
        // Matches by row id, so it reaches records of any type.
        update("id=?", new String[]{String.valueOf(id)}, downloadedBytes, fileLength, state, null);
    }

    public void updateStateById(int id, long downloadedBytes, long fileLength, int state, int errorState) {
        update("id=?", new String[]{String.valueOf(id)}, downloadedBytes, fileLength, state, errorState);
    }

    /** Bytes and length of -1 leave the stored ones as they are. */
    private void update(String where, String[] args, long downloadedBytes, long fileLength, int state, Integer errorState) {
        ContentValues values = new ContentValues();
        // Any negative value, not just -1, skips the column. Example: passing -1, 2048 and state 2
        // with no error state writes file_length 2048 and download_state 2, and leaves
        // downloaded_bytes and error_state as stored.
        if (downloadedBytes >= 0) {
            values.put("downloaded_bytes", downloadedBytes);
        }
        if (fileLength >= 0) {
            values.put("file_length", fileLength);
        }
        // The state is always written.
        values.put("download_state", state);
        if (errorState != null) {
            values.put("error_state", errorState);
        }
        // When no row matches, the update changes nothing and no error is raised.
        helper().getWritableDatabase().update(TABLE, values, where, args);
    }

    public DownloadRecord getMainRecord(int gameId, String pkgName) {
        // Rows come back ordered by id, so if there are duplicates the oldest main record wins;
        // with no row the result is null.
        List<DownloadRecord> records = query(TASK + " AND type=0", new String[]{String.valueOf(gameId), pkgName});
        return records.isEmpty() ? null : records.get(0);
    }

    public DownloadRecord getPatchRecord(int gameId, String pkgName) {
        // Any non-zero type counts, and the oldest such row is returned.
        List<DownloadRecord> records = query(TASK + " AND type<>0", new String[]{String.valueOf(gameId), pkgName});
        return records.isEmpty() ? null : records.get(0);
    }

    /** The task's bytes and length over all its records: {"downloadBytes", "downloadLength"}. */
    public JSONObject getProgressJson(int gameId, String pkgName) {
        long bytes = 0;
        long length = 0;
        // Sums over the main and other records alike, counting negative values as 0. Example: a
        // main record at 300 of 1000 plus a patch at -1 of 200 gives downloadBytes 300 and
        // downloadLength 1200; with no rows both are 0.
        for (DownloadRecord record : query(TASK, new String[]{String.valueOf(gameId), pkgName})) {
            bytes += Math.max(0, record.downloadedBytes);
            length += Math.max(0, record.fileLength);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("downloadBytes", bytes);
            json.put("downloadLength", length);
        } catch (JSONException e) {
            // With literal keys and long values put has nothing to reject; the catch exists only
            // for the checked exception.
            StatLog.error(e);
        }
        return json;
    }

    /** Every record, by id. */
    public Map<Integer, DownloadRecord> getAllRecords() {
        // LinkedHashMap keeps the ascending id order that query returns.
        Map<Integer, DownloadRecord> records = new LinkedHashMap<>();
        for (DownloadRecord record : query(null, null)) {
            records.put(record.id, record);
        }
        return records;
    }

    /** The games whose download has not finished. */
    public List<DownloadRecord> getUnfinishedRecords() {
        // Only main records count, and every state other than 3, including 9, counts as
        // unfinished.
        return query("download_state<>3 AND type=0", null);
    }

    /** The main records the system stopped (9), to resume. */
    public List<DownloadRecord> getStoppedRecords() {
        return query("download_state=9 AND type=0", null);
    }

    /**
     * A null where returns every row, and results are always sorted by id.
     */
    private List<DownloadRecord> query(String where, String[] args) {
        List<DownloadRecord> records = new ArrayList<>();
        // A null column list selects every column.
        Cursor cursor = helper().getReadableDatabase().query(TABLE, null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                DownloadRecord record = new DownloadRecord();
                // Each column is looked up by name, so the mapping does not depend on column
                // order; a missing column throws IllegalArgumentException.
                record.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                record.gameId = cursor.getInt(cursor.getColumnIndexOrThrow("game_id"));
                record.pkgName = cursor.getString(cursor.getColumnIndexOrThrow("pkg_name"));
                record.appName = cursor.getString(cursor.getColumnIndexOrThrow("app_name"));
                record.versionCode = cursor.getInt(cursor.getColumnIndexOrThrow("version_code"));
                record.appUrl = cursor.getString(cursor.getColumnIndexOrThrow("app_url"));
                record.appDestPath = cursor.getString(cursor.getColumnIndexOrThrow("app_dest_path"));
                record.downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow("downloaded_bytes"));
                record.fileLength = cursor.getLong(cursor.getColumnIndexOrThrow("file_length"));
                record.downloadState = cursor.getInt(cursor.getColumnIndexOrThrow("download_state"));
                record.errorState = cursor.getInt(cursor.getColumnIndexOrThrow("error_state"));
                record.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                record.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                record.gameType = cursor.getInt(cursor.getColumnIndexOrThrow("game_type"));
                record.zipComment = cursor.getInt(cursor.getColumnIndexOrThrow("zip_comment"));
                records.add(record);
            }
        } finally {
            // Closes the cursor even if mapping a row throws.
            cursor.close();
        }
        return records;
    }
}
