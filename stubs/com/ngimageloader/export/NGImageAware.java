/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The target a displayer shows a bitmap in. */
public interface NGImageAware {
    boolean setImageDrawable(Drawable drawable);

    View getWrappedView();
}
