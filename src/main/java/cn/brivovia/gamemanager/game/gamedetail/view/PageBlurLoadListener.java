/*
 * Starts a GaussBgTask for a picture once the shared loader finishes loading it. The task gets the
 * URL as its cache key, gameHead.isShow as keepSource, and the picture index, which later decides
 * whether the blur is shown. Only completion matters; the other callbacks do nothing.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.Bitmap;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.task.TaskExecutor;

final class PageBlurLoadListener implements ImageLoader.ImageLoadingListener {

    final GameHeadHdView headView;
    final int index;

    PageBlurLoadListener(GameHeadHdView headView, int index) {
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
        // Skips loads with no bitmap and pictures whose blur is already cached. A blur still being
        // made is not cached yet, so it does not stop a second task.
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
