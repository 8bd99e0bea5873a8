/*
 * A RecyclerView subclass that adds no behaviour of its own; its two constructors pass straight to
 * RecyclerView, so it can be built in code or inflated from layout XML.
 */
package cn.brivovia.library.uilib.generic.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView for page layouts (e.g. the favourite boards list).
 */
public class NGRecyclerView extends RecyclerView {

    public NGRecyclerView(Context context) {
        super(context);
    }

    public NGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
