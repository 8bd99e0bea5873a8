package cn.brivovia.gamemanager.game.h5game;

import cn.brivovia.gamemanager.game.h5game.fragment.H5GameWebViewFragment;
import cn.brivovia.gamemanager.game.packagemanager.InstalledGameInfo;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.bundle.BundleBuilder;

/** Starts an H5 (install-free) game: its page opens at the game's server URL. */
public final class H5GameLauncher {

    private H5GameLauncher() {
    }

    public static void launch(InstalledGameInfo game, boolean fromShortcut) {
        EventCenter.getInstance().getEnvironment().startFragment(H5GameWebViewFragment.class.getName(),
                new BundleBuilder().putString("url", game.serverUrl).bundle);
    }
}
