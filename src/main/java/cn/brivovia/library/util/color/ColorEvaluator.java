/*
 * Interpolates each 8-bit channel separately and packs the four back into one int; the constants
 * are the toolbar's content and divider colours.
 */
package cn.brivovia.library.util.color;

/**
 * Blends two ARGB colours channel by channel: fraction 1 gives the start colour, 0 the end (the
 * toolbars pass their opaque colour first and the fade's progress).
 */
public final class ColorEvaluator {
    /** Toolbar content over the opaque toolbar (dark grey), then over the page header (white). */
    public static final int contentColorStart = 0xFF333333;
    public static final int contentColorEnd = 0xFFFFFFFF;
    /** The toolbar's bottom divider: light grey once opaque, invisible over the header. */
    public static final int dividerColorStart = 0xFFE5E5E5;
    public static final int dividerColorEnd = 0x00E5E5E5;

    private ColorEvaluator() {
    }

    public static int evaluate(int start, int end, float fraction) {
        // The unsigned shift keeps alpha within 0..255 even when the top bit is set, as in
        // 0xFF333333.
        int a = blend(start >>> 24, end >>> 24, fraction);
        int r = blend((start >> 16) & 0xFF, (end >> 16) & 0xFF, fraction);
        int g = blend((start >> 8) & 0xFF, (end >> 8) & 0xFF, fraction);
        int b = blend(start & 0xFF, end & 0xFF, fraction);
        // Example: the content colours at fraction 0.5 give red 255 + (51 - 255) * 0.5 = 153, so
        // the result is 0xFF999999.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int start, int end, float fraction) {
        // Math.round keeps the result within 0..255 for fractions within 0..1.
        return Math.round(end + (start - end) * fraction);
    }
}
