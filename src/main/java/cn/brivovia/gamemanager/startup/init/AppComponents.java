/*
 * Holds process-wide singletons; AppEnvironment keeps the application context and hands out the
 * shared PrefStorage.
 */
package cn.brivovia.gamemanager.startup.init;

import android.content.Context;

import cn.brivovia.library.storage.prefs.PrefStorage;

/**
 * What the running client shares with all its parts.
 */
public final class AppComponents {
    private AppComponents() {
    }

    /**
     * The application context and the client's preferences. The Application hands its context
     * over in onCreate, before any part asks for it.
     */
    public static final class AppEnvironment {
        private static final AppEnvironment INSTANCE = new AppEnvironment();
        private Context context;

        public static AppEnvironment getInstance() {
            return INSTANCE;
        }

        public void init(Context context) {
            // Keeping the application context rather than the given one means an Activity passed
            // here is not held for the process's life; before init runs, getApplicationContext
            // returns null.
            this.context = context.getApplicationContext();
        }

        public Context getApplicationContext() {
            return context;
        }

        public PrefStorage getPreferences() {
            return PrefStorage.getInstance();
        }
    }
}
