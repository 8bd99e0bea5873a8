/*
 * Subclass of the library list view that adds no behavior beyond passing each constructor through.
 * The four-argument constructor carries TargetApi for Lollipop, the API level where View gained
 * the defStyleRes parameter, so callers must guard its use on older devices.
 */
package cn.brivovia.library.imageloader;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class NGListView extends com.ngimageloader.export.NGListView {

    private Set<View> attachedViews = new HashSet<>();

    public NGListView(Context context) {
        super(context);
    }

    public NGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NGListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
