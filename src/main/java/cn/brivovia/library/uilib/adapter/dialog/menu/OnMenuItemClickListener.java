/*
 * The callback a MenuDialog row calls when tapped; index is the item's position in the list given.
 */
package cn.brivovia.library.uilib.adapter.dialog.menu;

import android.view.View;

/** Told which row of a {@link MenuDialog} was tapped: its item, its view and its index. */
public interface OnMenuItemClickListener {
    void onMenuItemClick(MenuDialog dialog, Object item, View view, int index);
}
