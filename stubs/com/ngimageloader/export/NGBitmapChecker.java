/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;

/** A drawable that tells which bitmap it draws and whether that bitmap was recycled. */
public interface NGBitmapChecker {
    boolean isRecycledBitmap();

    Bitmap getBitmap();
}
