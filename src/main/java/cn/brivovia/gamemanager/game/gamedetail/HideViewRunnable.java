/*
 * Deferred task that fades out and removes the download tip. startDownload posts it to run 3000 ms
 * later and also hands it to the tip's click listener.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.widget.FrameLayout;

final class HideViewRunnable implements Runnable {
    final GameDetailPullUpBusiness owner;
    final FrameLayout layout;
    final View view;
    HideViewRunnable(GameDetailPullUpBusiness owner,FrameLayout layout,View view){
        this.owner = owner;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void run() {
        GameDetailPullUpBusiness.fadeOutTip(owner, layout, view);
    }
}
