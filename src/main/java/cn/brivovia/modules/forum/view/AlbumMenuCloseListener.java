/*
 * Hides the album menu when the view this listener is attached to is clicked.
 */
package cn.brivovia.modules.forum.view;

import android.view.View;

public final class AlbumMenuCloseListener implements View.OnClickListener {
    final AlbumMenu menu;

    public AlbumMenuCloseListener(AlbumMenu albumMenu) {
        this.menu = albumMenu;
    }

    public final void onClick(View view) {
        this.menu.hide();
    }
}
