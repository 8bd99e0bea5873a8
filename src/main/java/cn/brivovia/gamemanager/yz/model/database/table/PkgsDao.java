/*
 * Gives callers the writable pkgs.db database from the shared PkgsDbHelper, which creates the
 * empty table first when the file does not exist yet.
 */
package cn.brivovia.gamemanager.yz.model.database.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.brivovia.gamemanager.yz.model.database.PkgsDbHelper;

/** Access to the pkgs table of pkgs.db. */
public class PkgsDao {

    private final PkgsDbHelper helper;

    public PkgsDao(Context context) {
        helper = PkgsDbHelper.getInstance(context);
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
