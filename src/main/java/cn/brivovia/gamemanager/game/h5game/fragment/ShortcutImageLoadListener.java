/*
 * Waits for an image load to finish, then turns the loaded bitmap into a launcher shortcut. The
 * shortcut uses the name, target URL and id captured in the constructor. A short toast is then
 * shown through the exit dialog fragment's context. The fields are fixed at construction, so later
 * changes on the fragment do not reach this shortcut.
 */
package cn.brivovia.gamemanager.game.h5game.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.util.ShortcutUtil;

final class ShortcutImageLoadListener implements ImageLoader.ImageLoadingListener {
    final H5GameExitConfirmDialogFragment fragment;
    final String shortcutName;
    final String targetUrl;
    final int shortcutId;

    ShortcutImageLoadListener(H5GameExitConfirmDialogFragment h5GameExitConfirmDialogFragment, String name, String url, int id) {
        this.fragment = h5GameExitConfirmDialogFragment;
        this.shortcutName = name;
        this.targetUrl = url;
        this.shortcutId = id;
    }

    /**
     * The start, cancel and reset callbacks do nothing, so a shortcut is made only when loading
     * completes.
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
        // The shortcut helper gets the application context and not the fragment's context. The
        // fragment is read only for the toast, so it must still be attached when loading
        // completes. A duration of 0 is Toast.LENGTH_SHORT.
        ShortcutUtil.createShortcut(BrivoViaClientApplication.getInstance().getApplicationContext(), this.shortcutName, bitmap, this.targetUrl, this.shortcutId);
        Toast.makeText(this.fragment.getContext(), this.fragment.getContext().getString(R.string.shortcut_created), 0).show();
    }
}
