/*
 * Click handler for a GameDetailActiveView: it reuses the HomeDownloadClickListener base and, on a
 * view click, passes its owning view to a static helper on that class.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.view.View;

import cn.brivovia.gamemanager.home.main.home.HomeDownloadClickListener;

final class ActiveViewClickListener extends HomeDownloadClickListener {
    final GameDetailActiveView view;

    ActiveViewClickListener(GameDetailActiveView gameDetailActiveView) {
        this.view = gameDetailActiveView;
    }

    @Override
    public final void onViewClick(View view2) {
        GameDetailActiveView.access$3400(this.view);
    }
}
