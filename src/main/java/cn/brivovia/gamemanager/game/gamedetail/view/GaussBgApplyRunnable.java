/*
 * Finishes one GaussBgTask. It stores the task's blur in the header's blurCache under the picture
 * URL, and shows it as the background only when the header still waits for a blur and the task was
 * made for the current picture.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.drawable.Drawable;

import cn.brivovia.library.imageloader.CropBitmapDisplayer;

final class GaussBgApplyRunnable implements Runnable {
    final GaussBgTask task;
    final CropBitmapDisplayer.CropBitmapDrawable loadedBitmap;

    GaussBgApplyRunnable(GaussBgTask task, CropBitmapDisplayer.CropBitmapDrawable loadedBitmap) {
        this.task = task;
        this.loadedBitmap = loadedBitmap;
    }

    @Override
    public void run() {

        if (task.headView.backgroundImage == null) {
            return;
        }
        // A null cache means bind() never ran, so the blur is dropped.
        if (task.headView.blurCache == null) {
            return;
        }
        task.headView.blurCache.put(task.cacheKey, loadedBitmap);
        if (task.headView.isBgLoading && task.requestIndex == task.headView.currentPosition
                && task.headView.blurCache.containsKey(task.cacheKey)) {
            task.headView.backgroundImage.setImageDrawable((Drawable) task.headView.blurCache.get(task.cacheKey));
            task.headView.isBgLoading = false;
        }
    }
}
