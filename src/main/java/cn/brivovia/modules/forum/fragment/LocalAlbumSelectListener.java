/*
 * Applies an album choice in the local album picker. The display name becomes the model's selected
 * album, the chooser refreshes, and the right button shows the album name.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.modules.forum.view.AlbumMenu;

final class LocalAlbumSelectListener implements AlbumMenu.AlbumSelectListener {

    final LocalAlbumFragment f;

    LocalAlbumSelectListener(LocalAlbumFragment f) {
        this.f = f;
    }

    @Override
    public final void onAlbumSelected(String displayName, String albumName) {
        this.f.albumModel.selectedAlbum = displayName;
        this.f.imageChooser.refresh();
        this.f.setRightButtonText(albumName);
    }

}
