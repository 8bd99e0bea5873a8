/*
 * Preload callback for the MediaPreload API that keeps a Preloader reference but ignores every
 * onInfo event.
 */
package cn.brivovia.videoplayer.preload;

import com.UCMobile.Apollo.MediaPreload;

/**
 * 预加载监听器
 */
public final class PreloadListener implements MediaPreload.IPreloadListener {

    final Preloader preloader;

    public PreloadListener(Preloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public final void onInfo(String url, int info, int extra) {
    }
}
