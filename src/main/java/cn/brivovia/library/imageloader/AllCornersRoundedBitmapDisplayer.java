package cn.brivovia.library.imageloader;

import com.ngimageloader.export.NGRoundedBitmapDisplayer;

/**
 * Displays bitmap with rounded corners.
 *
 */
public final class AllCornersRoundedBitmapDisplayer extends NGRoundedBitmapDisplayer {

    /**
     * @param cornerRadiusPixels Rounded corner radius (pixels)
     */
    public AllCornersRoundedBitmapDisplayer(int cornerRadiusPixels) {
        // Adds nothing to NGRoundedBitmapDisplayer. The radius is in pixels, as passed.
        super(cornerRadiusPixels);
    }
}
