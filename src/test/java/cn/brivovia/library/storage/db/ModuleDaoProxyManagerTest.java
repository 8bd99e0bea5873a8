/*
 * Checks that ModuleDaoProxyManager runs a DaoProxy's onCreate on a database that was opened
 * before the proxy registered, so a late module still gets its tables. The proxy logs each
 * callback; afterwards its table must accept an insert and the log must hold exactly one create,
 * with no upgrade or downgrade.
 */
package cn.brivovia.library.storage.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import cn.brivovia.gamemanager.startup.init.AppComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleDaoProxyManagerTest {

    @Test
    public void tablesCreatedBeforeAnyProxyRegistersAreCreatedOnceItDoes() {
        AppComponents.AppEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
        ModuleDaoProxyManager manager = ModuleDaoProxyManager.getInstance();
        // Opening the database before any proxy exists is the point: creation has already happened
        // when the proxy arrives.
        manager.getWritableDatabase();

        final List<String> calls = new ArrayList<>();
        manager.registerDaoProxy(new DaoProxy() {
            @Override
            public boolean onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE forum_visit (fid INTEGER)");
                calls.add("create");
                return true;
            }

            @Override
            public boolean onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                calls.add("upgrade");
                return true;
            }

            @Override
            public boolean onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                calls.add("downgrade");
                return true;
            }
        });
        manager.getReadableDatabase().execSQL("INSERT INTO forum_visit VALUES (7)");
        // A second open must not replay onCreate, which would leave "create" twice in the log.
        manager.getReadableDatabase();

        assertEquals(Arrays.asList("create"), calls);
    }
}
