/*
 * Builds the blurred background for one loaded picture in a task run by TaskExecutor, then posts
 * the result to GaussBgApplyRunnable, which stores it and may show it. The source bitmap is scaled
 * down and blurred, the blur is wrapped in a CropBitmapDrawable, and the scaled copy is recycled.
 * The source itself is handed back to the shared loader in every case.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.graphics.Bitmap;

import cn.brivovia.library.imageloader.CropBitmapDisplayer;
import cn.brivovia.library.imageloader.SharedImageLoader;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.BlurUtil;

final class GaussBgTask extends ThreadTask {

    final GameHeadHdView headView;
    final boolean keepSource;
    final String cacheKey;
    final int requestIndex;
    final Bitmap sourceBitmap;

    GaussBgTask(GameHeadHdView headView, String name, ThreadType level, Bitmap bitmap, boolean keepSource, String cacheKey, int
            requestIndex) {
        super(name, level);
        this.headView = headView;
        this.sourceBitmap = bitmap;
        this.keepSource = keepSource;
        this.cacheKey = cacheKey;
        this.requestIndex = requestIndex;
    }

    @Override
    public final void run() {
        Bitmap scaledBitmap = null, gaussedBitmap = null;
        try {
            // The blur is made only when the shared loader's removeBitmap reports true; otherwise
            // nothing is posted.
            if (SharedImageLoader.getInstance().removeBitmap(sourceBitmap)) {
                // Shrinking before blurring cuts the work: with gameHead.isShow a 1080x600 picture
                // becomes 180x100, otherwise 540x300.
                int scaling = 2;
                if (headView.gameHead.isShow) {
                    scaling = 6;
                }
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / scaling,
                        sourceBitmap.getHeight() / scaling, false);
                try {
                    gaussedBitmap = BlurUtil.blur(scaledBitmap, 5, false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    StatLog.warn(e);
                }
                if (gaussedBitmap != null) {
                    CropBitmapDisplayer.CropBitmapDrawable bitmapBackground =
                            new CropBitmapDisplayer.CropBitmapDrawable(gaussedBitmap, !keepSource);
                    TaskExecutor.post(new GaussBgApplyRunnable(this, bitmapBackground));
                }
                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();

                }
            }
        } catch (Throwable e) {
            StatLog.error(e);
        } finally {
            // Runs alike after success, after failure and after a refused removeBitmap.
            SharedImageLoader.getInstance().cacheBitmap(sourceBitmap);
        }
    }
}
