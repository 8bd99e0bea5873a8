/*
 * Implements the loader on top of the Universal Image Loader singleton. init configures the
 * library with a downloader that adds stored request headers. Every other method converts this
 * package's options, sizes and listeners to the library's types before calling it. All instances
 * share two static values: a pending-load counter fed by the converted listeners, and a concurrent
 * header map that the downloader reads on each HTTP connection. removeBitmap takes a bitmap out of
 * the memory cache and cacheBitmap restores it under the same keys. Every method except init
 * assumes init already ran with a context.
 */
package cn.brivovia.library.imageloader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.brivovia.library.imageloader.ImageLoader;
import cn.brivovia.library.imageloader.ImageSize;

import com.ngimageloader.export.NGBitmapDisplayer;
import com.ngimageloader.export.NGImageAware;
import com.ngimageloader.export.NGImageRequestOpt;
import com.ngimageloader.export.NGLoadedFrom;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The loader behind SharedImageLoader: Universal Image Loader with this package's options, listeners and
 * request headers converted for it.
 */
public final class ImageLoaderImpl extends ImageLoader {

    /** Loads started through a converted listener and not yet finished. */
    private static final AtomicInteger pendingLoads = new AtomicInteger();

    /**
     * Static and concurrent, so headers added by putHeaders on any thread are seen by downloads on
     * the loader's threads. The shown code only adds or replaces entries and never removes them.
     */
    private static final Map<String, String> headers = new ConcurrentHashMap<>();

    /** Bitmaps taken out of the memory cache by removeBitmap, with the keys they stood under. */
    private final Map<Bitmap, List<String>> takenBitmaps = new HashMap<>();

