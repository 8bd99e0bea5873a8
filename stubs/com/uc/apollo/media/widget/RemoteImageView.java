// Stand-in for the Apollo SDK's remote image view (vendor code not available): an ImageView whose
// picture an ImageLoadTask fetches; fetched pictures are cached by key.
package com.uc.apollo.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

public class RemoteImageView extends ImageView {
    public static final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(32);
    public Handler loadHandler;

    public RemoteImageView(Context context) {
        super(context);
    }

    /** Shows a fetched picture on the main thread. */
    public static final class LoadHandler extends Handler {
        private final RemoteImageView view;

        public LoadHandler(RemoteImageView view) {
            super(Looper.getMainLooper());
            this.view = view;
        }

        @Override
        public void handleMessage(Message msg) {
            view.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
