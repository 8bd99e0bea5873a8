/*
 * Supplies an empty FrameLayout row; the given view is used only for its context.
 */
package cn.brivovia.library.uilib.adapter.recyclerview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 空白占位 ViewHolder
 *
 */
public final class PlaceholderViewHolder extends BaseViewHolder {
    public PlaceholderViewHolder(View view) {
        super(new FrameLayout(view.getContext()));
    }
}
