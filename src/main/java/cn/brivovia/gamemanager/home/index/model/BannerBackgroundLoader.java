/*
 * Holds the state shared with BannerBackgroundLoadListener, which reads these public fields and
 * writes the cache directly.
 */
package cn.brivovia.gamemanager.home.index.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.brivovia.library.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Paints the home banner's background with the current banner's image. Loaded images are kept by
 * url, so paging back shows them at once; a load that finishes after the banner moved on is only
 * kept.
 */
public class BannerBackgroundLoader {
    /**
     * The listener compares each finished load's uri with this value, and only an equal uri is
     * painted.
     */
    public String currentUrl;
    public View targetView;
    public final Map<String, Drawable> drawableCache = new HashMap<>();
    public final ImageLoader.DisplayOptions displayOptions = new ImageLoader.DisplayOptions();
}
