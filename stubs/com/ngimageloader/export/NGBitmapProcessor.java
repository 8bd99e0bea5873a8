/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;

/** Turns a decoded bitmap into the one that is shown. */
public interface NGBitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
