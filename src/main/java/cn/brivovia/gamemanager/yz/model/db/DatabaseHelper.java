/*
 * Opens client.db at version 2. A new database gets stat, message and the three record tables. An
 * upgrade only adds the record tables, so stat and message rows from version 1 stay as they are.
 * Each DAO builds its own instance of this helper on the context it receives.
 */
package cn.brivovia.gamemanager.yz.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** client.db: the stat lines waiting to be uploaded (behind BrivoViaProvider) and the server notices. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "client.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values growing and never reuses the id of a deleted stat line.
        db.execSQL("CREATE TABLE stat (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE message (msg_id INTEGER PRIMARY KEY, type_id INTEGER, title TEXT, summary TEXT, "
                + "display_time INTEGER, target_location TEXT, state INTEGER, valid_start_time INTEGER, "
                + "valid_end_time INTEGER, show_start_time TEXT, show_end_time TEXT)");
        createRecordTables(db);
    }

    /** The gifts, gift subscriptions and followed games the web pages keep on the device. */
    private static void createRecordTables(SQLiteDatabase db) {
        // IF NOT EXISTS lets onCreate and onUpgrade share these statements without failing on
        // tables that already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS gift (store_id INTEGER PRIMARY KEY AUTOINCREMENT, scene_id INTEGER, "
                + "game_id INTEGER, gift_type INTEGER, name TEXT, icon_url TEXT, valid INTEGER, "
                + "exchange_start_time INTEGER, exchange_end_time INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS subscribe (scene_id INTEGER PRIMARY KEY, game_id INTEGER, name TEXT, "
                + "icon_url TEXT, valid INTEGER, remind_time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS follow (game_id INTEGER PRIMARY KEY, data TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only adds tables that are missing; the columns of existing tables are not changed.
        createRecordTables(db);
    }
}
