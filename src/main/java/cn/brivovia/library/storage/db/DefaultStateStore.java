/*
 * Persists one pending ProxyState as three ints in the "db_proxy_state" preferences. getState
 * rebuilds it, setState overwrites it and resetState removes it.
 */
package cn.brivovia.library.storage.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brivovia.gamemanager.startup.init.AppComponents;

/**
 * Keeps a schema change that no DAO proxy has applied yet, so it is applied after a restart.
 */
final class DefaultStateStore implements ModuleDaoProxyManager.StateStore {

    private SharedPreferences prefs() {
        Context context = AppComponents.AppEnvironment.getInstance().getApplicationContext();
        return context.getSharedPreferences("db_proxy_state", Context.MODE_PRIVATE);
    }

    @Override
    public ModuleDaoProxyManager.ProxyState getState() {
        SharedPreferences prefs = prefs();
        // TYPE_NONE, which is also returned when nothing is stored, means no pending change and
        // yields null.
        int type = prefs.getInt("type", ModuleDaoProxyManager.ProxyState.TYPE_NONE);
        if (type == ModuleDaoProxyManager.ProxyState.TYPE_NONE) {
            return null;
        }
        return new ModuleDaoProxyManager.ProxyState(type, prefs.getInt("old_version", 0), prefs.getInt("new_version", 0));
    }

    @Override
    public void setState(ModuleDaoProxyManager.ProxyState state) {
        // state must not be null. A following getState already sees these values even though apply
        // writes to disk later.
        prefs().edit().putInt("type", state.type).putInt("old_version", state.oldVersion)
                .putInt("new_version", state.newVersion).apply();
    }

    @Override
    public void resetState() {
        // Clears the whole file, so all three keys go together.
        prefs().edit().clear().apply();
    }
}
