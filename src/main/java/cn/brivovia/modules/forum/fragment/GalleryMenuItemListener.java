/*
 * Handles taps in the gallery menu by passing the tapped index to a GalleryMenuCallback given to
 * dismiss, so the chosen action runs from the dismiss callback rather than from the tap itself.
 */
package cn.brivovia.modules.forum.fragment;

import android.view.View;

import cn.brivovia.library.uilib.adapter.dialog.menu.MenuDialog;
import cn.brivovia.library.uilib.adapter.dialog.menu.OnMenuItemClickListener;

final class GalleryMenuItemListener implements OnMenuItemClickListener {

    final GalleryMenuFragment f;

    GalleryMenuItemListener(GalleryMenuFragment f) {
        this.f = f;
    }

    @Override
    public final void onMenuItemClick(MenuDialog context, Object item, View view, int index) {
        context.dismiss(new GalleryMenuCallback(this, index));
    }

}
