/*
 * Builds the DisplayOptions presets the image loader uses: placeholder drawable ids, disk caching,
 * EXIF handling, bitmap config, scale type and a displayer, mostly a fade-in around a rounded,
 * circle or density displayer. The static block reads the drawable ids first and then builds
 * shared preset objects held in static fields, which the plain getters return as they are.
 * getEmptyImageOptions, getAvatarImageOptions, getCustomSizeImageOption and
 * getSimpleRoundIconImageOption keep one object per key in a SparseArray and return that same
 * instance on later calls. Most other builders make a new object each time. A caller that changes
 * a shared or cached object changes it for every other holder.
 */
package cn.brivovia.library.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseArray;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.ImageLoader.DisplayOptions;
import cn.brivovia.library.imageloader.ImageLoader.ImageScaleType;
import cn.brivovia.library.resource.ResourceProvider;

import com.ngimageloader.export.NGFadeInBitmapDisplayer;
import com.ngimageloader.export.NGRoundedBitmapDisplayer;

/**
 * 图片显示配置
 */
public final class DisplayOptionsFactory {

    /**
     * Set once in the static block to the drawable id that most presets below use for the loading,
     * fail and stub images.
     */
    public static final int defaultIcon; // 默认图标

    /**
     * Avatar placeholder id, used by getAvatarOptions and getAvatarCircleOptions.
     */
    public static final int defaultAvatar; // 用户默认头像

    public static final int defaultPic;

    /**
     * Placeholder id used by getRoundedOptions, getPic9PatchOptions and getStretchOptions.
     */
    public static final int defaultPic9Patch;

    // DisplayOptions缓存
    private static SparseArray<DisplayOptions> optionsCache = new SparseArray<DisplayOptions>();

    // 默认配置
    protected static DisplayOptions defaultOptions;

    // 小Icon
    protected static DisplayOptions smallOptions;

    /**
     * Preset with a corner radius of 8, built in the static block.
     */
    protected static DisplayOptions roundedOptions;

    // 圆形
    protected static DisplayOptions circleOptions;

    protected static DisplayOptions plainOptions;

    /**
     * Preset with a plain fade-in and no rounding, returned by getFadeInOptions.
     */
    protected static DisplayOptions fadeInOptions;

    protected static DisplayOptions noCacheOptions;

    /**
     * Looks up by the key's String hashCode; SparseArray returns null when nothing was stored,
     * which callers treat as a miss.
     */
    private static DisplayOptions getCached(String key) {
        return optionsCache.get(key.hashCode());
    }

    /**
     * Replaces any object already stored under the same hash.
     */
    private static void putCached(String key, DisplayOptions options) {
        optionsCache.put(key.hashCode(), options);
    }


    static {
        // The drawable ids are set before any preset is built, because each preset copies them
        // into its fields at build time.
        ResourceProvider.getInstance();
        defaultIcon = R.drawable.default_icon_9u;
        ResourceProvider.getInstance();
        defaultAvatar = R.drawable.user_default_avatar;
        ResourceProvider.getInstance();
        defaultPic = R.drawable.default_pic;
        ResourceProvider.getInstance();
        defaultPic9Patch = R.drawable.default_pic_9patch;

        DisplayOptions options;

        // 默认配置
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.stubResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        // The return value of setBitmapConfig replaces options, so the assignments after it land
        // on whatever object it returns.
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Corners are rounded with radius 10 inside a fade-in displayer.
        options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(10));
        defaultOptions = options;

