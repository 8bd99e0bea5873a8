// Stand-in for the module loader that downloads and loads the UC Apollo player's native module.
// The Apollo stand-in plays through Android's MediaPlayer and needs no module: the status is ready
// from the start, and a callback added is told at once that loading succeeded.
package cn.brivovia.module.loader;

import android.os.Bundle;

import cn.brivovia.module.callback.LoadCallback;

public final class ModuleLoader {
    private static final ModuleLoader INSTANCE = new ModuleLoader();

    public final Status status = new Status();

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The callback runs at once on the caller's thread, before addCallback returns.
     */
    public void addCallback(LoadCallback callback) {
        callback.onSuccess(new Bundle());
    }

    public static final class Status {
        public boolean ready = true;
    }
}
