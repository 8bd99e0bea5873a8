/*
 * A SQLiteOpenHelper that opens a database file and leaves its schema and data exactly as they
 * are.
 */
package cn.brivovia.gamemanager.yz.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the freshly copied pkgs database (pkgs.db.tmp) as it is, to merge it. */
final class TmpPkgsDbOpenHelper extends SQLiteOpenHelper {

    private final BrivoViaClientApplication app;

    TmpPkgsDbOpenHelper(BrivoViaClientApplication app, Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.app = app;
    }

    /**
     * Empty, so when the file has no schema, opening it creates no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so a version mismatch only updates the stored version number and the tables keep
     * their data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
