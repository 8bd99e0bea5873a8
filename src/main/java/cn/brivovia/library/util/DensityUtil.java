package cn.brivovia.library.util;

import android.content.Context;

/**
 * DensityUtil <br/> 提供从 "设备独立像素"（dip）到像素（px）的转换。
 */
public final class DensityUtil {
    /**
     * -1 means not yet read. The first context's density is kept for the life of the process.
     */
    private static float cachedDensity = -1;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context Context
     * @param dpValue dp Value
     * @return value(px)
     */
    public static int dpToPx(final Context context, final float dpValue) {
        final float scale = getDensity(context);
        // Rounds half up for positive values: 7dp at density 1.5 is 10.5 + 0.5, giving 11px.
        // Negative values truncate toward zero.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取屏幕密度，首次获取后缓存
     *
     * @param context Context
     * @return density
     */
    public static float getDensity(final Context context) {
        if (cachedDensity == -1) {
            cachedDensity = context.getResources().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

}
