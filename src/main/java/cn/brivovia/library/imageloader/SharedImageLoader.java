/*
 * Wraps one ImageLoaderImpl behind a lazily created, process-wide instance and makes every
 * operation depend on init having succeeded. Callers get the instance from getInstance, call init
 * once with a context, and then use the delegating methods, which forward to impl. Before init
 * those methods quietly do nothing or return false or null. The class also turns plain file paths
 * into file URIs and builds a pause-on-scroll list listener bound to this loader.
 */
package cn.brivovia.library.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.brivovia.library.imageloader.impl.ImageLoaderImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 图片加载器的封装
 *
 * @see ImageLoaderImpl ImageLoaderImpl
 */
public class SharedImageLoader extends ImageLoader {

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile SharedImageLoader instance = null;

    /**
     * Becomes true only after impl.init ran with a non-null context. Until then every delegating
     * method does nothing and returns false or null.
     */
    private boolean inited = false;

    // 图片加载器的实现
    private final ImageLoader impl = new ImageLoaderImpl();

    /**
     * @return 返回载入器的单例
     */
    public static SharedImageLoader getInstance() {
        // The unlocked first check keeps the common path free of locking. The second check inside
        // the lock stops two threads from both constructing.
        if (instance == null) {
            synchronized (SharedImageLoader.class) {
                if (instance == null) {
                    instance = new SharedImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * 把本地文件路径转换为file:///形式的Uri
     */
    public static String toFileUri(String str) {
        String result = str;
        // 本地文件和网络文件不处理
        if (!TextUtils.isEmpty(str) && !str.startsWith("file:///")
                && !str.startsWith("http") && !str.startsWith("HTTP")) {
            result = Uri.fromFile(new File(str)).toString(); // 生成FileUri
            if (!TextUtils.isEmpty(result) && result.startsWith("file://")) {
                result = result.replace("file://", "file:///");
            }
        }

        return result;
    }

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private SharedImageLoader() {
    }

    @Override
    public final synchronized void init(Context context) {
        // Synchronized, so concurrent callers cannot both run impl.init. A null context still
        // calls impl.init but leaves inited false, so the next init call runs it again.
        if (!this.inited) {
            this.impl.init(context);
            this.inited = context != null;
        }
    }

    @Override
    public final void pause() {
        // pause and resume only forward after init. Called earlier, they have no effect and are
        // not remembered for later.
        if (this.inited) {
            this.impl.pause();
        }
    }

    @Override
    public final void resume() {
        if (this.inited) {
            this.impl.resume();
        }
    }

    @Override
    public final boolean hasPendingLoads() {
        return this.inited && this.impl.hasPendingLoads();
    }

    @Override
    public final boolean displayBitmap(ImageView imageView, DisplayOptions options, String url) {
        // A null or empty url returns false without reaching impl.
        return this.inited && !TextUtils.isEmpty(url) && this.impl.displayBitmap(imageView, options, url);
    }

    @Override
    public final boolean removeFromCache(String url) {
        // An empty url returns false before either cache is touched.
        return this.inited && !TextUtils.isEmpty(url) && this.impl.removeFromCache(url);
    }

    @Override
    public final boolean renameCache(String lastUrl, String newUrl) {
        // Only lastUrl is checked for emptiness; newUrl is passed on as given.
        return this.inited && !TextUtils.isEmpty(lastUrl) && this.impl.renameCache(lastUrl, newUrl);
    }

    public final void load(String url,
                           ImageSize targetSize,
                           DisplayOptions options,
                           ImageLoadingListener listener) {
        // The load overloads differ only in which arguments are passed as null. None of them takes
        // a progress listener.
        this.loadImage(url, targetSize, options, listener, null);
    }

    public final void load(String url, DisplayOptions options, ImageLoadingListener listener) {
        this.loadImage(url, null, options, listener, null);
    }

    public final void load(String url, ImageLoadingListener listener) {
        this.loadImage(url, null, null, listener, null);
    }

    @Override
    public final void loadImage(String url,
                                ImageSize targetSize,
                                DisplayOptions options,
                                ImageLoadingListener listener,
                                ProgressListener progressListener) {
        // Unlike displayBitmap, this path does not check the url, so an empty url still reaches
        // impl after init. Before init the request is dropped and the listener gets no callback.
        if (this.inited) {
            this.impl.loadImage(url, targetSize, options, listener, progressListener);
        }
    }

    @Override
    public final Bitmap loadBitmap(String url, ImageSize targetImageSize, DisplayOptions options) {
        // Null comes back both before init and when impl returns null for a failed load, so the
        // caller cannot tell the two apart.
        return this.inited ? this.impl.loadBitmap(url, targetImageSize, options) : null;
    }

    @Override
    public final void loadImage(String url, LoadingListener listener) {
        if (this.inited) {
            // Before init the LoadingListener is never called, not even with a null path.
            this.impl.loadImage(url, listener);
        }
    }

    @Override
    public final void cancelDisplay(ImageView imageView) {
        if (this.inited) {
            this.impl.cancelDisplay(imageView);
        }
    }

    public final AbsListView.OnScrollListener newScrollListener(boolean pauseOnTouchScroll,
                                                                boolean pauseOnFlingScroll,
                                                                AbsListView.OnScrollListener customListener) {
        // The listener is given this wrapper rather than impl, so whatever it calls on the loader
        // passes through the init checks here.
        return new PauseOnScrollListener(this, pauseOnTouchScroll, pauseOnFlingScroll, customListener);
    }

    @Override
    public final String getCacheKey(String url) {
        // getCacheKey and getDiskFile return null before init, which is the same value impl gives
        // when the uri has no disk file.
        return this.inited ? this.impl.getCacheKey(url) : null;
    }

    @Override
    public final File getDiskFile(String url) {
        return this.inited ? this.impl.getDiskFile(url) : null;
    }

    @Override
    public final List<Bitmap> getBitmaps(String url) {
        return this.inited ? this.impl.getBitmaps(url) : null;
    }

    @Override
    public final boolean removeBitmap(Bitmap bitmap) {
        // Before init no bitmap is taken out of the memory cache, so a later cacheBitmap has
        // nothing recorded to restore for it.
        return this.inited && this.impl.removeBitmap(bitmap);
    }

    @Override
    public final void cacheBitmap(Bitmap bitmap) {
        if (this.inited) {
            this.impl.cacheBitmap(bitmap);
        }
    }

    @Override
    public final boolean putHeaders(Map<String, String> headers) {
        // Headers passed before init are dropped, not queued, so they only take effect when put
        // after init.
        return this.inited && this.impl.putHeaders(headers);
    }

}
