/*
 * Circle displayer built by passing null to the library base constructor.
 */
package cn.brivovia.library.imageloader;

import com.ngimageloader.export.NGCircleBitmapDisplayer;

public final class CircleBitmapDisplayer extends NGCircleBitmapDisplayer {

    public CircleBitmapDisplayer() {
        super(null);
    }
}
