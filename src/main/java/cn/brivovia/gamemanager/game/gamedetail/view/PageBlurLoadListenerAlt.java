/*
 * Passed to NGImageView.showImage by the pager adapter. Once a page's picture has loaded, it
 * starts a GaussBgTask for that URL with gameHead.isShow as keepSource and the picture index,
 * exactly as PageBlurLoadListener does. The other callbacks do nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.task.TaskExecutor;

final class PageBlurLoadListenerAlt implements ImageLoader.ImageLoadingListener {

    final GameHeadHdView headView;
    final int index;

    PageBlurLoadListenerAlt(GameHeadHdView headView, int index) {
        this.headView = headView;
        this.index = index;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {

    }

    @Override
    public final void onViewReset(View view) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // Loads with no bitmap, or whose URL already has a cached blur, start no task.
        if (loadedBitmap != null && !headView.blurCache.containsKey(imageUri)) {
            TaskExecutor.execute(new GaussBgTask(headView, "className:TPageGalleryView,MethodName:getGaussBg",
                    cn.brivovia.library.task.thread.model.ThreadType.OTHER,
                    loadedBitmap, headView.gameHead.isShow, imageUri, index));
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

}
