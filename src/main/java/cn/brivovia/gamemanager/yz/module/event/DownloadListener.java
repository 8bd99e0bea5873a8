/*
 * Receives DownloadEventBus events on the posting thread or the main thread, depending on the post
 * mode.
 */
package cn.brivovia.gamemanager.yz.module.event;

public interface DownloadListener {

    void onDownloadEvent(DownloadEvent event);
}
