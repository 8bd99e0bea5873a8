/*
 * Blurs by running the same one-dimensional box blur twice. Rows go from the source pixels into a
 * scratch array, then columns go from that array back into the pixel array, which is written into
 * the result bitmap.
 */
package cn.brivovia.library.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: each pixel becomes the mean of the (2 * radius + 1) pixels around it, first
 * along each row, then along each column.
 */
public final class BlurUtil {

    private BlurUtil() {
    }

    /** The blurred bitmap: the given one when it may be reused, else a copy. Null for radius < 1. */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        // A copy is made mutable because setPixels needs a mutable bitmap; a reused source is
        // changed in place.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxBlur(pixels, pass, w, h, radius, 1, w);
        // For columns, the height becomes the line length, each column starts at its x index and
        // each step moves by the width.
        boxBlur(pass, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs lines of the given length: pixel i of line l stands at l * lineStep + i * step. Edge
     * pixels repeat past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[base + clamp(i, length) * step];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            // The sums form a sliding window: after pixel i is written, the pixel at i - radius
            // leaves and the one at i + radius + 1 enters. With radius 1 and a row of 0, 30, 60,
            // the sums go 30, 90, 150 and the output is 10, 30, 50.
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int leaving = in[base + clamp(i - radius, length) * step];
                int entering = in[base + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }
}
