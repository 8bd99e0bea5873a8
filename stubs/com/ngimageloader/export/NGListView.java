/* Stand-in for the vendor image-loader SDK (com.ngimageloader.export), handing on to Universal Image Loader 1.9.5. */
package com.ngimageloader.export;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A plain list view; image loading pauses are set by the app's scroll listeners. */
public class NGListView extends ListView {
    public NGListView(Context context) {
        super(context);
    }

    public NGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NGListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
