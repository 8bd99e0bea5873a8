/*
 * Stores board visits in a local SQLite table keyed by board id, so saving a board again
 * overwrites its row instead of adding one. The database file is created on the first
 * getWritableDatabase call, which runs onCreate.
 */
package cn.brivovia.modules.forum.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.modules.forum.model.pojo.ForumVisitRecord;

/**
 * Keeps the boards a user visited (one row a board: its game and last visit time) in the
 * forum_visit table of forum_visit.db.
 */
public final class ForumVisitDao extends SQLiteOpenHelper {
    static final String TABLE = "forum_visit";

    public ForumVisitDao() {
        // Uses the application singleton as the context, so callers need none of their own.
        this(BrivoViaClientApplication.getInstance());
    }

    ForumVisitDao(Context context) {
        super(context, "forum_visit.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making fid the primary key is what lets CONFLICT_REPLACE in save hit the board's earlier
        // row.
        db.execSQL("CREATE TABLE " + TABLE + " (fid INTEGER PRIMARY KEY, game_id INTEGER, visit_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records a visit; a board visited before keeps one row with the newest time. */
    public void save(ForumVisitRecord record) {
        ContentValues values = new ContentValues();
        values.put("fid", record.fid);
        values.put("game_id", record.gameId);
        values.put("visit_time", record.visitTime);
        // REPLACE removes the conflicting row and inserts the new one, so game_id is overwritten
        // as well as visit_time.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
