/*
 * Creates a launcher shortcut from a loaded image and then shows a short toast. Unlike the
 * exit-dialog listener, it reads the shortcut name, target URL and id from the web fragment's
 * fields when loading completes, not when the listener is built.
 */
package cn.brivovia.gamemanager.game.h5game.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.util.ShortcutUtil;

final class WebViewShortcutImageListener implements ImageLoader.ImageLoadingListener {
    final H5GameWebViewFragment webFragment;

    WebViewShortcutImageListener(H5GameWebViewFragment h5GameWebViewFragment) {
        this.webFragment = h5GameWebViewFragment;
    }

    /**
     * Only completion acts; the start, cancel and reset callbacks are left empty.
     */
    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingStarted(String uri, View view) {
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingCancelled(String uri, View view) {
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onViewReset(View view) {
    }

    @Override // cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener
    public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // The fields are read when the load ends, so the shortcut gets whatever values the
        // fragment holds at that moment. The toast needs the fragment's context, so the fragment
        // must still be attached. Duration 0 means short.
        ShortcutUtil.createShortcut(BrivoViaClientApplication.getInstance().getApplicationContext(), this.webFragment.shortcutName, bitmap, this.webFragment.targetUrl, this.webFragment.shortcutId);
        Toast.makeText(this.webFragment.getContext(), this.webFragment.getContext().getString(R.string.shortcut_created), 0).show();
    }
}
