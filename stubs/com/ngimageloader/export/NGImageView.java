/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

/**
 * Image view that loads its picture from a URI. While detached from the window a pending load is
 * cancelled and a loaded bitmap the view may not keep ({@link #canLockDrawable}) is let go; both
 * come back when the view is attached again.
 */
public class NGImageView extends ImageView {
    protected boolean mIsAttach;

    private String uri;
    private DisplayImageOptions options;
    private ImageLoadingListener listener;
    private ImageLoadingProgressListener progressListener;
    private boolean reloadOnAttach;

    public NGImageView(Context context) {
        super(context);
    }

    public NGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageURL(String uri) {
        setImageURL(uri, null, null, null);
    }

    public void setImageURL(String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        setImageURL(uri, options, listener, null);
    }

    /** Does nothing until the loader has been initialised (SharedImageLoader.init). */
    public void setImageURL(String uri, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        this.uri = uri;
        this.options = options;
        this.listener = listener;
        this.progressListener = progressListener;
        reloadOnAttach = false;
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.displayImage(uri, new ImageViewAware(this), options, listener, progressListener);
        }
    }

    /** Like setImageURL, but drops the memory-cached copy first so the picture is decoded again. */
    public void forceLoadImage(String uri, DisplayImageOptions options, ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited() && uri != null) {
            MemoryCacheUtils.removeFromCache(uri, loader.getMemoryCache());
        }
        setImageURL(uri, options, listener, progressListener);
    }

    public boolean isAnimatedImage() {
        return false;
    }

    /** Whether the view keeps this drawable while detached; loaded bitmaps are let go. */
    protected boolean canLockDrawable(Drawable drawable) {
        return !(drawable instanceof BitmapDrawable || drawable instanceof NGBitmapChecker);
    }

    protected void detachImage() {
        ImageLoader loader = ImageLoader.getInstance();
        if (uri == null || !loader.isInited()) {
            return;
        }
        if (loader.getLoadingUriForView(this) != null) {
            loader.cancelDisplayTask(this);
            reloadOnAttach = true;
        } else if (!canLockDrawable(getDrawable())) {
            setImageDrawable(null);
            reloadOnAttach = true;
        }
    }

    protected void attachImage() {
        if (reloadOnAttach) {
            setImageURL(uri, options, listener, progressListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttach = true;
        attachImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttach = false;
        detachImage();
    }
}
