/*
 * Holds one switch for the SVG views; isEditPreviewDisabled always returns false.
 */
package cn.elravo.svg;

/**
 * Switches of the SVG views.
 */
public final class SvgUtils {
    /**
     * The layout editor shows its tools_ preview attributes; devices read the plain attributes.
     */
    public static boolean isEditPreviewDisabled() {
        return false;
    }
}
