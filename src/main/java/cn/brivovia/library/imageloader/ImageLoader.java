/*
 * Defines the abstract loading API the app codes against, covering init, loading, display, cache
 * edits and pause control. It also defines the option, listener and scroll-helper types passed
 * through that API. Callers fill a DisplayOptions, hand it with a URI to a concrete loader, and
 * get results through the listener interfaces. PauseOnScrollListener ties list scrolling to
 * pause() and resume(), and uses ScrollIdleTask as its delayed resume.
 */
package cn.brivovia.library.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGBitmapProcessor;
import com.ngimageloader.export.NGImageRequestOpt;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class ImageLoader {

    public abstract void init(Context context);

    public abstract Bitmap loadBitmap(String uri, ImageSize targetImageSize, DisplayOptions options);

    public abstract void loadImage(String uri, LoadingListener listener);

    public abstract void loadImage(String uri, ImageSize targetImageSize, DisplayOptions options, ImageLoadingListener listener, ProgressListener progressListener);

    public abstract List<Bitmap> getBitmaps(String uri);

    public abstract boolean displayBitmap(ImageView imageView, DisplayOptions options, String uri);

    public abstract boolean removeFromCache(String uri);

    public abstract boolean removeBitmap(Bitmap bitmap);


    public abstract String getCacheKey(String uri);

    public abstract File getDiskFile(String uri);

    public abstract boolean renameCache(String srcUri, String dstUri);

    public abstract void cacheBitmap(Bitmap bitmap);

    public abstract void pause();

    public abstract void resume();

    public abstract void cancelDisplay(ImageView imageView);

    public abstract boolean hasPendingLoads();

    public abstract boolean putHeaders(Map<String, String> headers);

    /**
     * Mutable option bag with public fields for direct assignment. The setters return this so
     * calls can be chained.
     */
    public static final class DisplayOptions {
        public DisplayOptions() {
            // Each instance gets its own decoding options object, marked purgeable and
            // input-shareable for platforms that honor those BitmapFactory flags.
            decodingOptions = new BitmapFactory.Options();
            decodingOptions.inPurgeable = true;
            decodingOptions.inInputShareable = true;
        }

        public int stubResId = 0;
        public int loadingResId = 0;
        public int failResId = 0;
        public boolean resetViewBeforeLoading = false;
        public boolean cacheOnDisk = true;
        public boolean considerExif = true;
        public ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        public BitmapFactory.Options decodingOptions;
        public int displayDelay = 0;
        public NGBitmapProcessor postProcessor = null;
        public boolean delayedDisplay = false;
        public NGBitmapDisplayer displayer = null;
        /**
         * Both stay 0 until setSize is called.
         */
        public int targetWidth = 0;
        public int targetHeight = 0;
        public NGImageRequestOpt requestOptions = null;
        public final DisplayOptions setSize(int width, int height) {
            this.targetWidth = width;
            this.targetHeight = height;
            return this;
        }

        /**
         * Null is rejected. The config is written into the current decodingOptions, so a later
         * setDecodingOptions call discards it.
         */
        public final DisplayOptions setBitmapConfig(Bitmap.Config config) {
            if (config == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            decodingOptions.inPreferredConfig = config;
            return this;
        }

        /**
         * Replaces the whole options object, including the purgeable flags set by the constructor
         * and any earlier setBitmapConfig.
         */
        public final DisplayOptions setDecodingOptions(BitmapFactory.Options options) {
            if (options == null) {
                throw new IllegalArgumentException("decodingOptions can't be null");
            }
            this.decodingOptions = options;
            return this;
        }

    }

    public static enum ImageScaleType {
        NONE,
        NONE_SAFE,
        IN_SAMPLE_POWER_OF_2,
        IN_SAMPLE_INT,
        EXACTLY,
        EXACTLY_STRETCHED
    }

    public interface ImageLoadingListener {
        public abstract void onViewReset(View view);

        public abstract void onLoadingStarted(String uri, View view);

        public abstract void onLoadingComplete(String uri, View view, Bitmap bitmap);

        public abstract void onLoadingCancelled(String uri, View view);
    }

    public interface ProgressListener {
        public abstract void onProgress(int current, int total);
    }

    public interface LoadingListener {
        public abstract void onStart();

        public abstract void onComplete(String uri, String filename);
    }

    /**
     * Pauses or resumes the loader as the list's scroll state changes, then forwards every
     * callback to an optional delegate.
     */
    public static final class PauseOnScrollListener implements AbsListView.OnScrollListener {
        /**
         * A single handler on the main looper, shared by all instances, so every delayed resume
         * runs on the UI thread.
         */
        private static final Handler handler = new Handler(Looper.getMainLooper());
        ImageLoader imageLoader;
        private final boolean pauseOnTouch;
        private final boolean pauseOnFling;
        private final AbsListView.OnScrollListener delegate;
        /**
         * Created once per listener so that removeCallbacks can match the exact runnable posted
         * earlier.
         */
        private final Runnable idleTask;

        public PauseOnScrollListener(ImageLoader imageloader, boolean pauseonTouch, boolean pauseonFling) {
            this(imageloader, pauseonTouch, pauseonFling, null);
        }

        public PauseOnScrollListener(ImageLoader imageloader, boolean pauseonTouch, boolean pauseonFling, AbsListView.OnScrollListener onscrolllistener) {
            idleTask = new ScrollIdleTask(this);
            imageLoader = imageloader;
            pauseOnTouch = pauseonTouch;
            pauseOnFling = pauseonFling;
            delegate = onscrolllistener;
        }

        /**
         * Pauses only when loads are pending. Any resume already scheduled is cancelled and
         * replaced, so the loader resumes 2000 ms after the latest pause even if the list never
         * reports idle.
         */
        private final void pauseThenResume() {
            if (imageLoader.hasPendingLoads()) {
                handler.removeCallbacks(idleTask);
                handler.postDelayed(idleTask, 2000L);
                imageLoader.pause();
            }
        }

        @Override
        public final void onScrollStateChanged(AbsListView abslistview, int scrollState) {
            // States 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states. Going idle
            // resumes at once without cancelling the posted task, so that task still calls resume
            // later.
            switch (scrollState) {
                case 0: {
                    imageLoader.resume();
                    break;
                }
                case 1: {
                    if (pauseOnTouch) {
                        pauseThenResume();
                    }
                    break;
                }
                case 2: {
                    if (pauseOnFling) {
                        pauseThenResume();
                    }
                    break;
                }
            }
            // The delegate is called after the pause logic for every state, including states not
            // matched above.
            if (delegate != null) {
                delegate.onScrollStateChanged(abslistview, scrollState);
            }
        }

        /**
         * Scroll positions are not used here; they only reach the delegate.
         */
        @Override
        public final void onScroll(AbsListView abslistview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (delegate != null) {
                delegate.onScroll(abslistview, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
