/*
 * Stores the games each user follows in the SQLite table "interested_game" and answers follow
 * queries from it. queryAll, and the lookups built on it (isFollowed, queryFollowStates), read
 * through a cached list of all rows. queryByUcId, query and count always go to the table. Every
 * synchronized write clears the cache first, so the next queryAll reloads. Rows come back newest
 * first by createTime.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.brivovia.gamemanager.game.follow.model.InterestedGame;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.storage.db.DbHelperFactory;
import cn.brivovia.library.storage.db.DbHelperWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The local table of followed games, one row per user and game. The rows are also held in memory
 * once read; every write and reset() drop that copy.
 */
public class InterestedGameDao extends DbHelperWrapper {
    private static final String TABLE = "interested_game";

    /**
     * Null until queryAll fills it; guarded by this object's lock in the synchronized methods.
     */
    private ArrayList<InterestedGame> cache;

    protected InterestedGameDao() {
        super(DbHelperFactory.getHelper(BrivoViaClientApplication.getInstance()));
        // IF NOT EXISTS lets every construction run this without failing on an existing table.
        getWritableDb().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " gameId INTEGER NOT NULL, ucId INTEGER NOT NULL, packageName TEXT, gameName TEXT, summary TEXT,"
                + " logourl TEXT, iconDestPath TEXT, createTime INTEGER)");
    }

    /** Drops the in-memory copy, so the next read goes to the table. */
    public synchronized void reset() {
        cache = null;
    }

    private ArrayList<InterestedGame> select(String where, String[] args) {
        ArrayList<InterestedGame> games = new ArrayList<InterestedGame>();
        // Null columns select every column; ordering by createTime descending puts the newest
        // follow first.
        Cursor cursor = getReadableDb().query(TABLE, null, where, args, null, null, "createTime DESC");
        try {
            while (cursor.moveToNext()) {
                games.add(new InterestedGame(cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getInt(cursor.getColumnIndex("gameId")),
                        cursor.getString(cursor.getColumnIndex("packageName")),
                        cursor.getString(cursor.getColumnIndex("gameName")),
                        cursor.getString(cursor.getColumnIndex("summary")),
                        cursor.getString(cursor.getColumnIndex("logourl")),
                        cursor.getString(cursor.getColumnIndex("iconDestPath")),
                        cursor.getInt(cursor.getColumnIndex("ucId")),
                        cursor.getLong(cursor.getColumnIndex("createTime"))));
            }
        } finally {
            // The finally block closes the cursor even if building a row throws.
            cursor.close();
        }
        return games;
    }

    public synchronized ArrayList<InterestedGame> queryAll() {
        if (cache == null) {
            cache = select(null, null);
        }
        // Returns a copy so callers can change their list without touching the cache.
        return new ArrayList<InterestedGame>(cache);
    }

    public ArrayList<InterestedGame> queryByUcId(String ucId) {
        // Reads the table directly and bypasses the cache.
        return select("ucId=?", new String[]{ucId});
    }

    public ArrayList<InterestedGame> query(String ucId, String gameId) {
        return select(buildWhereClause("ucId", "gameId"), toStringArgs(ucId, gameId));
    }

    public int count(String ucId, String gameId) {
        // Counts by loading the matching rows rather than with a COUNT query.
        return query(ucId, gameId).size();
    }

    public boolean isFollowed(int gameId, int ucId) {
        // Scans the cached list, so after the first load it needs no database access.
        for (InterestedGame game : queryAll()) {
            if (game.gameId == gameId && game.ucId == ucId) {
                return true;
            }
        }
        return false;
    }

    public HashMap<Integer, Boolean> queryFollowStates(int[] gameIds) {
        HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();
        ArrayList<InterestedGame> all = queryAll();
        for (int gameId : gameIds) {
            boolean followed = false;
            for (InterestedGame game : all) {
                // Matches on gameId alone across every user's rows; e.g. ids [7, 9] with one row
                // for game 7 give {7=true, 9=false}.
                followed |= game.gameId == gameId;
            }
            states.put(gameId, followed);
        }
        return states;
    }

    private static ContentValues toValues(InterestedGame game) {
        ContentValues values = new ContentValues();
        values.put("gameId", game.gameId);
        values.put("ucId", game.ucId);
        values.put("packageName", game.packageName);
        values.put("gameName", game.gameName);
        values.put("summary", game.summary);
        values.put("logourl", game.logourl);
        values.put("iconDestPath", game.iconDestPath);
        values.put("createTime", game.createTime);
        return values;
    }

    public synchronized long insert(InterestedGame game) {
        cache = null;
        // Returns the new row id, or -1 if the insert failed.
        return getWritableDb().insert(TABLE, null, toValues(game));
    }

    /** Inserts all games in one transaction; false if any insert fails. */
    public synchronized boolean insertAll(ArrayList<InterestedGame> games) {
        cache = null;
        SQLiteDatabase db = getWritableDb();
        db.beginTransaction();
        try {
            for (InterestedGame game : games) {
                // On the first failed insert it returns early without setTransactionSuccessful, so
                // endTransaction rolls back the rows already added.
                if (db.insert(TABLE, null, toValues(game)) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            StatLog.logException(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public synchronized int update(ContentValues values, int gameId) {
        cache = null;
        // Matches by gameId only, so it changes that game's rows for every user; returns the
        // number of rows changed.
        return getWritableDb().update(TABLE, values, "gameId=?", new String[]{String.valueOf(gameId)});
    }

    /** Deletes the user's row for the game. */
    public synchronized int delete(String ucId, String gameId) {
        cache = null;
        return getWritableDb().delete(TABLE, buildWhereClause("ucId", "gameId"), toStringArgs(ucId, gameId));
    }

    /** Deletes the user's rows and returns the games they held. */
    public synchronized ArrayList<InterestedGame> deleteByUcId(String ucId) {
        // Rows are read before deletion so the caller gets back what was removed.
        ArrayList<InterestedGame> games = queryByUcId(ucId);
        cache = null;
        getWritableDb().delete(TABLE, "ucId=?", new String[]{ucId});
        return games;
    }
}
