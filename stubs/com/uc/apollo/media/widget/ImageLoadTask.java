// Stand-in for the Apollo SDK's image fetch task (vendor code not available): downloads the
// picture, caches it under key and hands it to the view's load handler.
package com.uc.apollo.media.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask implements Runnable {
    private final RemoteImageView view;
    private final String url;
    private final String key;

    public ImageLoadTask(RemoteImageView view, String url, String key) {
        this.view = view;
        this.url = url;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    RemoteImageView.bitmapCache.put(key, bitmap);
                    view.loadHandler.obtainMessage(0, bitmap).sendToTarget();
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // the placeholder icon stays
        }
    }
}
