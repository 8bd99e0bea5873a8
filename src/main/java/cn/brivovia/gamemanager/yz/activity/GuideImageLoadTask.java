/*
 * Applies guide assets loaded elsewhere to the activity's views, so it must run on the UI thread.
 * It sets the start button image only when one was loaded, sets the frame background and the
 * indicator drawables, sizes the indicator to the image count, builds the pages and schedules the
 * splash to end.
 */
package cn.brivovia.gamemanager.yz.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** On the UI thread: dresses the guide with its images and shows its pages; the splash goes 2 s later. */
class GuideImageLoadTask implements Runnable {

    private final UserGuideActivity activity;
    private final Bitmap startButton;
    private final BitmapDrawable background;
    private final BitmapDrawable indicatorOff;
    private final BitmapDrawable indicatorOn;
    private final String[] images;
    private final String dir;

    GuideImageLoadTask(UserGuideActivity activity, Bitmap startButton, BitmapDrawable background,
            BitmapDrawable indicatorOff, BitmapDrawable indicatorOn, String[] images, String dir) {
        this.activity = activity;
        this.startButton = startButton;
        this.background = background;
        this.indicatorOff = indicatorOff;
        this.indicatorOn = indicatorOn;
        this.images = images;
        this.dir = dir;
    }

    @Override
    public void run() {
        // A null start button keeps the button's current image, while a null background still
        // replaces the frame's.
        if (startButton != null) {
            activity.btnGo.setImageBitmap(startButton);
        }
        activity.guideFrame.setBackgroundDrawable(background);
        activity.pageIndicator.setDrawables(indicatorOn, indicatorOff);
        // One indicator entry per image, e.g. 4 images give a count of 4.
        activity.pageIndicator.setCount(images.length);
        activity.showGuidePages(dir, images);
        // Called last so the splash stays up until the pages exist.
        activity.finishSplashLater();
    }
}
