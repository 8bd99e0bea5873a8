/*
 * Corner displayer taking one radius per corner, clockwise from top-left, handed to the library
 * base class.
 */
package cn.brivovia.library.imageloader;

import com.ngimageloader.export.NGCornerBitmapDisplayer;

public final class RoundedCornerDisplayer extends NGCornerBitmapDisplayer{

    public RoundedCornerDisplayer(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // All four corner radii pass through unchanged.
        super( topLeft,  topRight,  bottomRight,  bottomLeft);
    }
}
