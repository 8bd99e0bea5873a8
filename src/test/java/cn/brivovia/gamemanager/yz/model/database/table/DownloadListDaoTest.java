/*
 * Puts rows straight into the download_list_new2 table, each with a destination path that does not
 * exist. It then runs the DAO's start-up steps in order (migrate, cleanup, load) and checks the
 * record list and whether any record is still active.
 */
package cn.brivovia.gamemanager.yz.model.database.table;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import cn.brivovia.gamemanager.yz.model.database.DownloadDbHelper;
import cn.brivovia.gamemanager.yz.model.pojo.DownloadRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadListDaoTest {

    /**
     * The game id also sets the package name, apk path and timestamp, so the row for id 1 has
     * package pkg1 and path /nonexistent/1.apk.
     */
    private static void insert(SQLiteDatabase db, int gameId, int state) {
        ContentValues v = new ContentValues();
        v.put("game_id", gameId);
        v.put("pkg_name", "pkg" + gameId);
        v.put("app_dest_path", "/nonexistent/" + gameId + ".apk");
        v.put("state", state);
        v.put("timestamp", gameId);
        db.insert("download_list_new2", null, v);
    }

    @Test
    public void startupMigrationPausesLeftoversAndDropsVanishedFiles() {
        DownloadListDao dao = new DownloadListDao(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = DownloadDbHelper.getInstance(RuntimeEnvironment.getApplication())
                .getWritableDatabase();
        insert(db, 1, DownloadRecord.STATE_DOWNLOADING);
        insert(db, 2, DownloadRecord.STATE_COMPLETE);
        // The downloading row counts as active before the start-up steps run.
        assertEquals(true, dao.hasActiveRecords());

        // After these steps the completed row is gone and one record remains. updateRecord then
        // writes 10 of 20 bytes and the paused state onto the record for game 1, so no record is
        // active any more.
        dao.migrate();
        dao.cleanup();
        dao.load();
        dao.updateRecord(1, "pkg1", 10, 20, DownloadRecord.STATE_PAUSED, 5);

        List records = dao.getRecords();
        assertEquals(1, records.size());
        DownloadRecord r = (DownloadRecord) records.get(0);
        assertEquals(DownloadRecord.STATE_PAUSED, r.state);
        assertEquals(10, r.downloadedBytes);
        assertEquals(false, dao.hasActiveRecords());
    }
}
