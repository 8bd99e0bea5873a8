/*
 * Window-insets listener that consumes the system window insets it receives, so they are marked as
 * used and not applied again further along the dispatch.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class InsetsConsumeListener implements OnApplyWindowInsetsListener {
    final GameDetailNativePage page;


    InsetsConsumeListener(GameDetailNativePage page) {
        super();
        this.page = page;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return insets.consumeSystemWindowInsets();
    }
}
