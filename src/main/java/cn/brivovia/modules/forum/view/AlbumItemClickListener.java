/*
 * Handles a tap on an album row. It reports the chosen album to the menu's listener, marks only
 * that row as checked in the menu's adapter, and hides the menu.
 */
package cn.brivovia.modules.forum.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.brivovia.modules.forum.model.album.AlbumLoader.AlbumItem;

import java.util.ArrayList;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final ListView listView;
    final AlbumMenu menu;

    public AlbumItemClickListener(AlbumMenu albumMenu, ListView listView) {
        this.menu = albumMenu;
        this.listView = listView;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object itemAtPosition = this.listView.getItemAtPosition(i);
        // The listener is skipped when the item is not an AlbumItem or no listener is set, but the
        // check marks are still updated and the menu still hides.
        if (!(itemAtPosition == null || !(itemAtPosition instanceof AlbumItem) || this.menu.listener == null)) {
            AlbumItem albumItem = (AlbumItem) itemAtPosition;
            this.menu.listener.onAlbumSelected(albumItem.id, albumItem.name);
        }
        AlbumMenu.AlbumAdapter albumAdapter = this.menu.adapter;
        // Builds a fresh list with one flag per item, where only position i gets true; for
        // example, tapping row 2 of 4 gives false, false, true, false.
        albumAdapter.checkedStates = new ArrayList();
        for (int i2 = 0; i2 < albumAdapter.items.size(); i2++) {
            if (i2 == i) {
                albumAdapter.checkedStates.add(Boolean.valueOf(true));
            } else {
                albumAdapter.checkedStates.add(Boolean.valueOf(false));
            }
        }
        albumAdapter.notifyDataSetChanged();
        this.menu.hide();
    }
}
