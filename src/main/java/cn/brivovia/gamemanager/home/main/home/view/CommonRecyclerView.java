/*
 * A RecyclerView subclass with no behaviour of its own. Its constructors pass straight to
 * RecyclerView, so it can be built in code or inflated from layouts, with or without a default
 * style.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView the game lists are built on.
 */
public class CommonRecyclerView extends RecyclerView {

    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
