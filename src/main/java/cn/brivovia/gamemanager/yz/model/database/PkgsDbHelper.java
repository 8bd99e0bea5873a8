/*
 * Opens pkgs.db through one shared helper bound to the application context. If no database file
 * exists yet, onCreate makes an empty pkgs table so later queries still find it. Version 1 has
 * nothing to upgrade.
 */
package cn.brivovia.gamemanager.yz.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * pkgs.db: which package belongs to which game. Normally copied from the "pkgs" asset by the
 * application; created empty when there is none.
 */
public class PkgsDbHelper extends SQLiteOpenHelper {

    private static PkgsDbHelper instance;

    private final Context appContext;

    private PkgsDbHelper(Context context) {
        super(context, "pkgs.db", null, 1);
        appContext = context;
    }

    public static synchronized PkgsDbHelper getInstance(Context context) {
        // one helper per application object (a new one when the application is created again)
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PkgsDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // pkg_name is the primary key, so each package maps to exactly one game_id, type and
        // category.
        db.execSQL("CREATE TABLE IF NOT EXISTS pkgs (pkg_name TEXT PRIMARY KEY, game_id INTEGER, "
                + "type INTEGER, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
