/*
 * Loads the local albums off the main thread from the menu's albumRepository and puts a combined
 * entry at the front. Back on the main thread, it hands the list to the menu's adapter with only
 * the first entry checked.
 */
package cn.brivovia.modules.forum.view;

import android.os.AsyncTask;
import cn.brivovia.modules.forum.model.album.AlbumLoader.AlbumItem;

import java.util.ArrayList;
import java.util.List;

public final class AlbumLoadTask extends AsyncTask {
    final AlbumMenu menu;

    public AlbumLoadTask(AlbumMenu albumMenu) {
        this.menu = albumMenu;
    }

    // Prepends an "all images" entry that sums up every album's count
    @Override
    protected final Object doInBackground(Object[] objArr) {
        List list = menu.albumRepository.loadAlbums();
        AlbumItem albumItem = new AlbumItem();
        albumItem.id = null;
        albumItem.name = "所有图片";
        // With no albums, the combined entry stands alone with no cover and a count of 0;
        // otherwise it takes the first album's cover. For example, albums of 3 and 5 images give a
        // combined count of 8.
        if (list == null || list.isEmpty()) {
            list = new ArrayList();
        } else {
            albumItem.coverPath = ((AlbumItem) list.get(0)).coverPath;
        }
        for (int i = 0; i < list.size(); i++) {
            albumItem.imageCount += ((AlbumItem) list.get(i)).imageCount;
        }
        // The entry is inserted only after summing, so the loop never counts the combined entry
        // itself.
        list.add(0, albumItem);
        return list;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        List<AlbumItem> list = (List) obj;
        AlbumMenu.AlbumAdapter albumAdapter = this.menu.adapter;
        albumAdapter.items = list;
        albumAdapter.checkedStates = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    albumAdapter.checkedStates.add(Boolean.valueOf(true));
                } else {
                    albumAdapter.checkedStates.add(Boolean.valueOf(false));
                }
            }
        }
        albumAdapter.notifyDataSetChanged();
    }
}
