package cn.brivovia.gamemanager.yz.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** client.db: the stat lines waiting to be uploaded (behind BrivoViaProvider) and the server notices. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "client.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stat (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE message (msg_id INTEGER PRIMARY KEY, type_id INTEGER, title TEXT, summary TEXT, "
                + "display_time INTEGER, target_location TEXT, state INTEGER, valid_start_time INTEGER, "
                + "valid_end_time INTEGER, show_start_time TEXT, show_end_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
