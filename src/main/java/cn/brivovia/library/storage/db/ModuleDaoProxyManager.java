/*
 * Implements DaoProxy by passing create, upgrade and downgrade callbacks on to every registered
 * module proxy. A callback that arrives while no proxy is registered is recorded as a pending
 * ProxyState, written to a StateStore and reloaded at construction. Each getReadableDatabase or
 * getWritableDatabase call opens the database through DbHelperFactory and replays the pending
 * event to the proxies, clearing it once they report success. Modules must register before asking
 * for a database for their work to be replayed.
 */
package cn.brivovia.library.storage.db;

import android.database.sqlite.SQLiteDatabase;

import cn.brivovia.gamemanager.startup.init.AppComponents;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块Dao代理管理器<br>
 * 没有注册代理时记录建表、升级、降级状态，等到获取数据库时再交给已注册的代理执行<br>
 */
public class ModuleDaoProxyManager implements DaoProxy, DatabaseProvider {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * ensures it is built only once.
     */
    private static final class InstanceHolder {
        private static final ModuleDaoProxyManager INSTANCE = new ModuleDaoProxyManager();
    }

    public static ModuleDaoProxyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ModuleDaoProxyManager() {
        // Field initializers run before this body, so stateStore already exists; a non-null stored
        // state replaces idleState so an earlier event is still replayed.
        ProxyState state = stateStore.getState();
        if (state != null) {
            this.state = state;
        }
    }

    private final ProxyState idleState = new ProxyState(ProxyState.TYPE_NONE);

    /**
     * The current pending event; it is idleState (TYPE_NONE) when nothing waits.
     */
    private ProxyState state = idleState;

    private List<DaoProxy> proxies = new ArrayList<>();

    private StateStore stateStore = new DefaultStateStore();

    public void registerDaoProxy(DaoProxy proxy) {
        if (proxy != null) {
            proxies.add(proxy);
        }
    }

    public void unregisterDaoProxy(DaoProxy proxy) {
        if (proxy != null) {
            proxies.remove(proxy);
        }
    }

    private void setState(ProxyState state) {
        // A state equal in type and both versions is not written to the store again.
        if (!state.equals(this.state)) {
            this.state = state;
            if (stateStore != null) {
                stateStore.setState(state);
            }
        }
    }

    private void resetState() {
        this.state = idleState;
        if (stateStore != null) {
            stateStore.resetState();
        }
    }

    private void applyPendingState(SQLiteDatabase db) {
        if (state.type == ProxyState.TYPE_NONE) {
            return;
        }
        switch (state.type) {
            case ProxyState.TYPE_CREATE:
                // The event stays pending when no proxy is registered or the last proxy returns
                // false, so the next database request retries it.
                if (!proxies.isEmpty() && callProxyCreate(db)) {
                    resetState();
                }
                break;
            case ProxyState.TYPE_UPGRADE:
                if (!proxies.isEmpty() && callProxyUpgrade(db, state.oldVersion, state.newVersion)) {
                    resetState();
                }
                break;
            case ProxyState.TYPE_DOWNGRADE:
                if (!proxies.isEmpty() && callProxyDowngrade(db, state.oldVersion, state.newVersion)) {
                    resetState();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = DbHelperFactory.getHelper(AppComponents.AppEnvironment.getInstance().getApplicationContext()).getReadableDatabase();
        // Replaying after opening runs the pending event against the same database the caller
        // receives.
        applyPendingState(db);
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = DbHelperFactory.getHelper(AppComponents.AppEnvironment.getInstance().getApplicationContext()).getWritableDatabase();
        applyPendingState(db);
        return db;
    }

    @Override
    public boolean onCreate(SQLiteDatabase db) {
        // Without proxies the create is only recorded; true is returned either way.
        if (proxies.isEmpty()) {
            setState(new ProxyState(ProxyState.TYPE_CREATE));
        } else {
            callProxyCreate(db);
        }
        return true;
    }

    @Override
    public boolean onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Merges with a pending event by keeping the lowest start version: pending 2→3 then 3→5
        // records 2→5. A pending create has oldVersion 0, giving 0→newVersion.
        if (state.type != ProxyState.TYPE_NONE) {
            oldVersion = Math.min(oldVersion, state.oldVersion);
        }
        if (proxies.isEmpty()) {
            setState(new ProxyState(ProxyState.TYPE_UPGRADE, oldVersion, newVersion));
        } else {
            callProxyUpgrade(db, oldVersion, newVersion);
        }
        return true;
    }

    @Override
    public boolean onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike onUpgrade, no merge happens; the downgrade replaces any pending event.
        if (proxies.isEmpty()) {
            setState(new ProxyState(ProxyState.TYPE_DOWNGRADE, oldVersion, newVersion));
        } else {
            callProxyDowngrade(db, oldVersion, newVersion);
        }
        return true;
    }

    public boolean callProxyCreate(SQLiteDatabase db) {
        int size = proxies.size();
        boolean ret = true;
        // Proxies are called in registration order, but only the last one's result is returned;
        // with none the result is true. The upgrade and downgrade variants follow the same rule.
        for (int i = 0; i < size; i++) {
            DaoProxy proxy = proxies.get(i);
            ret = proxy.onCreate(db);
        }
        return ret;
    }

    public boolean callProxyUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int size = proxies.size();
        boolean ret = true;
        for (int i = 0; i < size; i++) {
            DaoProxy proxy = proxies.get(i);
            ret = proxy.onUpgrade(db, oldVersion, newVersion);
        }
        return ret;
    }

    public boolean callProxyDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int size = proxies.size();
        boolean ret = true;
        for (int i = 0; i < size; i++) {
            DaoProxy proxy = proxies.get(i);
            ret = proxy.onDowngrade(db, oldVersion, newVersion);
        }
        return ret;
    }

    /**
     * Holds the pending event for reloading; the constructor treats a null result as nothing
     * pending.
     */
    public interface StateStore {
        ProxyState getState();

        void setState(ProxyState state);

        void resetState();
    }


    public static final class ProxyState {

        /**
         * TYPE_NONE means nothing pending; the other types name the callback to replay.
         */
        public static final int TYPE_NONE = 0;

        public static final int TYPE_CREATE = 1;

        public static final int TYPE_UPGRADE = 2;

        public static final int TYPE_DOWNGRADE = 3;

        final int type;

        /**
         * Versions stay 0 for states built with the type-only constructor.
         */
        int oldVersion;

        int newVersion;

        public ProxyState(int type) {
            this.type = type;
        }

        public ProxyState(int type, int oldVersion, int newVersion) {
            this.type = type;
            this.oldVersion = oldVersion;
            this.newVersion = newVersion;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ProxyState state = (ProxyState) o;
            if (type != state.type) {
                return false;
            }
            if (oldVersion != state.oldVersion) {
                return false;
            }
            if (newVersion != state.newVersion) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals, as (type*31 + oldVersion)*31 + newVersion: type 2,
            // versions 3 and 5 give 2020.
            int code = type;
            code = 31 * code + oldVersion;
            code = 31 * code + newVersion;
            return code;
        }
    }
}
