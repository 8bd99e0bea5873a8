/*
 * Window-insets listener for the detail page. It calls replaceSystemWindowInsets with zero on all
 * four sides and hands back the insets object it was given.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.support.v4.view.OnApplyWindowInsetsListener;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

final class InsetsZeroListener implements OnApplyWindowInsetsListener {
    final GameDetailNativePage page;


    InsetsZeroListener(GameDetailNativePage page) {
        super();
        this.page = page;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        insets.replaceSystemWindowInsets(0,0,0,0);
        return insets;
    }
}
