/*
 * Gives every hook a default, so a subclass overrides only the ones it needs. The result hook does
 * nothing, and both click hooks answer false, meaning the hook did not report the tap's stat.
 */
package cn.brivovia.gamemanager.game.view;

import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * Hooks of a game's button: told of a tap before the button acts on it (answering whether the
 * hook reported the tap's stat itself) and of how a download came out.
 */
public abstract class DownloadButtonCallback {

    public void onDownloadResult(boolean success) {
    }

    /** A tap on the button of a game to reserve. */
    public boolean onBookClick() {
        return false;
    }

    /** A tap on the button of a game to download. */
    public boolean onDownloadClick(DownLoadItemDataWrapper item) {
        return false;
    }
}
