package cn.brivovia.library.util.color;

/**
 * Blends two ARGB colours channel by channel: fraction 0 gives the start colour, 1 the end.
 */
public final class ColorEvaluator {
    /** Toolbar content over the page header (white), then over the opaque toolbar (dark grey). */
    public static final int contentColorStart = 0xFFFFFFFF;
    public static final int contentColorEnd = 0xFF333333;
    /** The toolbar's bottom divider: invisible over the header, light grey once opaque. */
    public static final int dividerColorStart = 0x00E5E5E5;
    public static final int dividerColorEnd = 0xFFE5E5E5;

    private ColorEvaluator() {
    }

    public static int evaluate(int start, int end, float fraction) {
        int a = blend(start >>> 24, end >>> 24, fraction);
        int r = blend((start >> 16) & 0xFF, (end >> 16) & 0xFF, fraction);
        int g = blend((start >> 8) & 0xFF, (end >> 8) & 0xFF, fraction);
        int b = blend(start & 0xFF, end & 0xFF, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int start, int end, float fraction) {
        return Math.round(start + (end - start) * fraction);
    }
}
