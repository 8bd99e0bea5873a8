/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.Bitmap;

public interface NGBitmapDisplayer {
    void display(Bitmap bitmap, NGImageAware imageAware, NGLoadedFrom loadedFrom);
}
