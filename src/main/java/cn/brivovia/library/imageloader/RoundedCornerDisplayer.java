package cn.brivovia.library.imageloader;

import com.ngimageloader.export.NGCornerBitmapDisplayer;

public final class RoundedCornerDisplayer extends NGCornerBitmapDisplayer{

    public RoundedCornerDisplayer(int radius, int width, int height, int cornerFlag) {
        // All four values pass through unchanged; NGCornerBitmapDisplayer interprets cornerFlag.
        super( radius,  width,  height,  cornerFlag);
    }
}
