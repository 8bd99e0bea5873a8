/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class NGBitmapDrawable extends BitmapDrawable implements NGBitmapChecker {

    public NGBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public NGBitmapDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), bitmap);
    }

    @Override
    public boolean isRecycledBitmap() {
        return getBitmap() != null && getBitmap().isRecycled();
    }
}