        // 小Icon
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Same as the default preset, but with no stub image and a smaller radius of 6.
        options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(6));
        smallOptions = options;

        // 圆角
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Uses RoundedBitmapDisplayer, not AllCornersRoundedBitmapDisplayer like the other rounded presets.
        options.displayer = new FadeInBitmapDisplayer(new RoundedBitmapDisplayer(8));
        roundedOptions = options;

        // 圆形
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.stubResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Clears the view before loading starts, unlike the presets above.
        options.resetViewBeforeLoading = true;
        options.displayer = new FadeInBitmapDisplayer(new CircleBitmapDisplayer());
        circleOptions = options;

        // 纯显示Bitmap
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.stubResId = defaultIcon;
        options.failResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // No displayer is set, so it stays as a new DisplayOptions has it.
        plainOptions = options;

        // 渐显
        options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.stubResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Plain fade-in with no rounding displayer inside.
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);
        fadeInOptions = options;

        // 渐显，不缓存到磁盘
        options = new DisplayOptions();
        // This preset sets no placeholder ids and turns both disk caching and EXIF reading off.
        options.cacheOnDisk = false;
        options.considerExif = false;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);
        noCacheOptions = options;
    }

    /**
     * Returns the shared preset built in the static block, not a copy.
     */
    public static DisplayOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static DisplayOptions getSmallOptions() {
        return smallOptions;
    }

    public static DisplayOptions getFadeInOptions() {
        return fadeInOptions;
    }

    public static DisplayOptions getNoCacheOptions() {
        return noCacheOptions;
    }


    /**
     * 渐显，0代表不设置
     */
    public static DisplayOptions createFadeInOptions(
            int stubResId, int loadingResId, int failResId) {
        // A new object on each call, so changes made by one caller do not reach others.
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options.resetViewBeforeLoading = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);
        // Each id is written only when non-zero; zero leaves the field as the new DisplayOptions
        // had it.
        if (0 != stubResId) {
            options.stubResId = stubResId;
        }
        if (0 != loadingResId) {
            options.loadingResId = loadingResId;
        }
        if (0 != failResId) {
            options.failResId = failResId;
        }
        return options;
    }

    /**
     * 圆角，0代表不设置
     */
    public static DisplayOptions createRoundedOptions(
            int stubResId, int loadingResId, int failResId, int radius) {
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // The radius goes to NGRoundedBitmapDisplayer, wrapped in a fade-in.
        options.displayer = new FadeInBitmapDisplayer(new NGRoundedBitmapDisplayer(radius));
        if (0 != stubResId) {
            options.stubResId = stubResId;
        }
        if (0 != loadingResId) {
            options.loadingResId = loadingResId;
        }
        if (0 != failResId) {
            options.failResId = failResId;
        }
        return options;
    }

    /**
     * 获取渐显大图的option
     * 依赖createFadeInOptions
     * @see {@link #createFadeInOptions(int, int, int)}
     */
    public static DisplayOptions getEmptyImageOptions(){
        // 先判断缓存中是否存在该option
        DisplayOptions options = getCached("getEmptyImageOptions");
        // Built once, on the first call, with no placeholder ids. createFadeInOptions turns
        // resetViewBeforeLoading on, and it is turned off again before caching, so every later
        // call gets this same object.
        if (options == null) {
            options=DisplayOptionsFactory.createFadeInOptions(0, 0, 0);
            options.resetViewBeforeLoading = false;
            putCached("getEmptyImageOptions", options);
        }
        return options;
    }

    /**
     * 获取渐显头像
     * 依赖createFadeInOptions（0代表不设置）
     *
     * @see {@link #createFadeInOptions(int, int, int)}
     */
    public static DisplayOptions getAvatarImageOptions(int stubResId, int loadingResId, int failResId) {
        // The ids are joined without separators; for example 5, 6 and 7 give the key
        // getAvatarImageOptions567.
        String key = "getAvatarImageOptions" + stubResId + loadingResId + failResId;
        // 先判断缓存中是否存在该option
        DisplayOptions options = getCached(key);
        if (options == null) {
            options=DisplayOptionsFactory.createFadeInOptions(stubResId, loadingResId, failResId);
            // Clears the resetViewBeforeLoading flag that createFadeInOptions set, before the
            // object is cached.
            options.resetViewBeforeLoading = false;
            putCached(key, options);
        }
        return options;
    }

    /**
     * 获取头像
     */
    public static DisplayOptions getAvatarOptions() {
        // Uses the avatar drawable for all three ids, with the fixed radius 10 of
        // getSimpleRoundIconOptions, through its cache.
        return getSimpleRoundIconOptions(defaultAvatar, defaultAvatar, defaultAvatar);
    }

    /**
     * 设置图片指定宽高
     */
    public static DisplayOptions getCustomSizeOptions(int width, int height) {
        // Passes stub 0, so no stub image is set when the entry is built.
        return getCustomSizeImageOption(width, height, 0);
    }

    /**
     * 设置图片指定宽高
     */
    public static DisplayOptions getCustomSizeImageOption(int width, int height, int stubResId) {
        // For example, 120 by 80 gives the key getCustomSizeImageOption120-80.
        String key = "getCustomSizeImageOption" + width + "-" + height;
        // 先判断缓存中是否存在该option
        DisplayOptions options = getCached(key);
        if (options == null) {
            // setSize is applied to the new fade-in options, and its result is what gets cached.
            options = createFadeInOptions(stubResId, 0, 0).setSize(width, height);
            putCached(key, options);
        }
        return options;
    }

    /**
     * 获取游戏Icon
     */
    public static DisplayOptions getGameIconOptions(Context context) {
        Resources resources = context.getResources();
        ResourceProvider.getInstance();
        // Width and height both take this one dimension, so the icon is square; the second
        // dimension is the corner radius.
        int size = resources.getDimensionPixelSize(R.dimen.game_icon_width_height);
        ResourceProvider.getInstance();
        int radius = resources.getDimensionPixelSize(R.dimen.mygame_draw_round_rect);
        return getIconOptions(size, size, radius);
    }

    /**
     * 获取带圆角的Icon
     */
    public static DisplayOptions getIconOptions(int width, int height, int radius) {
        // A new object on every call: the default icon for each id, the given radius, then the
        // size.
        return createRoundedOptions(defaultIcon, defaultIcon, defaultIcon, radius).setSize(width, height);
    }

    /**
     * 获取用户头像Option
     */
    public static DisplayOptions getRoundIconOptions(
            int width, int height, int radius, int placeHolder) {
        // Only the stub gets placeHolder; the loading and fail ids are passed as zero, so they
        // stay unset.
        return createRoundedOptions(placeHolder,0, 0, radius).setSize(width, height);
    }

    /**
     * 获取圆角图
     */
    public static DisplayOptions getRoundedOptions(int radius) {
        // Nine-patch placeholder for each id, and a new object on each call.
        return createRoundedOptions(defaultPic9Patch, defaultPic9Patch, defaultPic9Patch, radius);
    }

    /**
     * 精确尺寸显示
     */
    public static DisplayOptions getExactOptions(
            int stubResId, int loadingResId, int failResId) {
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options.resetViewBeforeLoading = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        // Matches createFadeInOptions except that the scale type is EXACTLY.
        options.scaleType = ImageScaleType.EXACTLY;
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);
        if (0 != stubResId) {
            options.stubResId = stubResId;
        }
        if (0 != loadingResId) {
            options.loadingResId = loadingResId;
        }
        if (0 != failResId) {
            options.failResId = failResId;
        }
        return options;
    }

    /**
     * 获取圆角
     */
    public static DisplayOptions getSimpleRoundIconOptions(
            int stubResId, int loadingResId, int failResId) {
        // Fixes the corner radius at 10 and goes through the cached path.
        return getSimpleRoundIconImageOption(stubResId, loadingResId, failResId, 10);
    }

    /**
     * 获取圆角，带缓存
     */
    public static DisplayOptions getSimpleRoundIconImageOption(
            int stubResId, int loadingResId, int failResId, int size) {
        // The key is the name plus the four ints joined without separators; ids 1, 2 and 3 with
        // size 10 give getSimpleRoundIconImageOption12310.
        String key = "getSimpleRoundIconImageOption" + stubResId + loadingResId + failResId + size;
        DisplayOptions options = getCached(key);
        if (null != options) {
            // On a hit the cached object is updated in place, including a fresh
            // AllCornersRoundedBitmapDisplayer. Everyone already holding that object sees the change.
            options.stubResId = stubResId;
            options.loadingResId = loadingResId;
            options.failResId = failResId;
            options.cacheOnDisk = true;
            options.considerExif = true;
            options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(size));
        } else {
            // A new entry gets the NGRoundedBitmapDisplayer from createRoundedOptions. Only later
            // hits replace it with AllCornersRoundedBitmapDisplayer.
            options = createRoundedOptions(stubResId, loadingResId, failResId, size);
            putCached(key, options);
        }
        return options;
    }

    public static DisplayOptions getIconOptions() {
        // Stub id 0, the default icon for loading and fail, and radius 10.
        return getSimpleRoundIconOptions(0, defaultIcon, defaultIcon);
    }

    /**
     * 获取用户头像Option
     */
    public static DisplayOptions getRoundAvatarOptions() {
        // Default icon for each id with radius 10, so it shares one cache entry and object with
        // getCircleOptions(10).
        return getSimpleRoundIconOptions(defaultIcon, defaultIcon, defaultIcon);
    }

    /**
     * 获取圆角图
     */
    public static DisplayOptions getCircleOptions(int size) {
        // size is used as the corner radius of the rounded displayer, not as a pixel width.
        return getSimpleRoundIconImageOption(defaultIcon, defaultIcon, defaultIcon, size);
    }

    /**
     * 获取头像圆角图
     */
    public static DisplayOptions getAvatarCircleOptions(int size) {
        // Same cached path as getCircleOptions, with the avatar drawable for each id.
        return getSimpleRoundIconImageOption(defaultAvatar, defaultAvatar, defaultAvatar, size);
    }

    /**
     * 纯显示
     */
    public static DisplayOptions getPlainOptions() {
        // A new object on each call, with no placeholder ids and a plain fade-in displayer.
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);
        return options;
    }

    /**
     * 默认图
     */
    public static DisplayOptions getPicOptions(int radius) {
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = defaultPic;
        options.stubResId = defaultPic;
        options.failResId = defaultPic;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Rounded by the given radius, with the default picture as each placeholder; a new object
        // on each call.
        options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(radius));
        return options;
    }

    /**
     * 默认图
     */
    public static DisplayOptions getPic9PatchOptions(int radius) {
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = defaultPic9Patch;
        options.stubResId = defaultPic9Patch;
        options.failResId = defaultPic9Patch;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(radius));
        return options;
    }

    /**
     * 拉伸显示
     */
    public static DisplayOptions getStretchOptions() {
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = defaultPic9Patch;
        options.stubResId = defaultPic9Patch;
        options.failResId = defaultPic9Patch;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        // No displayer is set, and EXACTLY_STRETCHED is used as the scale type.
        options.scaleType = ImageScaleType.EXACTLY_STRETCHED;
        return options;
    }

    public static DisplayOptions getImgLoadingOptions(int topLeetRadius, int topRightRadius,
                                                      int bottomRightRadius, int bottomLeftRadius) {
        ResourceProvider.getInstance();
        // One loading drawable serves as the loading, stub and fail image alike.
        int empty_pic = R.drawable.bbs_icon_imgloading;
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = empty_pic;
        options.stubResId = empty_pic;
        options.failResId = empty_pic;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // The radii go to RoundedCornerDisplayer in the order top left, top right, bottom right,
        // bottom left.
        options.displayer = new FadeInBitmapDisplayer(
                new RoundedCornerDisplayer(topLeetRadius, topRightRadius,
                        bottomRightRadius, bottomLeftRadius));
        return options;
    }

    /**
     * 设置TextView的Drawable
     */
    public static DisplayOptions getArgbOptions() {
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        // ARGB_8888 keeps an alpha channel, which the RGB_565 used by most presets does not have.
        options = options.setBitmapConfig(Bitmap.Config.ARGB_8888);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.delayedDisplay = true;
        // Each corner radius passed here is zero.
        options.displayer = new FadeInBitmapDisplayer(new RoundedCornerDisplayer(0, 0, 0, 0));

        return options;
    }
    /**
     * 设置TextView的Drawable，只用于显示透明图，优化格式
     */
    public static DisplayOptions getAlpha8Options() {
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        // ALPHA_8 stores only the alpha channel, one byte per pixel.
        options = options.setBitmapConfig(Bitmap.Config.ALPHA_8);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // delayedDisplay is turned on here and in getArgbOptions only.
        options.delayedDisplay = true;
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);

        return options;
    }

    /**
     * 默认图标的option
     */
    public static DisplayOptions getDefaultIconOptions() {
        int iconResId = defaultIcon;
        if (iconResId == 0) {
            iconResId = defaultIcon;
        }
        // Loading and fail use the default icon; no stub id is set.
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = iconResId;
        options.failResId = iconResId;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        options.displayer = new FadeInBitmapDisplayer(new AllCornersRoundedBitmapDisplayer(10));

        return options;
    }

    public static DisplayOptions getFadeInIconOptions() {
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = defaultIcon;
        options.failResId = defaultIcon;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Plain fade-in without rounding; no stub id is set.
        options.displayer = new NGFadeInBitmapDisplayer(
                FadeInBitmapDisplayer.DEFAULT_DURATION, true, false, false);

        return options;
    }

    /**
     * 圆形显示的option，使用固定的资源作为占位图
     */
    public static DisplayOptions getColorOptions(int colorResId) {
        DisplayOptions options = new DisplayOptions();
        options.loadingResId = 1946288162;
        options.failResId = 1946288162;
        options.stubResId = 1946288162;
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Circle displayer inside a fade-in, with one fixed id for all three placeholder states.
        options.displayer = new FadeInBitmapDisplayer(new CircleBitmapDisplayer());
        return options;
    }

    public static DisplayOptions getBlankOptions() {
        DisplayOptions options = new DisplayOptions();
        options.cacheOnDisk = true;
        options.considerExif = true;
        options = options.setBitmapConfig(Bitmap.Config.RGB_565);
        options.scaleType = ImageScaleType.IN_SAMPLE_INT;
        // Wraps DensityBitmapDisplayer in a fade-in, so the intrinsic size follows the display
        // density; no placeholder ids are set.
        options.displayer = new FadeInBitmapDisplayer(new DensityBitmapDisplayer());
        return options;
    }

}
