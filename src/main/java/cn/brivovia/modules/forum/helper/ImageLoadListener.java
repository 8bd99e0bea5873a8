/*
 * Receives callbacks from the image loader for one remote image and passes the result to
 * applyBitmap of the getter that started the load, tied to the RecyclableDrawable that getter
 * returned. onViewReset applies a fixed drawable instead. Start and cancel do nothing, so the
 * loading placeholder stays.
 */
package cn.brivovia.modules.forum.helper;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.library.imageloader.ImageSize;
import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener;

/**
 * <p/>
 * 需要在这里处理加载失败
 */
final class ImageLoadListener implements ImageLoadingListener {

    final HtmlImageGetter imageGetter;
    final HtmlImageGetter.RecyclableDrawable drawable;

    ImageLoadListener(HtmlImageGetter imageGetter, HtmlImageGetter.RecyclableDrawable drawable) {
        this.imageGetter = imageGetter;
        this.drawable = drawable;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    /**
     * Loads the fixed drawable URI on the calling thread and applies it in place of the remote
     * image.
     */
    @Override
    public void onViewReset(View view) {
        String path = "drawable://2130837633";
        Bitmap ngBitmap = imageGetter.imageLoader.loadBitmap(path, (ImageSize) null, (DisplayOptions) null);
        imageGetter.applyBitmap(ngBitmap, drawable);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        imageGetter.applyBitmap(bitmap, drawable);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

}
