/*
 * Lazily creates one SQLiteOpenHelper for the main database and passes its create, upgrade and
 * downgrade callbacks to ModuleDaoProxyManager.
 */
package cn.brivovia.library.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The client's main database. Its modules' tables are created and migrated by the DAO proxies
 * registered with ModuleDaoProxyManager.
 */
public final class DbHelperFactory {
    private static final String NAME = "brivovia_main.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions on the
     * next open; lowering it calls onDowngrade.
     */
    private static final int VERSION = 1;
    private static SQLiteOpenHelper helper;

    private DbHelperFactory() {
    }

    public static synchronized SQLiteOpenHelper getHelper(Context context) {
        if (helper == null) {
            // The application context is kept, so the shared helper never holds on to a caller's
            // Activity.
            helper = new MainDbHelper(context.getApplicationContext());
        }
        return helper;
    }

    private static final class MainDbHelper extends LockRetryDbHelper {
        MainDbHelper(Context context) {
            super(context, NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            ModuleDaoProxyManager.getInstance().onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            ModuleDaoProxyManager.getInstance().onUpgrade(db, oldVersion, newVersion);
        }

        /**
         * This is overridden because SQLiteOpenHelper's own onDowngrade throws, so opening would
         * fail after a version drop.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            ModuleDaoProxyManager.getInstance().onDowngrade(db, oldVersion, newVersion);
        }
    }
}
