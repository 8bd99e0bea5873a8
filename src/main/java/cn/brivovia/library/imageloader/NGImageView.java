/*
 * Image view that converts the app's DisplayOptions and listeners into the library's own types and
 * hands them to the library view's setImageURL or forceLoadImage. The load helpers build fade-in
 * options with placeholder resources and run the URL through SharedImageLoader.toFileUri. Every
 * showImage overload ends in the four-argument form.
 */
package cn.brivovia.library.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.avatar.AvatarProvider;
import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.ImageLoader.ImageLoadingListener;
import cn.brivovia.library.imageloader.ImageLoader.ProgressListener;
import cn.brivovia.library.imageloader.impl.ImageLoaderImpl;
import cn.brivovia.library.stat.log.StatLog;

public class NGImageView extends com.ngimageloader.export.NGImageView {
    /**
     * Pixel size resolved from the app's dimension resources when each view is constructed.
     */
    int avatarSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_avatar_size);

    public NGImageView(Context context) {
        super(context);
    }

    public NGImageView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public NGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes size as all three arguments of createFadeInOptions. Any exception thrown while
     * building the options or starting the load is logged to StatLog instead of propagating.
     */
    public final void loadSized(String url, int size) {
        try {
            DisplayOptions options = DisplayOptionsFactory.createFadeInOptions(size, size, size);
            showImage(SharedImageLoader.toFileUri(url), options);
        } catch (Exception e) {
            StatLog.error(e.toString());
        }
    }

    /**
     * The same default avatar drawable serves as the loading, failure and empty placeholder.
     */
    public final void loadAvatar(String url) {
        AvatarProvider.getAvatarId();
        int resId = R.drawable.user_default_avatar;
        loadWithPlaceholders(url, resId, resId, resId);
    }

    public final void loadSquare(String url, int size) {
        int resId = size;
        loadWithPlaceholders(url, resId, resId, resId);
    }

    public final void loadDefault(String url, int w, int h) {
        int resId = R.drawable.default_pic;
        loadWithPlaceholders(url,resId,R.drawable.logo_default_group,R.drawable.default_pic);
    }

    /**
     * Attaches a UrlOptProvider built on this view, so the library receives per-request options
     * tied to the view.
     */
    private void loadWithPlaceholders(String url, int loadingResId, int failedResId, int emptyResId) {
    	DisplayOptions options = DisplayOptionsFactory.createFadeInOptions(loadingResId, failedResId, emptyResId);
        options.requestOptions = new UrlOptProvider(this);
        // The URL passes through SharedImageLoader.toFileUri before loading.
        showImage(SharedImageLoader.toFileUri(url), options);
    }

    public final void showImage(String uri, DisplayOptions options) {
        showImage(uri, options, null, null);
    }

    public final void showImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        showImage(uri,options,listener,null);
    }

    /**
     * Each options and listener object is converted by ImageLoaderImpl before reaching the library
     * view; null listeners go to the converters as they are.
     */
    public final void showImage(String uri, DisplayOptions options, ImageLoadingListener listener, ProgressListener pListener) {
        super.setImageURL(uri , ImageLoaderImpl.toOptions(options), ImageLoaderImpl.toListener(listener), ImageLoaderImpl.toProgressListener(pListener));
    }

    /**
     * Same conversion as showImage, but the request goes through the library's forceLoadImage
     * path.
     */
    public final void forceShowImage(String uri, DisplayOptions options, ImageLoadingListener listener, ProgressListener pListener) {
        super.forceLoadImage(uri , ImageLoaderImpl.toOptions(options), ImageLoaderImpl.toListener(listener), ImageLoaderImpl.toProgressListener(pListener));
    }
}
