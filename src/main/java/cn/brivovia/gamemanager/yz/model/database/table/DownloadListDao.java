/*
 * Keeps the rows of download_list_new2 in an in-memory list sorted by timestamp, and answers
 * lookups from that list rather than from the database. insert, updateByPackage and updateById
 * write the row and then reload the whole list, while updateRecord writes the row and patches the
 * cached records in place. migrate, cleanup and hasActiveRecords work on the table directly and
 * leave the cache as it is. Every public method that touches state locks on the DAO, so a write
 * and its reload happen together.
 */
package cn.brivovia.gamemanager.yz.model.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.brivovia.gamemanager.yz.model.database.DownloadDbHelper;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The download list (download_list_new2), kept in memory after load(). */
public class DownloadListDao {

    private final DownloadDbHelper helper;
    /**
     * Null until the first load. Each load replaces it as a whole.
     */
    private List<DownloadRecord> records;

    public DownloadListDao(Context context) {
        helper = DownloadDbHelper.getInstance(context);
    }

    public synchronized void load() {
        List<DownloadRecord> list = new ArrayList<DownloadRecord>();
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT id, game_id, pkg_name, app_name, "
                + "version_name, version_code, app_url, app_dest_path, app_icon_url, app_icon_dest_path, "
                + "signature, downloaded_bytes, file_length, state, timestamp, game_type, category, file_type, "
                + "pause_reason "
                + "FROM download_list_new2 ORDER BY timestamp", null);
        try {
            while (c.moveToNext()) {
                DownloadRecord r = new DownloadRecord();
                r.id = c.getInt(0);
                r.gameId = c.getInt(1);
                r.pkgName = c.getString(2);
                r.appName = c.getString(3);
                r.versionName = c.getString(4);
                r.versionCode = c.getString(5);
                r.appUrl = c.getString(6);
                r.appDestPath = c.getString(7);
                r.appIconUrl = c.getString(8);
                r.appIconDestPath = c.getString(9);
                r.signature = c.getString(10);
                r.downloadedBytes = c.getLong(11);
                r.fileLength = c.getLong(12);
                r.state = c.getInt(13);
                r.timestamp = c.getLong(14);
                r.gameType = c.getInt(15);
                r.category = c.getString(16);
                r.fileType = c.getInt(17);
                r.pauseReason = c.getInt(18);
                list.add(r);
            }
        } finally {
            c.close();
        }
        // Assigned only after the cursor has been read, so a failing query leaves the previous
        // list in place.
        records = list;
    }

    public synchronized DownloadRecord findRecord(int gameId, String pkgName) {
        for (Object o : getRecords()) {
            DownloadRecord r = (DownloadRecord) o;
            // Only file_type 0 matches, so the game's data packages are never returned here. A
            // null pkgName matches nothing.
            if (r.gameId == gameId && r.fileType == 0 && pkgName != null && pkgName.equals(r.pkgName)) {
                return r;
            }
        }
        return null;
    }

    /** The game's extra data file (a file type other than the APK), if it has one. */
    public synchronized DownloadRecord findExtraRecord(int gameId, String pkgName) {
        for (Object o : getRecords()) {
            DownloadRecord r = (DownloadRecord) o;
            if (r.gameId == gameId && r.fileType != 0 && pkgName != null && pkgName.equals(r.pkgName)) {
                return r;
            }
        }
        return null;
    }

    /** Adds a new download to the list; the record gets its row id. */
    public synchronized void insert(DownloadRecord r) {
        // pause_reason is not put, so a new row starts with the column default 0.
        ContentValues values = new ContentValues();
        values.put("game_id", r.gameId);
        values.put("pkg_name", r.pkgName);
        values.put("app_name", r.appName);
        values.put("version_name", r.versionName);
        values.put("version_code", r.versionCode);
        values.put("app_url", r.appUrl);
        values.put("app_dest_path", r.appDestPath);
        values.put("app_icon_url", r.appIconUrl);
        values.put("app_icon_dest_path", r.appIconDestPath);
        values.put("signature", r.signature);
        values.put("downloaded_bytes", r.downloadedBytes);
        values.put("file_length", r.fileLength);
        values.put("state", r.state);
        values.put("timestamp", r.timestamp);
        values.put("file_type", r.fileType);
        values.put("game_type", r.gameType);
        values.put("category", r.category);
        // SQLiteDatabase.insert returns -1 on failure, and that value becomes the record's id.
        r.id = (int) helper.getWritableDatabase().insert("download_list_new2", null, values);
        // Reloads so the new row appears in the cache as read back from the table.
        load();
    }

    /** {"downloadBytes", "downloadLength"} summed over the game's files. */
    public synchronized JSONObject getProgressJson(int gameId, String pkgName) throws JSONException {
        long bytes = 0;
        long length = 0;
        for (Object o : getRecords()) {
            DownloadRecord r = (DownloadRecord) o;
            // Sums the APK and every data package of the game. For example, an APK at 40 of 100
            // bytes plus data at 10 of 50 gives downloadBytes 50 and downloadLength 150.
            if (r.gameId == gameId && pkgName != null && pkgName.equals(r.pkgName)) {
                bytes += r.downloadedBytes;
                length += r.fileLength;
            }
        }
        return new JSONObject().put("downloadBytes", bytes).put("downloadLength", length);
    }

    public void updateByPackage(int gameId, String pkgName, long downloadedBytes, long fileLength, int state) {
        updateByPackage(gameId, pkgName, downloadedBytes, fileLength, state, -1);
    }

    /** Updates the game's APK row; a pauseReason of -1 keeps the stored one. */
    public synchronized void updateByPackage(int gameId, String pkgName, long downloadedBytes, long fileLength,
            int state, int pauseReason) {
        // file_type=0 limits the update to the APK row and leaves the game's data packages alone.
        update("game_id=? AND pkg_name=? AND file_type=0", new String[] {String.valueOf(gameId), pkgName},
                downloadedBytes, fileLength, state, pauseReason);
    }

    public void updateById(int id, long downloadedBytes, long fileLength, int state) {
        updateById(id, downloadedBytes, fileLength, state, -1);
    }

    public synchronized void updateById(int id, long downloadedBytes, long fileLength, int state, int pauseReason) {
        update("id=?", new String[] {String.valueOf(id)}, downloadedBytes, fileLength, state, pauseReason);
    }

    /**
     * Called only from synchronized methods, so the write and the reload below run under the same
     * lock.
     */
    private void update(String where, String[] args, long downloadedBytes, long fileLength, int state,
            int pauseReason) {
        ContentValues values = new ContentValues();
        values.put("downloaded_bytes", downloadedBytes);
        values.put("file_length", fileLength);
        values.put("state", state);
        // -1 means keep: leaving the key out of values makes UPDATE keep the stored pause_reason.
        // For example, updateById(id, 0, 0, 2, -1) changes only bytes, length and state.
        if (pauseReason != -1) {
            values.put("pause_reason", pauseReason);
        }
        helper.getWritableDatabase().update("download_list_new2", values, where, args);
        // Re-reads every row after each update, so each progress update costs a full query.
        load();
    }

    /** The loaded records (loads them on first use). */
    public synchronized List getRecords() {
        if (records == null) {
            load();
        }
        // The list is a copy, so callers may iterate it while others update the DAO. The records
        // in it are still the same objects that updateRecord changes in place.
        return new ArrayList<DownloadRecord>(records);
    }

    public synchronized void updateRecord(int gameId, String pkgName, long downloadedBytes, long fileLength,
            int state, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("downloaded_bytes", downloadedBytes);
        values.put("file_length", fileLength);
        values.put("state", state);
        values.put("timestamp", timestamp);
        // No file_type condition here, so the APK and all data packages of the game get the same
        // bytes, length, state and timestamp.
        helper.getWritableDatabase().update("download_list_new2", values, "game_id=? AND pkg_name=?",
                new String[] {String.valueOf(gameId), pkgName});
        // Patches the cached objects without reloading, so the list keeps its old order even
        // though timestamp, which load sorts by, has changed. When nothing is cached yet, the next
        // getRecords loads the new values.
        if (records != null) {
            for (DownloadRecord r : records) {
                if (r.gameId == gameId && pkgName != null && pkgName.equals(r.pkgName)) {
                    r.downloadedBytes = downloadedBytes;
                    r.fileLength = fileLength;
                    r.state = state;
                    r.timestamp = timestamp;
                }
            }
        }
    }

    /** Downloads left running by a process that was killed are paused. */
    public synchronized void migrate() {
        // Only rows in STATE_DOWNLOADING change. The cache is not reloaded, so it still shows them
        // running until the next load.
        ContentValues values = new ContentValues();
        values.put("state", DownloadRecord.STATE_PAUSED);
        helper.getWritableDatabase().update("download_list_new2", values, "state=?",
                new String[] {String.valueOf(DownloadRecord.STATE_DOWNLOADING)});
    }

    /** Removes finished downloads whose file is gone. */
    public synchronized void cleanup() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only completed rows are checked; an unfinished download stays even when its file is
        // missing.
        Cursor c = db.rawQuery("SELECT id, app_dest_path FROM download_list_new2 WHERE state=?",
                new String[] {String.valueOf(DownloadRecord.STATE_COMPLETE)});
        try {
            while (c.moveToNext()) {
                String path = c.getString(1);
                // A null path counts as a missing file, so such a completed row is always deleted.
                if (path == null || !new File(path).exists()) {
                    // Deletes from the table only; the cached list still holds the row until the
                    // next load.
                    db.delete("download_list_new2", "id=?", new String[] {String.valueOf(c.getInt(0))});
                }
            }
        } finally {
            c.close();
        }
    }

    /** True when a download is still marked running. */
    public synchronized boolean hasActiveRecords() {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM download_list_new2 WHERE state=?",
                new String[] {String.valueOf(DownloadRecord.STATE_DOWNLOADING)});
        try {
            // COUNT(*) without GROUP BY yields one row; moveToFirst still guards against an empty
            // cursor.
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }
}
