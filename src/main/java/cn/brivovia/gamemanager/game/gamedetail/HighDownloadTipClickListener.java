/*
 * Delegates the click to the same runnable used for the timed hide, so both paths end in one
 * place. The click may come before the timer fires.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.view.View;
import android.widget.FrameLayout;

/** A tap on the download tip hides it at once instead of after its 3 seconds. */
final class HighDownloadTipClickListener implements View.OnClickListener {
    final Runnable hideRunnable;

    HighDownloadTipClickListener(GameDetailPullUpBusiness owner, Runnable hideRunnable, FrameLayout layout, View view) {
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onClick(View v) {
        hideRunnable.run();
    }
}