    private static com.nostra13.universalimageloader.core.ImageLoader uil() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    @Override
    public void init(Context context) {
        // A null context leaves the library unconfigured. SharedImageLoader then keeps inited
        // false and calls this again on its next init.
        if (context == null) {
            return;
        }
        // The default options cache in memory and on disk. Every call in this class passes options
        // from toOptions anyway, so these defaults act as a fallback.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new Downloader(context))
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build())
                .build();
        uil().init(config);
    }

    public static DisplayImageOptions toOptions(DisplayOptions options) {
        // Memory caching is always on. With null options, disk caching is also on; otherwise it
        // follows options.cacheOnDisk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true);
        if (options == null) {
            return builder.cacheOnDisk(true).build();
        }
        // Fields are copied one to one. Scale type is matched by enum name, so a name the
        // library's ImageScaleType lacks makes valueOf throw IllegalArgumentException, and a null
        // scaleType throws NullPointerException. requestOptions travels as the downloader extra
        // that Downloader checks.
        builder.showImageForEmptyUri(options.stubResId)
                .showImageOnLoading(options.loadingResId)
                .showImageOnFail(options.failResId)
                .resetViewBeforeLoading(options.resetViewBeforeLoading)
                .cacheOnDisk(options.cacheOnDisk)
                .considerExifParams(options.considerExif)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.valueOf(options.scaleType.name()))
                .decodingOptions(options.decodingOptions)
                .delayBeforeLoading(options.displayDelay)
                .extraForDownloader(options.requestOptions);
        // Adapted by method reference; when it is absent, the library runs no post-processing.
        if (options.postProcessor != null) {
            builder.postProcessor(options.postProcessor::process);
        }
        // The displayer is held in a local, so the lambda keeps the displayer present now even if
        // options changes later. The library's ImageAware is wrapped as an NGImageAware, and
        // LoadedFrom is matched to NGLoadedFrom by enum name.
        if (options.displayer != null) {
            NGBitmapDisplayer displayer = options.displayer;
            builder.displayer((bitmap, imageAware, loadedFrom) ->
                    displayer.display(bitmap, new NGImageAware() {
                        @Override
                        public boolean setImageDrawable(android.graphics.drawable.Drawable drawable) {
                            return imageAware.setImageDrawable(drawable);
                        }

                        @Override
                        public View getWrappedView() {
                            return imageAware.getWrappedView();
                        }
                    }, NGLoadedFrom.valueOf(loadedFrom.name())));
        }
        return builder.build();
    }

    /**
     * Counts the load as pending from start to its end, and hands the events on; a failed load
     * reaches the listener as onViewReset.
     */
    public static com.nostra13.universalimageloader.core.listener.ImageLoadingListener toListener(final ImageLoadingListener listener) {
        // Each started load adds one and each failure, completion or cancellation subtracts one.
        // The count returns to zero only if the library reports an end for every start. A null
        // listener still gets counted, which is how displayBitmap's loads are included.
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                pendingLoads.incrementAndGet();
                if (listener != null) {
                    listener.onLoadingStarted(uri, view);
                }
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                // The fail reason is dropped; the listener only learns which view to reset.
                pendingLoads.decrementAndGet();
                if (listener != null) {
                    listener.onViewReset(view);
                }
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                pendingLoads.decrementAndGet();
                if (listener != null) {
                    listener.onLoadingComplete(uri, view, bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                pendingLoads.decrementAndGet();
                if (listener != null) {
                    listener.onLoadingCancelled(uri, view);
                }
            }
        };
    }

    public static ImageLoadingProgressListener toProgressListener(final ProgressListener listener) {
        // Only current and total reach the listener, and the uri and view are dropped. A null
        // listener gives null, so the library reports no progress.
        return listener == null ? null : (uri, view, current, total) -> listener.onProgress(current, total);
    }

    /**
     * An explicit size wins. Otherwise both target dimensions in options must be positive: 200 by
     * 0 gives null, which leaves the size to the library.
     */
    private static com.nostra13.universalimageloader.core.assist.ImageSize toSize(ImageSize size, DisplayOptions options) {
        if (size != null) {
            return new com.nostra13.universalimageloader.core.assist.ImageSize(size.width, size.height);
        }
        if (options != null && options.targetWidth > 0 && options.targetHeight > 0) {
            return new com.nostra13.universalimageloader.core.assist.ImageSize(options.targetWidth, options.targetHeight);
        }
        return null;
    }

    @Override
    public Bitmap loadBitmap(String uri, ImageSize targetImageSize, DisplayOptions options) {
        // Runs synchronously on the calling thread, returns null when loading fails, and is not
        // counted in pendingLoads.
        return uil().loadImageSync(uri, toSize(targetImageSize, options), toOptions(options));
    }

    /** Fetches the image into the disk cache and reports the cached file's path. */
    @Override
    public void loadImage(String uri, final LoadingListener listener) {
        // Default options put the fetched image on disk, so getDiskFile can find it in
        // onLoadingComplete. The listener is called without a null check, so it must not be null.
        // These loads are not counted in pendingLoads.
        uil().loadImage(uri, toOptions(null), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onStart();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                File file = getDiskFile(imageUri);
                // A null path here means loading succeeded, but no disk file was found for the
                // uri.
                listener.onComplete(imageUri, file != null ? file.getAbsolutePath() : null);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure and cancellation both report a null path, the same as a success with no
                // disk file, so callers cannot tell these cases apart.
                listener.onComplete(imageUri, null);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onComplete(imageUri, null);
            }
        });
    }

    @Override
    public void loadImage(String uri, ImageSize targetImageSize, DisplayOptions options, ImageLoadingListener listener, ProgressListener progressListener) {
        // Size, options and both listeners are converted fresh on each call, and the converted
        // listener counts this load in pendingLoads.
        uil().loadImage(uri, toSize(targetImageSize, options), toOptions(options), toListener(listener), toProgressListener(progressListener));
    }

    @Override
    public List<Bitmap> getBitmaps(String uri) {
        // Returns every memory-cached bitmap whose key was built from this uri, so one image
        // decoded at two sizes gives two bitmaps.
        return MemoryCacheUtils.findCachedBitmapsForImageUri(uri, uil().getMemoryCache());
    }

    @Override
    public boolean displayBitmap(ImageView imageView, DisplayOptions options, String uri) {
        // Returns true as soon as the display is queued, although the load runs asynchronously and
        // may still fail.
        uil().displayImage(uri, imageView, toOptions(options), toListener(null));
        return true;
    }

    @Override
    public boolean removeFromCache(String uri) {
        // Memory entries are removed first. The result reflects only the disk removal, so true
        // means a disk file existed and was deleted.
        MemoryCacheUtils.removeFromCache(uri, uil().getMemoryCache());
        return DiskCacheUtils.removeFromCache(uri, uil().getDiskCache());
    }

    /**
     * Takes the bitmap out of the memory cache, so the caller owns it until cacheBitmap hands it
     * back. False when there is no usable bitmap.
     */
    @Override
    public synchronized boolean removeBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        MemoryCache cache = uil().getMemoryCache();
        List<String> keys = new ArrayList<>();
        // Keys are copied before iterating so removal cannot disturb the loop. The match is by
        // identity, so an equal but separate bitmap stays cached, while one bitmap stored under
        // two size keys loses and records both.
        for (String key : new ArrayList<>(cache.keys())) {
            if (cache.get(key) == bitmap) {
                cache.remove(key);
                keys.add(key);
            }
        }
        // Recorded even when no key matched. A second removeBitmap of the same bitmap before
        // cacheBitmap replaces the recorded list with an empty one, because the first call already
        // emptied the cache.
        takenBitmaps.put(bitmap, keys);
        return true;
    }

    @Override
    public synchronized void cacheBitmap(Bitmap bitmap) {
        // Taking the entry out first means each removeBitmap is matched by at most one restore. An
        // unknown bitmap does nothing, and a recycled one is dropped instead of being cached
        // again. Both methods lock the same instance, so a restore cannot interleave with a
        // removal.
        List<String> keys = takenBitmaps.remove(bitmap);
        if (keys != null && !bitmap.isRecycled()) {
            for (String key : keys) {
                uil().getMemoryCache().put(key, bitmap);
            }
        }
    }

    @Override
    public String getCacheKey(String uri) {
        // The disk file's name serves as the key, so there is no key until the image is on disk.
        File file = getDiskFile(uri);
        return file != null ? file.getName() : null;
    }

    @Override
    public File getDiskFile(String uri) {
        // Null when the uri has no file in the disk cache.
        return DiskCacheUtils.findInCache(uri, uil().getDiskCache());
    }

    /** Stores the disk-cached file of srcUri under dstUri and drops the old entry. */
    @Override
    public boolean renameCache(String srcUri, String dstUri) {
        // The data is copied, not moved: it is saved under dstUri first, and srcUri is removed
        // only after that save succeeds. Any failure leaves srcUri cached and returns false.
        File src = getDiskFile(srcUri);
        if (src == null || TextUtils.isEmpty(dstUri)) {
            return false;
        }
        // try-with-resources closes the input stream before the source entry is removed below.
        try (InputStream in = new FileInputStream(src)) {
            if (!uil().getDiskCache().save(dstUri, in, null)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Memory cache entries for either uri are left as they were.
        uil().getDiskCache().remove(srcUri);
        return true;
    }

    @Override
    public void pause() {
        // Acts on the library singleton, so it affects every loader sharing it.
        uil().pause();
    }

    @Override
    public void resume() {
        uil().resume();
    }

    @Override
    public void cancelDisplay(ImageView imageView) {
        uil().cancelDisplayTask(imageView);
    }

    @Override
    public boolean hasPendingLoads() {
        // Counts loads across all instances because the counter is static. Loads started by
        // loadImage(uri, listener) and by loadBitmap never enter the count.
        return pendingLoads.get() > 0;
    }

    @Override
    public boolean putHeaders(Map<String, String> newHeaders) {
        // Null is refused with false. Otherwise the new entries are merged, replacing values for
        // keys already present, and they apply to connections opened after this call.
        if (newHeaders == null) {
            return false;
        }
        headers.putAll(newHeaders);
        return true;
    }

    /** Sends the stored headers with each HTTP fetch and lets a request option rewrite its URL. */
    private static final class Downloader extends BaseImageDownloader {
        Downloader(Context context) {
            super(context);
        }

        @Override
        protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
            // The URL is rewritten only when the extra is an NGImageRequestOpt, which toOptions
            // passes from options.requestOptions; the two zeros are passed as fixed arguments.
            if (extra instanceof NGImageRequestOpt) {
                url = ((NGImageRequestOpt) extra).optHttpRequestUrl(url, 0, 0);
            }
            HttpURLConnection connection = super.createConnection(url, extra);
            // Headers are read when each connection is made, so putHeaders only affects later
            // fetches, and setRequestProperty replaces any same-named value already set.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            return connection;
        }
    }
}
