/*
 * Caches one DAO per class and builds it by reflection on first request. When the application
 * instance changes, the whole cache is dropped, so every DAO is built again on the current
 * application context.
 */
package cn.brivovia.gamemanager.yz.model.database;

import android.content.Context;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;

import java.util.HashMap;
import java.util.Map;

/** Hands out one DAO per class; each DAO has a constructor taking the application context. */
public class ModelLocator {

    /**
     * Keyed by the DAO class; the values are untyped, so callers cast what get returns.
     */
    private static final Map<Class, Object> daos = new HashMap<Class, Object>();
    private static Context daoContext;

    public static synchronized Object get(Class cls) {
        if (daoContext != BrivoViaClientApplication.getInstance()) {
            // the DAOs belong to one application object
            daos.clear();
            daoContext = BrivoViaClientApplication.getInstance();
        }
        Object dao = daos.get(cls);
        if (dao == null) {
            try {
                // The class needs a public constructor taking exactly one Context.
                dao = cls.getConstructor(Context.class).newInstance(BrivoViaClientApplication.getInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no DAO " + cls.getName(), e);
            }
            daos.put(cls, dao);
        }
        return dao;
    }
}
